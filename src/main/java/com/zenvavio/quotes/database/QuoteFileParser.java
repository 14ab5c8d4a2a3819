/*
 * Turns bundled asset files into unsaved Quote objects. For each database version after the old
 * one, up to and including the new one, it reads quotesN.txt and splits each non-blank line into
 * content, author and categories. With old 1 and new 2, only quotes2.txt is read. When old is not
 * below new, the list comes back empty.
 */
package com.zenvavio.quotes.database;

import android.content.Context;
import android.util.Log;

import com.zenvavio.quotes.model.Quote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class QuoteFileParser {

    private static String TAG = QuoteFileParser.class.getName();

    private int oldDbVersion;

    private int newDbVersion;

    private Context context;

    public QuoteFileParser(Context context, int oldDbVersion, int newDbVersion) {
        this.context = context;
        this.oldDbVersion = oldDbVersion;
        this.newDbVersion = newDbVersion;
    }

    public List<Quote> parse() {
        List<Quote> quoteList = new ArrayList<Quote>(240);

        Log.d(TAG, "START READING QUOTE ");
        for(int i = oldDbVersion + 1; i <= newDbVersion; i++) {
            Log.d(TAG, "START READING QUOTE LOOP");
            // The stream is closed by try-with-resources. A missing file is logged and the loop
            // moves on to the next version.
            try (InputStream is = context.getAssets().open("quotes" + i + ".txt")) {
                Log.d(TAG, "READING QUOTE START");
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ( (line = br.readLine()) != null) {
                    if (!line.trim().equals("")) {
                        // Each line: content==author==categories
                        String[] splitted = line.split("==");

                        Quote quote = new Quote();
                        quote.setContent(splitted[0]);
                        quote.setAuthor(splitted[1]);
                        quote.setCategories(splitted[2]);

                        Log.d(TAG, "READING QUOTE " + splitted[0]);
                        quoteList.add(quote);
                    }
                }
            } catch (IOException ioe) {
                Log.e(TAG, ioe.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return quoteList;
    }

}
