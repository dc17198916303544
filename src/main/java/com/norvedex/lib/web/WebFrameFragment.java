/*
 * Hosts a single WebView in a support fragment. The view is built and configured in onCreate,
 * returned as the fragment's view, and destroyed in onDestroy. Callers drive it through loadUrl,
 * canGoBack and goBack, and urlRequested tells whether loadUrl has been called yet. While a page
 * loads, a progress dialog held in uxLoading is shown and later dismissed. Pages that ask for a
 * new window have their link handed to an external activity instead.
 */
package com.norvedex.lib.web;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvedex.lib.R;

public class WebFrameFragment extends Fragment {

    private static final String TAG = "WebFrameFragment";

    private WebView uxWebView;
    private Dialog uxLoading;
    /**
     * Set only by loadUrl and never reset, so it stays true after the first request.
     */
    private boolean mUrlRequested = false;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The WebView is created once per fragment instance rather than in onCreateView, so the
        // same view and its history are returned each time the fragment's view is recreated.
        uxWebView = new WebView(getActivity());
        initWebView();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return uxWebView;
    }

    @Override
    public void onDetach() {
        // The WebView is removed from its old container so a later onCreateView can return it
        // again; adding a View that still has a parent throws IllegalStateException.
        super.onDetach();
        ((ViewGroup) uxWebView.getParent()).removeView(uxWebView);
    }

    public void loadUrl(final String url) {
        mUrlRequested = true;
        uxWebView.loadUrl(url);
    }

    public boolean urlRequested() {
        return mUrlRequested;
    }

    public boolean canGoBack() {
        return uxWebView.canGoBack();
    }

    public void goBack() {
        uxWebView.goBack();
    }

    /**
     * Initialize web view prerequisites, i.e. enable JavaScript DOM storage etc.
     */
    @TargetApi(7)
    private void initWebView() {
        uxWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        final WebSettings webConfig = uxWebView.getSettings();

        // Web databases are kept under the application's own directory, for example
        // /data/data/<package>/databases.
        webConfig.setDatabasePath("/data/data/" + getActivity().getApplication().getPackageName() + "/databases");
        webConfig.setJavaScriptEnabled(true);
        webConfig.setDomStorageEnabled(true);

        webConfig.setAllowFileAccess(true);
        // Multiple-window support is what makes onCreateWindow below get called when a page opens
        // a new window.
        webConfig.setSupportMultipleWindows(true);

        // New windows open their links in an external viewer
        uxWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                // The new window gets a throwaway WebView whose client sends every URL it would
                // load to an ACTION_VIEW intent, so nothing is ever shown in it.
                final WebView wv = new WebView(getActivity());
                wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        Context context = view.getContext();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (final ActivityNotFoundException ex) {
                            Log.w(TAG, "No activity opens " + url, ex);
                        }
                        // Returning true tells the WebView the URL was handled, so it does not
                        // load it itself, even when no activity could open it.
                        return true;
                    }
                });
                ((WebView.WebViewTransport)resultMsg.obj).setWebView(wv);
                // The transport carries the new WebView back to the WebView that asked for the
                // window, and sending the message completes that request.
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Set WebView client to not open default web browser and customize loading dialog
        uxWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // A page that starts once the fragment has left its activity shows no dialog.
                if (!isAdded()) {
                    return;
                }
                // A dialog left over from an earlier page start is dismissed first, so only one is
                // on screen, for example when a redirect starts a second page before the first
                // finishes; dismiss can throw IllegalArgumentException once the dialog's window is
                // gone.
                if (uxLoading != null) {
                    try {
                        uxLoading.dismiss();
                    } catch (final IllegalArgumentException ex) {
                        Log.w(TAG, "Tried to remove non-existent loading dialog", ex);
                    }
                }
                // The dialog is indeterminate with an empty title and is attached to
                // getActivity(), which is why isAdded is checked first.
                uxLoading = ProgressDialog.show(getActivity(), "", getText(R.string.Loading), true);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                // The reference is kept after dismissing, so the next page start or onDestroy may
                // see a dialog that is no longer showing.
                if (uxLoading != null) {
                    uxLoading.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while it is still showing.
        if (uxLoading != null && uxLoading.isShowing()) {
            uxLoading.dismiss();
        }
        // The WebView lives as long as the fragment, so it is released with it.
        uxWebView.destroy();
    }
}
