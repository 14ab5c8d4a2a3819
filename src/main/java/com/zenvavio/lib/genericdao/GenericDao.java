package com.zenvavio.lib.genericdao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stores objects of one class in the table named after it: the simple name in lower case plus
 * "s". Each instance field is a column of the same name, except field "id" (a Long), which is
 * the column "_id".
 */
public class GenericDao<T> {

    private static final String ID_COLUMN = "_id";

    private SQLiteDatabase db;

    private Class<T> type;

    private String table;

    private Field idField;

    private List<Field> fields = new ArrayList<Field>();

    public GenericDao(SQLiteDatabase db, Class<T> type) {
        this.db = db;
        this.type = type;
        this.table = type.getSimpleName().toLowerCase(Locale.US) + "s";
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    fields.add(field);
                }
            }
        }
    }

    /**
     * Every row, in _id order.
     */
    public List<T> list() throws DatabaseException {
        return query(null, null);
    }

    public T get(Long id) throws DatabaseException {
        List<T> result = query(ID_COLUMN + " = ?", new String[]{String.valueOf(id)});
        if (result.isEmpty()) {
            throw new DatabaseException("No row in " + table + " with " + ID_COLUMN + " " + id);
        }
        return result.get(0);
    }

    /**
     * Inserts the object when its id is null and sets the new id on it; updates its row otherwise.
     */
    public void save(T object) throws DatabaseException {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            Long id = (Long) idField.get(object);
            if (id == null) {
                idField.set(object, db.insertOrThrow(table, null, values));
            } else {
                db.update(table, values, ID_COLUMN + " = ?", new String[]{String.valueOf(id)});
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DatabaseException(e);
        }
    }

    private List<T> query(String selection, String[] selectionArgs) throws DatabaseException {
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, ID_COLUMN);
            while (cursor.moveToNext()) {
                T object = type.newInstance();
                idField.set(object, cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN)));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> fieldType = field.getType();
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        field.set(object, cursor.getInt(index) != 0);
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        field.set(object, cursor.getLong(index));
                    } else {
                        field.set(object, cursor.getString(index));
                    }
                }
                result.add(object);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DatabaseException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
