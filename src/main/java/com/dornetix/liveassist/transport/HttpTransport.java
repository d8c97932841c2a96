/*
 * Fetches a URL with one GET request and returns the whole body as bytes. It throws IOException
 * for a status outside 2xx and when a connect or read times out.
 */
package com.dornetix.liveassist.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the chat's file transfers. Blocking: call it off the UI thread.
 */
public class HttpTransport {
    /**
     * Used for both the connect timeout and the per-read timeout, so each wait gives up after 15
     * seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int status = connection.getResponseCode();
            // Only 200 to 299 count as success; a 404, for example, throws "HTTP 404 for <url>"
            // before any body is read.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Copies the body in 8 KB chunks until read returns -1; the whole body is held in
                // memory.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // The outer finally also runs when the status check throws, so the connection is
            // always released.
            connection.disconnect();
        }
    }
}
