/*
 * Receives the live challenge presenter's callbacks: progress shown and hidden, an error message,
 * the parsed question list, and a completion message.
 */
package com.galtevel.spinwin.activity.live_challenge;

import com.galtevel.spinwin.models.LiveQuestion;

import java.util.ArrayList;

public interface LiveChallengeView {
    void showProgressDialog();
    void hideProgressDialog();
    void showError(String message);
    void  showQuestionAnser(ArrayList<LiveQuestion> questionAnser);
    void successfullFinish(String message);
}
