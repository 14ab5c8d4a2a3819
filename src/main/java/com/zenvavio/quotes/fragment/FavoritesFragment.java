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
import java.util.List;

/**
 * Lists the favourite quotes by content; a tap opens them in FavoritesSlideViewActivity.
 */
public class FavoritesFragment extends ListFragment {

    private static final String TAG = FavoritesFragment.class.getName();

    private ArrayList<Quote> quoteList = new ArrayList<Quote>();

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on each resume, so a quote unmarked in the slide view drops out.
        quoteList.clear();
        try {
            quoteList.addAll(new QuoteDao(DatabaseHelper.getInstance(getActivity()).getWritableDatabase()).listFavorited());
        } catch (DatabaseException dbe) {
            Log.e(TAG, dbe.getMessage());
        }

        List<String> contentList = new ArrayList<String>();
        for (Quote quote : quoteList) {
            contentList.add(quote.getContent());
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, contentList));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FavoritesSlideViewActivity.class);
        intent.putExtra("quote_list", quoteList);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
