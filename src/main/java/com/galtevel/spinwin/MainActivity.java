/*
 * Home screen that shows the stored balance and an unread mark for the inbox, and hosts the
 * TaskBanner fragment in R.id.container. It implements PointUpdate so other screens can push a new
 * balance. Both values are read again from Application.preferences on every resume. Activity
 * results are passed on to the hosted fragment.
 */
package com.galtevel.spinwin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galtevel.spinwin.activity.NotificatioOfferListActivity;
import com.galtevel.spinwin.fragment.TaskBanner;
import com.galtevel.spinwin.utils.PointUpdate;

public class MainActivity extends AppCompatActivity implements PointUpdate {

    TextView txtPoint;
    View imgInboxMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtPoint = findViewById(R.id.txtPoint);
        imgInboxMark = findViewById(R.id.imgInboxMark);
        findViewById(R.id.imgInbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NotificatioOfferListActivity.class));
            }
        });
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second TaskBanner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new TaskBanner()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance and the inbox mark are refreshed here rather than in onCreate, so values
        // changed on other screens show when the user comes back.
        updatePoint(Application.preferences.getNetBalance());
        updateInbox();
    }

    @Override
    public void updatePoint(String point) {
        txtPoint.setText(point);
    }

    @Override
    public void updateInbox() {
        // The mark is shown when either the notification flag or the offer flag is "1", ignoring
        // case. Any other value, including an empty string, counts as read.
        boolean unread = Application.preferences.getnotification().equalsIgnoreCase("1")
                || Application.preferences.getoffer().equalsIgnoreCase("1");
        imgInboxMark.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results sent to this activity are forwarded to the fragment currently in the container.
        // If no fragment is attached, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
