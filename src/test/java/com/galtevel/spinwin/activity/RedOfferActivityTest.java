package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;
import com.veldavex.sdk.ui.activity.OfferWallActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedOfferActivityTest extends ServerTest {

    @Test
    public void listsTheVisibleWallsAndOpensThem() throws Exception {
        JSONObject settings = server.settings();
        JSONObject user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setTorroAppid(settings.getString("TorroAppid"));
        Application.preferences.setTorroSecretkey(settings.getString("TorroSecretkey"));
        Application.preferences.setOfferWall1Visible(settings.getString("offer_wall1visible"));
        Application.preferences.setOfferWall2Visible("0");
        Application.preferences.setOfferWall3Visible(settings.getString("offer_wall3visible"));
        RedOfferActivity activity = Robolectric.buildActivity(RedOfferActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.txtSurveyWall).getVisibility());
        activity.findViewById(R.id.txtRewardedVideo).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.veldavex.sdk.videolab.VideolabActivity", video.getComponent().getClassName());
        assertEquals("app-1", video.getStringExtra("APPID"));
        assertEquals("secret-1", video.getStringExtra("SECRETKEY"));
        assertEquals(user.getJSONObject("user").getString("unique_id"), video.getStringExtra("PUBUID"));
        activity.findViewById(R.id.txtOfferWall).performClick();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(null, wall.getStringExtra(OfferWallActivity.WALL));
    }
}
