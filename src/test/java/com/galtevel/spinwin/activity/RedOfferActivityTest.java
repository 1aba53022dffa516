/*
 * Checks that the red-offer screen hides a wall when its stored visibility flag turns it off, and
 * that the remaining entries start the right screens. Flags one and three are copied from the test
 * server's settings and flag two is forced to "0" before the activity is built with setup(), so
 * the screen sees them when it is created.
 */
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
        Application.preferences.setOfferWall1Visible(settings.getString("offer_wall1visible"));
        // Only wall two is switched off here; with these flags the check below expects
        // txtSurveyWall to be GONE.
        Application.preferences.setOfferWall2Visible("0");
        Application.preferences.setOfferWall3Visible(settings.getString("offer_wall3visible"));
        RedOfferActivity activity = Robolectric.buildActivity(RedOfferActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.txtSurveyWall).getVisibility());
        activity.findViewById(R.id.txtRewardedVideo).performClick();
        assertEquals(BigCashOfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txtOfferWall).performClick();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        // The offer-wall entry starts OfferWallActivity with no WALL extra, the same null wall
        // that OfferWallActivityTest uses to get the offer list.
        assertEquals(null, wall.getStringExtra(OfferWallActivity.WALL));
    }
}
