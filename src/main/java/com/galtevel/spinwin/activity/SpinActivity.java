/*
 * Runs a twelve-slot prize wheel. onCreate builds the slots from a comma-separated preference
 * string, adds a randomly chosen banner ad, and wires the play button and the end-of-spin
 * listener. Each spin is gated by two counters kept in preferences, picks a random target slot and
 * starts loading a randomly chosen interstitial ad. When the wheel stops, the slot's text is
 * posted to the server as a point value. The reply refreshes the stored balances and task flags,
 * including the spin counter checked on the next press. The request path is recovered at call time
 * by AES-decrypting a Base64 constant through dll, decrypt and getKeyBytes.
 */
package com.galtevel.spinwin.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.library.LuckyItem;
import com.galtevel.spinwin.library.LuckyWheelView;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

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

public class SpinActivity extends AppCompatActivity {

    private static final String TAG = SpinActivity.class.getSimpleName();

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;


    /**
     * Holds the wheel's slots in display order. Both getRandomIndex and the result listener index
     * into it, so its size (twelve once onCreate finishes) bounds the target range.
     */
    List<LuckyItem> luckyItems = new ArrayList<>();
    /**
     * Replaced with a new ad on every allowed spin and null until the first one. The result
     * dialog's button shows it only if it has finished loading.
     */
    PublisherInterstitialAd interstitialAd;

    /**
     * Set by showProgressDialog and reset to null by hideProgressDialog, so a second hide call
     * does nothing.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spin_activity);
        ButterKnife.bind(this);

        String[] strSpinValue;
        String spinValue = Application.preferences.getSpinValue();
        // The stored value is split on commas. The slot setup below reads indices 0 to 11, so
        // fewer than twelve entries throw ArrayIndexOutOfBoundsException, and any extra entries
        // are ignored.
        ArrayList<String> myWordList = new ArrayList<String>(Arrays.asList(spinValue.split(",")));
        strSpinValue = new String[myWordList.size()];
        for (int i = 0; i < myWordList.size(); i++) {
            strSpinValue[i] = myWordList.get(i);
        }

        Random r = new Random();
        int max = 4;
        int min = 0;
        // nextInt(5) gives 0 to 4, so each of the five configured banner unit ids has an equal
        // chance; the value 4 falls to the final else.
        int bannerIndex = r.nextInt(max - min + 1) + min;

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        View view = findViewById(R.id.layoutViewAdd);
        if (bannerIndex == 0) {
            adView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (bannerIndex == 1) {
            adView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (bannerIndex == 2) {
            adView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (bannerIndex == 3) {
            adView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            adView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        ((LinearLayout) view).addView(adView);
        // The banner request registers one device as a test device before being loaded into the ad
        // container.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        adView.loadAd(adRequest);

        LuckyWheelView luckyWheel = findViewById(R.id.luckyWheel);
        txtAppbarList.setText(R.string.spin_game);
        // Slots alternate between the start and the end of the value list. Going round the wheel,
        // the texts come from indices 0, 11, 1, 10, 2, 9, 3, 8, 4, 7, 5, 6, each with its own
        // colour resource.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = strSpinValue[0];
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        luckyItems.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = strSpinValue[11];
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        luckyItems.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = strSpinValue[1];
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        luckyItems.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = strSpinValue[10];
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        luckyItems.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = strSpinValue[2];
        luckyItem5.color = getResources().getColor(R.color.spin_5);
        luckyItems.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = strSpinValue[9];
        luckyItem6.color = getResources().getColor(R.color.spin_6);
        luckyItems.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = strSpinValue[3];
        luckyItem7.color = getResources().getColor(R.color.spin_7);
        luckyItems.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = strSpinValue[8];
        luckyItem8.color = getResources().getColor(R.color.spin_8);
        luckyItems.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = strSpinValue[4];
        luckyItem9.color = getResources().getColor(R.color.spin_9);
        luckyItems.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = strSpinValue[7];
        luckyItem10.color = getResources().getColor(R.color.spin_10);
        luckyItems.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = strSpinValue[5];
        luckyItem11.color = getResources().getColor(R.color.spin_11);
        luckyItems.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = strSpinValue[6];
        luckyItem12.color = getResources().getColor(R.color.spin_12);
        luckyItems.add(luckyItem12);

        luckyWheel.setData(luckyItems);
        // setRound receives a value between 10 and 14 from getRandomRound.
        luckyWheel.setRound(getRandomRound());

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counters are stored as strings and parsed on every click, so a non-numeric
                // value throws NumberFormatException here. The done count is refreshed from the
                // server's video_ad1 flag after each spin is recorded.
                int spinLimit = Integer.parseInt(Application.preferences.getVideoAd1Limit());
                int spinsDone = Integer.parseInt(Application.preferences.getVideoAd1());

                // A spin is allowed only while the limit exceeds the done count. With a limit of
                // 10 and 9 done the wheel turns; with 10 done the finished-task dialog opens
                // instead.
                if (spinLimit > spinsDone) {
                    // getRandomIndex yields 0 to 10 for the twelve slots, and the wheel is told to
                    // stop at that index.
                    int index = getRandomIndex();
                    luckyWheel.startLuckyWheelWithTargetIndex(index);
                    Random r = new Random();
                    int max = 4;
                    int min = 0;
                    int interstitialIndex = r.nextInt(max - min + 1) + min;
                    // A fresh interstitial is built for every allowed spin, with one of five unit
                    // ids chosen the same way as the banner.
                    interstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (interstitialIndex == 0) {
                        interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
                    } else if (interstitialIndex == 1) {
                        interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
                    } else if (interstitialIndex == 2) {
                        interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
                    } else if (interstitialIndex == 3) {
                        interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
                    } else {
                        interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
                    }

                    // All listener callbacks are empty; the ad is only consulted later through
                    // isLoaded.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                        }
                    });

                    // Loading starts while the wheel is turning, so the ad may be ready by the
                    // time the player dismisses the result dialog.
                    if (!interstitialAd.isLoaded()) {
                        PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest1);

                    }
                } else {

                    // Shown when the spin limit is reached; the message text is fixed here rather
                    // than taken from resources.
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView textView = dialog.findViewById(R.id.taxtMessage);
                    String message = "Your today task finish.";
                    textView.setText(message);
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
        });

        //end game listener
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {

                // Index 0 maps to the first slot and any other index n to slot n-1. For example,
                // index 5 reads luckyItems.get(4), whose text came from strSpinValue[2].
                String strPoint = null;
                if (index == 0) {
                    strPoint = luckyItems.get(0).text;
                } else {
                    strPoint = luckyItems.get(index - 1).text;
                }

                // The point is sent before the dialog appears. The request runs asynchronously, so
                // the dialog shows the local slot text, not the server's answer.
                addSpinPOintToserver(strPoint);

                final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView txtPoint = dialog.findViewById(R.id.txtPoint);
                TextView txtCool = dialog.findViewById(R.id.txtCool);

                // Showing a dialog for an activity that is finishing can fail with a window token
                // error, so it is skipped then. The listeners below are still attached.
                if (!isFinishing()) {
                    dialog.show();
                }

                txtPoint.setText(strPoint + " " + "Points");
                txtCool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The interstitial is shown only when a spin created one and it has
                        // finished loading; the dialog is dismissed either way.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Posts the won point together with the stored token and unique id, showing a blocking
     * progress dialog while the call is in flight. Without a network it shows the connection
     * dialog instead and sends nothing.
     */
    private void addSpinPOintToserver(String strPoint) {

        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                showProgressDialog();
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token",
                        Application.preferences.getToken());
                jsonObject.put("uniqueId",
                        Application.preferences.getUniqueId());
                jsonObject.put("point",
                        strPoint);


                // If decryption fails the path stays empty, and the request is still sent with
                // that empty value.
                String requestdecy = "";
                try {
                    // The endpoint path passed to post is decrypted from this constant each time a
                    // point is sent.
                    requestdecy = SpinActivity.dll("HMhEJtq0zjM8y35CstetkLjGbRJiN1n2dJpNqQSwC5E=", "jems");

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The JSON object is sent as-is as a UTF-8 JSON body.
                RequestBody request_parameters = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> creditCall = RetroClient.getApiService().post(requestdecy, request_parameters);
                creditCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Both callbacks hide the progress dialog first, so it is closed whatever
                        // the outcome.
                        hideProgressDialog();
                        // Retrofit leaves the body null for unsuccessful responses, which are
                        // dropped here without any message.
                        if (response.body() != null) {
                            String jsonResponse = response.body();
                            parsePointResponce(jsonResponse);
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        // onFailure covers network and conversion errors. They are reported with
                        // the same check-connection text as the offline branch.
                        showMessge(getString(R.string.check_connection));
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // The offline dialog is built even when the activity is finishing; only its show call
            // is guarded.
            final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView = dialog.findViewById(R.id.taxtMessage);
            String message = SpinActivity.this.getString(R.string.check_connection);
            textView.setText(message);

            if (!isFinishing()) {
                dialog.show();
            }


            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


        }
    }

    /**
     * Parses the server reply in order: balances go to preferences, then every task flag, then the
     * net balance is displayed. getJSONObject throws if data, balance or flag is missing, so with
     * no flag object the balances are saved but the flags and the point label are not updated.
     */
    private void parsePointResponce(String jsonResponse) {

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // optBoolean gives false when response is missing. That suppresses the toast, while
            // the stored values below are still updated.
            boolean isSuccess = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            JSONObject data = jsonObject.getJSONObject("data");

            JSONObject balance = data.getJSONObject("balance");


            // optString stores an empty string for any missing key, overwriting the previous
            // value.
            Application.preferences.setNetBalance(balance.optString("net_balance"));
            Application.preferences.setTotalBalance(balance.optString("totalbalance"));
            Application.preferences.setReedemBalance(balance.optString("redeem_balance"));

            JSONObject jsonObjectflag = data.getJSONObject("flag");

            // video_ad1 is the spin counter that the play button compares against its limit.
            Application.preferences.setVideoAd1(jsonObjectflag.optString("video_ad1"));
            Application.preferences.setVideoAd2(jsonObjectflag.optString("video_ad2"));
            Application.preferences.setViewAd1(jsonObjectflag.optString("view_ad1"));
            Application.preferences.setViewAd2(jsonObjectflag.optString("view_ad2"));
            Application.preferences.setClickAd(jsonObjectflag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(jsonObjectflag.optString("daily_check_in"));
            Application.preferences.setRatingDone(jsonObjectflag.optString("rating_done"));
            Application.preferences.setFbShare(jsonObjectflag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(jsonObjectflag.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(jsonObjectflag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(jsonObjectflag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(jsonObjectflag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(jsonObjectflag.optString("you_tube_subscriber"));
            Application.preferences.setnotification(jsonObjectflag.optString("notification"));
            Application.preferences.setoffer(jsonObjectflag.optString("offer"));
            // These four flags are read with optInt, so a missing or non-numeric value is stored
            // as 0.
            Application.preferences.setsudoku(jsonObjectflag.optInt("sudoku"));
            Application.preferences.setwordpuzzle(jsonObjectflag.optInt("wordpuzzle"));
            Application.preferences.setquizall(jsonObjectflag.optInt("quizall"));
            Application.preferences.setemojies(jsonObjectflag.optInt("emojies"));
            // The label shows the net balance that was just stored.
            txtPoint.setText(Application.preferences.getNetBalance());



            if (isSuccess) {
                showMessge(message);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void showMessge(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * With twelve slots max is 10, so nextInt(11) returns 0 to 10 and index 11 is never chosen as
     * the target.
     */
    private int getRandomIndex() {
        Random r = new Random();
        int max = luckyItems.size() - 2;
        int min = 0;
        return r.nextInt(max - min + 1) + min;
    }


    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }


    /**
     * nextInt(5) + 10 gives a round count from 10 to 14.
     */
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(5) + 10;
    }


    /**
     * Creates a new non-cancellable dialog on each call and stores it in progressDialog for
     * hideProgressDialog to close.
     */
    public void showProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait)); // Setting Message
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(); // Display Progress Dialog


    }


    /**
     * Dismisses the dialog only if it is showing. An IllegalArgumentException, raised when the
     * dialog's window is no longer attached, is logged; any other exception is ignored. The field
     * is cleared in finally, so a repeated call does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();

        } catch (Exception re) {
        } finally {
            progressDialog = null;
        }
    }


    /**
     * Base64-decodes the input with default flags and decrypts it with a key and IV that are both
     * derived from util by getKeyBytes. The plaintext is then decoded as UTF-8.
     */
    public static String dll(String security_key, String util) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(decrypt(Base64.decode(security_key, 0), getKeyBytes(util), getKeyBytes(util)), "UTF-8");
    }

    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses AES in CBC mode with PKCS5 padding. The ciphertext must be a whole number of
        // 16-byte blocks, otherwise doFinal throws IllegalBlockSizeException, and a wrong key or
        // IV usually ends in BadPaddingException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // Mode 2 is Cipher.DECRYPT_MODE. A 16-byte key selects AES-128, and the IV must also be 16
        // bytes.
        cipher.init(2, secretKeySpec, new IvParameterSpec(initialVector));
        return cipher.doFinal(cipherText);
    }

    /**
     * Returns exactly 16 bytes: the UTF-8 bytes of str, truncated if longer and zero-filled if
     * shorter. A four-byte string gives those four bytes followed by twelve zeros.
     */
    private static byte[] getKeyBytes(String str) throws UnsupportedEncodingException {
        byte[] b = new byte[16];
        byte[] bytes = str.getBytes("UTF-8");
        System.arraycopy(bytes, 0, b, 0, Math.min(bytes.length, b.length));
        return b;
    }

}
