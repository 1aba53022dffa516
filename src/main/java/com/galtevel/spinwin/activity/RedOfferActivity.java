/*
 * Builds a list of up to three offer-wall rows, each shown or hidden according to a stored setting
 * and opening its own screen when tapped. onCreate sets the title and back button, then calls wall
 * once per row with the view id, the setting's value and the Intent to launch. The rewarded-video
 * row opens BigCashOfferActivity and the other two open OfferWallActivity, the survey row with the
 * WALL extra set to WALL_SURVEYS.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.veldavex.sdk.ui.activity.OfferWallActivity;

/**
 * Lists the offer walls that the settings offer_wall1visible..offer_wall3visible make visible:
 * the rewarded video, the survey wall and the offer wall.
 */
public class RedOfferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_red_offer);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.red_offer);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wall(R.id.txtRewardedVideo, Application.preferences.getOfferWall1Visible(), new Intent(this, BigCashOfferActivity.class));
        wall(R.id.txtSurveyWall, Application.preferences.getOfferWall2Visible(), new Intent(this, OfferWallActivity.class)
                .putExtra(OfferWallActivity.WALL, OfferWallActivity.WALL_SURVEYS));
        wall(R.id.txtOfferWall, Application.preferences.getOfferWall3Visible(), new Intent(this, OfferWallActivity.class));
    }

    /** Shows the wall's row when its setting is "1"; a tap opens the wall. */
    private void wall(int id, String visible, final Intent intent) {
        View row = findViewById(id);
        // Calling equals on the literal keeps a null setting from throwing, and any value other
        // than "1", for example "0" or null, gives GONE. A GONE row can't be tapped, so its
        // listener never fires.
        row.setVisibility("1".equals(visible) ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
