/*
 * Loads every quote from the database and opens the list at the quote whose id came in the
 * launching intent. Its menu can rate the app in the store or open settings. A database failure
 * still shows the fragment, only with an empty list.
 */
package com.zenvavio.quotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.fragment.QuotesFragment;
import com.zenvavio.quotes.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteOfTheDayActivity extends ActionBarActivity {

    private static final String TAG = QuoteOfTheDayActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_of_the_day);

        Intent intent = getIntent();
        if (intent != null) {
            // The id becomes a list index by subtracting one, which relies on list() returning
            // quotes in id order starting at 1. For example, quote_id 5 opens index 4, and a
            // missing extra gives 0 and so index -1.
            long quoteId = intent.getLongExtra("quote_id", 0);

            DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
            QuoteDao quoteDao = new QuoteDao(dbHelper.getWritableDatabase());
            List<Quote> quoteList;
            try {
                quoteList = quoteDao.list();
            } catch (DatabaseException e) {
                // Falling back to an empty list keeps the fragment below from receiving null.
                quoteList = new ArrayList<Quote>();
                Log.e(TAG, e.getMessage());
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.quote_of_the_day_container, QuotesFragment.newInstance(quoteList, false, ((int) quoteId) - 1))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here; any other item is passed to the superclass.
        boolean result = true;

        int id = item.getItemId();
        if (id == R.id.rate_app_menuitem) {
            // The market scheme asks the store app to open this app's own listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.setting_menuitem) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
