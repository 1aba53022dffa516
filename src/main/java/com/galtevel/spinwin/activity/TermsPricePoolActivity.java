/*
 * Shows a fixed terms-and-conditions layout under a title bar whose back button finishes the
 * activity; nothing is loaded or stored.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.R;

/**
 * The live quiz's terms and conditions.
 */
public class TermsPricePoolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike most screens here, the window isn't set full-screen, so the status bar stays
        // visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terms_price_pool);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.live_terms_title);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
