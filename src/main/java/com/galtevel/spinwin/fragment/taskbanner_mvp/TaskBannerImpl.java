/*
 * Presenter for the task-banner screen: it registers the user with a server, reports task
 * completions (daily check-in, shares, sudoku) and copies the returned fields into
 * Application.preferences, while driving a TaskannerView for progress, messages and errors. Each
 * of the four request methods first asks NetworkConnection whether a network exists and, if none
 * does, shows a full-screen dialog with the check-connection text. Online, it builds a JSON body
 * from stored preferences, resolves the endpoint (and some values) through dll, and enqueues a
 * Retrofit post whose callback passes the body string to a parser. Registration feeds
 * parseResponse, which stores user, configuration, balance, flags and token and then calls
 * checkApplication; the three task calls share parseDailyCheckInResponce, which refreshes balance
 * and flags and shows the server message. Responses arrive asynchronously, so preferences change
 * after the calling method has returned.
 */
package com.galtevel.spinwin.fragment.taskbanner_mvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.library.PielView;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the context and view passed to the constructor. All persistent state is read from and
 * written to the shared Application.preferences.
 */
public class TaskBannerImpl implements TaskBanerPresontor {

    private static final String TAG = "TaskBannerImpl";
    /**
     * Used for the connectivity check and as the owner of every offline dialog, so it must be a
     * context that can show a Dialog.
     */
    Context context;
    /**
     * Receives every UI callback, including those fired later from the enqueued network responses.
     */
    TaskannerView taskView;

    public TaskBannerImpl(Context context, TaskannerView taskView) {
        this.context = context;
        this.taskView = taskView;
    }

    /**
     * Sends the stored profile and device data and, on a successful reply, saves the session data
     * that the other requests depend on. The token and uniqueId read by dailyCheckIn, shareSuccess
     * and sudoSuccess are written by parseResponse, so those calls need a completed registration.
     */
    @Override
    public void UserRegistration() {
        // These defaults survive when dll throws. Because the three dll calls run in order, a
        // failure on the second leaves UrLl resolved while model and brand stay empty.
        String UrLl = "";
        String model = "";
        String brand = "";

        // Offline, nothing is sent, and the dialog's OK button closes the app rather than only
        // dismissing.
        if (NetworkConnection.isNetworkAvailable(context)) {
            taskView.showProgressDialog();
            try {
                try {
                    // The URL passed to post comes from dll at call time, not from a plain
                    // constant.
                    UrLl = dll("zvjJ1JTu9vOQcSXVedZR265NQGI5jvpZhwSQmsMuxTRhzYQpmNCW4pHxbwsnpx0j", "jems");
                    // The JSON key names under which the device model and brand are sent are also
                    // produced by dll.
                    model = dll("Mjnk0nSG11Gdve2jbwuiPQ==", "jems");
                    brand = dll("jQ1p9P0Hj6svNZ/pOBtilg==", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    brand = "";
                } catch (IOException e) {
                    e.printStackTrace();
                    brand = "";
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("firstName", Application.preferences.getF_UserName());
                jsonObject.put("lastName", "");
                jsonObject.put("mailId", Application.preferences.getEmail());
                jsonObject.put("ipAdd", "203.0.113.11");
                jsonObject.put("imeiAdd", "");
                // trim is called on the stored device id, so getDevicIde must not return null
                // here; androidId sends the same stored value without trimming.
                jsonObject.put("deviceId", Application.preferences.getDevicIde().trim());
                jsonObject.put("androidId", Application.preferences.getDevicIde());
                jsonObject.put("Country", Application.preferences.getCountry());
                jsonObject.put(model, Build.MODEL);
                jsonObject.put(brand, Build.BRAND);
                // The whole JSON object is sent as a UTF-8 JSON body.
                RequestBody param = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // enqueue returns immediately; the results are handled only in the callback below.
                RetroClient.getApiService().post(UrLl, param).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Progress is hidden before the body is inspected, on both success and
                        // failure.
                        taskView.hideProgressDialog();
                        // Retrofit gives a null body for an unsuccessful HTTP status, so a server
                        // error shows the same dialog as a network failure.
                        if (response.body() != null) {
                            parseResponse(response.body());
                        } else {
                            taskView.showNullfIalog();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        taskView.hideProgressDialog();
                        // Covers transport errors and failures to convert the response to a
                        // String.
                        taskView.showNullfIalog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Full-screen translucent dialog using the shared layout_dialog. The same block
            // appears in every request method; this one alone also closes the app.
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
                    // The view is told to close the app before the dialog is dismissed.
                    taskView.closeApp();
                    dialog.dismiss();
                }
            });
        }


    }


    /**
     * Base64-decodes text, builds a 16-byte key from key, decrypts with AES/CBC/PKCS5Padding using
     * those key bytes as the IV too, and reads the result as UTF-8. A wrong key or damaged input
     * usually raises BadPaddingException. Input whose decoded length is not a multiple of 16
     * raises IllegalBlockSizeException. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which callers catching only GeneralSecurityException and
     * IOException do not catch. UnsupportedEncodingException is an IOException, so the IOException
     * catches cover it.
     */
    public static String dll(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT accepts the padded standard alphabet. For example, 24 characters ending
        // in "==" decode to 16 bytes, one AES block, which holds at most 15 bytes of plaintext.
        byte[] textAsBytes = Base64.decode(text, Base64.DEFAULT);
        byte[] keyAsBytes = getKeyBytes(key);
        byte[] textAsBytesDecrypted = decrypt(textAsBytes, keyAsBytes, keyAsBytes);
        String decryptedText = new String(textAsBytesDecrypted, "UTF-8");
        return decryptedText;
    }

    /**
     * A new Cipher is created on every call, so nothing is shared between calls. iv must be
     * exactly 16 bytes, and the 16-byte key selects AES-128.
     */
    public static byte[] decrypt(byte[] ciphertext, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] decryptedText = cipher.doFinal(ciphertext);
        return decryptedText;
    }

    /**
     * Copies the UTF-8 bytes of key into a zero-filled 16-byte array. A 4-byte key such as "jems"
     * fills bytes 0 to 3 and leaves 12 zero bytes; a 20-byte key keeps only its first 16 bytes. A
     * multibyte character can therefore be cut in half, and a null key throws
     * NullPointerException.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Reports the daily check-in. The tag is built from PielView.daily1 plus a dll-produced
     * suffix.
     */
    @Override
    public void dailyCheckIn() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            taskView.showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                // This dll call sits in the outer try, so if it fails the request is never sent. A
                // failure of the endpoint decode below only logs and the post still runs.
                jsonObject.put("tagId", PielView.daily1 + dll("46QfsVT5n0s0oMk+4B9tGA==", "jems"));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                String urll = "";
                try {
                    // The check-in, share and sudoku requests all decrypt the same endpoint string
                    // and go through the same post call. The server tells them apart by
                    // tagId.
                    urll = dll("SePnZH/Y4356YYVvKqY/LaCkktYZc1lFTQJ/squjFvY=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RetroClient.getApiService().post(urll, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        taskView.hideProgressDialog();
                        if (response.body() != null) {
                            // An empty sharedTag tells the view that no share tile should be
                            // hidden.
                            parseDailyCheckInResponce(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        taskView.hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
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
                    // Unlike registration, dismissing here leaves the app open.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Parses the reply to a task call. It updates balances first, then the flags, and shows the
     * message only when response is true. optString stores "" and optInt stores 0 for missing
     * keys, while a missing response key reads as false and hides the message.
     */
    private void parseDailyCheckInResponce(String response, String sharedTag) {
        try {
            JSONObject json = new JSONObject(response);
            boolean flag = json.optBoolean("response");
            String message = json.optString("message");

            // data, balance and flag are required even on a false response. If data or balance is
            // missing, getJSONObject throws and nothing is stored. If flag is missing, the
            // balances have already been saved but no flags are.
            JSONObject data = json.getJSONObject("data");
            JSONObject balance = data.getJSONObject("balance");
            Application.preferences.setNetBalance(balance.optString("net_balance"));
            Application.preferences.setTotalBalance(balance.optString("totalbalance"));
            Application.preferences.setReedemBalance(balance.optString("redeem_balance"));
            JSONObject flags = data.getJSONObject("flag");


            Application.preferences.setVideoAd1(flags.optString("video_ad1"));
            Application.preferences.setVideoAd2(flags.optString("video_ad2"));
            Application.preferences.setViewAd1(flags.optString("view_ad1"));
            Application.preferences.setViewAd2(flags.optString("view_ad2"));
            Application.preferences.setClickAd(flags.optString("click_ad"));
            Application.preferences.setDailyCheckIn(flags.optString("daily_check_in"));
            Application.preferences.setRatingDone(flags.optString("rating_done"));
            Application.preferences.setFbShare(flags.optString("fb_share"));
            Application.preferences.setWhatsAppShare(flags.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(flags.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(flags.optString("app_install_verify"));
            Application.preferences.setTodaysTask(flags.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(flags.optString("you_tube_subscriber"));

            Application.preferences.setnotification(flags.optString("notification"));
            Application.preferences.setoffer(flags.optString("offer"));
            Application.preferences.setsudoku(flags.optInt("sudoku"));
            Application.preferences.setwordpuzzle(flags.optInt("wordpuzzle"));
            Application.preferences.setquizall(flags.optInt("quizall"));
            Application.preferences.setemojies(flags.optInt("emojies"));
            // sharedTag is the credited tag for shares (its tile hides) and "" for the other callers.
            if (flag)
                taskView.showMessge(message, sharedTag);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hotOffer() {
    }

    @Override
    public void quiz() {

    }

    @Override
    public void vocabulary() {

    }

    @Override
    public void rateUs() {

    }

    /**
     * Credits a share under the given tag. Unlike the other requests, it shows no progress dialog
     * and ignores failures silently.
     */
    @Override
    public void shareSuccess(String tagd) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                // The tag is sent unchanged and later passed to the parser, so the view can hide
                // the tile that was credited.
                jsonObject.put("tagId", tagd);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                String urll = "";
                try {
                    urll = dll("SePnZH/Y4356YYVvKqY/LaCkktYZc1lFTQJ/squjFvY=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RetroClient.getApiService().post(urll, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response.body() != null) {
                            // tagd is captured by the callback and reaches the view through
                            // parseDailyCheckInResponce only when response is true.
                            parseDailyCheckInResponce(response.body(), tagd);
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

    /**
     * Credits a sudoku completion with the caller's tag. It follows the same flow as dailyCheckIn,
     * but here a failed endpoint decode only logs and the post is still sent.
     */
    @Override
    public void sudoSuccess(String tagId) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            taskView.showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("tagId", tagId);
                String urll = "";
                try {
                    urll = dll("SePnZH/Y4356YYVvKqY/LaCkktYZc1lFTQJ/squjFvY=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                RetroClient.getApiService().post(urll, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        taskView.hideProgressDialog();

                        if (response.body() != null) {
                            // An empty sharedTag is passed, so no tile is hidden.
                            parseDailyCheckInResponce(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        taskView.hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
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

    /**
     * Handles the registration reply. A false response calls loginFailed and stores nothing. A
     * true response saves user, configuration, balance, flags, token and install data and then
     * calls checkApplication. Any JSONException, including malformed text or a missing nested
     * object, goes to showNullfIalog.
     */
    private void parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean flag = json.optBoolean("response");
            String message = json.optString("message");
            if (!flag) {
                taskView.loginFailed(message);
            }
            if (flag) {
                // This is written before the nested objects are read, so it stays "0" even when a
                // later getJSONObject throws.
                Application.preferences.setIsFromWhwre("0");
            }

            if (flag) {
                // All six nested objects are fetched before any write below them. A missing one
                // therefore stops the method before any of these fields change.
                JSONObject data = json.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                JSONObject commanParam = data.getJSONObject("commonParameter");
                JSONObject balanve = data.getJSONObject("balance");
                JSONObject flags = data.getJSONObject("flag");
                JSONObject token = data.getJSONObject("token");
                JSONObject install = data.getJSONObject("install");

                // puzzle_total is read from data itself, not from commonParameter.
                Application.preferences.setpuzzle_total(data.optInt("puzzle_total"));

                Application.preferences.setId(user.optString("id"));
                Application.preferences.setFirstName(user.optString("firstName"));
                Application.preferences.setLastName(user.optString("lastName"));
                Application.preferences.setMailId(user.optString("mailId"));
                Application.preferences.setIpAdd(user.optString("ipAdd"));
                Application.preferences.setImeiAdd(user.optString("imeiAdd"));
                // The stored device id is replaced with the server's value, so later registrations
                // send that value.
                Application.preferences.setDevicIde(user.optString("deviceId"));
                Application.preferences.setAndroidId(user.optString("androidId"));
                // uniqueId and the token stored below are the credentials sent by every task
                // request.
                Application.preferences.setUniqueId(user.optString("unique_id"));
                Application.preferences.setCountry(user.optString("country"));
                Application.preferences.setUserInvitationCode(user.optString("userInvitationCode"));
                Application.preferences.setUserParentCode(user.optString("userParentCode"));
                Application.preferences.setViewAd1Limit(commanParam.optString("view_ad1limit"));
                Application.preferences.setViewAd2Limit(commanParam.optString("view_ad2limit"));
                Application.preferences.setVideoAd1Limit(commanParam.optString("video_ad1limit"));
                Application.preferences.setVideoAd2Limit(commanParam.optString("video_ad2limit"));
                Application.preferences.setClickAdLimit(commanParam.optString("click_ad_limit"));
                Application.preferences.setAppInstallLimit(commanParam.optString("app_install_limit"));
                Application.preferences.setClickAdPoint(commanParam.optString("click_ad_point"));
                Application.preferences.setClickAdVisible(commanParam.optString("click_ad_visible"));
                Application.preferences.setViewAd1Visiblel(commanParam.optString("view_ad1visiblel"));
                Application.preferences.setViewAd2Visiblel(commanParam.optString("view_ad2visiblel"));
                Application.preferences.setVideoAd1Visiblel(commanParam.optString("video_ad1visiblel"));
                Application.preferences.setVideoAd2Visiblel(commanParam.optString("video_ad2visiblel"));

                Application.preferences.setOfferWall1Visible(commanParam.optString("offer_wall1visible"));
                Application.preferences.setOfferWall2Visible(commanParam.optString("offer_wall2visible"));
                Application.preferences.setOfferWall3Visible(commanParam.optString("offer_wall3visible"));

                Application.preferences.setquizfull(commanParam.optInt("quizfull"));
                Application.preferences.setemozisfull(commanParam.optInt("emozisfull"));
                Application.preferences.setwordpuzzleFull(commanParam.optInt("wordPuzzleFull"));

                Application.preferences.setRatingVisible(commanParam.optString("ratingVisible"));
                Application.preferences.setAppMaintainance(commanParam.optString("app_maintainance"));
                Application.preferences.setAppMaintainanceMsg(commanParam.optString("app_maintainance_msg"));
                Application.preferences.setAppUpdate(commanParam.optString("app_update"));
                Application.preferences.setAppUpdateMsg(commanParam.optString("app_update_msg"));
                Application.preferences.setAppUpdateLink(commanParam.optString("app_update_link"));

                Application.preferences.setAdMobBanner1(commanParam.optString("ad_mob_banner1"));
                Application.preferences.setAdMobBanner2(commanParam.optString("ad_mob_banner2"));
                Application.preferences.setAdMobBanner3(commanParam.optString("ad_mob_banner3"));
                Application.preferences.setAdMobBanner4(commanParam.optString("ad_mob_banner4"));
                Application.preferences.setAdMobBanner5(commanParam.optString("ad_mob_banner5"));

                Application.preferences.setAdMobFulScreen1(commanParam.optString("ad_mob_ful_screen1"));
                Application.preferences.setAdMobFulScreen2(commanParam.optString("ad_mob_ful_screen2"));
                Application.preferences.setAdMobFulScreen3(commanParam.optString("ad_mob_ful_screen3"));
                Application.preferences.setAdMobFulScreen4(commanParam.optString("ad_mob_ful_screen4"));
                Application.preferences.setAdMobFulScreen5(commanParam.optString("ad_mob_ful_screen5"));

                Application.preferences.setStartAppId(commanParam.optString("start_app_id"));
                Application.preferences.setAddMobVideoId1(commanParam.optString("add_mob_video_id1"));
                Application.preferences.setAddMobVideoId2(commanParam.optString("add_mob_video_id2"));
                Application.preferences.setAddMobVideoId3(commanParam.optString("add_mob_video_id3"));
                Application.preferences.setAddMobVideoId4(commanParam.optString("add_mob_video_id4"));
                Application.preferences.setAddMobVideoId5(commanParam.optString("add_mob_video_id5"));
                Application.preferences.setToday_Offer_Titlet(commanParam.optString("Today_Offer_Title"));

                Application.preferences.setAdmobNative1(commanParam.optString("admob_native1"));
                Application.preferences.setAdmobNative2(commanParam.optString("admob_native2"));
                Application.preferences.setAdmobNative3(commanParam.optString("admob_native3"));
                Application.preferences.setAdmobNative4(commanParam.optString("admob_native4"));
                Application.preferences.setAdmobNative5(commanParam.optString("admob_native5"));
                Application.preferences.setClickTime(commanParam.optString("Click_Block_TIme"));

                Application.preferences.setParentCodePointValue(commanParam.optString("parent_code_point_value"));
                Application.preferences.setSpinValue(commanParam.optString("spin_value"));
                Application.preferences.setDailyCheckInPoint(commanParam.optString("daily_check_in_point"));
                Application.preferences.setFbSharePoint(commanParam.optString("fb_share_point"));
                Application.preferences.setRatingPoint(commanParam.optString("rating_point"));
                Application.preferences.setViewAd1Point(commanParam.optString("view_ad1point"));
                Application.preferences.setViewAd2Point(commanParam.optString("view_ad2point"));
                Application.preferences.setVideoAd1Point(commanParam.optString("video_ad1point"));
                Application.preferences.setVideoAd2Point(commanParam.optString("video_ad2point"));
                Application.preferences.setWhatsAppSharePoint(commanParam.optString("whats_app_share_point"));
                Application.preferences.setYouTubeLink(commanParam.optString("youtube_channel_link"));
                Application.preferences.seteasyDislplayPoint(commanParam.optString("easyDislplayPoint"));
                Application.preferences.setmediumDisplayPoint(commanParam.optString("mediumDisplayPoint"));
                Application.preferences.setsudoku_limit(commanParam.optInt("sudoku_limit"));
                Application.preferences.setis_todayoffer_visible(commanParam.optString("is_todayoffer_visible"));
                Application.preferences.setcoin_point(commanParam.optString("coin_point"));
                // The backend copy is overwritten on every successful registration.
                Application.preferences.setfireFigureBackend(commanParam.optInt("firefigurecoin"));

                Application.preferences.setCustom_Add_Visible(commanParam.optInt("Custom_Add_Visible"));
                Application.preferences.setMobileNo(commanParam.optString("MobileNo"));
                Application.preferences.setbigcashoffr_visible(commanParam.optString("bigcashoffr_visible"));
                Application.preferences.setTorroSecretkey(commanParam.optString("TorroSecretkey"));
                Application.preferences.setTorroAppid(commanParam.optString("TorroAppid"));


                // The local value is seeded only while it is 0. For example, with a stored 0 and a
                // server value of 50, both become 50; on a later login sending 80, the backend
                // copy becomes 80 and the local value stays 50.
                if (Application.preferences.getfireFigure() == 0) {
                    Application.preferences.setfireFigure(commanParam.optInt("firefigurecoin"));
                }

                Application.preferences.setNetBalance(balanve.optString("net_balance"));
                Application.preferences.setTotalBalance(balanve.optString("totalbalance"));
                Application.preferences.setReedemBalance(balanve.optString("redeem_balance"));


                // The same flag keys are refreshed by parseDailyCheckInResponce after each task
                // call.
                Application.preferences.setVideoAd1(flags.optString("video_ad1"));
                Application.preferences.setVideoAd2(flags.optString("video_ad2"));
                Application.preferences.setViewAd1(flags.optString("view_ad1"));
                Application.preferences.setViewAd2(flags.optString("view_ad2"));
                Application.preferences.setClickAd(flags.optString("click_ad"));
                Application.preferences.setDailyCheckIn(flags.optString("daily_check_in"));
                Application.preferences.setRatingDone(flags.optString("rating_done"));
                Application.preferences.setFbShare(flags.optString("fb_share"));
                Application.preferences.setWhatsAppShare(flags.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(flags.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(flags.optString("app_install_verify"));
                Application.preferences.setTodaysTask(flags.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(flags.optString("you_tube_subscriber"));

                Application.preferences.setnotification(flags.optString("notification"));
                Application.preferences.setoffer(flags.optString("offer"));

                Application.preferences.setsudoku(flags.optInt("sudoku"));
                Application.preferences.setwordpuzzle(flags.optInt("wordpuzzle"));
                Application.preferences.setquizall(flags.optInt("quizall"));
                Application.preferences.setemojies(flags.optInt("emojies"));

                // A token is stored only through this path; the task calls send it back.
                Application.preferences.setToken(token.optString("token"));
                Application.preferences.setTodayoffcerCustomlink(install.optString("App_Link"));
                // Called only after every preference write above has finished, so the view reads
                // the fresh values.
                taskView.checkApplication();

            }
        } catch (JSONException e) {
            // A JSON error here reaches the user as the same dialog used for null bodies and
            // network failures.
            taskView.showNullfIalog();
        }
    }


}
