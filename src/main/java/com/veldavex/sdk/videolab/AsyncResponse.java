/*
 * Single-method callback through which the video logic passes every result as a string.
 */
package com.veldavex.sdk.videolab;

//callback for a result that arrives from another thread

public interface AsyncResponse {
    void processFinish(String output);
}
