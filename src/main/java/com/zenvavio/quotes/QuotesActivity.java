/*
 * This is the main screen. It starts the ad library and sets up the quote-of-the-day alarm, then
 * replaces the title with a category spinner in the action bar. Each spinner choice loads quotes
 * from the database and passes a new QuotesFragment to setContentFragment. Leaving the screen with
 * back may show an interstitial ad.
 */
package com.zenvavio.quotes;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.appbrain.AppBrain;
import com.zenvavio.islamicquotes.R;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.fragment.QuotesFragment;
import com.zenvavio.quotes.model.Quote;
import com.zenvavio.quotes.service.QuoteOfTheDayAlarmUtil;

import java.util.List;

public class QuotesActivity extends BaseActivity {
    private static final String TAG = QuotesActivity.class.getName();

    /**
     * Position 0 means all quotes and sets useIndex. Any other position is looked up in the same
     * quote_categories array that fills the spinner, so the array order and the filter stay in
     * step. A DatabaseException leaves quoteList null, and that null still goes to the fragment.
     */
    private ActionBar.OnNavigationListener navigationListener = new ActionBar.OnNavigationListener() {
        @Override
        public boolean onNavigationItemSelected(int position, long id) {
            boolean useIndex;
            List<Quote> quoteList = null;

            DatabaseHelper dbHelper = DatabaseHelper.getInstance(QuotesActivity.this);
            QuoteDao quoteDao = new QuoteDao(dbHelper.getWritableDatabase());

            if (position != 0) {
                useIndex = false;
                String category = getResources().getStringArray(R.array.quote_categories)[position];
                try {
                    quoteList = quoteDao.listByCategory(category);
                } catch (DatabaseException dbe) {
                    Log.e(TAG, dbe.getMessage());
                }
            } else {
                useIndex = true;
                try {
                    quoteList = quoteDao.list();
                } catch (DatabaseException dbe) {
                    Log.e(TAG, dbe.getMessage());
                }
            }

            // Every selection starts the new fragment at index 0.
            setContentFragment(QuotesFragment.newInstance(quoteList, useIndex, 0));

            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBrain.init(this);
        QuoteOfTheDayAlarmUtil.setUpAlarm(this);

        // An empty title leaves the action bar space for the category spinner.
        setTitle("");

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.quote_categories, R.layout.spinner_selected_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, navigationListener);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "ON RESUME");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // isFinishing is true only if super.onBackPressed actually ended this activity, so the
        // interstitial is offered when back closes the screen and not when it pops a fragment
        // back-stack entry.
        if (isFinishing()) {
            AppBrain.getAds().maybeShowInterstitial(this);
        }
    }
}
