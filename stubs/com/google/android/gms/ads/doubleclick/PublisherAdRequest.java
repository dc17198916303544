/*
 * Stand-in for the DoubleClick ads SDK's PublisherAdRequest, which no registry serves. There is
 * no ad network here: a request carries nothing.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
