/*
 * Runs a tap-counter jackpot screen. While a network is available, each tap on the main image
 * plays a coin sound, animates a coin and stars, and lowers a stored countdown that starts at a
 * backend-provided target. The countdown appears as seven zero-padded digits and as a disabled
 * seek bar of taps done, and taps are turned into credits through pointsPerCredit. Progress is
 * posted on the first tap and at each multiple of 20000. When the count reaches 0, setValue blocks
 * tapping and callAddpoint claims the reward; parseCoin stores the reply, refills the counter and
 * closes the screen. A random banner is shown, a random interstitial is requested every minute
 * until onStop, and the first post argument and part of the reward tag are kept as Base64 AES
 * ciphertext that dll turns into text.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;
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

public class FireFingureActivity extends Activity {
    private static final String TAG = "FireFingureActivity";
    /**
     * The tap target: each click counts one tap through the listener set in onCreate.
     */
    @BindView(R.id.layout)
    ImageView layout;
    /**
     * txt1 to txt7 form a seven-digit display of the remaining count, txt1 being the leftmost
     * digit; setValue fills them right-aligned with leading zeros.
     */
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt7)
    TextView txt7;
    /**
     * Labels at the two ends of the seek bar: txtMaxProgress shows the total credit count,
     * txtMinProgress the credits earned so far.
     */
    @BindView(R.id.txtMaxProgress)
    TextView txtMaxProgress;
    @BindView(R.id.txtMinProgress)
    TextView txtMinProgress;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    /**
     * Coin image made visible and slid out by startANimation on every counted tap.
     */
    @BindView(R.id.layoutCoin)
    ImageView layoutCoin;
    /**
     * Emitter view for the star particles in startANimation.
     */
    @BindView(R.id.layoutCustom)
    LinearLayout layoutCustom;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    /**
     * Loaded once in onCreate and reused for every tap.
     */
    Animation coinAnimation;
    ProgressDialog progressDialog;
    /**
     * Replaced by a new instance on each run of adRefreshTask. onAdLoaded calls show() through
     * this field, so it shows whichever instance the field holds at that moment.
     */
    PublisherInterstitialAd interstitialAd;

    /**
     * Created while the activity is constructed on the main thread, so it posts adRefreshTask to
     * the main looper.
     */
    Handler handler = new Handler();
    Runnable adRefreshTask;
    /**
     * Taps needed per credit: the starting count divided by the credit count. It stays 0 when no
     * credit count is stored, and both credit divisions check for 0 before dividing.
     */
    int pointsPerCredit = 0;
    /**
     * Created in onCreate and released in onDestroy.
     */
    MediaPlayer coinSound;
    @BindView(R.id.txtTapHere)
    TextView txtTapHere;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, which builds the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fire_fingure);
        // The annotated views stay null until this call, so it must precede every use below.
        ButterKnife.bind(this);

        coinAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
        txtAppbarList.setText("Jackpot");

        txtMaxProgress.setText("  " + Application.preferences.getcoin_point()
                + "\n Credits");
        // Disabled so the user cannot drag it; only code sets its progress. Example: a starting
        // count of 100000 with 99000 left gives progress 1000.
        seekbar.setEnabled(false);
        seekbar.setMax(Application.preferences.getfireFigureBackend());
        seekbar.setProgress(Application.preferences.getfireFigureBackend() - Application.preferences.getfireFigure());

        setAdv();
        coinSound = MediaPlayer.create(FireFingureActivity.this, R.raw.coin);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkConnection.isNetworkAvailable(FireFingureActivity.this)) {

                    coinSound.start();
                    startANimation();
                    // Equal counts mean no tap has been made since the counter was last full, so
                    // the starting count is reported once before the first decrement.
                    if (Application.preferences.getfireFigureBackend() == Application.preferences.getfireFigure()) {
                        callWebservice(Application.preferences.getfireFigureBackend());
                    }
                    // The count is decremented and persisted first, so the seek bar and setValue
                    // read the new value.
                    int point = Application.preferences.getfireFigure() - 1;
                    Application.preferences.setfireFigure(point);
                    seekbar.setProgress(Application.preferences.getfireFigureBackend() - Application.preferences.getfireFigure());
                    setValue(String.valueOf(Application.preferences.getfireFigure()));

                    // Reports every remaining value that is a multiple of 20000. Example: from
                    // 100000 this fires at 80000, 60000, 40000, 20000 and 0; at 0, setValue above
                    // has already called callAddpoint.
                    if (point % 20000 == 0) {
                        callWebservice(point);
                    }

                } else {
                    // Offline: the tap is not counted, and a full-screen translucent dialog with
                    // an OK button shows the connection message.
                    Dialog dialog = new Dialog(FireFingureActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText(R.string.check_connection);
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        showBanner();
        // An empty credit count leaves pointsPerCredit at 0.
        if (Application.preferences.getcoin_point().equals("")) {

        } else {
            // Integer division, e.g. a starting count of 100000 and 5 credits give 20000 taps per
            // credit.
            pointsPerCredit = Application.preferences.getfireFigureBackend() / Integer.valueOf(Application.preferences.getcoin_point());
        }
        // Taps done so far, converted to credits earned. With 20000 per credit and 45000 taps
        // done, the label shows 2. With no taps per credit (no credit count, or more credits than
        // taps), it shows 0.
        int tapsDone = Application.preferences.getfireFigureBackend() - Application.preferences.getfireFigure();
        txtMinProgress.setText("  " + (pointsPerCredit == 0 ? 0 : tapsDone / pointsPerCredit)
                + "\n Credits");

        // Initial digit fill. If the stored count is already 0, this disables tapping and claims
        // the reward at once.
        setValue(String.valueOf(Application.preferences.getfireFigure()));

    }

    /**
     * Posts the given count as Jackpot_Count, together with token and uniqueId. The reply and any
     * failure are ignored, so the local count never changes here.
     */
    private void callWebservice(final int point) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Application.preferences.getToken());
            data.put("uniqueId", Application.preferences.getUniqueId());
            data.put("Jackpot_Count", point);
            // If dll throws, the exception is printed and the request still goes out with key at
            // its initial value.
            String key = "";
            try {
                key = dll("uPLjef7aMDCwXjpwJMCzt8waGOYQMljLX6PPVbX5zNw=", "jems");
            } catch (GeneralSecurityException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());

            RetroClient.getApiService().post(key, body).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        } catch (
                JSONException e)

        {
            // Only the put calls throw this, and then nothing is sent.
            e.printStackTrace();
        }
    }


    /**
     * Adds a randomly chosen banner to layoutViewAdd. nextInt(5) yields 0 to 4.
     */
    private void showBanner() {
        Random r = new Random();
        int index = r.nextInt(5);
        AdView adview = new AdView(this);

        adview.setAdSize(AdSize.BANNER);
        // This local shadows the tap-target field layout. The view must be a LinearLayout, since
        // it is cast before addView.
        View layout = this.findViewById(R.id.layoutViewAdd);


        // Index 4 reaches the final else branch.
        if (index == 0) {
            adview.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (index == 1) {
            adview.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (index == 2) {
            adview.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (index == 3) {
            adview.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            adview.setAdUnitId(Application.preferences.getAdMobBanner5());
        }

        ((LinearLayout) layout).addView(adview);
        // Initiate a request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        adview.loadAd(adRequest);
    }

    private void setAdv() {

        // Runs once at once, then reposts itself every 60000 ms, so a new interstitial is
        // requested each minute until onStop removes it.
        adRefreshTask = new Runnable() {
            @Override
            public void run() {
                loadintertialad();
                handler.postDelayed(this, 60000);
            }
        };
        // post queues the first run for the next looper pass rather than running it inline.
        handler.post(adRefreshTask);
    }

    private void loadintertialad() {
        // Picks one of five full-screen unit ids the same way showBanner picks a banner.
        Random r = new Random();
        int index = r.nextInt(5);
        // Create the interstitial.
        interstitialAd = new PublisherInterstitialAd(this);
        if (index == 0) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (index == 1) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (index == 2) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (index == 3) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }


        // A loaded ad is shown immediately. Close and load failure do nothing, so the next attempt
        // waits for the next minute.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {


            }

            @Override
            public void onAdLoaded() {
                interstitialAd.show();

            }
        });

        // Begin loading your interstitial.
        if (!interstitialAd.isLoaded()) {
            PublisherAdRequest request = new PublisherAdRequest.Builder()
                    .build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the pending repost so that no further interstitials are requested after the
        // screen stops.
        handler.removeCallbacks(adRefreshTask);
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it cannot build the player, hence the check before
        // release.
        if (coinSound != null) {
            coinSound.release();
        }
        super.onDestroy();
    }

    private void startANimation() {
        // Made visible on each tap; the slide-out animation then plays on it.
        layoutCoin.setVisibility(View.VISIBLE);
        layoutCoin.startAnimation(coinAnimation);

        // At most 3 star particles are alive at once, each living 1000 ms.
        ParticleSystem ps = new ParticleSystem(this, 3, R.drawable.star, 1000);
        // Particles drift with small random x and y speeds, accelerate toward angle 90, start at a
        // random rotation, spin, fade near the end of their life and scale up from 0; oneShot
        // emits a single burst from layoutCustom.
        ps.setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f)
                .setAcceleration(0.000003f, 90)
                .setInitialRotationRange(0, 360)
                .setRotationSpeed(120)
                .setFadeOut(10).addModifier(new ScaleModifier(0f, 1.5f, 0, 3000))
                .oneShot(layoutCustom, 10);
    }

    /**
     * Both callers pass the decimal form of the stored count, so value and getfireFigure() hold
     * the same number here.
     */
    private void setValue(String value) {
        int tapsDone = Application.preferences.getfireFigureBackend() - Integer.valueOf(value);
        // The credit label is refreshed only on multiples of 100 remaining. Example: starting
        // count 100000, 45000 left and 20000 per credit give 55000 / 20000 = 2.
        if (Application.preferences.getfireFigure() % 100 == 0) {
            txtMinProgress.setText("  " + (pointsPerCredit == 0 ? 0 : tapsDone / pointsPerCredit)
                    + "\n Credits");
        }


        // Digits are right-aligned: a value of n digits fills the last n cells, and the first 7 -
        // n cells get "0". Example: "45000" has length 5, so txt1 and txt2 show 0 and txt3 to txt7
        // show 4, 5, 0, 0, 0. A value longer than seven digits matches no branch and leaves the
        // cells as they were.
        for (int i = 0; i < value.length(); i++) {

            if (value.length() == 7) {

                if (i == 0) {
                    txt1.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt2.setText(String.valueOf(value.charAt(1)));
                } else if (i == 2) {
                    txt3.setText(String.valueOf(value.charAt(2)));
                } else if (i == 3) {
                    txt4.setText(String.valueOf(value.charAt(3)));
                } else if (i == 4) {
                    txt5.setText(String.valueOf(value.charAt(4)));
                } else if (i == 5) {
                    txt6.setText(String.valueOf(value.charAt(5)));
                } else if (i == 6) {
                    txt7.setText(String.valueOf(value.charAt(6)));
                }
            }

            if (value.length() == 6) {

                txt1.setText("0");
                if (i == 0) {
                    txt2.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt3.setText(String.valueOf(value.charAt(1)));
                } else if (i == 2) {
                    txt4.setText(String.valueOf(value.charAt(2)));
                } else if (i == 3) {
                    txt5.setText(String.valueOf(value.charAt(3)));
                } else if (i == 4) {
                    txt6.setText(String.valueOf(value.charAt(4)));
                } else if (i == 5) {
                    txt7.setText(String.valueOf(value.charAt(5)));
                }
            }

            if (value.length() == 5) {

                txt1.setText("0");
                txt2.setText("0");
                if (i == 0) {
                    txt3.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt4.setText(String.valueOf(value.charAt(1)));
                } else if (i == 2) {
                    txt5.setText(String.valueOf(value.charAt(2)));
                } else if (i == 3) {
                    txt6.setText(String.valueOf(value.charAt(3)));
                } else if (i == 4) {
                    txt7.setText(String.valueOf(value.charAt(4)));
                }
            }

            if (value.length() == 4) {

                txt1.setText("0");
                txt2.setText("0");
                txt3.setText("0");
                if (i == 0) {
                    txt4.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt5.setText(String.valueOf(value.charAt(1)));
                } else if (i == 2) {
                    txt6.setText(String.valueOf(value.charAt(2)));
                } else if (i == 3) {
                    txt7.setText(String.valueOf(value.charAt(3)));
                }
            }

            if (value.length() == 3) {

                txt1.setText("0");
                txt2.setText("0");
                txt3.setText("0");
                txt4.setText("0");
                if (i == 0) {
                    txt5.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt6.setText(String.valueOf(value.charAt(1)));
                } else if (i == 2) {
                    txt7.setText(String.valueOf(value.charAt(2)));
                }
            }

            if (value.length() == 2) {

                txt1.setText("0");
                txt2.setText("0");
                txt3.setText("0");
                txt4.setText("0");
                txt5.setText("0");
                if (i == 0) {
                    txt6.setText(String.valueOf(value.charAt(0)));
                } else if (i == 1) {
                    txt7.setText(String.valueOf(value.charAt(1)));
                }
            }

            if (value.length() == 1) {

                txt1.setText("0");
                txt2.setText("0");
                txt3.setText("0");
                txt4.setText("0");
                txt5.setText("0");
                txt6.setText("0");
                if (i == 0) {
                    // A single "0" is the jackpot: it is shown, further taps are blocked and the
                    // reward is claimed.
                    if (String.valueOf(value.charAt(0)).equalsIgnoreCase("0")) {
                        txt7.setText(String.valueOf(value.charAt(0)));
                        layout.setEnabled(false);
                        callAddpoint();

                    } else {
                        txt7.setText(String.valueOf(value.charAt(0)));
                    }

                }
            }

            // Prints each digit to standard output.
            System.out.println(value.charAt(i));
        }
    }

    /**
     * ButterKnife wires this to imgBackList during bind in onCreate. Leaving the screen keeps the
     * stored count, so progress carries over to the next visit.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Claims the reward once the count hits 0: posts token, uniqueId and a tagId, then hands any
     * non-null reply body to parseCoin.
     */
    private void callAddpoint() {
        if (NetworkConnection.isNetworkAvailable(FireFingureActivity.this)) {
            // Shown before the request is built and hidden in both callbacks.
            showProgressDialog();
            try {
                JSONObject data = new JSONObject();
                data.put("token", Application.preferences.getToken());
                data.put("uniqueId", Application.preferences.getUniqueId());
                // tagId joins PielView.jackpot22 with a suffix obtained through dll. A decryption
                // failure here jumps to the outer catches before any request is sent.
                data.put("tagId", PielView.jackpot22 + dll("DiUmtKFoTDfnClmEx+N6A==", "jems"));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());

                String key = "";
                try {
                    // Obtained the same way as in callWebservice; a failure is printed and key
                    // keeps its initial value.
                    key = dll("SePnZH/Y4356YYVvKqY/LaCkktYZc1lFTQJ/squjFvY=", "jems");
                } catch (GeneralSecurityException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                RetroClient.getApiService().post(key, body).enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // Retrofit gives a null body for non-2xx replies, and parsing is then
                        // skipped.
                        if (response.body() != null) {

                            parseCoin(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch (
                    JSONException e)

            {
                e.printStackTrace();
            } catch (GeneralSecurityException e1) {
                e1.printStackTrace();
            } catch (
                    IOException e1)

            {
                e1.printStackTrace();
            }
        } else

        {
            // Same connection dialog as the tap listener shows.
            Dialog dialog = new Dialog(FireFingureActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Turns Base64 AES text into a string: decode, derive a 16-byte key from keyString, decrypt
     * using that same key array as the IV, and read the result as UTF-8.
     */
    public static String dll(String encrypted, String keyString) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] key = getKeyBytes(keyString);
        // The key bytes double as the IV; both must be 16 bytes, which getKeyBytes guarantees.
        byte[] decryptedBytes = decrypt(encryptedBytes, key, key);
        return new String(decryptedBytes, "UTF-8");
    }

    /********************************************* DECRYPTION *******************************************/
    public static byte[] decrypt(byte[] encrypted, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // CBC with PKCS5 padding; a wrong key or damaged input usually surfaces as
        // BadPaddingException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key length selects the AES variant, and the 16 bytes from getKeyBytes give AES-128.
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }

    /********************************************* KEY *****************************************************/
    private static byte[] getKeyBytes(String keyString) throws UnsupportedEncodingException {
        // Shorter strings are padded with zero bytes and longer ones cut to 16. For example, a
        // 4-byte string fills bytes 0 to 3, and a 20-byte string keeps its first 16.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = keyString.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    public void showProgressDialog() {
        // A new dialog is made on each call. It cannot be cancelled or dismissed by touch, so only
        // hideProgressDialog removes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    // Hide progress dialog
    public void hideProgressDialog() {
        try {
            // Dismissing a dialog whose window is no longer attached throws
            // IllegalArgumentException, which is caught and printed below.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            // Cleared in every case, so a second call does nothing.
            progressDialog = null;
        }
    }

    /**
     * Stores the balance and feature flags from the claim reply; if response is true, it then
     * refills the counter and closes the screen.
     */
    private void parseCoin(String result, String s) {

        try {
            JSONObject json = new JSONObject(result);
            // optBoolean yields false when the key is missing or not a boolean.
            boolean response = json.optBoolean("response");
            json.optString("message");

            // getJSONObject throws when data, balance or flag is missing. The catch then skips
            // every later store and the reset, while stores already made remain.
            JSONObject data = json.getJSONObject("data");
            JSONObject balance = data.getJSONObject("balance");
            Application.preferences.setNetBalance(balance.optString("net_balance"));
            Application.preferences.setTotalBalance(balance.optString("totalbalance"));
            Application.preferences.setReedemBalance(balance.optString("redeem_balance"));

            JSONObject flag = data.getJSONObject("flag");

            // optString yields an empty string for a missing key, so absent flags overwrite stored
            // values with empty strings.
            Application.preferences.setVideoAd1(flag.optString("video_ad1"));
            Application.preferences.setVideoAd2(flag.optString("video_ad2"));
            Application.preferences.setViewAd1(flag.optString("view_ad1"));
            Application.preferences.setViewAd2(flag.optString("view_ad2"));
            Application.preferences.setClickAd(flag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(flag.optString("daily_check_in"));
            Application.preferences.setRatingDone(flag.optString("rating_done"));
            Application.preferences.setFbShare(flag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(flag.optString("whats_app_share"));

            Application.preferences.setParentCodeVerify(flag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(flag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(flag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(flag.optString("you_tube_subscriber"));
            Application.preferences.setnotification(flag.optString("notification"));
            Application.preferences.setoffer(flag.optString("offer"));
            // optInt yields 0 for a missing or non-numeric value.
            Application.preferences.setsudoku(flag.optInt("sudoku"));
            Application.preferences.setwordpuzzle(flag.optInt("wordpuzzle"));
            Application.preferences.setquizall(flag.optInt("quizall"));
            Application.preferences.setemojies(flag.optInt("emojies"));

            if (response) {
                // Refills the count to the starting value so the next visit begins a new run; the
                // seek bar drops back to 0 before finish closes the screen.
                Application.preferences.setfireFigure(Application.preferences.getfireFigureBackend());
                seekbar.setProgress(Application.preferences.getfireFigureBackend() - Application.preferences.getfireFigure());
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
