/*
 * Fetches a live challenge's questions and reports its completion, passing the results to a
 * LiveChallengeView. Both request methods follow the same path: check connectivity, show progress,
 * build a JSON body with the stored token and unique id, decrypt a fixed string with dll for the
 * post's first argument, and enqueue the call. Without a network, they show a dismissable dialog
 * instead. A challenge response goes to parseLiveChallenge, which builds LiveQuestion objects and
 * hands the list to the view or shows the server's message. A completion response goes to
 * parseChallengeComplete, which calls the view only on success.
 */
package com.galtevel.spinwin.activity.live_challenge;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.LiveQuestion;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveChallengeImpl implements LiveChallengePresontor {
    private static final String TAG = "LiveChallengeImpl";

    Context context;
    LiveChallengeView view;
    /**
     * This is replaced by a new list each time a challenge response is parsed, so a list already
     * handed to the view is not changed by a later fetch.
     */
    ArrayList<LiveQuestion> questions;

    public LiveChallengeImpl(Context context, LiveChallengeView view) {

        this.context = context;
        this.view = view;

    }

    @Override
    public void getCurruntChallenge(String challenage_id) {
        if (NetworkConnection.isNetworkAvailable(context)){
            view.showProgressDialog();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token",Application.preferences.getToken());
                jsonObject.put("Challenge_Id",challenage_id);
                jsonObject.put("Unique_Id",Application.preferences.getUniqueId());
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                String decrypt = "";
                try {
                    // Each request decrypts its own fixed string for the post's first argument. A
                    // decryption error only prints a trace, and the call still goes ahead.
                    decrypt = dll("NMqCUoXXOTVQwQK/reR5Jz6WlpfQtKQS4xdDEVXMtIq8nlV0g9Co1uqWP7TRCFtW", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RetroClient.getApiService().post(decrypt,body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Progress is hidden on every response, but the body is parsed
                                // only when it is non-null, so a reply with no body leaves the
                                // view with neither questions nor an error.
                                view.hideProgressDialog();
                                if (response.body()!=null){
                                    parseLiveChallenge(response.body());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // On a network failure the view is told nothing beyond hiding
                                // progress.
                                view.hideProgressDialog();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            // This full-screen, translucent dialog shows the connection-check text and closes when
            // its OK text is tapped; challangeDone builds the same dialog.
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

    @Override
    public void challangeDone(String challengeId, long millis) {
        if (NetworkConnection.isNetworkAvailable(context)){
            view.showProgressDialog();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token",Application.preferences.getToken());
                jsonObject.put("Challenge_Id",challengeId);
                jsonObject.put("Unique_Id",Application.preferences.getUniqueId());
                // millis is sent unchanged under the key "second"; no unit conversion happens
                // here.
                jsonObject.put("second",millis);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                String decrypt = "";
                try {
                    decrypt = dll("v9xE4E98RseSsNld6gOGYzkVMPe+dmrJv/sqxI8pGA6PIHCoTtqy6DdK24D4rwp4", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RetroClient.getApiService().post(decrypt,body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                view.hideProgressDialog();
                                if (response.body()!=null){
                                    parseChallengeComplete(response.body());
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

        }else {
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

    private void parseChallengeComplete(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");

            // When the flag is false nothing reaches the view, so the message is dropped and the
            // view cannot tell a refusal from no reply.
            if (response){
                view.successfullFinish(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseLiveChallenge(String responce) {
        // The list is created before parsing, so a malformed reply still replaces questions with a
        // new empty list, though the view is not called.
        questions = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responce);
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (response){
                // getJSONArray throws if "challenge" is absent, which skips both view calls. Each
                // question field is read with optString, so a missing field becomes an empty
                // string rather than an error. For example, a true reply with two elements yields
                // two questions, in array order, passed in a single showQuestionAnser call.
                JSONArray arrayData = jsonObject.getJSONArray("challenge");
                for (int a = 0;a < arrayData.length(); a++){
                    JSONObject object = arrayData.getJSONObject(a);
                    LiveQuestion question = new LiveQuestion();
                    question.setChallenge_Data_Id(object.optString("Challenge_Data_Id"));
                    question.setChallenge_Id(object.optString("Challenge_Id"));
                    question.setQuestion(object.optString("Question"));
                    question.setOption1(object.optString("Option1"));
                    question.setOption2(object.optString("Option2"));
                    question.setOption3(object.optString("Option3"));
                    question.setOption4(object.optString("Option4"));
                    question.setAnswer(object.optString("Answer"));
                    questions.add(question);
                }

                view.showQuestionAnser(questions);
            }else {
                // showError receives the server's message, which is an empty string if the reply
                // had none.
                view.showError(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like the gift card presenter's helper: it Base64-decodes jiami, decrypts it with
     * AES/CBC using the padded key as both key and IV, and decodes the result as UTF-8.
     */
    public static String dll(String jiami ,String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] jiamiBytes = Base64.decode(jiami, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(jiamiBytes, keyBytes, keyBytes), "UTF-8");
    }

    public static byte[] decrypt(byte[] encrypted, byte[] keyBytes, byte[] keyBytesIV) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv = new IvParameterSpec(keyBytesIV);

        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(encrypted);
    }

    /**
     * Returns a 16-byte key: shorter UTF-8 keys are zero-filled at the end, and longer ones are
     * cut to their first 16 bytes.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes= new byte[16];
        byte[] parameterKeyBytes= key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }
}
