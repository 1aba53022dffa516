/*
 * Shows only a title bar reading "Watch Video" with a back button that finishes the activity; no
 * other content is added.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.R;

public class WatchVideoAppInstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_title_bar);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Watch Video");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
