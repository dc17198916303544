package com.norvezo.lib.garagesale;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norvedex.lib.web.WebFrameFragment;

/**
 * Shows the publisher's help page in the library's web frame. Back walks the frame's history
 * before it leaves the screen.
 */
public class HelpActivity extends FragmentActivity {

	private WebFrameFragment mWebFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// The frame comes from the layout; the cast fails if help_webview holds another fragment
		// type.
		mWebFrame = (WebFrameFragment) getSupportFragmentManager().findFragmentById(R.id.help_webview);
		// The load is skipped once the frame already has a URL, as after recreation, so its page
		// stays.
		if (!mWebFrame.urlRequested()) {
			mWebFrame.loadUrl(getString(R.string.help_url));
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebFrame.canGoBack()) {
			mWebFrame.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
