// Stand-in for the home screen's MainActivity until the lead's lands (delete this file then):
// TodayOfferActivi names the type only for a static field.
package com.galtevel.spinwin;

import android.support.v7.app.AppCompatActivity;

import com.galtevel.spinwin.utils.PointUpdate;

public class MainActivity extends AppCompatActivity implements PointUpdate {

    @Override
    public void updatePoint(String point) {
    }

    @Override
    public void updateInbox() {
    }
}
