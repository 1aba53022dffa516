/*
 * Fetches the upcoming live-quiz challenges. getUpcomingChallenge checks the network, shows the
 * view's progress dialog and posts the stored token and Unique_Id as JSON to "livequiz/upcoming".
 * parseChallenges parses the response; the result is published to the static
 * Preferences.arrayUpcoming and its size is saved. Then either the view gets the list with the
 * first challenge's name, or a dialog shows the server's message. showDialog is static, so other
 * code can show the same one-button message with only a Context.
 */
package com.galtevel.spinwin.activity.pricepool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.UpcomingChallenge;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;
import com.galtevel.spinwin.utils.Preferences;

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
 * Loads the coming challenges, keeps them in Preferences.arrayUpcoming for the coming-up screen and
 * hands them to the view when there is one; the first is the next challenge.
 */
public class PricePoolImpl {

    /**
     * Used for the network check, strings and dialogs; a Dialog needs an Activity context to be
     * shown.
     */
    Context context;
    PricePooView view;

    public PricePoolImpl(Context context, PricePooView view) {
        this.context = context;
        this.view = view;
    }

    public void getUpcomingChallenge() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            // JSONException is checked, so the put calls need the surrounding catch, and the
            // request is enqueued only after both fields are in the body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("Unique_Id", Application.preferences.getUniqueId());
                // The body is raw JSON text sent with a UTF-8 JSON content type, not form fields.
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetroClient.getApiService().post("livequiz/upcoming", body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                view.hideProgressDialog();
                                // Retrofit gives a null body for a non-2xx status, so parsing is
                                // skipped and nothing is stored or shown apart from hiding the
                                // dialog.
                                if (response.body() != null) {
                                    parseUpcoming(response.body());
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
            showDialog(context, context.getString(R.string.check_connection));
        }
    }

    private void parseUpcoming(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            ArrayList<UpcomingChallenge> challenges = parseChallenges(jsonObject);
            // The static list is replaced, not appended to, so the coming-up screen sees only the
            // latest reply, and an empty reply clears it.
            Preferences.arrayUpcoming = challenges;
            // The stored size follows the list: three challenges store 3, and a false response
            // stores 0.
            Application.preferences.setupcomingListSize(challenges.size());
            // An empty list, from "response" false or from an empty "challenge" array, shows the
            // server's "message" instead; a missing message gives an empty dialog text.
            if (challenges.size() > 0) {
                view.showMessge(challenges, challenges.get(0).getChallenge_Name());
            } else {
                showDialog(context, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a true response without a "challenge" array, ends here: nothing
            // is stored and the view isn't called.
            e.printStackTrace();
        }
    }

    /**
     * The "challenge" array of a true answer, empty for a false one. Remaining_Second is the whole
     * seconds until the challenge starts.
     */
    public static ArrayList<UpcomingChallenge> parseChallenges(JSONObject jsonObject) throws JSONException {
        ArrayList<UpcomingChallenge> challenges = new ArrayList<>();
        // optBoolean accepts a boolean or the string "true"; a missing key or any other value
        // counts as false, so such replies give an empty list.
        if (jsonObject.optBoolean("response")) {
            // Unlike the opt calls, getJSONArray throws when "challenge" is missing or isn't an
            // array, which fails the whole parse.
            JSONArray arrayData = jsonObject.getJSONArray("challenge");
            for (int a = 0; a < arrayData.length(); a++) {
                JSONObject object = arrayData.getJSONObject(a);
                UpcomingChallenge challenge = new UpcomingChallenge();
                // Each string field falls back to optString's default when absent, so a partial
                // entry still produces a challenge.
                challenge.setChallenge_Id(object.optString("Challenge_Id"));
                challenge.setChallenge_Name(object.optString("Challenge_Name"));
                challenge.setStart_Time(object.optString("Start_Time"));
                challenge.setQuestion_Time(object.optString("Question_Time"));
                challenge.setCredit(object.optString("Credit"));
                challenge.setChallenge_Status(object.optString("Challenge_Status"));
                challenge.setChallenge_Image(object.optString("Challenge_Image"));
                challenge.setTotal_Winner(object.optString("Total_Winner"));
                // optInt gives 0 when the key is absent and also converts numeric strings, for
                // example "90" gives 90.
                challenge.setRemaining_Second(object.optInt("Remaining_Second"));
                challenges.add(challenge);
            }
        }
        return challenges;
    }

    public static void showDialog(Context context, String message) {
        // The translucent full-screen no-title theme lets layout_dialog fill the window with no
        // frame or title bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView txt = dialog.findViewById(R.id.taxtMessage);
        txt.setText(message);
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        // OK only dismisses the dialog; it stays cancelable, so the back key also closes it.
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
