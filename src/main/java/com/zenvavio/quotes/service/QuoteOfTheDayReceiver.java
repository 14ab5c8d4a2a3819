/*
 * Runs on each alarm broadcast. It checks the notification setting, loads all quotes, picks one at
 * random and posts a notification carrying its id. Tapping the notification opens
 * QuoteOfTheDayActivity with quote_id, and setAutoCancel then removes it. Notification id 0 is
 * used every time, so a new quote replaces any earlier one still showing.
 */
package com.zenvavio.quotes.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.lib.genericdao.DatabaseException;
import com.zenvavio.quotes.QuoteOfTheDayActivity;
import com.zenvavio.quotes.database.DatabaseHelper;
import com.zenvavio.quotes.database.QuoteDao;
import com.zenvavio.quotes.model.Quote;

import java.util.List;
import java.util.Random;

/**
 * Unless turned off in the settings, notifies a random quote that opens QuoteOfTheDayActivity.
 */
public class QuoteOfTheDayReceiver extends BroadcastReceiver {

    private static final String TAG = QuoteOfTheDayReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The setting defaults to on, so a notification is posted until the user turns it off.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("quote_of_the_day_notification", true)) {
            return;
        }
        List<Quote> quoteList;
        try {
            quoteList = new QuoteDao(DatabaseHelper.getInstance(context).getWritableDatabase()).list();
        } catch (DatabaseException dbe) {
            Log.e(TAG, dbe.getMessage());
            // On a read error nothing is posted.
            return;
        }
        // nextInt throws when the size is 0, so at least one quote is needed. Example: with 12
        // quotes, nextInt(12) gives an index from 0 to 11.
        Quote quote = quoteList.get(new Random().nextInt(quoteList.size()));

        // list always sets the id from _id, so unboxing it to long succeeds.
        Intent quoteIntent = new Intent(context, QuoteOfTheDayActivity.class).putExtra("quote_id", (long) quote.getId());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this quote's id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(context.getString(R.string.quote_of_the_day))
                .setContentText(quote.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, quoteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
    }
}
