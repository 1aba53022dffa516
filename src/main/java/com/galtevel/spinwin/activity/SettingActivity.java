/*
 * Settings screen with a title bar, a back button that finishes the activity and two rows that
 * each start another screen: credit history and the FAQ. Each launch puts the new activity on top,
 * so going back from it returns here.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtevel.spinwin.R;

/**
 * Opens the credit history and the FAQ.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Settings");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txtCreditHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettingActivity.this is needed because inside the anonymous listener a bare this
                // would be the listener, not a Context.
                startActivity(new Intent(SettingActivity.this, CreaditHistoyActivity.class));
            }
        });
        findViewById(R.id.txtFaq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, FaqActivity.class));
            }
        });
    }
}
