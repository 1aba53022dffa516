/*
 * Registers a user on the test server, queries the offer endpoint through Communication with that
 * user's unique_id as pubuid, and feeds the reply's data array to an OfferList, which is drained
 * and printed. It then starts a VideoActivity on the server's GIF, draws one decoded frame into a
 * bitmap and saves it as a PNG under target/screens. Results are only printed; nothing is
 * asserted, so the method fails only by an exception.
 */
package com.veldavex.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galtevel.spinwin.ServerTest;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.ui.activity.VideoActivity;
import com.veldavex.sdk.ui.view.GifView;
import com.veldavex.sdk.videolab.AsyncResponse;
import com.veldavex.sdk.videolab.Communication;
import com.veldavex.sdk.videolab.OfferList;
import com.veldavex.sdk.videolab.VL_Offer;
import com.veldavex.sdk.videolab.VideolabListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Example of the SDK's entries that the app does not reach: Communication fetches a user's video
 * offers from the offer server, OfferList queues them, and GifView shows an offer's GIF.
 * Run: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifMovie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkExample extends ServerTest {

    @Test
    public void example() throws Exception {
        JSONObject user = server.newUser(new JSONObject().put("firstName", "Asha").put("mailId", "asha@example.com"));
        // The one-slot array lets the anonymous callback pass its string back, since a local it
        // captures must be effectively final.
        final String[] answer = new String[1];
        // The query holds the app id and secret the test server knows, the new user's unique_id
        // and count=3; the numbers and flags after it are passed as they stand. answer[0] is read
        // as soon as execute() returns, so the first callback must have run by then, or trim()
        // below throws a NullPointerException.
        new Communication(ServerUrl.SERVER + "videolab/offers", new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                answer[0] = output;
            }
        }, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
            }
        }, "appid=app-1&secret=secret-1&pubuid=" + user.getJSONObject("user").getString("unique_id") + "&count=3",
                2, 300, 2, false, true, new VideolabListener() {
            @Override
            public void onOTVideolabLog(String msg) {
            }
        }).execute();
        OfferList offers = new OfferList(new JSONObject(answer[0].trim()).getJSONArray("data").toString());
        System.out.println("video offers queued: " + offers.getSize());
        // getOffer() must shrink the list, because the loop runs until getSize() reaches zero.
        while (offers.getSize() > 0) {
            VL_Offer offer = offers.getOffer();
            System.out.println("  offer " + offer.getId() + ": " + offer.getSeconds() + " s, video " + offer.getVideoUrl());
        }

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent()
                .putExtra(VideoActivity.GIF_URL, ServerUrl.BASE_URL + "offer.gif")).setup().get();
        final GifView gif = (GifView) activity.findViewById(R.id.ot_gif_view);
        // The width stays 0 until the download has been decoded, so this polls until then.
        waitFor(() -> gif.getMovieWidth() > 0);
        System.out.println("GIF: " + gif.getMovieWidth() + "x" + gif.getMovieHeight() + ", " + gif.getMovieDuration() + " ms");
        Bitmap frame = Bitmap.createBitmap(gif.getMovieWidth(), gif.getMovieHeight(), Bitmap.Config.ARGB_8888);
        gif.draw(new Canvas(frame));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/sdk-gif.png")) {
            // PNG is lossless, so Bitmap ignores the quality of 100.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/sdk-gif.png");
    }
}
