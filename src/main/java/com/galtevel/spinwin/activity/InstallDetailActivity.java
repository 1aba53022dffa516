/*
 * Shows one offer from the intent extras App_Name, App_Description, Price, task_range, rangetime,
 * Status and App_Image, and opens App_Link on install.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.R;

/**
 * One hot offer, opened from InstallApplication with the app's fields as extras. The install
 * button opens the app's link.
 */
public class InstallDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.install_detail);
        // Declared final so that the install click listener can read App_Link from it later.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtAppbarList)).setText(intent.getStringExtra("App_Name"));
        ((TextView) findViewById(R.id.txtAppName)).setText(intent.getStringExtra("App_Name"));
        ((TextView) findViewById(R.id.txtDescription)).setText(intent.getStringExtra("App_Description"));
        ((TextView) findViewById(R.id.txtPrice)).setText(getString(R.string.offer_price, intent.getStringExtra("Price")));
        ((TextView) findViewById(R.id.txtTaskRange)).setText(getString(R.string.offer_task_range,
                intent.getStringExtra("task_range"), intent.getStringExtra("rangetime")));
        ((TextView) findViewById(R.id.txtStatus)).setText(getString(R.string.offer_status, intent.getStringExtra("Status")));
        String image = intent.getStringExtra("App_Image");
        // The icon is loaded only for a non-empty URL. Otherwise the layout's default image stays.
        if (image != null && image.length() > 0) {
            Picasso.with(this).load(image).placeholder(R.drawable.bt_loading).error(R.drawable.bt_loading)
                    .into((ImageView) findViewById(R.id.imgAppIcon));
        }
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse throws on a null link, so the App_Link extra must be present when the
                // button is pressed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("App_Link"))));
            }
        });
    }
}
