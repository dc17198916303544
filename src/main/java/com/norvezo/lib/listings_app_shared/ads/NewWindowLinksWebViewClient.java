package com.norvezo.lib.listings_app_shared.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NewWindowLinksWebViewClient extends WebViewClient
{
    private Context mContext;

    public NewWindowLinksWebViewClient (Context context)
    {
        mContext = context;
    }

    /**
     * Returning true for every URL means the WebView never navigates itself. A link with no
     * handling app simply does nothing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // All links will be opened in another Window
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            mContext.startActivity(i);
        }
        catch (ActivityNotFoundException e)
        {
            // No installed app handles this link, so it is left unopened.
        }
        return true;
    }
}
