/*
 * Callbacks that PricePoolImpl uses to drive its screen: a blocking progress indicator around the
 * request, then the loaded challenges together with the first one's name.
 */
package com.galtevel.spinwin.activity.pricepool;

import com.galtevel.spinwin.models.UpcomingChallenge;

import java.util.ArrayList;

public interface PricePooView {
    void showProgressDialog();
    void hideProgressDialog();
    void showMessge(ArrayList<UpcomingChallenge> upcomingChallenge, String challengeName);
}
