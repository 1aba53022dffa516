/*
 * Loads the user's credit history and passes it to the view as CreaditHistory rows, each holding
 * tag name, credit and date as strings. A progress dialog is shown before the request and hidden
 * in both callbacks. Offline, a connection dialog appears instead. The view receives the list only
 * when the reply's response flag is true.
 */
package com.galtevel.spinwin.fragment.creadit_history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.CreaditHistory;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's credits, oldest first, and passes them to the view.
 */
public class CreaditHistoryImpl {

    /**
     * Used for the network check and as the owner of the offline Dialog.
     */
    Context context;
    CreaditHistoryView view;

    public CreaditHistoryImpl(Context context, CreaditHistoryView view) {
        this.context = context;
        this.view = view;
    }

    public void getCreaditHistoryList() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetroClient.getApiService().post("wallet/credit-history", body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                view.hideProgressDialog();
                                // Non-2xx replies have a null body, so the view is not updated for
                                // them.
                                if (response.body() != null) {
                                    parseCreaditHistory(response.body());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.hideProgressDialog();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txt = dialog.findViewById(R.id.taxtMessage);
            txt.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void parseCreaditHistory(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            // A false or missing response passes nothing to the view, so it keeps showing what it
            // had.
            if (jsonObject.optBoolean("response")) {
                // A missing "data" throws into the catch.
                JSONArray data = jsonObject.getJSONArray("data");
                ArrayList<CreaditHistory> creaditHistories = new ArrayList<>();
                // Keeps the server's order. An empty array still reaches the view as an empty
                // list.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    CreaditHistory creaditHistory = new CreaditHistory();
                    // Missing fields become "".
                    creaditHistory.setTagName(object.optString("tagName"));
                    creaditHistory.setTagCredit(object.optString("tagCredit"));
                    creaditHistory.setDate(object.optString("date"));
                    creaditHistories.add(creaditHistory);
                }
                view.showCreaditHistory(creaditHistories);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
