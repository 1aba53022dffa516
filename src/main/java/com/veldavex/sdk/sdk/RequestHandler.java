/*
 * Keeps one instance, made on first use, and posts error logs as multipart forms to the error-log
 * address. The call blocks on the network. Any IOException, including a status other than 200
 * reported by finish, is only written to the log.
 */
package com.veldavex.sdk.sdk;

import com.veldavex.sdk.model.enums.MonetizationToolEnum;
import com.veldavex.sdk.server.MultipartUtility;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.utils.OTLog;

import java.io.IOException;

/**
 * Sends the SDK's reports to the offer server. Call it off the main thread.
 */
public class RequestHandler {

    private static RequestHandler instance;

    /**
     * Synchronized, so two threads that call it first at the same time still share one instance.
     */
    public static synchronized RequestHandler getInstance() {
        if (instance == null) {
            instance = new RequestHandler();
        }
        return instance;
    }

    /**
     * Logs a request whose answer could not be read, with that answer and the offer id.
     */
    public void sendErrorLogRequest(MonetizationToolEnum tool, String request, String response, String offerId) {
        try {
            MultipartUtility multipart = new MultipartUtility(ServerUrl.buildErrorLogUrl(), "UTF-8");
            multipart.addFormField("tool", tool.name());
            // String.valueOf turns a null request, response or offer id into the text "null"
            // instead of failing.
            multipart.addFormField("request", String.valueOf(request));
            multipart.addFormField("response", String.valueOf(response));
            multipart.addFormField("offer_id", String.valueOf(offerId));
            // finish both sends the form and waits for the reply; the reply's lines are discarded
            // here.
            multipart.finish();
        } catch (IOException e) {
            OTLog.d(e.getMessage());
        }
    }
}
