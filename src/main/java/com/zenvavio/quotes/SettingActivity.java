/*
 * Settings screen built from the preferences XML. Its values are stored in the default shared
 * preferences that QuoteOfTheDayReceiver reads.
 */
package com.zenvavio.quotes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zenvavio.islamicquotes.R;

public class SettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
