/*
 * Lets the user edit the app's preferences, built from an XML resource, and registers or
 * unregisters email alerts with a web service when the alerts or email preference changes.
 * onCreate builds the screen and the change listener. onResume attaches that listener to the
 * default shared preferences and onPause detaches it, so changes are only acted on while this
 * screen is in the foreground. Each qualifying change starts a new AlertsRegisterTask, which reads
 * the current settings, calls the service off the main thread and reports the outcome with a
 * toast.
 */
package com.norvezo.lib.garagesale;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.norvedex.lib.util.HttpUtils;

import java.io.IOException;

/**
 * Activity that provides the options menu for the application
 *
 */
public class OptionsActivity extends PreferenceActivity {
	private SharedPreferences.OnSharedPreferenceChangeListener mPrefsChangeListener;
	private static final String TAG = "OptionsActivity";
	
	/**
	 * @see android.preference.PreferenceActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		addPreferencesFromResource(R.xml.preferences);
		
		// Created once so that onResume and onPause register and unregister the same instance;
		// passing a fresh one to unregister would leave the earlier listener attached.
		mPrefsChangeListener = new OnSharedPreferenceChangedListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(mPrefsChangeListener);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(mPrefsChangeListener);
	}
	
	private class OnSharedPreferenceChangedListener implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Method that listens for changes to the preferences... and then hits the web service accordingly.
		 * 
		 * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Toggling alerts, on or off, needs an email to send; with none set only a toast is
			// shown and the service is not called.
			if (key.equals(getText(R.string.pref_key_alerts))) {
				String email = sharedPreferences.getString(getText(R.string.pref_key_email).toString(), "");
				
				if (email.length() == 0) {
					Toast.makeText(OptionsActivity.this, R.string.set_your_email_settings, Toast.LENGTH_LONG).show();
				} else {
					AlertsRegisterTask alerts = new AlertsRegisterTask();
					alerts.execute();
				}
			} else if (key.equals(getText(R.string.pref_key_email))) {
				String email = sharedPreferences.getString(getText(R.string.pref_key_email).toString(), "");
				
				// A new email re-sends the current alerts setting for that address; clearing the
				// email sends nothing.
				if (email.length() != 0) {
					AlertsRegisterTask alerts = new AlertsRegisterTask();
					alerts.execute();
				}
			}
		}
	}
	
	/*
	 * Private class that takes care of registration for alerts.
	 */
	private class AlertsRegisterTask extends AsyncTask<Void, Void, Boolean> {
		private final SharedPreferences mPrefs;
		
		public AlertsRegisterTask() {
			this.mPrefs = PreferenceManager.getDefaultSharedPreferences(OptionsActivity.this);	
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean alerts = mPrefs.getBoolean(getText(R.string.pref_key_alerts).toString(), false);
			String eMail = mPrefs.getString(getText(R.string.pref_key_email).toString(), "");
			String clientCode = getText(R.string.client_code).toString();
			
			// The template receives three values in order: 1 or 0 for the alerts flag, then the
			// URL-encoded client code and email.
			String url = String.format(getText(R.string.alert_setter_url).toString(), (alerts ? 1 : 0), Uri.encode(clientCode), Uri.encode(eMail));
			
			boolean succeeded = false;
			
			/*
			 * From the web-service, a response of "0" indicates successful registration.
			 */
			try {					
				// The reply is trimmed so "0" followed by a newline still counts as success; an
				// IOException leaves succeeded false.
				succeeded = HttpUtils.httpGet(url).trim().equals("0");			
			} catch(IOException e) {
				Log.e(TAG, "IOException occurred while trying to register for updates", e);
			}
			
			return succeeded; 
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Boolean succeeded) {
			if (succeeded) {
				// The preference is read again on completion, so the toast matches whatever the
				// alerts setting is at that moment.
				if (mPrefs.getBoolean(getText(R.string.pref_key_alerts).toString(), false)) {
					Toast.makeText(OptionsActivity.this, R.string.alerts_successful_in, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(OptionsActivity.this, R.string.alerts_successful_out, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(OptionsActivity.this, R.string.alerts_unsuccessful, Toast.LENGTH_LONG).show();
			}
		} 
	}
}
