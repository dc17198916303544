/*
 * On process start, schedules ListingsDataIntentService to run about hourly with the data_url
 * extra, then loads the preference defaults.
 */
package com.norvezo.lib.garagesale;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class ListingsApplication extends Application {

	public static final String TAG = "NorveZoApplication";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Schedule the new sales data service to poll for new data every hour
		Intent i = new Intent(this, ListingsDataIntentService.class);
		i.putExtra(ListingsDataIntentService.EXTRA_URL, getResources().getString(R.string.data_url));
		// Request code 0 and no flags give the same PendingIntent on every start, so the alarm
		// below replaces any earlier one instead of adding another.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, pi);
		// false applies the defaults only if they were never applied before.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
	}

}
