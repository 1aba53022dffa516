/*
 * Tests the parent-code screen against the test server. Each test signs a user in, types a code,
 * taps submit, then checks the server's record, the stored preferences and the balance sent to the
 * home screen. A second account's invitation code is the valid code.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputParentCodeActivityTest extends WalletTest {

    /** The home screen, reduced to the balance it is told to show. */
    public static class Home extends MainActivity {
        /**
         * The last value passed to updatePoint; it stays null when the screen never reports a
         * balance.
         */
        String point;

        @Override
        public void updatePoint(String point) {
            this.point = point;
        }
    }

    private Home home;
    private String friendCode;

    @Before
    public void home() throws Exception {
        // The friend's account is created first, so a code other than the user's own exists before
        // each test signs its user in.
        friendCode = signIn("friend@b.c", 0).getJSONObject("user").getString("userInvitationCode");
        home = new Home();
        // The screen reports balances through this static field, so each test installs a fresh
        // Home and no value carries over from an earlier test.
        InputParentCodeActivity.mainActivity = home;
    }

    private InputParentCodeActivity enter(String code) {
        InputParentCodeActivity activity = Robolectric.buildActivity(InputParentCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtParentCode)).setText(code);
        activity.findViewById(R.id.btnSubmit).performClick();
        return activity;
    }

    /** The server's message on the screen, or null when the screen closed. */
    private String answer(String code) {
        final InputParentCodeActivity activity = enter(code);
        // Either outcome ends the wait: success closes the screen, and a refusal shows a dialog.
        waitFor(() -> activity.isFinishing() || dialogMessage() != null);
        String message = dialogMessage();
        if (message != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        }
        return message;
    }

    @Test
    public void aFriendsCodeCreditsTheUserAndCloses() throws Exception {
        JSONObject user = signIn("a@b.c", 0);
        final InputParentCodeActivity activity = enter(friendCode);
        waitFor(() -> activity.isFinishing());
        // user is read after the request, so the object signIn returned tracks the server's
        // record; 50 is the credit for one accepted code.
        assertEquals(50.0, user.getDouble("net"), 0);
        assertEquals("50", Application.preferences.getNetBalance());
        assertEquals("1", Application.preferences.getParentCodeVerify());
        assertEquals("50", home.point);
    }

    @Test
    public void aRepeatOwnOrUnknownCodeShowsTheServerMessage() throws Exception {
        JSONObject user = signIn("a@b.c", 0);
        String own = user.getJSONObject("user").getString("userInvitationCode");
        // Order matters: the friend's code succeeds only once, so its first use returns null
        // because the screen closed, and the identical second use must be refused.
        assertNotNull(answer(own));
        assertNotNull(answer("NOSUCHCODE"));
        assertNull(answer(friendCode));
        assertNotNull(answer(friendCode));
        assertEquals(50.0, user.getDouble("net"), 0);
        assertEquals(1, user.getJSONArray("credits").length());
    }

    @Test
    public void anEmptyCodeOrNoNetworkSendsNothing() throws Exception {
        JSONObject user = signIn("a@b.c", 0);
        InputParentCodeActivity activity = enter("");
        // An empty code is stopped on the screen with a field error and no dialog.
        assertNotNull(((EditText) activity.findViewById(R.id.edtParentCode)).getError());
        assertNull(dialogMessage());
        offline();
        activity = enter(friendCode);
        // The message is checked without waiting, so it must appear before any request could run.
        assertEquals(activity.getString(R.string.check_connection), dialogMessage());
        settle();
        assertEquals(0.0, user.getDouble("net"), 0);
        assertNull(home.point);
    }
}
