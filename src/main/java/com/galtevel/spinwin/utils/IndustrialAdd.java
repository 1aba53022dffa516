/*
 * Picks one of five full-screen ad unit IDs from the app preferences at random, builds an ad
 * request that marks listed devices as test devices, and starts loading an ad into the shared
 * static interstitial. The interstitial field is not assigned in this class, so it must hold an
 * instance before the constructor runs. The listener only logs once an ad loads.
 */
package com.galtevel.spinwin.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galtevel.spinwin.Application;

import java.util.Random;

public class IndustrialAdd {

    String title = "";
    private final Context context;
    /**
     * Shared by all instances; each construction sets a new unit ID on the same object and reloads
     * it.
     */
    public static InterstitialAd interstitial;

    public IndustrialAdd(Context c) {
        this.context = c;
        Random ran = new Random();
        // nextInt(5) yields 0 to 4 with equal chance; 4 falls to the final else and uses the fifth
        // ID.
        int unit = ran.nextInt(5);
        if(unit == 0)
            interstitial.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        else if(unit == 1)
            interstitial.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        else if(unit == 2)
            interstitial.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        else if(unit == 3)
            interstitial.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        else
            interstitial.setAdUnitId(Application.preferences.getAdMobFulScreen5());



        // Create an  request for test devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CC5F2C72DF2B356BBF0DA198")
                .addTestDevice("19B5906ADAB81CFDF7D447BD4A4F5B27")
                .addTestDevice("7F6B3DA6AC76FCEC0267C845281E54EA")
                .build();

        // Initiate a request and a load for the fresh ad.
        interstitial.loadAd(adRequest);


        Log.d("interstitial","One");
        // The listener is set after loadAd is called.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("interstitial","OnAd Load");
            }
        });
    }

}
