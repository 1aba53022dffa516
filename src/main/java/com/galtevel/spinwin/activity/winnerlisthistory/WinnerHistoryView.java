/*
 * Receives the progress cues and one of three results, each with the server message: the challenge
 * list, a ranking with the user's own row, or a ranking without it.
 */
package com.galtevel.spinwin.activity.winnerlisthistory;

import com.galtevel.spinwin.models.UpcomingChallenge;
import com.galtevel.spinwin.models.WinnerUser;

import java.util.ArrayList;

public interface WinnerHistoryView {
    void showProgressDialog();
    void hideProgressDialog();
    void showMessge(ArrayList<UpcomingChallenge> upcomingChallenges, String message);
    void showMessgeWinnerUser(ArrayList<WinnerUser> winnerUsers, String message, WinnerUser winnerUser);
    void showMessgeWinnerUserUserNot(ArrayList<WinnerUser> winnerUsers, String message);
}
