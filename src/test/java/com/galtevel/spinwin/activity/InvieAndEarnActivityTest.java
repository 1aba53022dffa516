/*
 * Checks that the invite screen shows the stored invitation code and reward, and that Share offers
 * a chooser wrapping a plain-text send.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.fragment.TaskBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvieAndEarnActivityTest {

    @Test
    public void showsTheCodeAndSharesTheInvitation() {
        Application.preferences.setUserInvitationCode("SWAB12CD");
        Application.preferences.setParentCodePointValue("50");
        Application.preferences.setAppUpdateLink("https://play.example.com/app");
        // The shared text is this message followed directly by the update link, as the last
        // assertion shows.
        TaskBanner.SendMessageFriedn = "Enter SWAB12CD\n";
        InvieAndEarnActivity activity = Robolectric.buildActivity(InvieAndEarnActivity.class).setup().get();
        assertEquals("SWAB12CD", ((TextView) activity.findViewById(R.id.txtInviteCode)).getText().toString());
        // The reward line is the invite_earn string formatted with the stored point value, here
        // 50.
        assertEquals(activity.getString(R.string.invite_earn, "50"),
                ((TextView) activity.findViewById(R.id.txtInviteEarn)).getText().toString());
        activity.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent with the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Enter SWAB12CD\nhttps://play.example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
