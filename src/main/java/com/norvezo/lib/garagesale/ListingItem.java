package com.norvezo.lib.garagesale;

import android.database.Cursor;

import java.util.regex.Pattern;

/**
 * Plain holder for one sale. Identity, for equals and hashCode, is extId alone.
 */
public class ListingItem {

	public ListingItem() {
	}

	/**
	 * Fields start as "" so that displayName, hasKeyword and the views never see null on a fresh
	 * item. Values read from a cursor or a bundle can still replace them with null.
	 */
	public String address = "";
	public String city = "";
	public String description = "";
	public String od = "";
	public String opts = "";
	public boolean featured = false;
	public String phone = "";
	public String state = "";
	public String name = "";
	public String type = "";
	public long extId = -1;
	public String saleNum = "";

    private String[] mImages;
	private double mLat = 0;
	private double mLon = 0;
	
	public void setLat(double lat) {
		mLat = lat;
	}
	
	public double getLatitude() {
		return mLat;
	}
	
	public void setLon(double lon) {
		mLon = lon;
	}
	
	public double getLongitude() {
		return mLon;
	}
	
	/**
	 * Null or empty input leaves the images already held unchanged. "a.jpg;b.jpg" gives two
	 * entries, and a trailing ';' adds no empty entry.
	 */
	public void setImages(String images) {
		if(images != null && images.length() > 0) {
            mImages = images.split(";");
        }
	}

	public String[] getImages() {
        return mImages != null ? mImages : new String[0];
	}

    /**
     * Inverse of setImages: ["a.jpg", "b.jpg"] gives "a.jpg;b.jpg", and no images gives "".
     */
    public String getImagesString() {
        String imgs = "";
        if(mImages != null && mImages.length != 0) {
            StringBuilder sb = new StringBuilder(mImages.length * 100);
            sb.append(mImages[0]);
            for(int i = 1; i < mImages.length; i++) {
                sb.append(';').append(mImages[i]);
            }
            imgs = sb.toString();
        }
        return imgs;
    }

	/**
	 * Determines if this object contains a keyword
	 * @param keyword The keyword to search for
	 * @return true if the keyword was found, false otherwise
	 */
	public boolean hasKeyword(String keyword) {
		// Quoting makes regex metacharacters in the keyword match literally. (?is) makes the match
		// case-insensitive and lets '.' cross newlines in multi-line descriptions. An empty
		// keyword matches every item.
		String quoted = Pattern.quote(keyword);
		return (description.matches("(?is:.*" + quoted + ".*)")
				|| name.matches("(?is:.*" + quoted + ".*)")
				|| address.matches("(?is:.*" + quoted + ".*)")
				|| city.matches("(?is:.*" + quoted + ".*)"));
	}

	/**
	 * Returns the name to display to the user, falling back to the address
	 * when the item has no name.
	 */
	public String displayName() {
		return name.length() > 0 ? name : address;
	}
	
	@Override
	public int hashCode() {
		// Folds the 64-bit id the same way Long.hashCode does, which keeps it consistent with
		// equals on extId.
		return (int) (extId ^ (extId >>> 32));
	}

	/**
	 * Two items are equal when they share the same external id
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof ListingItem) {
			return extId == ((ListingItem)o).extId;
		} else {
			return super.equals(o);
		}
	}

	/**
	 * Creates a new ListingItem object from an {@link Cursor}.
	 *
	 * @param cursor The cursor to parse
	 * @return The ListingItem populated with the data from the cursor
	 */
	public static ListingItem fromCursor(Cursor cursor) {
		ListingItem item;
		// move(0) fails when the cursor is not on a valid row, and then null is returned. Callers
		// step with moveToFirst/moveToNext so the position is valid.
		if(!cursor.move(0)) {
			item = null;
		} else {
			item = new ListingItem();
			item.address = cursor.getString(cursor.getColumnIndex("addr"));
			item.city = cursor.getString(cursor.getColumnIndex("city"));
			item.description = cursor.getString(cursor.getColumnIndex("descr"));
			item.od = cursor.getString(cursor.getColumnIndex("od"));
			item.opts = cursor.getString(cursor.getColumnIndex("opts"));
			item.featured = cursor.getInt(cursor.getColumnIndex("featured")) != 0;
			item.phone = cursor.getString(cursor.getColumnIndex("phone"));
			item.state = cursor.getString(cursor.getColumnIndex("state"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.type = cursor.getString(cursor.getColumnIndex("type"));
			item.extId = cursor.getLong(cursor.getColumnIndex("ext_id"));
			item.saleNum = cursor.getString(cursor.getColumnIndex("sale_num"));
			item.mLat = cursor.getDouble(cursor.getColumnIndex("lat"));
			item.mLon = cursor.getDouble(cursor.getColumnIndex("lon"));
			item.setImages(cursor.getString(cursor.getColumnIndex("img")));
		}
		return item;
	}
}
