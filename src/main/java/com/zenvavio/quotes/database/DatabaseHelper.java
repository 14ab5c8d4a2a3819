/*
 * Owns the SQLite database of quotes. On first creation it builds the quotes table and fills it
 * from bundled asset files; on a version increase it loads the newer files and applies per-version
 * content edits. Callers share one instance through getInstance and build QuoteDao objects on its
 * databases, with QuoteFileParser supplying the rows. If a save throws while inserting, the batch
 * is not committed.
 */
package com.zenvavio.quotes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.model.Quote;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private static final String TAG = DatabaseHelper.class.getName();

    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "QuotesDB";

    private Context context;

    /**
     * The instance is created lazily, and the context from the first call is kept and reused for
     * every later caller.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "ON CREATE DATABASE");

        db.execSQL("CREATE TABLE quotes (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content TEXT," +
                "categories TEXT," +
                "author TEXT," +
                "favorited INTEGER default 0);");

        // Passing versions 0 to DB_VERSION makes the parser read each asset file from quotes1.txt
        // up to the current version.
        QuoteFileParser quoteFileParser = new QuoteFileParser(context,  0, DB_VERSION);
        List<Quote> quoteList = quoteFileParser.parse();

        db.beginTransaction();
        try {
            insertQuotes(quoteList, db);
            // Reached only if every save succeeded; otherwise endTransaction rolls back the
            // inserted rows.
            db.setTransactionSuccessful();
        } catch (DatabaseException de) {
            Log.e(TAG, de.getMessage());
        }
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "ON UPDATE DATABASE");
        QuoteFileParser quoteFileParser = new QuoteFileParser(context, oldVersion, newVersion);
        List<Quote> quoteList = quoteFileParser.parse();

        db.beginTransaction();
        try {
            insertQuotes(quoteList, db);
            // Runs once per version step after the new files are inserted. Upgrading from 1 to 3
            // reads quotes2.txt and quotes3.txt, then applies the version 2 edit to quote 108;
            // version 3 has no case.
            for(int i = oldVersion + 1; i <= newVersion; i++) {
                switch (i) {
                    case 2 :
                        QuoteDao quoteDao = new QuoteDao(db);
                        try {
                            Log.d(TAG, "UPDATING CONTENT");
                            Quote quote = quoteDao.get(108l);
                            quote.setContent("Hingga kamu bisa menerima diri kamu sendiri, kamu tidak akan pernah merasa puas dengan apa yang dipunya.");
                            quoteDao.save(quote);
                        } catch(DatabaseException dbe) {
                            Log.e(TAG, dbe.getMessage());
                        }
                        break;
                }
            }
            db.setTransactionSuccessful();
        } catch (DatabaseException dbe) {
            Log.e(TAG, dbe.getMessage());
        }
        db.endTransaction();
    }

    private void insertQuotes(List<Quote> quoteList, SQLiteDatabase db) throws DatabaseException {
        QuoteDao quoteDao = new QuoteDao(db);

        Log.d(TAG, "INSERTING QUOTE");
        for (Quote quote : quoteList) {
            quoteDao.save(quote);
            Log.d(TAG, "INSERTING QUOTE " + quote.getContent());
        }
    }
}
