/*
 * Shows the preference screen built from R.xml.preferences and opens SetAppearance when the entry
 * with key "appearance" is clicked.
 */
package com.velnelin.celllivewallpaper_7;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class PreferenceActivityMy extends PreferenceActivity
{
	public void onCreate (Bundle b)
	{
		super.onCreate(b);
		addPreferencesFromResource(R.xml.preferences);
		// findPreference returns null when no preference has this key, so preferences.xml must
		// keep an entry keyed "appearance".
		findPreference("appearance").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
			public boolean onPreferenceClick(Preference p) {
				startActivity(new Intent(getApplicationContext(), SetAppearance.class));
				return false;
		}});
	}
}
