/*
 * Covers the quote-of-the-day path end to end under Robolectric. It checks that starting
 * QuotesActivity schedules the alarm, that firing the alarm runs QuoteOfTheDayReceiver, what the
 * posted notification and its tap intent hold, and that the setting turns it all off. The shadow
 * alarm and notification managers record what the code schedules and posts, so the tests read them
 * instead of waiting for real time.
 */
package com.zenvavio.quotes.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zenvavio.quotes.AppTest;
import com.zenvavio.quotes.QuoteOfTheDayActivity;
import com.zenvavio.quotes.QuotesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QuoteOfTheDayTest extends AppTest {

    private Context context = RuntimeEnvironment.getApplication();

    /**
     * Fields are built once per test instance, after the application exists.
     */
    private ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    private ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void eachStartReplacesTheDailyAlarm() {
        Robolectric.setupActivity(QuotesActivity.class);
        Robolectric.setupActivity(QuotesActivity.class);
        // Two starts leave one alarm because the second PendingIntent is the same one and replaces
        // the first.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void alarmNotifiesQuoteThatOpensIt() throws Exception {
        QuoteOfTheDayAlarmUtil.setUpAlarm(context);
        // Sending the alarm's PendingIntent delivers the broadcast, and idling the main looper
        // lets the receiver run before the notification is read.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Notification notification = notifications.getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(QuoteOfTheDayActivity.class.getName(), intent.getComponent().getClassName());
        // The quote is random, so the text is checked against the quote fetched by the id the
        // intent carries.
        assertEquals(quoteDao().get(intent.getLongExtra("quote_id", 0)).getContent(), shadowOf(notification).getContentText());
    }

    @Test
    public void settingOffPostsNothing() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("quote_of_the_day_notification", false).commit();
        // Calls the receiver directly. An empty intent works because onReceive never reads the
        // intent.
        new QuoteOfTheDayReceiver().onReceive(context, new Intent());
        assertEquals(0, notifications.size());
    }
}
