/*
 * Log sink for the video logic, which also sends it answers that fail to parse.
 */
package com.veldavex.sdk.videolab;

//receives the log lines of the video screen and its communication

public interface VideolabListener {
    void onOTVideolabLog(String msg);
}
