/*
 * Drives QuotesActivity through Robolectric against the database the app creates from its bundled
 * quotes. It checks the quote pager, the category spinner, the favourite checkbox, the favourites
 * drawer entry, the options menu and the two other quote screens. The expected counts and opening
 * words come from that data: twelve quotes in all, and four in the category at spinner index 4.
 */
package com.zenvavio.quotes;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import com.zenvavio.islamicquotes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class QuotesActivityTest extends AppTest {

    private QuotesActivity activity = Robolectric.setupActivity(QuotesActivity.class);

    @Test
    public void startShowsCategorySpinnerAndFirstQuoteNumbered() {
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, activity.getSupportActionBar().getNavigationMode());
        // The all-quotes view numbers its pages, and twelve is the full quote count.
        assertEquals("1/12", text(activity, R.id.quote_index));
        assertTrue(text(activity, R.id.quote_content).startsWith("Sabar"));
    }

    @Test
    public void categoryShowsOnlyItsQuotesUnnumbered() {
        activity.getSupportActionBar().setSelectedNavigationItem(4);
        // The category change swaps the fragment in a transaction that runs only once the main
        // looper idles.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        assertEquals(4, pager.getAdapter().getCount());
        // Category views are not numbered, so the index view keeps empty text.
        assertEquals("", text(activity, R.id.quote_index));
        assertTrue(text(activity, R.id.quote_content).startsWith("Iman"));
    }

    @Test
    public void checkboxStoresFavorite() throws Exception {
        // The first page shows the quote with id 1, so clicking its checkbox must store quote 1 as
        // a favourite.
        activity.findViewById(R.id.favorite_checkbox).performClick();
        assertTrue(quoteDao().get(1L).isFavorited());
    }

    @Test
    public void favoritesOpenSlideViewAtTappedQuote() throws Exception {
        markFavorite(2);
        markFavorite(5);
        ListView list = openFavorites();
        assertEquals(2, list.getCount());
        // Taps the second row. The intent must carry both favourites and position 1.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoritesSlideViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((List) intent.getSerializableExtra("quote_list")).size());
        // The default of 0 makes a missing extra fail this check, since 1 is expected.
        assertEquals(1, intent.getIntExtra("position", 0));
    }

    @Test
    public void favoritesEmptyWithoutFavorites() {
        assertEquals(0, openFavorites().getCount());
    }

    @Test
    public void menuStartsRatingAndSettings() {
        shadowOf(activity).clickMenuItem(R.id.rate_app_menuitem);
        assertEquals("market://details?id=com.zenvavio.islamicquotes", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.setting_menuitem);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quoteOfTheDayOpensAtItsQuote() {
        Intent intent = new Intent(activity, QuoteOfTheDayActivity.class).putExtra("quote_id", 5L);
        assertTrue(text(Robolectric.buildActivity(QuoteOfTheDayActivity.class, intent).setup().get(), R.id.quote_content).startsWith("Badai"));
    }

    @Test
    public void slideViewOpensAtPosition() throws Exception {
        Intent intent = new Intent(activity, FavoritesSlideViewActivity.class)
                .putExtra("quote_list", (Serializable) quoteDao().list()).putExtra("position", 2);
        // Position 2 selects the third quote in id order.
        assertTrue(text(Robolectric.buildActivity(FavoritesSlideViewActivity.class, intent).setup().get(), R.id.quote_content).startsWith("Belajar"));
    }

    /**
     * Clicks the drawer's second entry, which swaps in FavoritesFragment, then idles the looper so
     * the commit runs before the fragment is looked up.
     */
    private ListView openFavorites() {
        ((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getListView();
    }
}
