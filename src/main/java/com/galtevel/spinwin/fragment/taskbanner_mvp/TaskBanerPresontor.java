/*
 * Declares six no-argument action callbacks and two success callbacks that each receive a tag id
 * string.
 */
package com.galtevel.spinwin.fragment.taskbanner_mvp;

public interface TaskBanerPresontor {

    public void hotOffer();
    public void dailyCheckIn();
    public  void quiz();
    public  void rateUs();
    public void vocabulary();
    public void UserRegistration();
    public void sudoSuccess(String tagId);
    public void shareSuccess(String tagId);

}
