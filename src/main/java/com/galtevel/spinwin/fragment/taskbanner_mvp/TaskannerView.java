/*
 * Callbacks for a screen: progress cues, a message with a share message, a failed login with its
 * message, and the no-argument actions showNullfIalog, closeApp, checkApplication and
 * refreshToken.
 */
package com.galtevel.spinwin.fragment.taskbanner_mvp;

public interface TaskannerView {

    void showProgressDialog();

    void hideProgressDialog();

    void showNullfIalog();

    void closeApp();

    void showMessge(String msg, String shareMessge);

    void loginFailed(String msg);

    void checkApplication();

    void refreshToken();
}
