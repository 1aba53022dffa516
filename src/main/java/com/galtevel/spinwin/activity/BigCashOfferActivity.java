/*
 * Screen with no layout of its own that starts VideolabActivity, passing the stored app id, secret
 * key and unique user id as extras, and then closes itself.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galtevel.spinwin.Application;
import com.veldavex.sdk.sdk.Videolab;
import com.veldavex.sdk.videolab.VideolabActivity;
import com.veldavex.sdk.videolab.VideolabListener;

public class BigCashOfferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set on the shared Videolab instance before the SDK screen starts, so its
        // log messages go to logcat under the "Videolab" tag. String.valueOf turns a null message
        // into "null".
        Videolab.getInstance().setVideolabListener(new VideolabListener() {
            @Override
            public void onOTVideolabLog(String msg) {
                Log.d("Videolab", String.valueOf(msg));
            }
        });
        Intent intent = new Intent(this, VideolabActivity.class);
        intent.putExtra(VideolabActivity.TAG_APP_ID, Application.preferences.getTorroAppid());
        intent.putExtra(VideolabActivity.TAG_SECRET_KEY, Application.preferences.getTorroSecretkey());
        intent.putExtra(VideolabActivity.TAG_USER_ID, Application.preferences.getUniqueId());
        startActivity(intent);
        // Finishing right away keeps this screen off the back stack, so Back from the SDK screen
        // returns to the caller.
        finish();
    }
}
