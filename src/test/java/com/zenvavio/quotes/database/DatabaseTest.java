/*
 * Checks the quote table the database helper builds and the QuoteDao queries over it: the initial
 * content and order, the update and insert paths of save, the favourite and category filters, and
 * that the file parser tolerates a missing file.
 */
package com.zenvavio.quotes.database;

import com.zenvavio.quotes.AppTest;
import com.zenvavio.quotes.model.Quote;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;

public class DatabaseTest extends AppTest {

    @Test
    public void createdDatabaseHoldsFileQuotesInOrder() throws Exception {
        List<Quote> quoteList = quoteDao().list();
        assertEquals(12, quoteList.size());
        assertTrue(quoteList.get(0).getContent().startsWith("Sabar"));
        // Categories are stored as one comma-joined string.
        assertEquals("Knowledge,Gratitude", quoteList.get(11).getCategories());
    }

    @Test
    public void saveUpdatesExistingQuoteAndInsertsNewOne() throws Exception {
        QuoteDao quoteDao = quoteDao();
        Quote quote = quoteDao.get(3L);
        quote.setContent("Baru");
        quoteDao.save(quote);
        Quote newQuote = new Quote();
        quoteDao.save(newQuote);
        assertEquals("Baru", quoteDao.get(3L).getContent());
        // Twelve rows already exist, so the insert gets id 13, which save writes back into the
        // object.
        assertEquals(Long.valueOf(13), newQuote.getId());
    }

    @Test
    public void listsFavoritedAndByCategory() throws Exception {
        markFavorite(8);
        // The new table starts with no favourites, so the one just marked is the only one.
        assertEquals(Long.valueOf(8), quoteDao().listFavorited().get(0).getId());
        assertEquals(1, quoteDao().listFavorited().size());
        assertEquals(4, quoteDao().listByCategory("Faith").size());
    }

    @Test
    public void parserSkipsMissingFile() {
        // The count stays at the full twelve, so the missing file adds nothing and throws nothing.
        assertEquals(12, new QuoteFileParser(RuntimeEnvironment.getApplication(), 0, 2).parse().size());
    }
}
