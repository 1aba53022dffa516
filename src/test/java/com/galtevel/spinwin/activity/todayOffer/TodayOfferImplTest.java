/*
 * Calls TodayOfferImpl.linkOpend directly, with a view that records what it is told and a plain
 * activity as its context. Each send clears the recorded flag, calls the presenter and waits until
 * showMessge sets the flag, so the value returned is the answer to that one call. Credits are read
 * back from the server's only user and from the preferences the presenter updates.
 */
package com.galtevel.spinwin.activity.todayOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.ServerTest;
import com.galtevel.spinwin.library.PielView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Task credits by tag as the quizzes send them through TodayOfferImpl.linkOpend, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TodayOfferImplTest extends ServerTest {

    JSONObject user;
    Activity activity;
    String message;
    /**
     * Boxed so that null can mean no answer yet; send depends on this.
     */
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
        // Reads the only user on the server, since each test registers just one.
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

        // Setting the user's day to a past date lets the next check-in be credited again, for 10
        // more and 20 in all.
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
        // A second quiz is refused, while the coin task below is credited twice at 1 each: 30 plus
        // 2 makes 32.
        assertFalse(send(PielView.emozi17 + "Quiz"));
        assertTrue(send(PielView.jackpot22 + "Coin"));
        assertTrue(send(PielView.jackpot22 + "Coin"));
        assertEquals(32, net(), 0);
        // A tag that names no known task is refused and leaves the balance as it was.
        assertFalse(send("2"));
        assertEquals(32, net(), 0);
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        // With a token other than the one the server issued, the request fails and both the
        // balance and the subscriber flag stay at 0.
        Application.preferences.setToken("stolen");
        assertFalse(send(PielView.yout5 + "Subscribe"));
        assertEquals(0, net(), 0);
        assertEquals("0", user.getJSONObject("flag").getString("you_tube_subscriber"));
    }
}
