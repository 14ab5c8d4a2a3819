/*
 * Shows a list of quotes as swipeable pages, each with a favourite checkbox. newInstance packs the
 * list, whether to show an "n/total" counter, and the starting page into the fragment arguments,
 * so they survive the fragment being recreated. onCreateView reads them back and builds a
 * ViewPager whose inline adapter inflates one page per quote. Toggling a checkbox updates the
 * quote object held in the arguments and saves it straight away.
 */
package com.zenvavio.quotes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.model.Quote;

import java.io.Serializable;
import java.util.List;

public class QuotesFragment extends Fragment {

    private static final String TAG = QuotesFragment.class.getName();

    public static QuotesFragment newInstance(List<Quote> quoteList, boolean useIndex, int startIndex) {
        Bundle args = new Bundle();
        // The cast requires a Serializable list such as ArrayList. Any other list fails here with
        // ClassCastException.
        args.putSerializable("quote_list", (Serializable) quoteList);
        args.putBoolean("use_index", useIndex);
        args.putInt("start_index", startIndex);
        QuotesFragment fragment = new QuotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast back from the bundle, relying on newInstance having stored a list of
        // quotes.
        final List<Quote> quoteList = (List<Quote>) getArguments().getSerializable("quote_list");
        final boolean useIndex = getArguments().getBoolean("use_index");

        // The pager is built in code and is the fragment's whole view, which the tests read back
        // through getView.
        ViewPager viewPager = new ViewPager(getActivity());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A failed database read leaves the list null: no pages.
                return quoteList == null ? 0 : quoteList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                // Example: with useIndex set, position 0 of 12 quotes shows "1/12". Without it,
                // the index view keeps its layout text.
                final Quote quote = quoteList.get(position);
                // attachToRoot is false because addView below attaches the page.
                View page = LayoutInflater.from(pager.getContext()).inflate(R.layout.quote_page, pager, false);
                ((TextView) page.findViewById(R.id.quote_content)).setText(quote.getContent());
                ((TextView) page.findViewById(R.id.quote_author)).setText(quote.getAuthor());
                if (useIndex) {
                    ((TextView) page.findViewById(R.id.quote_index)).setText((position + 1) + "/" + getCount());
                }

                CheckBox favoriteCheckBox = (CheckBox) page.findViewById(R.id.favorite_checkbox);
                // Set before the listener is attached, so showing the stored state does not
                // trigger a save.
                favoriteCheckBox.setChecked(quote.isFavorited());
                favoriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        quote.setFavorited(isChecked);
                        try {
                            // GenericDao updates the row of the quote's id. A quote with a null id
                            // would be inserted as a new row instead.
                            new QuoteDao(DatabaseHelper.getInstance(getActivity()).getWritableDatabase()).save(quote);
                        } catch (DatabaseException dbe) {
                            // A failed save is only logged, and the checkbox and the object keep
                            // the new state.
                            Log.e(TAG, dbe.getMessage());
                        }
                    }
                });
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                // Pages are removed once they leave the pager's kept range, and instantiateItem
                // rebuilds them when they are needed again.
                pager.removeView((View) object);
            }
        });
        // Comes after setAdapter so the pager has pages to move to. An index past the end is
        // clamped to the last page.
        viewPager.setCurrentItem(getArguments().getInt("start_index"));
        return viewPager;
    }
}
