/*
 * Plain holder for one video offer, filled from a split row of strings and read through getters.
 */
package com.veldavex.sdk.videolab;

//one video offer, built from its values in the server's order: id, third-party url, video url, seconds

public class VL_Offer {
    private String id;
    private String tpUrl;
    private String videoUrl;
    private int seconds;

    public VL_Offer() {
    }

    public VL_Offer(String[] values) {
        id = values[0];
        tpUrl = values[1];
        videoUrl = values[2];
        // Needs at least four values; the seconds are trimmed before parsing, so " 30" gives 30,
        // while a non-number throws NumberFormatException.
        seconds = Integer.parseInt(values[3].trim());
    }

    public String getId() {
        return id;
    }

    public String getTpUrl() {
        return tpUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getSeconds() {
        return seconds;
    }
}
