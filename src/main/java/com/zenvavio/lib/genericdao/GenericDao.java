/*
 * Maps plain objects to SQLite rows by reflection. The constructor scans the class once and splits
 * its non-static fields into the id field and the column fields. save turns the column fields into
 * ContentValues, and list and get build new objects from cursor rows using the same field list, so
 * both directions share one naming. Every SQL or reflection failure surfaces as DatabaseException.
 * The class needs a field named id of type Long and a no-argument constructor, because save and
 * query use both without checking for them.
 */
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
 * Stores objects in the table named by their class: simple name in lower case plus "s". Each
 * instance field is a column of its name, but field "id" (a Long) is column "_id".
 */
public class GenericDao<T> {

    private SQLiteDatabase db;

    private Class<T> type;

    private String table;

    private Field idField;

    private List<Field> fields = new ArrayList<Field>();

    public GenericDao(SQLiteDatabase db, Class<T> type) {
        this.db = db;
        this.type = type;
        // Example: class Quote gives table "quotes". Locale.US keeps the lower-casing independent
        // of the device language.
        this.table = type.getSimpleName().toLowerCase(Locale.US) + "s";
        // Only fields declared on the class itself are mapped, so inherited fields never become
        // columns.
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // Private fields need this so that the get and set calls below work.
                field.setAccessible(true);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    fields.add(field);
                }
            }
        }
    }

    public List<T> list() throws DatabaseException {
        return query(null, null);
    }

    public T get(Long id) throws DatabaseException {
        // Rows come ordered by _id, so with a unique _id the first result is the only one.
        List<T> result = query("_id = ?", new String[]{String.valueOf(id)});
        if (result.isEmpty()) {
            throw new DatabaseException("No row " + id);
        }
        return result.get(0);
    }

    /**
     * Inserts an object whose id is null and sets its new id; updates the row of its id otherwise.
     */
    public void save(T object) throws DatabaseException {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                // Every value is stored as its toString text or as null. Booleans become 1 or 0
                // first, so query can read them back with getInt.
                Object value = field.get(object);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                values.put(field.getName(), value == null ? null : value.toString());
            }
            // The cast requires the id field to be declared Long. A null id marks an object that
            // has never been saved.
            Long id = (Long) idField.get(object);
            if (id == null) {
                // insertOrThrow returns the new row id. Writing it back means a later save of the
                // same object updates the row instead of inserting again.
                idField.set(object, db.insertOrThrow(table, null, values));
            } else {
                // The count of affected rows is not checked, so an id with no matching row changes
                // nothing and raises no error.
                db.update(table, values, "_id = ?", new String[]{String.valueOf(id)});
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Shared by list and get, where a null selection means all rows. Each row becomes a new
     * instance built with the no-argument constructor.
     */
    private List<T> query(String selection, String[] selectionArgs) throws DatabaseException {
        List<T> result = new ArrayList<T>();
        // try-with-resources closes the cursor even when building an object fails partway.
        try (Cursor cursor = db.query(table, null, selection, selectionArgs, null, null, "_id")) {
            while (cursor.moveToNext()) {
                T object = type.newInstance();
                idField.set(object, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // A NULL column leaves the field at the value the constructor gave it.
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (field.getType() == boolean.class) {
                        field.set(object, cursor.getInt(index) != 0);
                    } else {
                        field.set(object, cursor.getString(index));
                    }
                }
                result.add(object);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DatabaseException(e);
        }
        return result;
    }
}
