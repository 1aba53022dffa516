/*
 * Drives the home screen's task tiles end to end against the test server. Each test first stores
 * the user details and the app update value. launch then starts MainActivity and waits until
 * getIsFromWhwre returns "0" before it reads the tiles fragment's view. Taps go through tap, which
 * settles pending work, and credits are read from the server's only user. Tasks that credit after
 * a delay are moved on by idling the main looper for a set duration.
 */
package com.galtevel.spinwin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.NativeProtocol;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen's daily tasks, each credited once through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskBannerTasksTest extends ServerTest {

    ActivityController<MainActivity> controller;
    MainActivity main;
    View tiles;

    @Before
    public void signedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Application.preferences.setF_UserName("Ann");
        Application.preferences.setMailId("ann@example.com");
        // The server's app_update is compared with this stored value: 23 brings the update dialog,
        // and 22 does not.
        Application.preferences.setIsAppUpdate("22");
    }

    /** Starts the home screen as after the splash screen and waits for its registration. */
    private void launch() {
        Application.preferences.setIsFromWhwre("1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> Application.preferences.getIsFromWhwre().equals("0"));
        settle();
        // The tiles are read from the fragment in R.id.container only after settling, so the view
        // exists when the tests look up tile ids.
        tiles = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private JSONObject user() {
        return server.users.values().iterator().next();
    }

    private double net() throws Exception {
        return user().getDouble("net");
    }

    private void tap(int id) {
        tiles.findViewById(id).performClick();
        settle();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    @Test
    public void dailyCheckInIsCreditedOnce() throws Exception {
        launch();
        tap(R.id.btnDailyCheckIn);
        // The credit toast comes later than the tap, so the test waits for it before reading the
        // balance.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(10, net(), 0);
        assertEquals("10", ((TextView) main.findViewById(R.id.txtPoint)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));

        tap(R.id.btnDailyCheckIn);
        // A second check-in shows the refusal dialog and adds no credit record.
        assertEquals("You Alredy CheckIn", dialogText());
        assertEquals(1, user().getJSONArray("credits").length());
    }

    @Test
    public void sharesYouTubeAndRateUsCreditAfterTheirDelayAndHide() throws Exception {
        launch();
        ShadowActivity shadow = shadowOf(main);
        tap(R.id.btnWhatsUpShare);
        assertEquals("com.whatsapp", shadow.getNextStartedActivity().getPackage());
        tap(R.id.btnYouTube);
        assertEquals(server.settings().getString("youtube_channel_link"), shadow.getNextStartedActivity().getDataString());
        tap(R.id.btnRateUs);
        assertEquals(server.settings().getString("app_update_link"), shadow.getNextStartedActivity().getDataString());
        // These three tiles credit only after a delay, so the main looper is moved on 20 seconds
        // before the test waits for three credit records totalling 45.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> user().optJSONArray("credits").length() == 3);
        settle();
        assertEquals(20 + 10 + 15, net(), 0);
        assertEquals(View.GONE, tiles.findViewById(R.id.layoutWhatsUpShare).getVisibility());
        assertEquals(View.GONE, tiles.findViewById(R.id.layoutYouTube).getVisibility());
        assertEquals(View.GONE, tiles.findViewById(R.id.layoutRateUs).getVisibility());

        // Tapping the hidden share tile again and moving on 15 seconds leaves the balance at 45,
        // so each of these tasks credits only once.
        tap(R.id.btnWhatsUpShare);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        settle();
        assertEquals(45, net(), 0);
    }

    @Test
    public void rateUsIsHiddenWhenItEarnsNothing() throws Exception {
        server.settings().put("rating_point", "0.0");
        launch();
        // The check comes after a pause and resume, so the tile's visibility is read after
        // onResume has run again.
        controller.pause().resume();
        assertEquals(View.GONE, tiles.findViewById(R.id.layoutRateUs).getVisibility());
    }

    @Test
    public void facebookShareIsCreditedWhenTheDialogReportsSuccess() throws Exception {
        launch();
        tap(R.id.btnFbShare);
        ShadowActivity.IntentForResult dialog = shadowOf(main).getNextStartedActivityForResult();
        // The result copies the dialog's extras and adds an empty method-results bundle, which the
        // share callback takes as success.
        Intent result = new Intent().putExtras(dialog.intent.getExtras());
        result.putExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_RESULTS, new Bundle());
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, result);
        waitFor(() -> user().optJSONArray("credits").length() == 1);
        settle();
        assertEquals(20, net(), 0);
        assertEquals(View.GONE, tiles.findViewById(R.id.layoutFbShare).getVisibility());
    }

    @Test
    public void updateAndMaintenanceDialogs() throws Exception {
        // An app_update of 23 against the stored 22 shows the update dialog; its OK opens the
        // update link and finishes the activity.
        server.settings().put("app_update", "23");
        launch();
        assertEquals(server.settings().getString("app_update_msg"), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals(server.settings().getString("app_update_link"), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // With the update values equal, an app_maintainance of 0 shows the maintenance message
        // instead, and its OK only finishes the activity.
        server.settings().put("app_update", "22").put("app_maintainance", "0");
        launch();
        assertEquals(server.settings().getString("app_maintainance_msg"), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkShowsTheConnectionDialog() throws Exception {
        launch();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(R.id.btnDailyCheckIn);
        assertEquals(main.getString(R.string.check_connection), dialogText());
        tap(R.id.btnWhatsUpShare);
        // The dialog from the check-in tap is cleared, so the check below can only see a dialog
        // raised after the share delay.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(main.getString(R.string.check_connection), dialogText());
        assertEquals(0, net(), 0);
    }
}
