/*
 * Shows a list of quotes, handed over by the caller, in a swipeable QuotesFragment that opens at a
 * given position. An up button closes the screen. The caller passes the list as a serializable
 * extra and the start index as an int extra.
 */
package com.zenvavio.quotes;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.quotes.fragment.QuotesFragment;
import com.zenvavio.quotes.model.Quote;

import java.util.List;

public class FavoritesSlideViewActivity extends ActionBarActivity {

    private static final String TAG = FavoritesSlideViewActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_slide_view);

        // The caller must put a serializable List under "quote_list"; without it this is null and
        // the size log below throws.
        List<Quote> quoteList = (List<Quote>) getIntent().getSerializableExtra("quote_list");
        Log.d(TAG, "SIZE " + quoteList.size());
        // A missing "position" extra opens the first quote.
        int startIndex = getIntent().getIntExtra("position", 0);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, QuotesFragment.newInstance(quoteList, false, startIndex))
                .commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up just finishes this activity and returns to whichever screen launched it.
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
