/*
 * Runs one GET per load call in an AsyncTask. doInBackground reads the whole body as UTF-8 and
 * returns it; on an IOException it returns an OTException instead of throwing. onPostExecute runs
 * on the main thread, checks which of the two it got, and calls exactly one of the listener's
 * methods.
 */
package com.veldavex.sdk.server.rest;

import android.os.AsyncTask;

import com.veldavex.sdk.error.ErrorBuilder;
import com.veldavex.sdk.exception.ErrorLevel;
import com.veldavex.sdk.exception.OTException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a list or a questionnaire from the offer server off the main thread.
 */
public class RestGetIml extends RestImp {

    public void load(String url, final Listener listener) {
        new AsyncTask<String, Object, Object>() {
            @Override
            protected Object doInBackground(String... urls) {
                try {
                    // Connecting is limited to 10 seconds.
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setConnectTimeout(10000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder body = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without their breaks, so a body spread over several
                        // lines arrives as one line. JSON parsing is not affected by this.
                        body.append(line);
                    }
                    reader.close();
                    return body.toString();
                } catch (IOException e) {
                    // An error status also ends up here, because getInputStream throws an
                    // IOException for it. Every failure therefore reaches onError with code 1005
                    // and this same message.
                    return ErrorBuilder.buildError(1005,
                            "Connection failed. Please check your internet connection.", ErrorLevel.ERROR);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The result is either the body string or the OTException; instanceof tells them
                // apart, which lets one Object return type carry both.
                if (result instanceof OTException) {
                    listener.onError((OTException) result);
                } else {
                    listener.onLoaded((String) result);
                }
            }
        }.execute(url);
    }

    /**
     * Both callbacks arrive on the main thread.
     */
    public interface Listener {
        void onLoaded(String json);

        void onError(OTException error);
    }
}
