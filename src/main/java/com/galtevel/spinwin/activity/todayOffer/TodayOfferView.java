/*
 * Receives the server's message and whether the credit request succeeded.
 */
package com.galtevel.spinwin.activity.todayOffer;

public interface TodayOfferView {

    void showMessge(String messge, boolean flag);
}
