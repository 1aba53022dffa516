/*
 * Loads the notifications as soon as the view is created. It fills a two-line SimpleAdapter list
 * with title and message pairs, or shows a text in txtGiftCardMessage instead. The request is
 * asynchronous: a progress dialog appears before it and is hidden in both callbacks. The reply is
 * parsed only while the fragment is still attached. Offline, a dialog with the connection message
 * appears and nothing is loaded.
 */
package com.galtevel.spinwin.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inbox's notification tab: the user's notifications (title and text), or a message when
 * there are none.
 */
public class NotificationListFragment extends Fragment {

    ListView listView;
    TextView txtGiftCardMessage;
    /**
     * Kept so hideProgressDialog dismisses the same dialog; it is set back to null afterwards.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.listview_notification, container, false);
        listView = rootView.findViewById(R.id.listView);
        txtGiftCardMessage = rootView.findViewById(R.id.txtGiftCardMessage);
        // Runs after both views are looked up, because parseNotifications writes to them.
        getNotifications();
        return rootView;
    }

    private void getNotifications() {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            try {
                JSONObject json = new JSONObject();
                json.put("uniqueId", Application.preferences.getUniqueId());
                json.put("token", Application.preferences.getToken());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                RetroClient.getApiService().post("inbox/notifications", body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // isAdded guards getActivity and the string resources used while parsing,
                        // since both need an attached fragment.
                        if (response.body() != null && isAdded()) {
                            parseNotifications(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(R.string.check_connection);
            dialog.show();
            dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void parseNotifications(String result) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // On a server failure, its message takes the list's place, and the return skips the
            // empty-list text.
            if (!jsonObject.optBoolean("response")) {
                txtGiftCardMessage.setVisibility(View.VISIBLE);
                txtGiftCardMessage.setText(jsonObject.optString("message"));
                return;
            }
            // A missing "data" throws into the catch. Rows parsed before an exception are still
            // shown; with none parsed, the empty text appears.
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                HashMap<String, String> row = new HashMap<String, String>();
                row.put("title", data.getJSONObject(i).optString("title"));
                row.put("message", data.getJSONObject(i).optString("message"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty either because the array was empty or because parsing failed before the first row.
        if (rows.isEmpty()) {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.notification_empty);
        } else {
            // The two keys map in order onto text1 and text2 of the built-in two-line row layout.
            listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                    new String[]{"title", "message"}, new int[]{android.R.id.text1, android.R.id.text2}));
        }
    }

    public void showProgressDialog() {
        // Each call replaces the held reference, so hideProgressDialog can dismiss only the latest
        // dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so only the request callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
