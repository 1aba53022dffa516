/*
 * Receives the parsed credits and the cues to show and hide progress around the request.
 */
package com.galtevel.spinwin.fragment.creadit_history;

import com.galtevel.spinwin.models.CreaditHistory;

import java.util.ArrayList;

public interface CreaditHistoryView {
    void showCreaditHistory(ArrayList<CreaditHistory> creaditHistories);

    void showProgressDialog();

    void hideProgressDialog();
}
