/*
 * Shows one offer screen that asks the user to install an app, then detects the install by polling
 * the device's list of installed applications. onCreate records the package names and the count
 * present at start. The install button or the imgWhatso image opens an external link and starts a
 * Timer that every 5 seconds posts a check to the main thread, comparing the current count with
 * the stored one. When the count grows, the presenter is told through customAppInstall or
 * appInstall and the timer is cancelled, while showMessge, the view callback, toasts a message and
 * closes the screen. onResume may also request a randomly chosen interstitial ad whose callbacks
 * start the same polling.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferImpl;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferView;
import com.galtevel.spinwin.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TodayOfferActivi extends Activity implements TodayOfferView {

    private static final String TAG = "TodayOffer";
    private static String LOG_TAG = "EXAMPLE";

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.imgWhatso)
    ImageView imgWhatso;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtInformtation)
    TextView txtInformtation;
    @BindView(R.id.txtAdvertisetext)
    TextView txtAdvertisetext;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout fl_adplaceholder;
    @BindView(R.id.watch_video)
    TextView watch_video;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.btnAppInstall)
    Button btnAppInstall;
    public static MainActivity mainActivity;
    /**
     * Static, so it outlives this activity instance; each start point replaces it, and it is
     * cancelled on back or once a new install is detected.
     */
    public static Timer timer;
    /**
     * Set to true when an install is detected; nothing in this class sets it back to false.
     */
    public static boolean isAppInstalled = false;
    TodayOfferImpl presenter;
    PackageManager packageManager;
    /**
     * Baseline application count: a poll that sees more treats it as a new install and raises the
     * baseline, so one install is reported once. Example: 120 at start, 121 on a later poll,
     * reported, and the baseline becomes 121.
     */
    int installedAppCount;
    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Gate checked by generateAdd; onCreate sets it to true, so onResume's low-count branch
     * requests an interstitial.
     */
    public boolean mRequestAppInstallAds = false;
    boolean isInstallPending = false;
    String todayOfferName = "";
    /**
     * Snapshot of package names taken in onCreate; the custom path compares it with the later list
     * to find which package is new.
     */
    ArrayList<String> installedPackagesBefore = new ArrayList<>();
    ArrayList<String> installedPackagesAfter = new ArrayList<>();

    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Stops a second load request while one is pending; cleared when the ad loads or fails.
     */
    private boolean mAdIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_today_offer);

        ButterKnife.bind(this);
        presenter = new TodayOfferImpl(TodayOfferActivi.this, this);

        packageManager = getPackageManager();
        todayOfferName = getIntent().getStringExtra("todayoffername");

        // Captures the names and the count before the user leaves, so later polls have a baseline
        // to compare against.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            installedPackagesBefore.add(packageInfo.packageName);
        }
        installedAppCount = packages.size();
        installedAppCount = packageManager.getInstalledApplications(0).size();
        txtAppbarList.setText(todayOfferName);
        layoutViewAdd.setVisibility(View.GONE);
        fl_adplaceholder.setVisibility(View.VISIBLE);
        txtAdvertisetext.setText("Install Application");
        mRequestAppInstallAds = true;
    }

    @OnClick(R.id.btnAppInstall)
    public void onclickInstall() {
        // Acts only when the custom-ad flag is 1; with any other value the tap does nothing.
        if (Application.preferences.getCustom_Add_Visible() == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Application.preferences.getTodayoffcerCustomlink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            Preferences.isUserBlock = true;
            // Cancels earlier polling so that only one timer runs from this path.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Created on the main thread by the click, so the Timer thread's check is posted back
            // there, where Toast and the presenter call can run.
            final Handler handler = new Handler();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            // The return value is ignored; the call matters for its detection side
                            // effects, and any exception is swallowed so the main thread keeps
                            // running.
                            try {
                                isPackageExistedCustom("com.example.android");
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            };
            // No initial delay and a 5000 ms period: the first check runs at once, then every 5
            // seconds.
            timer.schedule(doAsynchronousTask, 0, 5000);
            // The timer is not tied to the activity lifecycle, so polling continues after the
            // screen closes, until an install is seen or the timer is cancelled.
            finish();
        }
    }


    /**
     * Picks one of five ad unit ids at random, since nextInt(5) yields 0 to 4 and 4 falls to the
     * fifth, then shows the ad as soon as it loads; closing it does nothing more.
     */
    private void showFullscrennAdd() {
        Random random = new Random();
        int number = random.nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (number == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (number == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (number == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (number == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The ad object was just created, so in practice only mAdIsLoading decides whether a
        // request is sent.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        // Stops polling before leaving, so no further install check runs for this offer.
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    @OnClick(R.id.imgWhatso)
    public void onclickWhatSo() {
        // Starts the 5-second polling on the counter path (isPackageExisted), then opens the link
        // stored under getAddMobVideoId3.
        timer = new Timer();
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            isPackageExisted("com.example.android");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, 5000);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Application.preferences.getAddMobVideoId3()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

    }

    /**
     * Uses the same random choice of ad unit as showFullscrennAdd, but here the callbacks drive
     * the flow: closing the ad finishes the screen, and leaving the app through the ad starts
     * install polling and finishes.
     */
    private void intialiseNatiVeAdd(String s) {
        Random random = new Random();
        int number = random.nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (number == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (number == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (number == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (number == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
                // The user tapped the ad and left the app, so polling for a new install starts
                // here on the counter path, as in onclickWhatSo.
                timer = new Timer();
                final Handler handler = new Handler();
                TimerTask doAsynchronousTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    isPackageExisted("com.example.android");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                timer.schedule(doAsynchronousTask, 0, 5000);
                Preferences.isUserBlock = true;
                finish();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
            }
        });
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Requests the interstitial only while mRequestAppInstallAds is set.
     */
    private void generateAdd() {
        if (mRequestAppInstallAds) {
            intialiseNatiVeAdd("appinstalled");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden on every resume, so its click handler is reachable only while the view is
        // visible.
        imgWhatso.setVisibility(View.GONE);

        // Seeds an empty stored count with "0" so the parseInt calls below and in isPackageExisted
        // don't throw on an empty string.
        if (Application.preferences.getisInstallCount().equalsIgnoreCase("")) {
            Application.preferences.setisInstallCount("0");
        }
        btnAppInstall.setVisibility(View.VISIBLE);
        // With more than 4 counted installs only the instructions are shown; otherwise the same
        // instructions are shown and an interstitial is requested. Example: "5" shows no ad, "3"
        // requests one.
        if (Integer.parseInt(Application.preferences.getisInstallCount()) > 4) {
            txtInformtation.setText("1. Click on below Advertise\n" +
                    "2. After Click on Advertisement you will be redirected to Playstore.\n" +
                    "3. You have to install respective Application from playstore and keep installed for 2 days.\n" +
                    "4. After installing application back to this appplication and get Credits");
        } else {
            txtInformtation.setText("1. Click on below Advertise\n" +
                    "2. After Click on Advertisement you will be redirected to Playstore.\n" +
                    "3. You have to install respective Application from playstore and keep installed for 2 days.\n" +
                    "4. After installing application back to this appplication and get Credits");
            generateAdd();
        }
    }


    private void generateVideoAdd() {
        startActivity(new Intent(TodayOfferActivi.this, WatchVideoAppInstallActivity.class));
        finish();

    }

    /**
     * Returns whether targetPackage is installed. As a side effect, it reports a newly installed
     * package by name through customAppInstall when the application count has grown.
     */
    public boolean isPackageExistedCustom(String targetPackage) {
        boolean isAppInstall = false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        if (packages.size() > installedAppCount) {
            installedAppCount = packages.size();
            // Collects the full current list, which is then compared position by position with the
            // onCreate snapshot.
            for (ApplicationInfo packageInfo : packages) {
                installedPackagesAfter.add(packageInfo.packageName);
            }
            // Sorting aligns both lists. Example: before [a, c] and after [a, b, c] first differ
            // at index 1, giving "b". Positions past the end of before compare against "", and if
            // no position differs the name stays "".
            Collections.sort(installedPackagesBefore);
            Collections.sort(installedPackagesAfter);
            // The first position where the sorted lists differ holds the newly installed package
            String installedApp = "";
            for (int i = 0; i < installedPackagesAfter.size(); i++) {
                String before = i < installedPackagesBefore.size() ? installedPackagesBefore.get(i) : "";
                String after = installedPackagesAfter.get(i);
                if (!before.equalsIgnoreCase(after)) {
                    installedApp = after;
                    break;
                }
            }
            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            isAppInstalled = true;
            // Receives the detected name, which is "" when no differing position was found.
            presenter.customAppInstall(installedApp);
            if (timer != null) {
                timer.cancel();
            }
        }

        // Runs whether or not an install was detected; the result depends only on whether
        // targetPackage is present.
        for (ApplicationInfo packageInfo : packages) {

            if (packageInfo.packageName.equals(targetPackage)) {
                isAppInstall = true;
                break;
            }
        }
        return isAppInstall;
    }

    /**
     * Returns whether targetPackage is installed. On a count increase it notifies the presenter
     * through appInstall and advances the stored install counter.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        boolean isAppInstall = false;

        if (packages.size() > installedAppCount) {
            installedAppCount = packages.size();
            Toast.makeText(getApplicationContext(), "Application Install successfully", Toast.LENGTH_SHORT).show();
            presenter.appInstall();
            // Increments the stored counter and wraps it: "5" becomes 6, which is over 5, so it is
            // reset to "0"; "4" becomes "5" and is kept. A non-numeric value throws here, which
            // the polling runnables catch.
            int isInstallCount = Integer.parseInt(Application.preferences.getisInstallCount());
            isInstallCount = isInstallCount + 1;
            Application.preferences.setisInstallCount(isInstallCount + "");
            if (Integer.parseInt(Application.preferences.getisInstallCount()) > 5) {
                Application.preferences.setisInstallCount("0");
            }
            isAppInstalled = true;
            if (timer != null) {
                timer.cancel();
            }
        }
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                isAppInstall = true;
                break;
            }
        }

        return isAppInstall;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showMessge(String messge, boolean flag) {
        // One chance in three (nextInt(3) == 1) of requesting an interstitial before the toast and
        // finish.
        Random random = new Random();
        int number = random.nextInt(3);
        if (number == 1)
            showFullscrennAdd();

        Toast.makeText(getApplicationContext(), messge, Toast.LENGTH_SHORT).show();
        finish();
        if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A plain presence check with no side effects: it returns on the first match and gives false
     * for an empty list.
     */
    public boolean isWhatSoPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                return true;
            }
        }
        return false;
    }

}
