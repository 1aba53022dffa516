/*
 * Declares the two live challenge requests: loading a challenge's questions and reporting it done
 * with an elapsed value.
 */
package com.galtevel.spinwin.activity.live_challenge;

public interface LiveChallengePresontor {
    void getCurruntChallenge(String challenage_id);
    void challangeDone(String challengeId, long millis);
}
