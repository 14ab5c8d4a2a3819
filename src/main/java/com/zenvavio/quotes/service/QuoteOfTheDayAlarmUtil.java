/*
 * Schedules the daily broadcast that QuoteOfTheDayReceiver turns into a notification.
 */
package com.zenvavio.quotes.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class QuoteOfTheDayAlarmUtil {

    /**
     * Runs QuoteOfTheDayReceiver daily from the next 8 o'clock. The PendingIntent is always the
     * same, so each call replaces the earlier alarm.
     */
    public static void setUpAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set, so seconds and milliseconds keep the current time's
        // values.
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        // Example: called at 9:30, today's 8:00 has passed, so the first alarm is tomorrow at
        // 8:00. Called at 7:00, it is today at 8:00.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The same request code and intent, with FLAG_UPDATE_CURRENT, yield one reused
        // PendingIntent. That is what lets AlarmManager replace the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, QuoteOfTheDayReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
