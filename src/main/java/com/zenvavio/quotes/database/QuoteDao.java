/*
 * Adds two filtered queries to the generic quote DAO. Both load every row with list() and filter
 * in memory, keeping the order list() returns.
 */
package com.zenvavio.quotes.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.lib.genericdao.GenericDao;
import com.zenvavio.quotes.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteDao extends GenericDao<Quote> {

    public QuoteDao(SQLiteDatabase db) {
        super(db, Quote.class);
    }

    public List<Quote> listFavorited() throws DatabaseException {
        List<Quote> quoteList = list();
        // 200 is only a starting capacity; the list grows past it as needed.
        List<Quote> favoritedQuoteList = new ArrayList<Quote>(200);
        for (Quote quote : quoteList) {
            if (quote.isFavorited()) {
                favoritedQuoteList.add(quote);
            }
        }
        return favoritedQuoteList;
    }

    public List<Quote> listByCategory(String category) throws DatabaseException {
        List<Quote> quoteList = list();
        List<Quote> selectedQuoteList = new ArrayList<Quote>(200);
        for (Quote quote : quoteList) {
            // Matching is a substring test on the stored categories text, so a category name also
            // matches any longer name that contains it.
            if(quote.getCategories().contains(category)) {
                selectedQuoteList.add(quote);
            }
        }
        return selectedQuoteList;
    }
}
