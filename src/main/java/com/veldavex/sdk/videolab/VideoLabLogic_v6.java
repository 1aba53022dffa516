/*
 * Runs the video offer loop on whatever thread calls create. When no offers are queued it fetches
 * them, announces each offer's links through the callbacks, and counts the offer's seconds down
 * while the screen reports it visible. It then reports the view and signals a conversion. Other
 * callers reach the running loop only through shared volatile flags: UIChanged sets visibility,
 * brokenURL and gotSorry set skip, and closing sets closed. post wraps each request and turns the
 * transport's success and failure callbacks into one-shot lost and back notices.
 */
package com.veldavex.sdk.videolab;

import com.veldavex.sdk.server.url.ServerUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//fetches the video offers of an app for a user, plays them one after another and reports each view

public class VideoLabLogic_v6 extends VideoLabLogic {

    public static final String SERVER = ServerUrl.SERVER;

    /**
     * Query string shared by every request; the view report appends the offer id to it.
     */
    private final String params;
    private final AsyncResponse timerSync;
    private final int retryCount;
    private final int waitSeconds;
    /**
     * Built from an empty array, so the first pass of create fetches offers.
     */
    private final OfferList offers = new OfferList(new VL_Offer[0]);
    private VideolabListener listener;
    private AsyncResponse connectionLost;
    private AsyncResponse connectionBack;
    /**
     * Starts unvisible, so no second is counted until the screen reports visible.
     */
    private volatile UIVisibility visibility = UIVisibility.unvisible;
    private volatile boolean closed;
    private volatile boolean skip;
    /**
     * Records whether connectionLost was the last notice sent, so lost and back notices alternate,
     * each sent once per change.
     */
    private boolean lost;
    /**
     * Set by the first create and never cleared, so one instance plays its offers only once.
     */
    private boolean running;

    public VideoLabLogic_v6(String secretKey, String appId, String pubUid, AsyncResponse timerSync, AsyncResponse changeUserAgent,
                            int retryCount, int timeoutSeconds, int conversionCount, int defaultBlockingSeconds, String version, String sdkVersion) {
        // Each value is URL-encoded, for example an app id of "my app" becomes my+app;
        // conversionCount goes in as a plain number.
        params = "appid=" + encode(appId) + "&secret=" + encode(secretKey) + "&pubuid=" + encode(pubUid)
                + "&count=" + conversionCount + "&sdk=" + encode(sdkVersion);
        this.timerSync = timerSync;
        this.retryCount = retryCount;
        waitSeconds = timeoutSeconds;
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text null rather than failing; UTF-8 is
            // always available in Java, so the catch is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setListener(VideolabListener listener) {
        this.listener = listener;
    }

    @Override
    public void create(AsyncResponse tpUrl, AsyncResponse videoUrl, AsyncResponse error, AsyncResponse connectionLost,
                       AsyncResponse connectionBack, AsyncResponse conversion, ReadWriteProxy storage) {
        // Only the check and set of running are locked, so two concurrent calls cannot both enter
        // the loop.
        synchronized (this) {
            // a later press of start finds the offers already playing
            if (running) {
                return;
            }
            running = true;
        }
        // Stored for post's callbacks, which send the lost and back notices.
        this.connectionLost = connectionLost;
        this.connectionBack = connectionBack;
        // Each pass plays one offer; closing ends the loop at the next check.
        while (!closed) {
            if (offers.getSize() == 0) {
                JSONObject reply = post("videolab/offers", params);
                // No answer, or closed during the request: create ends silently without calling
                // error.
                if (reply == null) {
                    return;
                }
                // A false or missing response flag ends the loop after passing the server's
                // message to error.
                if (!reply.optBoolean("response")) {
                    error.processFinish(reply.optString("message"));
                    return;
                }
                // The data array is handed over as its JSON text for the list to parse.
                offers.refillList(reply.optJSONArray("data").toString());
            }
            VL_Offer offer = offers.getOffer();
            // The offer links are relative to the server, so both get the SERVER prefix.
            tpUrl.processFinish(SERVER + offer.getTpUrl());
            videoUrl.processFinish(SERVER + offer.getVideoUrl());
            // Cleared before the countdown so that a skip set for the previous offer does not cut
            // this one short.
            skip = false;
            int left = offer.getSeconds();
            // The full length is sent before the first sleep, so the timer shows the starting
            // count, for example 30, straight away.
            timerSync.processFinish(String.valueOf(left));
            while (left > 0 && !skip) {
                try {
                    // One tick per second; an interrupt ends create without reporting the view.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                if (closed) {
                    return;
                }
                // the seconds count only while the video is on screen
                if (visibility == UIVisibility.visible && !skip) {
                    // With 3 seconds and the video visible throughout, timerSync receives 3, 2, 1,
                    // 0 about a second apart; ticks spent hidden or demi pass without a decrement.
                    left--;
                    timerSync.processFinish(String.valueOf(left));
                }
            }
            // Skipped offers are not reported; a full countdown posts the view with the offer id.
            if (!skip) {
                JSONObject reply = post("videolab/view", params + "&offer=" + encode(offer.getId()));
                if (reply == null) {
                    return;
                }
                // Only a true response flag signals conversion; either way the loop moves on to
                // the next offer.
                if (reply.optBoolean("response")) {
                    conversion.processFinish(offer.getId());
                }
            }
        }
    }

    /** Posts to the offer server until it answers; null when closed or the answer is not JSON. */
    private JSONObject post(String path, String body) {
        // One-slot array so the anonymous callback can hand the answer back to this method.
        final String[] answer = new String[1];
        new Communication(SERVER + path, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                answer[0] = output;
                // Runs on every success, but connectionBack fires only on the first success after
                // a loss.
                if (lost) {
                    lost = false;
                    connectionBack.processFinish("");
                }
            }
        }, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                // Further failures while already lost send nothing more.
                if (!lost) {
                    lost = true;
                    connectionLost.processFinish("");
                }
            }
        }, body, 2, waitSeconds, retryCount, false, true, listener).execute();
        // The answer is read as soon as execute returns, and a closed session discards even a
        // received answer.
        if (answer[0] == null || closed) {
            return null;
        }
        try {
            // Whitespace around the body is trimmed before parsing.
            return new JSONObject(answer[0].trim());
        } catch (JSONException e) {
            // Uses listener without a check, so setListener must have been called before create.
            listener.onOTVideolabLog("bad answer: " + e);
            return null;
        }
    }

    @Override
    public void click() {
        // nothing more to do: the visibility reported before the press resumes the countdown
    }

    @Override
    public void UIChanged(UIVisibility visibility) {
        // Volatile, so the countdown loop sees the change on its next tick.
        this.visibility = visibility;
    }

    @Override
    public void brokenURL() {
        // Ends the current countdown at the next one-second check, without reporting the view.
        skip = true;
    }

    @Override
    public void gotSorry() {
        skip = true;
    }

    @Override
    public void closing() {
        // create returns at its next check: after the current sleep, after a pending request, or
        // at the top of the loop.
        closed = true;
    }
}
