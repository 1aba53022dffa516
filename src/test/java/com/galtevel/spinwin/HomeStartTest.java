/*
 * Robolectric tests of the first-run path: the splash screen and phone-state permission, Google
 * sign-in, and registration on the home screen. They also cover how home handles a refused
 * registration, a missing network and the inbox mark. Each test builds the activities itself from
 * the intents they start. ServerTest's server answers the requests, and its waitFor and settle
 * drain the main looper. Whether a user signed in before is chosen by seeding
 * Application.preferences before the screen starts.
 */
package com.galtevel.spinwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.galtevel.spinwin.activity.GmailLoginActivity;
import com.galtevel.spinwin.activity.SplashScreen;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends ServerTest {

    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Starts the splash screen, lets its delayed step run and delivers a granted or denied
     * phone-state answer. Returns the first started intent that names a screen, or null if there
     * is none.
     */
    private Intent splashThen(boolean granted) {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.onRequestPermissionsResult(2, PHONE, new int[]{granted ? PackageManager.PERMISSION_GRANTED
                : PackageManager.PERMISSION_DENIED});
        // Either answer must finish the splash screen.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Intents without a component name no screen and are passed over.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Reads the message view of the most recent dialog; with no dialog this throws
     * NullPointerException.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString();
    }

    /**
     * Builds home and lets pending server answers arrive before the caller asserts.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return home;
    }

    @Test
    public void firstStartSignsInAndRegisters() {
        // A granted permission with nothing seeded in the preferences leads to sign-in.
        Intent next = splashThen(true);
        assertEquals(GmailLoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(GmailLoginActivity.class, next).setup().get();
        login.findViewById(R.id.btnSignIn).performClick();
        // The button starts the sign-in screen for a result, and answering that exact intent
        // routes the account back to the login activity.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Asha")
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "asha@example.com"));
        // A successful sign-in goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        final MainActivity home = home();
        // Registration has finished once isFromWhwre reads 0.
        waitFor(() -> Application.preferences.getIsFromWhwre().equals("0"));
        // The server's only registered user carries the signed-in e-mail, so the sign-in data
        // reached registration.
        assertEquals("asha@example.com", server.users.values().iterator().next().optJSONObject("user").optString("mailId"));
        // The address and the device id the registration returns are kept apart.
        assertEquals("203.0.113.11", Application.preferences.getIpAdd());
        // A new account starts at 0 points, and both the big cash offer and the inbox mark show
        // after this first registration.
        assertEquals("0", ((TextView) home.findViewById(R.id.txtPoint)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutBigCashOffer).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgInboxMark).getVisibility());
    }

    @Test
    public void signInWithoutAnAnswerStays() {
        // Built directly, with no intent from splash.
        Activity login = Robolectric.buildActivity(GmailLoginActivity.class).setup().get();
        login.findViewById(R.id.btnSignIn).performClick();
        // A cancelled result with no data keeps the login screen open and shows the sign_in_failed
        // message.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.sign_in_failed), dialogText());
    }

    @Test
    public void secondStartGoesHomeAndRefusedPermissionCloses() {
        // A saved user name marks an earlier sign-in, so a granted permission skips the login
        // screen.
        Application.preferences.setF_UserName("Asha");
        assertEquals(MainActivity.class.getName(), splashThen(true).getComponent().getClassName());
        // A refused permission closes splash without opening any screen.
        assertNull(splashThen(false));
    }

    @Test
    public void refusedRegistrationSignsOut() {
        Application.preferences.setF_UserName("Asha");
        // With isFromWhwre at 1, home registers on start; in this test the server refuses, and the
        // dialog's message mentions e-mail.
        Application.preferences.setIsFromWhwre("1");
        MainActivity home = home();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("e-mail"));
        // The user name is already cleared while the dialog is open, before OK is pressed.
        assertEquals("", Application.preferences.getF_UserName());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        // OK ends the home screen instead of returning to it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNetworkShowsDialogAndOkCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Application.preferences.setIsFromWhwre("1");
        MainActivity home = home();
        // No waitFor is needed: the dialog is up after setup and settle, without a server round
        // trip.
        assertEquals(home.getString(R.string.check_connection), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void inboxMarkFollowsTheFlagsOnReturn() {
        // The controller keeps the same instance, so stopping and restarting it runs the lifecycle
        // in which the mark is refreshed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // No offer flag is set yet, so the mark is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.imgInboxMark).getVisibility());
        controller.pause().stop();
        // Changed while home is stopped, so only the return through restart and resume can show
        // it.
        Application.preferences.setoffer("1");
        controller.restart().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgInboxMark).getVisibility());
    }
}
