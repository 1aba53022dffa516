/*
 * Shared setup for the wallet screens' tests: a user registered on the test server and stored in
 * the preferences, a way to cut the network, and a reader for the message dialog. Subclasses call
 * signIn before building a screen so that the screen finds the id and token.
 */
package com.galtevel.spinwin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user for the wallet screens' tests. */
abstract class WalletTest extends ServerTest {

    /** Registers a user with the given credits and stores its id and token as the app does. */
    JSONObject signIn(String mailId, double credits) throws Exception {
        JSONObject user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", mailId));
        // An amount of zero or less skips the credit call, so the user keeps whatever balance the
        // server gives a new user.
        if (credits > 0) {
            server.credit(user, "daily", credits);
        }
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        return user;
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screens see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The text of the message dialog on top, or null when none is showing. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be showing and must hold the message view, so a dismissed dialog
        // or one with another layout counts as none.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.taxtMessage) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString();
    }
}
