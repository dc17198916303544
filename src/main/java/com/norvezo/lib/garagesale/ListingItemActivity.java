/*
 * Shows the details of one listing. A caller uses viewItem, which copies each field of a
 * ListingItem into intent extras. onCreate rebuilds the item from those extras in initItem and
 * then fills the views in initUx. The database adapter is opened in onStart and closed in onStop,
 * so the save and remove menu actions use it only while the activity is started. The item's images
 * are drawn as an HTML page in a WebView, and a blocking progress dialog stays up until that page
 * finishes loading.
 */
package com.norvezo.lib.garagesale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norvezo.lib.listings_app_shared.ads.AdHelper;
import com.norvedex.lib.helper.ActivityHelper;

public class ListingItemActivity extends Activity {

	/**
	 * Each key is written in viewItem and read back in initItem. A new field must be added to both
	 * places.
	 */
	public static final String EXTRA_SALE_NUM = "norvezo.intent.extra.SALE_NUM";
	public static final String EXTRA_EXT_ID = "norvezo.intent.extra.EXT_ID";
	public static final String EXTRA_ADDRESS = "norvezo.intent.extra.ADDRESS";
	public static final String EXTRA_CITY = "norvezo.intent.extra.CITY";
	public static final String EXTRA_LAT = "norvezo.intent.extra.LAT";
	public static final String EXTRA_LON = "norvezo.intent.extra.LON";
	public static final String EXTRA_DESCRIPTION = "norvezo.intent.extra.DESCRIPTION";
	public static final String EXTRA_OD = "norvezo.intent.extra.OD";
	public static final String EXTRA_IS_FEATURED = "norvezo.intent.extra.IS_FEATURED";
	public static final String EXTRA_IMAGES = "norvezo.intent.extra.IMAGES";
	public static final String EXTRA_OPTS = "norvezo.intent.extra.OPTS";
	public static final String EXTRA_PHONE = "norvezo.intent.extra.PHONE";
	public static final String EXTRA_STATE = "norvezo.intent.extra.STATE";
	public static final String EXTRA_NAME = "norvezo.intent.extra.NAME";

	private static final String TAG = "ListingItemActivity";
	private ImageButton uxSearchButton;
	private TextView uxNameField;
	private TextView uxAddressField;
	private TextView uxPhoneField;
	private TextView uxBusinessHoursField;
	private WebView uxDescriptionField;
	private WebView uxImages;
	private ProgressDialog uxProgressDialog;
	private Button uxViewMap;
	/**
	 * Open only between onStart and onStop.
	 */
	private ListingsDbAdapter mDb;

	private ListingItem mItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.sale);

		uxSearchButton = (ImageButton)findViewById(R.id.search_button);
		uxNameField = (TextView)findViewById(R.id.name_field);
		uxAddressField = (TextView)findViewById(R.id.address_field);
		uxPhoneField = (TextView)findViewById(R.id.phone_field);
		uxBusinessHoursField = (TextView)findViewById(R.id.business_hours_field);
		uxDescriptionField = (WebView)findViewById(R.id.description_field);
		uxImages = (WebView)findViewById(R.id.imagesHtml);
		uxViewMap = (Button)findViewById(R.id.view_map);

		mDb = new ListingsDbAdapter(this);
		// initItem must run first, because initUx reads mItem.
		initItem();
		initUx();
	}

	@Override
    protected void onStart() {
		// The adapter is opened before super.onStart, so it is ready before the menu can act on
		// it.
		mDb.open(true);
	    super.onStart();
    }

	@Override
    protected void onStop() {
		mDb.close();
	    super.onStop();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sale_menu, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if(itemId == R.id.email_menu_item) {
			share();
		} else if(itemId == R.id.directions_menu_item) {
			getDirections();
		} else if(itemId == R.id.save_menu_item) {
			save();
		} else if(itemId == R.id.remove_menu_item) {
			remove();
		}
		// Reports the event as handled even for ids not matched above.
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		// Launch search form on top of this activity
		Intent intent = new Intent(this, SearchFormActivity.class);
		// If the form is already active bring it into focus
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Returning false keeps the system search from starting as well as the form.
		return false;
	}

	/**
	 * Launches the detailed view activity, filling out the associated extras for the provided item
	 * @param context The {@link Context} to launch from
	 * @param itm The {@link ListingItem} to view
	 */
	public static void viewItem(Context context, ListingItem itm) {
		Intent i = new Intent(context, ListingItemActivity.class);
		i.putExtra(EXTRA_SALE_NUM, itm.saleNum);
		i.putExtra(EXTRA_EXT_ID, itm.extId);
		i.putExtra(EXTRA_ADDRESS, itm.address);
		i.putExtra(EXTRA_CITY, itm.city);
		i.putExtra(EXTRA_LAT, itm.getLatitude());
		i.putExtra(EXTRA_LON, itm.getLongitude());
		i.putExtra(EXTRA_DESCRIPTION, itm.description);
		i.putExtra(EXTRA_OD, itm.od);
		i.putExtra(EXTRA_IS_FEATURED, itm.featured);
		// The image URLs travel as one ';'-joined string that initItem splits again through
		// setImages. For example, ["a.jpg","b.jpg"] becomes "a.jpg;b.jpg". No images gives "",
		// which setImages ignores, so getImages returns an empty array.
		i.putExtra(EXTRA_IMAGES, itm.getImagesString());
		i.putExtra(EXTRA_OPTS, itm.opts);
		i.putExtra(EXTRA_PHONE, itm.phone);
		i.putExtra(EXTRA_STATE, itm.state);
		i.putExtra(EXTRA_NAME, itm.name);
		context.startActivity(i);
	}

	/**
	 * Initializes the ListingItem from the Intent extras
	 */
	private void initItem() {
		Bundle e = getIntent().getExtras();
		assert(e != null);
		mItem = new ListingItem();
		mItem.saleNum = e.getString(EXTRA_SALE_NUM);
		// The numeric and boolean reads fall back to 0, 0.0 or false when a key is absent.
		mItem.extId = e.getLong(EXTRA_EXT_ID);
		mItem.address = e.getString(EXTRA_ADDRESS);
		mItem.city = e.getString(EXTRA_CITY);
		mItem.setLat(e.getDouble(EXTRA_LAT));
		mItem.setLon(e.getDouble(EXTRA_LON));
		mItem.description = e.getString(EXTRA_DESCRIPTION);
		mItem.od = e.getString(EXTRA_OD);
		mItem.featured = e.getBoolean(EXTRA_IS_FEATURED);
		mItem.setImages(e.getString(EXTRA_IMAGES));
		mItem.opts = e.getString(EXTRA_OPTS);
		mItem.phone = e.getString(EXTRA_PHONE);
		mItem.state = e.getString(EXTRA_STATE);
		mItem.name = e.getString(EXTRA_NAME);
	}

	/**
	 * Stars this item for later review
	 */
	private void save() {
		// Works on the row matching extId, using the adapter opened in onStart.
		mDb.setSaved(mItem.extId, true);
		Toast.makeText(this, getResources().getString(R.string.sale_saved), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Removes this item from the saved list
	 */
	private void remove() {
		mDb.setSaved(mItem.extId, false);
		Toast.makeText(this, R.string.sale_removed, Toast.LENGTH_SHORT).show();
	}

	private void share() {
		// The link is built from the client_code string and the sale number. For example, a
		// saleNum of "1234" ends the URL with "&lid=1234".
		String url = String.format("http://www.listings.example/Loc/?CID=%s&t=GS&lid=%s", getText(R.string.client_code), mItem.saleNum);
		// The Your_listing_info resource is a format string that takes the display name and then
		// the URL.
		String shareText = String.format(getText(R.string.Your_listing_info).toString(), mItem.displayName(), url);
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mItem.displayName());
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(intent, "Share..."));
	}

	/**
	 * Instructs the Map application via an intent to route the user to this sale
	 */
	private void getDirections() {
		// The address parts are joined and then URI-encoded, so spaces and commas don't break the
		// query. For example, "12 Oak St", "Springfield", "IL" becomes
		// "12%20Oak%20St%2C%20Springfield%2C%20IL".
		String addr = Uri.encode(String.format("%s, %s, %s", mItem.address, mItem.city, mItem.state));
		String uri = String.format("http://maps.google.com/maps?daddr=%s", addr);
		Intent i = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(uri));
		// The launched activity is not kept in the back stack once the user leaves it.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
	}

	/**
	 * Initializes the UX fields for display
	 */
	private void initUx() {
		// The dialog is indeterminate and not cancelable, so only onPageFinished on the images
		// view closes it.
		uxProgressDialog = ProgressDialog.show(this, "", "Loading Images...", true, false);
		uxNameField.setText(mItem.displayName());
		uxAddressField.setText(mItem.address + ", " + mItem.city);
		uxBusinessHoursField.setText(mItem.od);
		uxDescriptionField.loadData(mItem.description, "text/html", "utf-8");
		// The phone is set and linked only when non-empty. Otherwise the field keeps whatever the
		// layout gives it.
		if(mItem.phone.length() > 0) {
			uxPhoneField.setText(mItem.phone);
			Linkify.addLinks(uxPhoneField, Linkify.PHONE_NUMBERS);
		}
		// The client is attached before the load below, so the finish callback covers that load.
		uxImages.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire more than once, so dismiss runs only while the dialog is
				// still showing.
				if(uxProgressDialog.isShowing()) {
					uxProgressDialog.dismiss();
				}
			}
		});
		// No base URL is given, so each image src must be an absolute URL.
		uxImages.loadDataWithBaseURL(null, buildImagesHtml(), "text/html", "UTF-8", null);
		ActivityHelper.setSearchButton(this, uxSearchButton);
		// Ads are shown only when the ad_url resource is non-empty.
		if (getResources().getString(R.string.ad_url).length() > 0) {
			initAdDisplay();
		}
		uxViewMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewOnMap();
			}
		});
	}

	/**
	 * Launches an activity to present the location of the item on a map
	 */
	private void viewOnMap() {
		Intent i = new Intent(this, PresentItemMapActivity.class);
		// Only the external id is passed, and the map activity works from that id.
		i.putExtra(PresentItemMapActivity.EXTRA_ITEM, mItem.extId);
		startActivity(i);
	}

	/**
	 * Initializes the ad reporting
	 */
	private void initAdDisplay() {
		String adUrl = getResources().getString(R.string.ad_url);
		WebView adView = (WebView)findViewById(R.id.ad);
		AdHelper adHelper = new AdHelper(adView, adUrl);
		adHelper.showAdIfExists();
	}

	/**
	 * Builds a page full of images into a single HTML page
	 */
	private String buildImagesHtml() {
		StringBuilder imagesHtml = new StringBuilder("<html>");
		imagesHtml
				.append("<head>")
				.append("<title></title>")
				.append("<meta name=\"viewport\" content=\"user-scalable=0, width=device-width")
				.append(", initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"")
				.append("</head>")
				.append("<body>")
				;
		// With no images the body stays empty. The page still finishes loading, so the dialog is
		// still dismissed.
		for(String url : mItem.getImages()) {
			// htmlEncode escapes quotes and ampersands so a URL cannot break out of the src
			// attribute. In the format string, %% yields a literal percent sign.
			imagesHtml
					.append(String.format("<img style=\"max-width: 100%%; padding-bottom: 1em\" src=\"%s\">", TextUtils.htmlEncode(url)))
					;
		}
		imagesHtml
				.append("</body>")
				.append("</html>")
				;
		return imagesHtml.toString();
	}
}
