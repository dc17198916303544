package com.norvedex.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class HttpUtils {
    /**
     * Returns the response body as UTF-8 text. An error status (400 and up) throws an
     * IOException, as does no answer.
     */
    public static String httpGet(final String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // For a status of 400 or more, this call throws instead of returning the error body.
            final InputStream in = connection.getInputStream();
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            // The loop ends only when read returns -1 at end of stream; a short read just adds
            // fewer bytes.
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs after a return or a throw, so every call releases its connection.
            connection.disconnect();
        }
    }

    /**
     * True when the server answers the URL with a 2xx status; any other answer, or no answer,
     * gives false. Only a malformed URL throws.
     */
    public static boolean urlExists(final String url) throws MalformedURLException {
        // Built outside the try, so a MalformedURLException propagates even though it is an
        // IOException.
        final URL target = new URL(url);
        try {
            final HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            try {
                final int status = connection.getResponseCode();
                return status >= 200 && status < 300;
            } finally {
                connection.disconnect();
            }
        } catch (final IOException e) {
            return false;
        }
    }
}
