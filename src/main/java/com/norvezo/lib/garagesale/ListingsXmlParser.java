package com.norvezo.lib.garagesale;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XML parser that handles the search results feed
 *
 */
public class ListingsXmlParser {
	private static final String TAG_NUMBER = "number";
	private static final String TAG_DESCR = "descr";
	private static final String TAG_ID = "id";
	private static final String TAG_SALE_OBJECT = "InfoObj";
	private static final String TAG_LAT = "lat";
    private static final String TAG_LON = "lon";
    private static final String TAG_OD = "od";
    private static final String TAG_ADDR = "addr";
    private static final String TAG_CITY = "city";
    private static final String TAG_STATE = "state";
    private static final String TAG_FEATURED = "featured";
    private static final String TAG_NAME = "name";
    private static final String TAG_PHONE = "phone";
    private static final String TAG_OPTS = "opts";
    private static final String TAG_IMG = "img";
    private static final String TAG_TYPE = "type";
    private static final String TAG_RESULT_COUNT = "resultCount";
	
    /**
     * One pull parser is reused for every page; resetConnection() gives it fresh input, so
     * parseNext() fails until moveToFirst() or another reset has set an input.
     */
    private final XmlPullParser mParser = Xml.newPullParser();
    private final String mDataUrl;
    /**
     * Index of the first result on the current page, 1-based, and sent as the "si" query value.
     */
    private long mStartingIndex = 1;
    /**
     * -1 means the total has not been fetched yet; resultCount() caches it on first use.
     */
    private int mResultCount = -1;
    /**
     * The current page's stream, closed when the next page is opened or the feed ends.
     */
    private InputStream mInput;

    //Number of results delivered on each page of the feed
    private static final int RESULTS_PER_PAGE = 10;

    /**
     * Constructs a new ListingsXmlParser to parse the given URL
     * 
     * @param salesDataUrl
     *            The URL to parse
     */
    public ListingsXmlParser(String salesDataUrl) {
       this.mDataUrl = salesDataUrl;
    }
    
    /**
     * Parses the next sale result item provided by this parser, starting at the
     * currently indexed result.  Will automatically move to the next page if one exists.
     * 
     * @return The next listing item.  Or null if no additional listings exist.
     * @throws XmlPullParserException
     *             If a Pull Parser error occurs while parsing
     * @throws IOException
     *             If an I/O error occurs while communicating
     */
    public ListingItem parseNext() throws XmlPullParserException, IOException {
        ListingItem listingItem = null;
        
        // Resumes from wherever the last call stopped, which is just past the previous item's
        // closing tag.
        int eventType = mParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                	String name = mParser.getName();
                    if (name.equals(TAG_SALE_OBJECT)) {
                        // A new item starts only at an InfoObj tag; child tags seen before any
                        // InfoObj are ignored because listingItem is still null.
                        listingItem = new ListingItem();
                    } else if (listingItem != null) {
                    	if (name.equals(TAG_ID)) {
                    		// Non-numeric id or lat/lon text throws NumberFormatException, which
                    		// is not caught here.
                    		listingItem.extId = Integer.parseInt(mParser.nextText());
                    	} else if (name.equals(TAG_NUMBER)) {
                            listingItem.saleNum = mParser.nextText();
                    	} else if (name.equals(TAG_ADDR)) {
                            listingItem.address = mParser.nextText();
                    	} else if (name.equals(TAG_CITY)) {
                    		listingItem.city = mParser.nextText();
                    	} else if (name.equals(TAG_LAT)) {
                    		listingItem.setLat(Double.parseDouble(mParser.nextText()));
                        } else if (name.equals(TAG_LON)) {
                        	listingItem.setLon(Double.parseDouble(mParser.nextText()));
                        } else if (name.equals(TAG_DESCR)) {
                        	listingItem.description = mParser.nextText();
                    	} else if (name.equals(TAG_OD)) {
                    		listingItem.od = mParser.nextText();
                    	} else if (name.equals(TAG_FEATURED)) {
                    		// Only the exact text "true" counts as featured; "TRUE" or "1" give
                    		// false.
                    		listingItem.featured = mParser.nextText().equals("true");
                    	} else if (name.equals(TAG_IMG)) {
                    		listingItem.setImages(mParser.nextText());
                    	} else if (name.equals(TAG_OPTS)) {
                    		listingItem.opts = mParser.nextText();
                    	} else if (name.equals(TAG_PHONE)) {
                    		listingItem.phone = mParser.nextText();
                    	} else if (name.equals(TAG_STATE)) {
                    		listingItem.state = mParser.nextText();
                    	} else if (name.equals(TAG_NAME)) {
                    		listingItem.name = mParser.nextText();
                    	} else if (name.equals(TAG_TYPE)) {
                        	listingItem.type = mParser.nextText();
                    	}
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (mParser.getName().equals(TAG_SALE_OBJECT)) {
                    	// Steps past the closing tag so the next call does not see it again and
                    	// return the same item twice.
                    	mParser.next();
                        return listingItem;
                    }
                    break;
            }

            eventType = mParser.next();
        }
        
        // Reaching END_DOCUMENT means the page is used up. With 10 per page, index 1 becomes 11,
        // then 21, and so on.
        mStartingIndex += RESULTS_PER_PAGE;
        
        /* 
         * If we're not at the end yet, move to the next page of results 
         * and parse the next item.
         */
        if (mStartingIndex <= resultCount()) {
        	resetConnection();
            // Recurses into the new page. A page with no InfoObj still moves on to the next page
            // until the index passes the count.
            return parseNext();
        } else {
        	if (mInput != null) {
        		mInput.close();
        	}
        	return null;
        }
    }

    /**
     * Method to get the total number of results for this query
     * 
     * @return The result count
     */
    public int resultCount() throws IOException, XmlPullParserException {
    	// Fetched once per parser; a count of 0 is cached too, so later calls do not refetch it.
    	if (mResultCount < 0) {
	    	/* Callers use the result count to determine when to quit moving to the next page.
	    	 * We should always call back with the very first page of results to keep the logic
	    	 * as simple as possible.
	    	 */
	    	
	        InputStream in = null;
	        try {
				URL salesUrl;
				// Uses its own request with si=0 and its own parser, so the shared parser's
				// position is left alone.
				salesUrl = new URL(mDataUrl + "&si=0");
				
				final XmlPullParser parser = Xml.newPullParser();
		        in = salesUrl.openConnection().getInputStream();
		        parser.setInput(in, null);
		
		    	int eventType = parser.getEventType();
		    	// Stops at the first resultCount tag. If none is found, the count stays -1 and the
		    	// next call downloads again.
		    	while (eventType != XmlPullParser.END_DOCUMENT && mResultCount < 0) {
		            switch (eventType) {
		                case XmlPullParser.START_TAG:
		                	String name = parser.getName();
		                	
		                	//Go until we find the first match.  There may be more after!
		                    if (name.equals(TAG_RESULT_COUNT) && mResultCount < 0) {                    	
		                    	mResultCount = Integer.parseInt(parser.nextText());
		                    }
		                    break;
		            }
		
		            eventType = parser.next();
		        }
			} catch (MalformedURLException e) {
				// A bad base URL is a setup error, so it is rethrown unchecked and not as an
				// IOException.
				throw new RuntimeException(e);
			} finally {
				if (in != null) {
					in.close();
				}
			}
    	}
    	
        return mResultCount;
    }

    private void moveToIndex(int indx) throws IOException, XmlPullParserException {
        mStartingIndex = indx;
        resetConnection();
    }

    /**
     * Method to move to the beginning of the query results.
     * 
     * @throws IOException
     * @throws XmlPullParserException
     */
    public void moveToFirst() throws IOException, XmlPullParserException {
        moveToIndex(1);
    }

    private void resetConnection() throws IOException, XmlPullParserException {
    	try {
    		// The base URL must already hold a query string, since parameters are appended with
    		// "&".
    		URL salesUrl = new URL(mDataUrl + "&si=" + mStartingIndex);
    		if (mInput != null) {
    			mInput.close();
    		}
    		mInput = salesUrl.openConnection().getInputStream();
    		mParser.setInput(mInput, null);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
    }
}
