/*
 * Base class for the app's Robolectric tests. Before each test a GameServer is started at the
 * Retrofit base URL, and it is stopped after. Static helpers drive the main looper while the app's
 * network answers come in on other threads. waitFor polls a condition, waitForPicture compares a
 * view's image by its colour, and settle drains the looper for a fixed while.
 */
package com.galtevel.spinwin;

import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.galtevel.spinwin.retrofit.RetroClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.GameServer;

/** Starts the server stand-in, with fresh state, before each test and stops it after. */
public abstract class ServerTest {

    /**
     * Protected so tests can seed users and read what the app sent.
     */
    protected GameServer server;

    @Before
    public void startServer() throws Exception {
        // Started at the URL the app's Retrofit client already targets, so no app setting has to
        // change.
        server = GameServer.start(RetroClient.BASE_URL);
        // ButterKnife turns clicks back on from a posted runnable that an earlier test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target; setting it to true re-enables clicks
        // whatever an earlier test left behind.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app waits for the server's answers. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time, since the answers come from real threads rather than the
        // looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Checked before each round, so a condition that never holds fails with timed out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives network threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more pass runs whatever was posted along with the awaited change.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the view shows the server stand-in's placeholder picture of this name, told by its colour. */
    public static void waitForPicture(final ImageView view, String name) throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs/pictures/" + name + ".png"));
        // Only the top-left pixel is compared, so each placeholder picture needs its own colour
        // there.
        final int colour = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        // Picasso hands finished loads to the views in batches, 200 ms apart on the test's clock.
        waitFor(() -> {
            // Advances the looper clock by 200 ms each round, so every batch falls due.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return view.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour;
        });
    }

    /** Waits until nothing more reaches the main looper for a short while, all answers handled. */
    public static void settle() {
        // Fifteen rounds of 20 ms, about 300 ms of real time, whether or not anything arrives.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
