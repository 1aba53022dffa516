/*
 * Shows a full-screen list of apps fetched from the server's "more/apps" endpoint and opens a
 * tapped app's "link" with ACTION_VIEW. onCreate sets up the window, back button and list, then
 * getMoreApps checks the network, shows a blocking progress dialog and enqueues the request. The
 * callback hides the dialog and, for a non-null body, showApps parses the "data" array into the
 * apps list and sets the adapter. The click listener and the adapter both read from apps, so a
 * row's position is also its index in that list.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The apps that the server offers (icon and name); a tap opens the app's link.
 */
public class MoreappsActivity extends Activity {

    ListView listView;
    /**
     * Set by showProgressDialog and set back to null by hideProgressDialog, so it is non-null only
     * while the request is in flight.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the parsed app objects in server order; the item click handler indexes it by list
     * position, so it must stay in step with the adapter. showApps only appends to it.
     */
    final ArrayList<JSONObject> apps = new ArrayList<JSONObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.more_apps);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing "link" gives optString's default instead of a JSONException, so the
                // tap never fails while reading the entry.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).optString("link"))));
            }
        });
        // The fetch starts once per creation, so recreating the activity, for example on rotation,
        // fetches the list again.
        getMoreApps();
    }

    private void getMoreApps() {
        // When offline, no request is made: a translucent full-screen dialog asks the user to
        // check the connection, OK only dismisses it, and the list stays empty.
        if (NetworkConnection.isNetworkAvailable(this)) {
            showProgressDialog();
            // Retrofit runs the call off the main thread and on Android delivers these callbacks
            // on the main thread, which is why they can touch dialogs and views directly.
            RetroClient.getApiService().get("more/apps").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();
                    // Retrofit gives a null body for a non-2xx response, so such a reply only
                    // hides the dialog and leaves the list empty.
                    if (response.body() != null) {
                        showApps(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure only removes the dialog; nothing is shown to the user.
                    hideProgressDialog();
                }
            });
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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

    private void showApps(String result) {
        try {
            // Expects an object whose "data" is an array of objects with "name", "icon" and "link"
            // keys, for example one element gives one row. A body that isn't such JSON throws
            // JSONException, which is logged, and the adapter is still set with whatever apps
            // already holds.
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                apps.add(data.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter wraps apps itself, so the rows follow that list, and getView inflates a row
        // only when there is no recycled convertView to reuse.
        listView.setAdapter(new ArrayAdapter<JSONObject>(this, R.layout.moreapps_item, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.moreapps_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.txtAppName)).setText(getItem(position).optString("name"));
                ImageView icon = convertView.findViewById(R.id.imgAppIcon);
                // Picasso rejects an empty path, so rows without an icon URL get the loading
                // drawable set directly; with a URL the same drawable serves as placeholder and
                // error image.
                if (getItem(position).optString("icon").length() > 0) {
                    Picasso.with(getContext()).load(getItem(position).optString("icon")).placeholder(R.drawable.bt_loading)
                            .error(R.drawable.bt_loading).into(icon);
                } else {
                    icon.setImageResource(R.drawable.bt_loading);
                }
                return convertView;
            }
        });
    }

    /**
     * Each call builds a new non-cancelable dialog and overwrites the field, so the user can't
     * dismiss it and only hideProgressDialog, called from the request callbacks, removes it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field makes a second hide call do nothing.
        progressDialog = null;
    }
}
