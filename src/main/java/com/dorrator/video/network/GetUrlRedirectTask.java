/*
 * Resolves one redirect hop for a URL off the main thread. resolveRedirectUrl sends a request with
 * the bearer token and with redirect following turned off. It returns the Location header if the
 * response has one, otherwise the input URL. onPostExecute then passes that string to the listener
 * on the main thread through deliverRedirectUrl. A malformed URL or an I/O failure also returns
 * the input URL, so the listener cannot tell a failure from "no redirect".
 */
package com.dorrator.video.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetUrlRedirectTask extends AsyncTask<String, Void, String> {
    private static final String TAG = GetUrlRedirectTask.class.getSimpleName();

    private OnRedirectUrlListener listener;
    private String token;

    public interface OnRedirectUrlListener {
        void onRedirectUrl(String url);
    }

    public GetUrlRedirectTask(OnRedirectUrlListener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    protected String doInBackground(String... urls) {
        return resolveRedirectUrl(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverRedirectUrl(result);
    }

    protected String resolveRedirectUrl(String... params) {
        // Only the first argument is used, and an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        String urlString = params[0];
        URL url = null;
        try {
            url = new URL(urlString);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("Authorization", "Bearer "+token);
            // With following left on, the connection would follow the redirect itself and expose
            // only the final response's headers, so the first Location would be lost.
            conn.setInstanceFollowRedirects(false);
            // Falls back to the original URL when there is no redirect
            String redirect = conn.getHeaderField("Location");
            // getHeaderField sends the request implicitly, and any response without a Location
            // header, error statuses included, keeps the original URL.
            if (redirect != null) {
                urlString = redirect;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlString;
    }

    /**
     * Runs on the main thread from onPostExecute, and a null listener drops the result without
     * notice.
     */
    protected void deliverRedirectUrl(String redirectUrl) {
        super.onPostExecute(redirectUrl);
        if (listener != null) {
            listener.onRedirectUrl(redirectUrl);
        }
    }
}
