/*
 * Each test registers a user on the test server and stores its id, token and the app's video keys
 * in the app preferences; BigCashOfferActivity then builds the intent that starts
 * VideolabActivity. The tests press start, then watch the WebView's last loaded URL, the countdown
 * text and the latest dialog, and read rewards from the user object. Failures are forced by a
 * wrong secret, used-up offers, a stopped server, a sorry page and a certificate error. The last
 * two tests call OfferList and Communication directly.
 */
package com.veldavex.sdk.videolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.ServerTest;
import com.galtevel.spinwin.activity.BigCashOfferActivity;
import com.veldavex.sdk.R;
import com.veldavex.sdk.server.url.ServerUrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideolabActivityTest extends ServerTest {

    /**
     * This object is shared with the test server: rewards show up in it, and changes made to it,
     * such as videoViews below, change what the server offers.
     */
    private JSONObject user;

    /** A new user with the app's video settings opens big cash and gets the intent it starts. */
    private Intent bigCash() throws Exception {
        user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        Application.preferences.setTorroAppid(server.settings().getString("TorroAppid"));
        Application.preferences.setTorroSecretkey(server.settings().getString("TorroSecretkey"));
        BigCashOfferActivity bigCash = Robolectric.buildActivity(BigCashOfferActivity.class).setup().get();
        // Big cash only hands over: it finishes at once, and the intent it started is returned.
        assertTrue(bigCash.isFinishing());
        return shadowOf(bigCash).getNextStartedActivity();
    }

    private VideolabActivity start(Intent intent) {
        VideolabActivity screen = Robolectric.buildActivity(VideolabActivity.class, intent).setup().get();
        screen.findViewById(R.id.ot_vl_btn_start).performClick();
        return screen;
    }

    private static String shown(VideolabActivity screen) {
        // String.valueOf turns a missing URL into the text null, so the endsWith and contains
        // calls below need no null check.
        return String.valueOf(shadowOf((WebView) screen.findViewById(R.id.ot_vl_webview)).getLastLoadedUrl());
    }

    private static String timeLeft(VideolabActivity screen) {
        return ((TextView) screen.findViewById(R.id.ot_vl_timeLeft)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null while no dialog is open, so waitFor keeps polling.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bigCashOpensTheVideoScreenForTheUser() throws Exception {
        Intent intent = bigCash();
        assertEquals(VideolabActivity.class.getName(), intent.getComponent().getClassName());
        // app-1 and secret-1 are the server's TorroAppid and TorroSecretkey settings, passed on
        // from the preferences.
        assertEquals("app-1", intent.getStringExtra(VideolabActivity.TAG_APP_ID));
        assertEquals("secret-1", intent.getStringExtra(VideolabActivity.TAG_SECRET_KEY));
        assertEquals(user.getJSONObject("user").getString("unique_id"), intent.getStringExtra(VideolabActivity.TAG_USER_ID));
    }

    @Test
    public void videoCountsDownRewardsAndTheNextFollowsUntilClosed() throws Exception {
        final VideolabActivity screen = start(bigCash());
        waitFor(() -> shown(screen).endsWith("videolab/video/vl-1"));
        // The countdown passes 00:01 and then turns into the reward message. After that, the user
        // has one view of vl-1 and a net of 5.0.
        waitFor(() -> "00:01".equals(timeLeft(screen)));
        waitFor(() -> "You have been rewarded!".equals(timeLeft(screen)));
        assertEquals("[\"vl-1\"]", user.getJSONArray("videoViews").toString());
        assertEquals(5.0, user.getDouble("net"), 0);
        waitFor(() -> shown(screen).endsWith("videolab/video/vl-2"));

        screen.findViewById(R.id.ot_vl_btn_close).performClick();
        // Closing must also end logicThread. vl-2 was closed before its end, so it gives no second
        // view.
        waitFor(() -> screen.isFinishing() && !screen.logicThread.isAlive());
        assertEquals(1, user.getJSONArray("videoViews").length());
    }

    @Test
    public void aSorryPageSkipsTheVideoWithoutReward() throws Exception {
        final VideolabActivity screen = start(bigCash());
        waitFor(() -> shown(screen).endsWith("videolab/video/vl-1"));
        WebView web = screen.findViewById(R.id.ot_vl_webview);
        // A resource load whose path ends in videolab/sorry counts as refused: the screen moves on
        // to vl-2 and nothing is rewarded.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://media-service.example/ws/2/videolab/sorry");
        waitFor(() -> shown(screen).endsWith("videolab/video/vl-2"));
        assertEquals(0, user.getJSONArray("videoViews").length());
        screen.findViewById(R.id.ot_vl_btn_close).performClick();
    }

    @Test
    public void wrongKeyOrNoOffersLeftShowsTheServersError() throws Exception {
        Intent intent = bigCash();
        // This starts a copy of the intent with a wrong secret; the server's reply message is
        // shown in a dialog.
        VideolabActivity screen = start(new Intent(intent).putExtra(VideolabActivity.TAG_SECRET_KEY, "wrong"));
        waitFor(() -> dialogMessage() != null);
        assertTrue(dialogMessage().contains("not known"));
        screen.finish();

        // Marking all three offers as viewed leaves the server nothing to offer.
        user.put("videoViews", new JSONArray("[\"vl-1\",\"vl-2\",\"vl-3\"]"));
        start(intent);
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("No more videos"));
    }

    @Test
    public void stoppedOfferServerShowsConnectionProblem() throws Exception {
        Intent intent = bigCash();
        server.stop();
        // With the server down, the dialog says connection problem and no videolab page is ever
        // loaded; closing must still end logicThread.
        VideolabActivity screen = start(intent);
        waitFor(() -> "connection problem".equals(dialogMessage()));
        assertFalse(shown(screen).contains("videolab"));
        screen.findViewById(R.id.ot_vl_btn_close).performClick();
        waitFor(() -> !screen.logicThread.isAlive());
    }

    @Test
    public void aCertificateErrorEndsThePageLoad() throws Exception {
        final VideolabActivity screen = start(bigCash());
        waitFor(() -> shown(screen).endsWith("videolab/video/vl-1"));
        WebView web = screen.findViewById(R.id.ot_vl_webview);
        final boolean[] cancelled = new boolean[1];
        // The handler records cancel(), because an untrusted certificate must cancel the load
        // rather than proceed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("media-service.example", "Unknown", "01.01.2020", "01.01.2030"), "https://media-service.example/video.mp4"));
        assertTrue(cancelled[0]);
        screen.findViewById(R.id.ot_vl_btn_close).performClick();
    }

    @Test
    public void anEmptyOfferArrayLeavesNothingQueued() {
        OfferList offers = new OfferList(new VL_Offer[0]);
        // Refilling with an empty JSON array adds nothing to an empty list.
        offers.refillList("[]");
        assertEquals(0, offers.getSize());
    }

    @Test
    public void communicationWithoutALogListenerFetches() {
        final String[] answer = new String[1];
        // The three-argument constructor takes no log listener. The answer is read right after
        // execute(), so the callback must have run by then.
        new Communication(ServerUrl.buildSurveysUrl(), new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                answer[0] = output;
            }
        }, new AsyncResponse() {
            @Override
            public void processFinish(String output) {
            }
        }).execute();
        assertTrue(answer[0].contains("Tell us what you play"));
    }
}
