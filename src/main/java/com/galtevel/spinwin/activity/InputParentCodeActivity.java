/*
 * Sends the friend's code typed by the user to the server. The typed code is checked for being
 * empty and the network for being available, then a JSON body with the stored token, unique id and
 * code is posted to "wallet/parent-code" while a blocking progress dialog shows. A reply with
 * "response" true is parsed in parseParentCode; a false one shows the server message in a dialog.
 * The only shared state is Application.preferences and the static mainActivity.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a friend's invitation code. On success the credited balance and the flag are stored, the
 * home screen shows the new balance and this screen closes.
 */
public class InputParentCodeActivity extends Activity {

    /**
     * Must be set by whoever opens this screen before a successful reply arrives, because
     * parseParentCode calls updatePoint on it without a null check.
     */
    public static MainActivity mainActivity;

    EditText edtParentCode;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_input_parent_code);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Friend's Code");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtParentCode = findViewById(R.id.edtParentCode);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a code of only spaces counts as empty and shows the field error
                // instead of a request.
                String code = edtParentCode.getText().toString().trim();
                if (code.isEmpty()) {
                    edtParentCode.setError(getString(R.string.parent_code_empty));
                } else if (NetworkConnection.isNetworkAvailable(InputParentCodeActivity.this)) {
                    sendParentCode(code);
                } else {
                    showMessage(getString(R.string.check_connection));
                }
            }
        });
    }

    private void sendParentCode(String code) {
        // The dialog cannot be cancelled, so the user cannot submit again until the callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // put only throws for invalid values such as non-finite numbers, so the body normally
        // always has all three keys.
        try {
            jsonObject.put("token", Application.preferences.getToken());
            jsonObject.put("uniqueId", Application.preferences.getUniqueId());
            jsonObject.put("parentCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as the raw body with a UTF-8 JSON content type, not as form fields.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call runs asynchronously and its callbacks run on the main thread, so they may
        // dismiss the dialog and touch views.
        RetroClient.getApiService().post("wallet/parent-code", body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The dialog is dismissed first on both paths, so a null body or a failure
                        // never leaves the screen blocked.
                        progressDialog.dismiss();
                        // A null body, for example on an error status, closes the dialog silently
                        // with no message.
                        if (response.body() != null) {
                            parseParentCode(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    private void parseParentCode(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            // optBoolean gives false when the key is missing or not a boolean, so such replies
            // take the message branch.
            if (jsonObject.optBoolean("response")) {
                // getJSONObject throws if "data", "balance" or "flag" is missing. The exception is
                // caught below, and nothing after that point is stored.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject balance = data.getJSONObject("balance");
                // The three balances and the verify flag are stored before the home screen is
                // updated, so updatePoint reads the new net balance.
                Application.preferences.setNetBalance(balance.optString("net_balance"));
                Application.preferences.setTotalBalance(balance.optString("totalbalance"));
                Application.preferences.setReedemBalance(balance.optString("redeem_balance"));
                Application.preferences.setParentCodeVerify(data.getJSONObject("flag").optString("parent_code_verify"));
                // The value passed is read back from preferences, so home shows exactly what was
                // saved.
                mainActivity.updatePoint(Application.preferences.getNetBalance());
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                // A long toast is used because the screen closes immediately; a dialog would
                // disappear with it.
                finish();
            } else {
                showMessage(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen dialog showing a message; OK only dismisses it and the screen stays open.
     */
    private void showMessage(String message) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(message);
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
