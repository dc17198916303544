/*
 * Shows an ad either through a publisher ad view or by loading a URL into a WebView. For the
 * WebView path an instance holds the view and URL; showAdIfExists prepares the view, then checks
 * an http or https URL on a background task and loads it only if the check passes, while any other
 * non-empty URL is loaded at once. Loading and revealing the view both happen in showAd, reached
 * directly or from the task's completion callback.
 */
package com.norvezo.lib.listings_app_shared.ads;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norvedex.lib.util.HttpUtils;

import java.net.MalformedURLException;

public class AdHelper
{
    public static void showDoubleClickPublisherAd(PublisherAdView adView, String adIdentifier)
    {
        // The request uses default settings, and the view is made visible as soon as loading
        // starts rather than when an ad arrives.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
    }

    private final String mUrl;
    private final WebView mView;

    public AdHelper (WebView adView, String adUrl)
    {
        mView = adView;
        mUrl = adUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showAdIfExists ()
    {
        // Don't continue if no ad url exists
        if (mUrl == null || mUrl.length() == 0)
        {
            // The view's settings, client and visibility are left untouched in this case.
            return;
        }

        // Both are set before any load so they apply to the ad page; the client sends each clicked
        // link to an outside app instead of the WebView.
        mView.getSettings().setJavaScriptEnabled(true);
        mView.setWebViewClient(new NewWindowLinksWebViewClient(mView.getContext()));

        if (mUrl.startsWith("http://") || mUrl.startsWith("https://"))
        {
            ShowAdIfExistAsyncTask adTask = new ShowAdIfExistAsyncTask();
            adTask.execute(mUrl);
        }
        else
        {
            showAd();
        }
    }

    private void showAd ()
    {
        Log.i("AdHelper", "Displaying ad: " + mUrl);
        mView.loadUrl(mUrl);
        mView.setVisibility(View.VISIBLE);
    }

    private class ShowAdIfExistAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(String... url)
        {
            boolean adExists;
            // Only MalformedURLException is caught; it counts as a missing ad, so showAd is
            // skipped.
            try
            {
                adExists = HttpUtils.urlExists(url[0]);
                Log.i("ShowAdIfExistAsyncTask", String.format("Ad URL %s is unreachable", url[0]));
            }
            catch (MalformedURLException ex)
            {
                Log.w("ShowAdIfExistAsyncTask", "Unable to retrieve ad\n" + ex.getMessage());
                adExists = false;
            }
            return adExists;
        }

        @Override
        protected void onPostExecute(Boolean adExists)
        {
            // This callback runs on the main thread, so showAd can touch the WebView here;
            // unboxing can't fail because doInBackground never returns null.
            if (adExists)
            {
                showAd();
            }
        }

    }
}
