/*
 * Sends one POST with a JSON content type and reads the whole reply into memory as text, with
 * connecting and reading each limited to ten seconds. Every IOException is logged through MLog and
 * becomes an empty string, including the one getInputStream throws on an HTTP status of 400 or
 * above, so callers can't tell a failed request from an empty reply.
 */
package com.pridebex.agent.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT_MS = 10000;

    /**
     * POSTs body to url and returns the response body, or "" when the request fails.
     */
    public static String postMethod(String url, String body, String charset) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=" + charset);
            OutputStream out = conn.getOutputStream();
            // An unknown charset name throws UnsupportedEncodingException here, which is an
            // IOException, so it also yields "".
            out.write(body.getBytes(charset));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString(charset);
        } catch (IOException e) {
            MLog.d("postMethod " + url + " failed: " + e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
