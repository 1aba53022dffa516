/*
 * Keeps one instance, made on first use. Its listener field is a plain reference: it stays null
 * until set, and each later set replaces the earlier listener.
 */
package com.veldavex.sdk.sdk;

import com.veldavex.sdk.videolab.VideolabListener;

//holds the listener of the video screen; set it before the screen opens

public class Videolab {
    private static Videolab instance;
    private VideolabListener videolabListener;

    public static synchronized Videolab getInstance() {
        if (instance == null) {
            instance = new Videolab();
        }
        return instance;
    }

    public VideolabListener getVideolabListener() {
        return videolabListener;
    }

    public void setVideolabListener(VideolabListener videolabListener) {
        this.videolabListener = videolabListener;
    }
}
