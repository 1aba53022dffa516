/*
 * onCreate only wires views. The back arrow finishes the activity, and GifView receives the
 * address from the intent together with a fixed square size. A missing extra passes null through
 * to init.
 */
package com.veldavex.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.ui.view.GifView;
import com.veldavex.sdk.utils.SizeUtility;

/**
 * Shows an offer's animated GIF (extra GIF_URL, its address) through GifView.
 */
public class VideoActivity extends Activity {

    public static final String GIF_URL = "GIF_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ot_video_activity);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.ot_offer_title);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 200 dip is converted to pixels for this screen's density. The same value is used for
        // width and height, so the GIF box is square.
        int size = SizeUtility.dipToPixels(this, 200);
        ((GifView) findViewById(R.id.ot_gif_view)).init(this, getIntent().getStringExtra(GIF_URL), size, size);
    }
}
