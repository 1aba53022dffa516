/*
 * Shows the splash layout, records the country from the SIM or, failing that, from the device
 * locale, then routes the user on after a one-second delay. On API 23 and above the phone-state
 * permission is needed first, and a refusal closes the screen. Routing sends a user with a stored
 * name to MainActivity and anyone else to GmailLoginActivity. The delayed runnable is cancelled in
 * onDestroy so it does not fire after the activity is gone.
 */
package com.galtevel.spinwin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashScreen extends Activity {
    private static final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Delay in milliseconds before chekPermission runs.
     */
    private static int SPLASH_TIME_OUT = 1000;
    /**
     * Created during construction on the main thread, so it posts to the main looper; onDestroy
     * clears it.
     */
    private Handler handler = new Handler();

    private FirebaseAnalytics mFirebaseAnalytics;

    List<AppInfo> appInfos = new ArrayList<>();
    int limit = 1000000;
    String countryCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Application.preferences.setIsFromWhwre("1");
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // getSimCountryIso returns a two-letter ISO code. An empty value, as when there is no SIM,
        // triggers the locale fallback below.
        countryCode = telephonyManager.getSimCountryIso();
        String countryName = new Locale("", countryCode).getDisplayCountry();
        Application.preferences.setCountry(countryName);

        if (countryCode.equalsIgnoreCase("")) {
            // The configuration locale's region is used instead, and the stored country name is
            // overwritten.
            countryCode = getResources().getConfiguration().locale.getCountry();
            countryName = new Locale("", countryCode).getDisplayCountry();
            Application.preferences.setCountry(countryName);

        }
        Application.preferences.setIsAppUpdate("22");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chekPermission();
            }
        }, SPLASH_TIME_OUT);
    }

    private void chekPermission() {

        // Runtime permissions exist only from API 23, so older versions go straight to routing.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                String userName = Application.preferences.getF_UserName();
                // An empty stored user name means no login yet, so the login screen opens. Either
                // way, finish removes the splash from the back stack.
                if (userName.length() > 0) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, GmailLoginActivity.class));
                    finish();
                }
            } else {
                // Request code 2 must match the case in onRequestPermissionsResult, where routing
                // continues.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
            }
        } else {
            String userName = Application.preferences.getF_UserName();
            if (userName.length() > 0) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, GmailLoginActivity.class));
                finish();
            }
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, which happens when the request is interrupted, is treated
                // like a denial and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String userName = Application.preferences.getF_UserName();
                    if (userName.length() > 0) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        startActivity(new Intent(this, GmailLoginActivity.class));
                    }
                    finish();
                } else {
                    finish();

                }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so leaving during the delay stops the
        // routing from starting another activity.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onStop() {
        super.onStop();



    }

}
