/*
 * Sends one of three credit requests and applies the server's reply. Each request is a JSON body
 * with the stored token and unique id, plus at most one extra key. All three public methods go
 * through send, which either enqueues the Retrofit call or, when offline, only shows a full-screen
 * message dialog. parseResponse runs from the call's callback. It writes the balance and task
 * flags from the reply into Application.preferences, then passes the message and the success flag
 * to TodayOfferView.
 */
package com.galtevel.spinwin.activity.todayOffer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Credits the today-offer installs and the tasks that other screens finish by their tag, then
 * stores the returned balance and flags and passes the server's message to the view.
 */
public class TodayOfferImpl {

    /**
     * Used both for the network check and as the owner of the offline Dialog, so it must be a
     * context that can show a dialog.
     */
    Context context;
    TodayOfferView view;

    public TodayOfferImpl(Context context, TodayOfferView view) {
        this.context = context;
        this.view = view;
    }

    /** Credits the install of the app that the custom link led to. */
    public void customAppInstall(String packageName) {
        // Takes the same path as appInstall; only the added packageName key differs.
        send("todayoffer/install", "packageName", packageName);
    }

    /** Credits an install that an advertisement led to (the package is not known). */
    public void appInstall() {
        // With a null key, the body holds only token and uniqueId.
        send("todayoffer/install", null, null);
    }

    /** Credits the task whose tag is given, like the home screen's shares. */
    public void linkOpend(String tag) {
        send("task/credit", "tagId", tag);
    }

    /**
     * Android's JSONObject.put drops the key when the value is null, so linkOpend(null) sends no
     * tagId at all.
     */
    private void send(String path, String key, String value) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                if (key != null) {
                    jsonObject.put(key, value);
                }
                // The JSON text is sent as the raw request body with a JSON content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // The call is typed to String, so the reply arrives as text and parseResponse
                // builds the JSON itself.
                RetroClient.getApiService().post(path, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit returns a null body() for non-2xx replies, so server errors
                        // never reach parseResponse or the view.
                        if (response.body() != null) {
                            parseResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the request is neither queued nor retried; the user only sees the
            // connection message.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView = dialog.findViewById(R.id.taxtMessage);
            textView.setText(R.string.check_connection);
            dialog.show();
            TextView ok = dialog.findViewById(R.id.txtOk);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void parseResponse(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            // A missing "response" key reads as false.
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            JSONObject data = jsonObject.optJSONObject("data");
            // A reply without data leaves every stored value unchanged, but the message is still
            // shown.
            if (data != null) {
                // getJSONObject throws when "balance" is missing, which jumps to the catch, so
                // nothing is stored and showMessge is never called. A missing "flag" object does
                // the same after the three balances are already stored.
                JSONObject balance = data.getJSONObject("balance");
                Application.preferences.setNetBalance(balance.optString("net_balance"));
                Application.preferences.setTotalBalance(balance.optString("totalbalance"));
                Application.preferences.setReedemBalance(balance.optString("redeem_balance"));
                JSONObject flags = data.getJSONObject("flag");
                Application.preferences.setDailyCheckIn(flags.optString("daily_check_in"));
                Application.preferences.setRatingDone(flags.optString("rating_done"));
                Application.preferences.setFbShare(flags.optString("fb_share"));
                Application.preferences.setWhatsAppShare(flags.optString("whats_app_share"));
                Application.preferences.setAppInstallVerify(flags.optString("app_install_verify"));
                Application.preferences.setTodaysTask(flags.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(flags.optString("you_tube_subscriber"));
                // These three use optInt, so a missing or non-numeric flag is stored as 0, not as
                // an empty string.
                Application.preferences.setwordpuzzle(flags.optInt("wordpuzzle"));
                Application.preferences.setquizall(flags.optInt("quizall"));
                Application.preferences.setemojies(flags.optInt("emojies"));
            }
            // Called for failure replies too; the boolean tells the view which case it is.
            view.showMessge(message, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
