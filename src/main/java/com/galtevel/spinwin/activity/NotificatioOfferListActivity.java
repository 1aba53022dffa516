/*
 * Hosts the inbox's two tabs in one container and keeps the offer count badge in step with the
 * stored value. onCreate binds the views, shows the stored count, registers for changes to the
 * app's preference file and opens the offer tab. The listener is removed in onDestroy so the
 * preferences stop calling into a destroyed activity. showTab marks the chosen tab as selected and
 * replaces whatever fragment the container held.
 */
package com.galtevel.spinwin.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.fragment.NotificationListFragment;
import com.galtevel.spinwin.fragment.OfferListFragment;
import com.galtevel.spinwin.utils.Preferences;

/**
 * The inbox: an offer tab (OfferListFragment) and a notification tab (NotificationListFragment),
 * shown in layoutInbox. txtOfferCount follows the "offer" count that the offer list stores.
 */
public class NotificatioOfferListActivity extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    ImageView imgBackList;
    TextView imgNotification;
    TextView imgOffer;
    RelativeLayout layoutInbox;
    TextView txtAppbarList;
    TextView txtOfferCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.notification_offer_list);
        ButterKnife.bind(this);
        txtAppbarList.setText(R.string.inbox);
        txtOfferCount.setText(Application.preferences.getoffer());
        // The registration must be on the same file that the offer count is written to,
        // Preferences.PREF_NAME, or no change callback arrives.
        getSharedPreferences(Preferences.PREF_NAME, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        onclickOffer();
    }

    @Override
    protected void onDestroy() {
        getSharedPreferences(Preferences.PREF_NAME, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Calling equals on the constant rather than on key means a null key is just ignored, as
        // are changes to other keys; the count is re-read through Application.preferences, not
        // from the sharedPreferences argument.
        if (Preferences.offer.equals(key)) {
            txtOfferCount.setText(Application.preferences.getoffer());
        }
    }

    void onclick() {
        finish();
    }

    void onclickNotification() {
        showTab(imgNotification, new NotificationListFragment());
    }

    void onclickOffer() {
        showTab(imgOffer, new OfferListFragment());
    }

    /**
     * Both tabs' selected state is set on every switch, so exactly one tab is selected; replace
     * drops the previous fragment, so each switch shows a newly built list.
     */
    private void showTab(TextView tab, Fragment fragment) {
        imgNotification.setSelected(tab == imgNotification);
        imgOffer.setSelected(tab == imgOffer);
        // commit schedules the transaction rather than running it at once, so the new fragment
        // appears on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutInbox, fragment).commit();
    }
}
