/*
 * Invite screen: shows the stored invitation code, formats the friend's reward with
 * R.string.invite_earn, and shares a text through the system chooser.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.fragment.TaskBanner;

/**
 * Shows the user's invitation code and what a friend earns with it, and shares the invitation.
 */
public class InvieAndEarnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_invite_earn);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Invite and Earn");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txtInviteCode)).setText(Application.preferences.getUserInvitationCode());
        ((TextView) findViewById(R.id.txtInviteEarn)).setText(getString(R.string.invite_earn, Application.preferences.getParentCodePointValue()));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is TaskBanner.SendMessageFriedn followed directly by the stored
                // update link, with no separator added here.
                sendIntent.putExtra(Intent.EXTRA_TEXT, TaskBanner.SendMessageFriedn + Application.preferences.getAppUpdateLink());
                // The chooser is always shown, even when a default share app is set.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_share)));
            }
        });
    }
}
