package com.norvezo.lib.listings_app_shared.publishers;

import com.google.gson.annotations.SerializedName;
import com.norvedex.lib.util.DateTime;

import java.util.Date;

/**
 * Contains all metadata to be displayed/used per Publisher
 */
public class PublisherMetadata
{
    /**
     * Publisher mobile specific advertisement url
     */
    @SerializedName("mobileAd")
    public String adUrl;

    /**
     * Google recognized street address
     */
    @SerializedName("google")
    public String streetAddress;

    /**
     * Publisher latitude location
     */
    @SerializedName("lat")
    public double latitude;

    /**
     * Publisher longitude location
     */
    @SerializedName("lon")
    public double longitude;

    /**
     * Date/time to be parsed
     */
    private String timeUploaded;

    /**
     * Tries to parse the time uploaded
     * @return Date object converted from date string, or the epoch if parsing fails
     */
    public Date getTimeUploaded ()
    {
        Date date;
        try
        {
            date = DateTime.parseAspNetJsonDate(timeUploaded);
        }
        catch (Exception ex)
        {
            date = new Date(0);
        }

        return date;
    }
}
