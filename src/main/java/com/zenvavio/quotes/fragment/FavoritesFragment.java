/*
 * Lists the text of favourited quotes and opens the slide view at the tapped one. onResume reloads
 * quoteList from the database and rebuilds the adapter from it. The click handler passes that same
 * list plus the row position, so rows and list positions line up.
 */
package com.zenvavio.quotes.fragment;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.FavoritesSlideViewActivity;
import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.model.Quote;

import java.util.ArrayList;

public class FavoritesFragment extends ListFragment {

    private static final String TAG = FavoritesFragment.class.getName();

    private ArrayList<Quote> quoteList = new ArrayList<Quote>();

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on each resume, so a quote unmarked in the slide view drops out.
        quoteList.clear();
        try {
            quoteList.addAll(new QuoteDao(DatabaseHelper.getInstance(getActivity()).getWritableDatabase()).listFavorited());
        } catch (DatabaseException dbe) {
            // On failure quoteList stays empty, so the screen shows no rows.
            Log.e(TAG, dbe.getMessage());
        }
        ArrayList<String> contentList = new ArrayList<String>();
        for (Quote quote : quoteList) {
            contentList.add(quote.getContent());
        }
        // A new adapter each time, because contentList is rebuilt from quoteList on every resume.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, contentList));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // quoteList is an ArrayList of Serializable quotes, so it goes in as a Serializable extra.
        // position indexes both the rows and this list.
        startActivity(new Intent(getActivity(), FavoritesSlideViewActivity.class)
                .putExtra("quote_list", quoteList).putExtra("position", position));
    }
}
