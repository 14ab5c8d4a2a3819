/*
 * Base for the Robolectric tests. It provides helpers for reaching the app database and reading
 * text views, and it resets the database helper after each test so tests do not see each other's
 * writes.
 */
package com.zenvavio.quotes;

import android.app.Activity;
import android.widget.TextView;

import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.model.Quote;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** DatabaseHelper keeps its first instance: drop it so the next test gets a new database. */
    @After
    public void dropDatabaseHelper() throws Exception {
        // Closed first so the old database connection is released before the helper is dropped.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        // Reflection reaches the static field directly. Setting it to null makes the next
        // getInstance build a new helper.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected QuoteDao quoteDao() {
        // A new dao on every call, each over the shared helper's database.
        return new QuoteDao(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase());
    }

    protected void markFavorite(long id) throws Exception {
        // Load, flip and save, so the change takes the same update path as the checkbox.
        Quote quote = quoteDao().get(id);
        quote.setFavorited(true);
        quoteDao().save(quote);
    }

    protected static String text(Activity activity, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
