package com.galtevel.spinwin.activity.todayOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;
import com.galtevel.spinwin.library.PielView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Task and install credits as the app sends them through TodayOfferImpl, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TodayOfferImplTest extends ServerTest {

    JSONObject user;
    Activity activity;
    String message;
    Boolean response;
    TodayOfferImpl presenter;

    @Before
    public void signIn() throws Exception {
        user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new TodayOfferImpl(activity, new TodayOfferView() {
            @Override
            public void showMessge(String messge, boolean flag) {
                message = messge;
                response = flag;
            }
        });
    }

    private boolean send(String tag) {
        response = null;
        presenter.linkOpend(tag);
        waitFor(() -> response != null);
        return response;
    }

    private double net() throws Exception {
        return server.users.values().iterator().next().getDouble("net");
    }

    @Test
    public void dailyCheckInIsCreditedOncePerDay() throws Exception {
        assertTrue(send(PielView.daily1 + "CheckIn"));
        assertEquals(10, net(), 0);
        assertEquals("10", Application.preferences.getNetBalance());
        assertEquals("1", Application.preferences.getDailyCheckIn());
        assertTrue(message.contains("10"));

        assertFalse(send(PielView.daily1 + "CheckIn"));
        assertEquals(10, net(), 0);
        assertEquals(1, user.getJSONArray("credits").length());

        user.put("day", "2000-01-01");
        assertTrue(send(PielView.daily1 + "CheckIn"));
        assertEquals(20, net(), 0);
    }

    @Test
    public void eachTaskHasItsPointsAndFlag() throws Exception {
        assertTrue(send(PielView.fb2 + "Share"));
        assertEquals(20, net(), 0);
        assertEquals("1", Application.preferences.getFbShare());
        assertTrue(send(PielView.emozi17 + "Quiz"));
        assertEquals(30, net(), 0);
        assertEquals(1, Application.preferences.getemojies());
        assertFalse(send(PielView.emozi17 + "Quiz"));
        assertTrue(send(PielView.jackpot22 + "Coin"));
        assertTrue(send(PielView.jackpot22 + "Coin"));
        assertEquals(32, net(), 0);
        assertFalse(send("2"));
        assertEquals(32, net(), 0);
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        Application.preferences.setToken("stolen");
        assertFalse(send(PielView.yout5 + "Subscribe"));
        assertEquals(0, net(), 0);
        assertEquals("0", user.getJSONObject("flag").getString("you_tube_subscriber"));
    }

    @Test
    public void installIsCreditedOncePerPackage() throws Exception {
        response = null;
        presenter.customAppInstall("com.example.game");
        waitFor(() -> response != null);
        assertTrue(response);
        assertEquals(25, net(), 0);
        assertEquals("1", Application.preferences.getTodaysTask());

        response = null;
        presenter.customAppInstall("com.example.game");
        waitFor(() -> response != null);
        assertFalse(response);
        assertEquals(25, net(), 0);
        assertEquals("com.example.game", user.getJSONArray("installs").getJSONObject(0).getString("package"));
    }

    @Test
    public void noNetworkShowsTheConnectionDialog() throws Exception {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        presenter.linkOpend(PielView.daily1 + "CheckIn");
        settle();
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage);
        assertEquals(activity.getString(R.string.check_connection), text.getText().toString());
        assertNull(response);
        assertEquals(0, net(), 0);
    }
}
