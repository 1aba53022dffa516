/*
 * Builds one shared Retrofit instance on first use and hands out ApiService proxies from it.
 * Responses are converted to plain strings by the scalars converter. Each callback is posted to a
 * Handler on the main looper, so callbacks of enqueued calls may touch views directly.
 */
package com.galtevel.spinwin.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetroClient {

    /** The game server's address: this machine, unless the "spinwin.server" setting names another. */
    public static final String BASE_URL = System.getProperty("spinwin.server", "http://127.0.0.1:8089/");

    /**
     * Stays null until the first getApiService call builds it; later calls reuse the same
     * instance.
     */
    private static Retrofit retrofit;

    private static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting through the main looper's handler is what moves each
                            // response callback from the network thread onto the main thread.
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        // Each call makes a new proxy, but every proxy shares the one Retrofit instance behind it.
        return getRetrofitInstance().create(ApiService.class);
    }
}
