/*
 * Both tests start VideoActivity with a GIF_URL extra and read the GifView it holds, with decoding
 * done by ShadowGifMovie. One loads the server's GIF and checks its duration and a pixel of the
 * frame drawn at time 0. The other points at data that is not a GIF and checks that nothing shows
 * and no thread crashed.
 */
package com.veldavex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galtevel.spinwin.ServerTest;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.ui.activity.VideoActivity;
import com.veldavex.sdk.ui.view.GifView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifMovie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActivityTest extends ServerTest {

    @Test
    public void showsTheOffersGif() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent()
                .putExtra(VideoActivity.GIF_URL, ServerUrl.BASE_URL + "offer.gif")).setup().get();
        final GifView gif = (GifView) activity.findViewById(R.id.ot_gif_view);
        waitFor(() -> gif.getMovieWidth() > 0);
        // The frame delays of the served GIF add up to 1000 ms.
        assertEquals(1000, gif.getMovieDuration());
        Bitmap bitmap = Bitmap.createBitmap(gif.getMovieWidth(), gif.getMovieHeight(), Bitmap.Config.ARGB_8888);
        gif.draw(new Canvas(bitmap));
        assertEquals(0xFFFB8C00, bitmap.getPixel(gif.getMovieWidth() / 2, gif.getMovieHeight() / 2));
    }

    @Test
    public void dataThatIsNotAGifShowsNothingAndTheAppRuns() throws Exception {
        final Throwable[] crash = new Throwable[1];
        // The default handler is swapped out to catch a crash on the download thread. It is put
        // back in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent()
                    .putExtra(VideoActivity.GIF_URL, ServerUrl.buildSurveysUrl())).setup().get();
            // the download waits 3 s before it decodes
            Thread.sleep(4500);
            assertNull(crash[0]);
            // The width stays 0 because no movie was set.
            assertEquals(0, ((GifView) activity.findViewById(R.id.ot_gif_view)).getMovieWidth());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
