/*
 * Requests either the challenge list or one challenge's ranking, using one shared send method that
 * shows the view's progress dialog before the call and hides it in both callbacks. parse routes
 * the reply by the request path. A list reply goes through PricePoolImpl.parseChallenges. A
 * ranking reply becomes WinnerUser rows, plus an optional row for the user. Failure replies and
 * the offline case both use PricePoolImpl.showDialog instead of calling the view.
 */
package com.galtevel.spinwin.activity.winnerlisthistory;

import android.content.Context;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.pricepool.PricePoolImpl;
import com.galtevel.spinwin.models.WinnerUser;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the past challenges, and the ranking of one challenge with the user's own row when the
 * user played it.
 */
public class WinnerHistoryImpl {

    /**
     * Also the key parse uses to tell the two replies apart: any other path is parsed as a
     * ranking.
     */
    private static final String WINNER_LIST = "livequiz/winners";

    Context context;
    WinnerHistoryView view;

    public WinnerHistoryImpl(Context context, WinnerHistoryView view) {
        this.context = context;
        this.view = view;
    }

    public void winnerList() {
        send(WINNER_LIST, null);
    }

    public void winnerRankList(String challengeId) {
        send("livequiz/ranking", challengeId);
    }

    /** A null challengeId leaves the key out of the request. */
    private void send(final String path, String challengeId) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("Unique_Id", Application.preferences.getUniqueId());
                jsonObject.put("Challenge_Id", challengeId);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetroClient.getApiService().post(path, body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                view.hideProgressDialog();
                                if (response.body() != null) {
                                    // The path is passed on because this one callback serves both
                                    // kinds of request.
                                    parse(path, response.body());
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
            PricePoolImpl.showDialog(context, context.getString(R.string.check_connection));
        }
    }

    private void parse(String path, String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            String message = jsonObject.optString("message");
            // A missing "response" key counts as a failure, and the server's message is shown in
            // the dialog.
            if (!jsonObject.optBoolean("response")) {
                PricePoolImpl.showDialog(context, message);
            } else if (path.equals(WINNER_LIST)) {
                view.showMessge(PricePoolImpl.parseChallenges(jsonObject), message);
            } else {
                ArrayList<WinnerUser> winners = new ArrayList<>();
                // getJSONArray throws when "winner" is missing, so neither ranking method on the
                // view is called.
                JSONArray arrayData = jsonObject.getJSONArray("winner");
                for (int a = 0; a < arrayData.length(); a++) {
                    winners.add(parseWinner(arrayData.getJSONObject(a)));
                }
                // optJSONObject returns null when "user" is absent or is not an object, which
                // selects the view method without a user row.
                JSONObject user = jsonObject.optJSONObject("user");
                if (user != null) {
                    view.showMessgeWinnerUser(winners, message, parseWinner(user));
                } else {
                    view.showMessgeWinnerUserUserNot(winners, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row. Missing fields become "" and a missing "second" becomes 0, so the user's row
     * and the ranking rows share this one reading.
     */
    private WinnerUser parseWinner(JSONObject object) {
        WinnerUser winner = new WinnerUser();
        winner.setFirstName(object.optString("FirstName"));
        winner.setWin_Credit(object.optString("Win_Credit"));
        winner.setRank(object.optString("Rank"));
        winner.setSecond(object.optLong("second"));
        return winner;
    }
}
