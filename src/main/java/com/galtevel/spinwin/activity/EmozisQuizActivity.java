/*
 * Runs an emoji recognition quiz whose score is a counter read and written through
 * Application.preferences, with a target count also read from there. onCreate shows the first
 * question and turns on the choose button after a 5 second delay. Each press grades selectedIndex
 * against correctIndex and adds one to the counter on a right answer. After another 5 seconds it
 * either loads the next question or, once the counter reaches the target, decrypts a link suffix
 * with dll, passes the joined link to TodayOfferImpl and closes. Image and name questions
 * alternate by counter value, while banner and interstitial ads load with unit ids picked at
 * random, and TodayOfferImpl answers through showMessge.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferImpl;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferView;
import com.galtevel.spinwin.library.PielView;
import com.galtevel.spinwin.utils.DatabasehelperNew;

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

/**
 * The activity is also the TodayOfferView given to TodayOfferImpl, so that object's result comes
 * back through showMessge here.
 */
public class EmozisQuizActivity extends Activity implements TodayOfferView {

    private static final String TAG = "ColorQuizActivity";
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.btnSelectEMoogis)
    ImageView btnSelectEMoogis;
    @BindView(R.id.btndisappointed_but_relieved_face_1)
    ImageView btndisappointed_but_relieved_face_1;
    @BindView(R.id.btnface_blowing_kiss2)
    ImageView btnface_blowing_kiss2;
    @BindView(R.id.btnface_savouring_delicious_food_3)
    ImageView btnface_savouring_delicious_food_3;
    @BindView(R.id.btnface_with_stuck_out_tongue_winking_eye_4)
    ImageView btnface_with_stuck_out_tongue_winking_eye_4;
    @BindView(R.id.btnface_with_tears_of_joy_5)
    ImageView btnface_with_tears_of_joy_5;
    @BindView(R.id.btnflushed_face_6)
    ImageView btnflushed_face_6;
    @BindView(R.id.btngrimacing_face_7)
    ImageView btngrimacing_face_7;
    @BindView(R.id.btngrinning_face_with_smiling_eyes_8)
    ImageView btngrinning_face_with_smiling_eyes_8;
    @BindView(R.id.btnhugging_face_9)
    ImageView btnhugging_face_9;
    @BindView(R.id.btnmoney_mouth_face_10)
    ImageView btnmoney_mouth_face_10;
    @BindView(R.id.btnneutral_face_11)
    ImageView btnneutral_face_11;
    @BindView(R.id.btnpensive_face_12)
    ImageView btnpensive_face_12;
    @BindView(R.id.btnsmiling_face_with_heart_eyes_13)
    ImageView btnsmiling_face_with_heart_eyes_13;
    @BindView(R.id.btnsmiling_face_14)
    ImageView btnsmiling_face_14;
    @BindView(R.id.btnsmirking_face_15)
    ImageView btnsmirking_face_15;
    @BindView(R.id.btnupside_down_face_16)
    ImageView btnupside_down_face_16;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.txtRightAns)
    TextView txtRightAns;
    @BindView(R.id.layoutSlide)
    LinearLayout layoutSlide;
    @BindView(R.id.simpleProgressBar)
    ProgressBar simpleProgressBar;
    @BindView(R.id.txtMax)
    TextView txtMax;
    @BindView(R.id.txtCurruntProgrss)
    TextView txtCurruntProgrss;
    @BindView(R.id.layoutQuestion)
    LinearLayout layoutQuestion;
    @BindView(R.id.textQuestion)
    TextView textQuestion;
    /**
     * Loaded once in onCreate and replayed on layoutSlide each time a new question appears.
     */
    Animation slideAnimation;

    /**
     * Prompt text read by generateRandomNumber; generateRandomNumberSmilyName overwrites it with
     * an emoji name, so it has to be set back to the generic prompt before the next image
     * question.
     */
    String questionText = "";
    /**
     * Position 0 to 15 of the emoji the player tapped, or -1 while nothing is chosen; the choose
     * button refuses to grade while it is -1.
     */
    int selectedIndex = -1;
    /**
     * Position 0 to 15 of the emoji the current question asks for, compared with selectedIndex
     * when choose is pressed.
     */
    int correctIndex;
    TodayOfferImpl todayOfferImpl;
    DatabasehelperNew databaseHelper;
    private AdRequest mAdmobAdRequest;
    private NativeExpressAdView mAdmobAdView;
    /**
     * Carries the 5 second pause between a graded answer and the next question; onDestroy clears
     * it so a queued step does not run after the screen is gone.
     */
    Handler pauseHandler = new Handler();

    /**
     * Order matters: entry i is the picture shown when correctIndex is i, and it matches the
     * selectedIndex set by the i-th emoji button, e.g. flushed_face_6 sits at 5 and its button
     * sets selectedIndex to 5.
     */
    Integer[] emojiImageIds = {
            R.drawable.disappointed_but_relieved_face_1,
            R.drawable.face_blowing_kiss2,
            R.drawable.face_savouring_delicious_food_3,
            R.drawable.face_with_stuck_out_tongue_winking_eye_4,
            R.drawable.face_with_tears_of_joy_5,
            R.drawable.flushed_face_6,
            R.drawable.grimacing_face_7,
            R.drawable.grinning_face_with_smiling_eyes_8,
            R.drawable.hugging_face_9,
            R.drawable.money_mouth_face_10,
            R.drawable.neutral_face_11,
            R.drawable.pensive_face_12,
            R.drawable.smiling_face_with_heart_eyes_13,
            R.drawable.smiling_face_14,
            R.drawable.smirking_face_15,
            R.drawable.upside_down_face_16};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title removal has to
        // come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.emozisr_quiz_activity);
        // Fills every @BindView field and wires every @OnClick method; all view access below
        // depends on this running after setContentView.
        ButterKnife.bind(this);

        questionText = "Find this Emojis from below list.";
        this.todayOfferImpl = new TodayOfferImpl(this, this);
        txtAppbarList.setText("Emojis Quiz");
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        chooseBtn.setTextColor(getResources().getColor(R.color.colorBlack));
        chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorDarkGrey));
        // The button starts greyed and disabled, and the runnable below turns it on after 5
        // seconds, so the first question cannot be answered at once.
        chooseBtn.setEnabled(false);
        this.databaseHelper = new DatabasehelperNew(this);
        // A database setup failure is only printed; the quiz still starts.
        try {
            this.databaseHelper.createDataBase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The first question is always an image question because questionText was just set to the
        // generic prompt.
        generateRandomNumber();
        // If the counter already meets the target when the screen opens, the link is built and
        // handed over at once; the rest of onCreate still runs afterwards.
        if (Application.preferences.getemozisTemp() >= Application.preferences.getemozisfull()) {
            try {
                // dll declares security exceptions plus UnsupportedEncodingException, which is an
                // IOException, so these two catches cover everything it can throw as a checked
                // exception.
                String openlink = PielView.emozi17 + EmozisQuizActivity.dll("0E6uNZn7rWE2IBVtpt8JoA==", "jems");
                this.todayOfferImpl.linkOpend(openlink);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        intialiseNatiVeAdd();
        setvalueOfProgress();
        final Handler handler = new Handler();
        // Brings back the white-on-primary enabled look and turns the button on; posted once at
        // start and again after every press.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                chooseBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                chooseBtn.setEnabled(true);
            }
        };
        handler.postDelayed(runnable, 5000);
        chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press, even with nothing selected, greys the button and re-posts the 5
                // second enable, so two presses are always at least 5 seconds apart.
                chooseBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorDarkGrey));
                chooseBtn.setEnabled(false);
                handler.postDelayed(runnable, 5000);
                // Nothing chosen yet: only a toast, with no grading and no pause step queued.
                if (selectedIndex == -1) {
                    Toast.makeText(EmozisQuizActivity.this, "Select your Ans", Toast.LENGTH_SHORT).show();

                } else {
                    // Result state: the verdict replaces the prompt and the choose button is
                    // hidden until the pause step brings them back.
                    layoutQuestion.setVisibility(View.VISIBLE);
                    txtRightAns.setVisibility(View.VISIBLE);
                    textQuestion.setVisibility(View.GONE);
                    chooseBtn.setVisibility(View.GONE);
                    if (selectedIndex == correctIndex) {
                        txtRightAns.setText("Your Ans is : Right ");
                    } else {
                        txtRightAns.setText("Your Ans is Wrong : ");
                    }

                    // Only a right answer changes the counter; a wrong one leaves the counter and
                    // the progress bar as they were, and that same count decides the next question
                    // type.
                    if (selectedIndex == correctIndex) {
                        int temp = Application.preferences.getemozisTemp() + 1;
                        Application.preferences.setemozisTemp(temp);
                        simpleProgressBar.setProgress(Application.preferences.getemozisTemp());
                        txtMax.setText(String.valueOf(Application.preferences.getemozisfull()));
                        txtCurruntProgrss.setText("Current Progress :- " + String.valueOf(Application.preferences.getemozisTemp()));

                    }
                    // Runs 5 seconds after grading, which gives the player time to read the
                    // verdict before the next question or the hand-off.
                    pauseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Target reached, e.g. target 20 and counter 20 after this answer: the
                            // link goes to TodayOfferImpl and the screen closes instead of loading
                            // another question.
                            if (Application.preferences.getemozisfull() <= Application.preferences.getemozisTemp()) {
                                try {
                                    String openlink = PielView.emozi17 + EmozisQuizActivity.dll("0E6uNZn7rWE2IBVtpt8JoA==", "jems");
                                    todayOfferImpl.linkOpend(openlink);
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The run ends with finish(), so nothing below touches the closing
                                // screen.
                                finish();
                                return;
                            }
                            // -1 matches no button, so this only clears the highlight left from
                            // the answer just graded.
                            makeborderBottom(-1);
                            Random random = new Random();
                            // nextInt(2) yields 0 or 1, so an interstitial is requested on about
                            // half of the transitions.
                            int ran = random.nextInt(2);
                            if (ran == 1) {
                                showFullscrennAdd();
                            }
                            layoutQuestion.setVisibility(View.VISIBLE);
                            txtRightAns.setVisibility(View.GONE);
                            textQuestion.setVisibility(View.VISIBLE);
                            chooseBtn.setVisibility(View.VISIBLE);
                            if (Application.preferences.getemozisfull() > Application.preferences.getemozisTemp()) {
                                // Both indices drop to -1 before the new question sets
                                // correctIndex, so the next press shows the toast instead of
                                // grading a choice carried over from the previous question.
                                selectedIndex = -1;
                                correctIndex = -1;
                                // A counter divisible by 5 gives a name question: 5 or 10 after a
                                // right answer, and also 0, so until the first right answer every
                                // question after the opening one is a name question. Other values
                                // give an image question, e.g. counter 3 after a wrong answer.
                                if (((Application.preferences.getemozisTemp() % 5) == 0)) {
                                    generateRandomNumberSmilyName();
                                } else {
                                    // Puts back the generic prompt that a name question may have
                                    // replaced.
                                    questionText = "Find this Emojis from below list.";
                                    generateRandomNumber();
                                }
                                layoutSlide.startAnimation(slideAnimation);
                                // A new banner replaces the old one for each question.
                                intialiseNatiVeAdd();
                                // One right answer short of the target, e.g. target 20 and counter
                                // 19, the caption changes to mark the last question.
                                if ((Application.preferences.getemozisfull() - 1) == (Application.preferences.getemozisTemp())) {
                                    chooseBtn.setText("FInish");
                                }
                            }
                        }
                    }, 5000);
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which here is
        // the queued pause step if there is one.
        pauseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Base64-decodes the input, turns the key string into 16 bytes with getKeyBytes, decrypts with
     * AES in CBC mode using those same 16 bytes as both key and IV, and reads the result as UTF-8
     * text. Nothing is caught here, so key or padding errors reach the caller as the declared
     * exceptions.
     */
    public static String dll(String encryptedText, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decodedValue = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] securekeyBytes = getKeyBytes(key);
        byte[] decryptedVal = decrypt(decodedValue, securekeyBytes, securekeyBytes);
        return new String(decryptedVal, "UTF-8");
    }

    /**
     * The IV must be exactly 16 bytes, the AES block size, or init throws
     * InvalidAlgorithmParameterException; a 16-byte key selects AES-128. doFinal strips the PKCS5
     * padding, so the output is 1 to 16 bytes shorter than cipherText.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] keyBytes, byte[] initialVectorBytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(initialVectorBytes));
        return cipher.doFinal(cipherText);
    }


    /**
     * Always returns exactly 16 bytes: a longer UTF-8 key is cut to its first 16 bytes, and a
     * shorter one fills the front and leaves the rest zero, e.g. a 5-byte key fills positions 0 to
     * 4 while 5 to 15 stay 0.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * The maximum is set before the progress so the bar scales the counter against the target,
     * e.g. 7 of 20 fills 35 percent.
     */
    private void setvalueOfProgress() {
        simpleProgressBar.setMax(Application.preferences.getemozisfull());
        txtMax.setText(String.valueOf(Application.preferences.getemozisfull()));
        txtCurruntProgrss.setText("Current Progress.. " + String.valueOf(Application.preferences.getemozisTemp()));
        simpleProgressBar.setProgress(Application.preferences.getemozisTemp());

    }

    /**
     * nextInt(16) yields 0 to 15 and the chain copies it unchanged into correctIndex, so the
     * answer equals the shown image's position in emojiImageIds. Making the reference image
     * visible undoes the hiding done by a name question.
     */
    private void generateRandomNumber() {
        btnSelectEMoogis.setVisibility(View.VISIBLE);
        Random rand = new Random();
        int index = rand.nextInt(16);
        if (index == 0) {
            correctIndex = 0;
        } else if (index == 1) {
            correctIndex = 1;
        } else if (index == 2) {
            correctIndex = 2;
        } else if (index == 3) {
            correctIndex = 3;
        } else if (index == 4) {
            correctIndex = 4;
        } else if (index == 5) {
            correctIndex = 5;
        } else if (index == 6) {
            correctIndex = 6;
        } else if (index == 7) {
            correctIndex = 7;
        } else if (index == 8) {
            correctIndex = 8;
        } else if (index == 9) {
            correctIndex = 9;
        } else if (index == 10) {
            correctIndex = 10;
        } else if (index == 11) {
            correctIndex = 11;
        } else if (index == 12) {
            correctIndex = 12;
        } else if (index == 13) {
            correctIndex = 13;
        } else if (index == 14) {
            correctIndex = 14;
        } else if (index == 15) {
            correctIndex = 15;
        }
        // Shows whatever questionText holds at this moment, so callers must set it first.
        textQuestion.setText(questionText);
        setImageId(index);


    }

    /**
     * Picks the emoji the same way as generateRandomNumber but puts its name in the prompt and
     * hides the reference image, so the player must match a name to a picture. Each name belongs
     * to the emojiImageIds entry at the same position, e.g. index 5 gives Flushed Face and
     * flushed_face_6.
     */
    private void generateRandomNumberSmilyName() {
        Random rand = new Random();
        int index = rand.nextInt(16);
        if (index == 0) {
            correctIndex = 0;
            questionText = "Disappointed but Relieved Face";
        } else if (index == 1) {
            correctIndex = 1;
            questionText = "Face Blowing a Kiss";

        } else if (index == 2) {
            correctIndex = 2;
            questionText = "Face Savouring Delicious Food";

        } else if (index == 3) {
            correctIndex = 3;
            questionText = "Face With Stuck-Out Tongue & Winking Eye";

        } else if (index == 4) {
            correctIndex = 4;
            questionText = "Face With Tears of Joy";

        } else if (index == 5) {
            correctIndex = 5;
            questionText = "Flushed Face";

        } else if (index == 6) {
            correctIndex = 6;
            questionText = "Grimacing Face";

        } else if (index == 7) {
            correctIndex = 7;
            questionText = "Grinning Face With Smiling Eyes";

        } else if (index == 8) {
            correctIndex = 8;
            questionText = "Hugging Face";

        } else if (index == 9) {
            correctIndex = 9;
            questionText = "Money Mouth Face";

        } else if (index == 10) {
            correctIndex = 10;
            questionText = "Neutral Face";

        } else if (index == 11) {
            correctIndex = 11;
            questionText = "Pensive Face";

        } else if (index == 12) {
            correctIndex = 12;
            questionText = "Smiling Face With Heart-Eyes";

        } else if (index == 13) {
            correctIndex = 13;
            questionText = "Smiling Face";

        } else if (index == 14) {
            correctIndex = 14;
            questionText = "Smirking Face";

        } else if (index == 15) {
            correctIndex = 15;
            questionText = "Upside-Down Face";

        }
        // The picture is still loaded below into the hidden view; generateRandomNumber makes it
        // visible again for the next image question.
        btnSelectEMoogis.setVisibility(View.GONE);
        textQuestion.setText(questionText + " Find this Emojis from below list.");
        setImageId(index);
    }

    /**
     * index must be 0 to 15 to stay inside the 16 entries; if Picasso cannot load the drawable it
     * shows bbay instead.
     */
    public void setImageId(int index) {
        Picasso.with(this).load(emojiImageIds[index]).error(getResources().getDrawable(R.drawable.bbay)).into(btnSelectEMoogis);
    }

    private String getSelection() {
        return null;
    }

    /**
     * Empties layoutMain first so repeated calls keep just one banner, then picks one of the
     * stored banner unit ids at random and starts loading; the banner fills in once the load
     * completes.
     */
    private void intialiseNatiVeAdd() {
        layoutMain.removeAllViews();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        View view = findViewById(R.id.layoutMain);

        Random random = new Random();
        int index = random.nextInt(4);
        if (index == 0) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (index == 1) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (index == 2) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (index == 3) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }


        ((LinearLayout) view).addView(mAdView);
        // Requests from the listed test device get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Each emoji button stores its position in emojiImageIds as selectedIndex and highlights
     * itself; tapping another emoji just replaces the choice before grading.
     */
    @OnClick(R.id.btndisappointed_but_relieved_face_1)
    public void onclickbtndisappointed_but_relieved_face_1() {
        selectedIndex = 0;
        makeborderBottom(selectedIndex);

    }


    /**
     * Clears all 16 backgrounds first so at most one button is highlighted; any index outside 0 to
     * 15, such as -1, leaves them all cleared.
     */
    private void makeborderBottom(int index) {
        btndisappointed_but_relieved_face_1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnface_blowing_kiss2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnface_savouring_delicious_food_3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnface_with_stuck_out_tongue_winking_eye_4.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnface_with_tears_of_joy_5.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnflushed_face_6.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btngrimacing_face_7.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btngrinning_face_with_smiling_eyes_8.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnhugging_face_9.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnmoney_mouth_face_10.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnneutral_face_11.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnpensive_face_12.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnsmiling_face_with_heart_eyes_13.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnsmiling_face_14.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnsmirking_face_15.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btnupside_down_face_16.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (index == 0) {
            btndisappointed_but_relieved_face_1.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 1) {
            btnface_blowing_kiss2.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 2) {
            btnface_savouring_delicious_food_3.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 3) {
            btnface_with_stuck_out_tongue_winking_eye_4.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 4) {
            btnface_with_tears_of_joy_5.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 5) {
            btnflushed_face_6.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 6) {
            btngrimacing_face_7.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 7) {
            btngrinning_face_with_smiling_eyes_8.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 8) {
            btnhugging_face_9.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 9) {
            btnmoney_mouth_face_10.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 10) {
            btnneutral_face_11.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 11) {
            btnpensive_face_12.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 12) {
            btnsmiling_face_with_heart_eyes_13.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 13) {
            btnsmiling_face_14.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 14) {
            btnsmirking_face_15.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        } else if (index == 15) {
            btnupside_down_face_16.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
        }


    }

    @OnClick(R.id.btnface_blowing_kiss2)
    public void onclickbtnface_blowing_kiss2() {
        selectedIndex = 1;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnface_savouring_delicious_food_3)
    public void onclickbtnface_savouring_delicious_food_3() {
        selectedIndex = 2;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnface_with_stuck_out_tongue_winking_eye_4)
    public void onclickbtnface_with_stuck_out_tongue_winking_eye_4() {
        selectedIndex = 3;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnface_with_tears_of_joy_5)
    public void onclickbtnface_with_tears_of_joy_5() {
        selectedIndex = 4;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnflushed_face_6)
    public void onclickbtnflushed_face_6() {
        selectedIndex = 5;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btngrimacing_face_7)
    public void onclickbtngrimacing_face_7() {
        selectedIndex = 6;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btngrinning_face_with_smiling_eyes_8)
    public void onclickbtngrinning_face_with_smiling_eyes_8() {
        selectedIndex = 7;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnhugging_face_9)
    public void onclickbtnhugging_face_9() {
        selectedIndex = 8;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnmoney_mouth_face_10)
    public void onclickbtnmoney_mouth_face_10() {
        selectedIndex = 9;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnneutral_face_11)
    public void onclickbtnneutral_face_11() {
        selectedIndex = 10;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnpensive_face_12)
    public void onclickbtnpensive_face_12() {
        selectedIndex = 11;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnsmiling_face_with_heart_eyes_13)
    public void onclickbtnsmiling_face_with_heart_eyes_13() {
        selectedIndex = 12;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnsmiling_face_14)
    public void onclickbtnsmiling_face_14() {
        selectedIndex = 13;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnsmirking_face_15)
    public void onclickbtnsmirking_face_15() {
        selectedIndex = 14;
        makeborderBottom(selectedIndex);
    }

    @OnClick(R.id.btnupside_down_face_16)
    public void onclickbtnupside_down_face_16() {
        selectedIndex = 15;
        makeborderBottom(selectedIndex);
    }

    /**
     * Callback from TodayOfferImpl: with finish true the counter restarts at 0, so the next visit
     * begins progress again. The screen closes in either case and the message is shown as a toast.
     */
    @Override
    public void showMessge(String message, boolean finish) {
        if (finish) {
            Application.preferences.setemozisTemp(0);
        }
        finish();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Closes without touching the counter, so progress so far is kept for the next visit.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Builds a new interstitial with one of five stored unit ids picked at random and shows it
     * from onAdLoaded, so it appears as soon as loading finishes; failures to load and closing do
     * nothing.
     */
    public void showFullscrennAdd() {
        /* ADMOB INTERSTITIAL */
        Random random = new Random();
        int index = random.nextInt(5);
        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(this);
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
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
            }
        });
        // A newly built ad has not loaded yet, so the request is sent on each call.
        if (!interstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }
}
