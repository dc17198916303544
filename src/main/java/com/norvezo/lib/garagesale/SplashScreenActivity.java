/*
 * Shows a progress screen while the sales data loads, then hands off to the all-listings map.
 * onCreate shows a toast when there is no active network, starts ListingsDataIntentService with
 * the data URL, runs a background tracking task and clears the WebView cache, without waiting on
 * any of them. The receiver is registered in onStart and unregistered in onStop, so the
 * NEW_SALES_DATA broadcast is acted on only while this screen is started. When it arrives, the map
 * opens and this activity finishes.
 */
package com.norvezo.lib.garagesale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.norvedex.lib.helper.GoogleAnalyticsHelper;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SplashScreenActivity extends Activity 
{
    private static final String TAG = "SplashScreenActivity";

	private BroadcastReceiver mReceiver;
	
	 @Override
	protected void onCreate(Bundle icicle) 
	{
	    super.onCreate(icicle);
	    // This must come before setContentView, because window features cannot be requested once
	    // the content is set.
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);    
	    setContentView(R.layout.splash_screen);
	    
	    mReceiver = new BroadcastReceiver();
	    
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    // A missing network only triggers a warning, and the data service is still started below.
	    if (cm.getActiveNetworkInfo() == null)
	    {
	    	Toast.makeText(this, R.string.connection_error, Toast.LENGTH_LONG).show();
	    }
	    
	    Intent i = new Intent(this, ListingsDataIntentService.class);
	    i.putExtra(ListingsDataIntentService.EXTRA_URL, 
	    		getResources().getString(R.string.data_url));
	    startService(i);
	    
	    TrackingTask trackingTask = new TrackingTask();
	    trackingTask.execute();
	    
	    Log.i(TAG, "Clearing WebView cache");
	    // A throwaway WebView is built only to call clearCache(true), which also removes the
	    // cached files on disk.
	    WebView clearWebView = new WebView(this);
	    clearWebView.clearCache(true);
	 }
	 
	 

	@Override
	protected void onStart() 
	{
		super.onStart();
		setProgressBarIndeterminateVisibility(true);
    	registerReceiver(mReceiver, new IntentFilter(ListingsDataIntentService.NEW_SALES_DATA));
	}



	@Override
	protected void onStop() 
	{
		super.onStop();
		unregisterReceiver(mReceiver);
	}



	// moves on to the map once the sales data has been loaded
    private class BroadcastReceiver extends android.content.BroadcastReceiver
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			if (intent.getAction().equals(ListingsDataIntentService.NEW_SALES_DATA))
			{
				startActivity(new Intent(SplashScreenActivity.this, AllListingsMapActivity.class));
				// Finishing takes the splash off the back stack, so pressing back from the map
				// does not return here.
				SplashScreenActivity.this.finish();
			}
		}
    }
    
    private class TrackingTask extends AsyncTask<Void, Void, Void>
    {
		@Override
		protected Void doInBackground(Void... params) 
		{
			// Both requests run one after the other on the background thread, which keeps network
			// work off the UI thread.
			doOmnitureRequest();
			doGoogleAnalytics();
			return null;
		}
		
		private void doOmnitureRequest()
		{
			String omnitureUrl = getText(R.string.omniture_url).toString();
			// An empty configured URL skips the request, and any failure is only logged and never
			// shown to the user.
			if (omnitureUrl.length() > 0)
			{
				try
				{
					HttpClient client = new DefaultHttpClient();
				    HttpGet req = new HttpGet(omnitureUrl);
		     	    client.execute(req);
		     	    // Shutting the client down releases the connection that the response holds.
		     	    client.getConnectionManager().shutdown();
				}
				catch (ClientProtocolException cpe)
				{
					Log.e(TAG, "Omniture request failed: ClientProtocolException");
				}
				catch (IOException iox)
				{
					Log.e(TAG, "Omniture request failed: IOException");
				}
			}
		}
		
		private void doGoogleAnalytics()
		{
			String acctCode = getText(R.string.google_analytics_acct_id).toString();
			String clientCode = getText(R.string.google_analytics_client_id).toString();
	 		
			GoogleAnalyticsHelper gaHelper = new GoogleAnalyticsHelper(
					SplashScreenActivity.this, acctCode);
			gaHelper.tickPageView(clientCode);
			gaHelper.dispatch();
		}
    }
   

}
