/*
 * Creates one Preferences when the process starts and keeps it in a static field that every screen
 * reads and writes.
 */
package com.galtevel.spinwin;

import com.galtevel.spinwin.utils.Preferences;

public class Application extends android.app.Application {

    public static Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(this);
    }
}
