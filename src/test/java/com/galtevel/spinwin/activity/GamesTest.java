/*
 * Robolectric tests of the games. The hub opens spin and word puzzle, spin awards the slice under
 * the pointer and the server credits it, and spin refuses at the daily limit or offline. The
 * jackpot counts taps down and reports its count. The @Before method registers a user on the test
 * server and copies its token and the server's settings into Application.preferences, so each
 * screen starts as after a real sign-in. Animations run with idle on the looper clock, and server
 * answers with waitFor and settle.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;
import com.galtevel.spinwin.library.LuckyWheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import stubserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends ServerTest {

    private JSONObject user;

    @Before
    public void signIn() throws Exception {
        user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        JSONObject settings = server.settings();
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        Application.preferences.setSpinValue(settings.getString("spin_value"));
        Application.preferences.setVideoAd1Limit(settings.getString("video_ad1limit"));
        Application.preferences.setVideoAd1("0");
        Application.preferences.setcoin_point(settings.getString("coin_point"));
        // Both the backend count and the current count start at firefigurecoin, and the offline
        // jackpot test relies on them staying equal.
        Application.preferences.setfireFigureBackend(settings.getInt("firefigurecoin"));
        Application.preferences.setfireFigure(settings.getInt("firefigurecoin"));
        // Every sound gets a 100 ms length and no preparation delay, so playback completes on the
        // looper clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void idle(long millis) {
        // Advances the main looper clock and runs whatever falls due, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Checks every dialog shown so far rather than only the latest; a dialog counts only while it
     * is showing and its message view matches exactly.
     */
    private static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.taxtMessage);
            if (dialog.isShowing() && view != null && message.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gamesHubOpensSpinAndWordPuzzle() {
        Activity hub = Robolectric.buildActivity(GamesActivity.class).setup().get();
        hub.findViewById(R.id.btnSpin).performClick();
        assertEquals(SpinActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btnWordPuzzle).performClick();
        assertEquals(WordPuzzleActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spinStopsOnASliceAndCreditsItsPoints() throws Exception {
        // Home is built and stopped first, so resuming it at the end shows whether it re-reads the
        // balance.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        // Five seconds on the looper clock let the wheel stop and the result dialog open.
        idle(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog reads, for example, "25 Points", and the suffix is stripped so the number can
        // be compared with the slice texts.
        String won = text(dialog, R.id.txtPoint).replace(" Points", "");
        // The slice under the pointer (the pie turned so that slice sits at the top) is the one awarded.
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        float rotation = wheel.getChildAt(0).getRotation() % 360;
        // Twelve slices of 30 degrees each. A rotation of 75 gives (360 - 75) % 360 = 285, and 285
        // / 30 = 9.5, which rounds to 10, so slice 10 is awarded; a rotation of 0 gives slice 0.
        int slice = Math.round((360 - rotation) % 360 / 30) % 12;
        assertEquals(spin.luckyItems.get(slice).text, won);
        // The header fills only after the server answers the credit.
        waitFor(() -> spin.txtPoint.getText().length() > 0);
        assertEquals(won, spin.txtPoint.getText().toString());
        // The server's net balance, formatted by GameServer.points, equals the prize, so exactly
        // this amount was credited.
        assertEquals(won, GameServer.points(user.getDouble("net")));
        // Each spin counts toward the daily video limit, taking it from 0 to 1.
        assertEquals("1", Application.preferences.getVideoAd1());
        // Back on the home screen, its header shows the credited balance.
        home.restart().resume();
        assertEquals(won, ((TextView) home.get().findViewById(R.id.txtPoint)).getText().toString());
    }

    @Test
    public void spinAtTheDailyLimitSaysTaskFinish() throws Exception {
        // The counter is set equal to the limit, so the next spin is refused.
        Application.preferences.setVideoAd1(Application.preferences.getVideoAd1Limit());
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        idle(5000);
        assertTrue(shown("Your today task finish."));
        settle();
        // The net balance stays 0, so no credit reached the server.
        assertEquals(0.0, user.getDouble("net"), 0);
    }

    @Test
    public void spinWithoutNetworkSaysCheckConnection() throws Exception {
        offline();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        idle(5000);
        assertTrue(shown(spin.getString(R.string.check_connection)));
        settle();
        // As at the daily limit, the balance stays 0 because nothing was credited.
        assertEquals(0.0, user.getDouble("net"), 0);
    }

    @Test
    public void jackpotCountsTapsDownAndReportsTheCount() throws Exception {
        FireFingureActivity jackpot = Robolectric.buildActivity(FireFingureActivity.class).setup().get();
        int full = Application.preferences.getfireFigureBackend();
        for (int i = 0; i < 3; i++) {
            // Each tap on the layout lowers the remaining count by one.
            jackpot.layout.performClick();
        }
        idle(1000);
        // The remaining count shows as two digits: with full at 50, 47 shows as 4 and 7.
        assertEquals(String.valueOf((full - 3) / 10) + (full - 3) % 10, jackpot.txt6.getText() + "" + jackpot.txt7.getText());
        // The seekbar tracks the taps made, not the taps left.
        assertEquals(3, jackpot.seekbar.getProgress());
        // The first tap reports the untouched full count.
        waitFor(() -> user.has("jackpot_count"));
        // The count reported is the one before any tap.
        assertEquals(full, user.getInt("jackpot_count"));
    }

    @Test
    public void jackpotWithoutACreditCountShowsNoCredits() {
        Application.preferences.setcoin_point("");
        FireFingureActivity jackpot = Robolectric.buildActivity(FireFingureActivity.class).setup().get();
        // An empty coin_point makes the credit label show 0.
        assertEquals("  0\n Credits", jackpot.txtMinProgress.getText().toString());
    }

    @Test
    public void jackpotWithoutNetworkSaysCheckConnection() {
        offline();
        FireFingureActivity jackpot = Robolectric.buildActivity(FireFingureActivity.class).setup().get();
        jackpot.layout.performClick();
        assertTrue(shown(jackpot.getString(R.string.check_connection)));
        // Offline, the tap leaves the current count at the backend value.
        assertEquals(Application.preferences.getfireFigureBackend(), Application.preferences.getfireFigure());
    }
}
