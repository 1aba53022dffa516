/*
 * Runs a picture word puzzle: the player fills answer tiles from a 12-letter pool and presses
 * submit, and each correct answer adds one to a progress counter kept in Application.preferences.
 * The puzzle list is fetched from the server once, stored as raw JSON by DatabasehelperNew, and
 * read back by loadPuzzle, which picks the puzzle at the stored current index. showNextQuestion
 * and showPuzzleView rebuild the tiles each time the index moves, and the fields answer and
 * letterPool carry the current puzzle between them and onclickSubmit. When the counter reaches the
 * stored target, callAddpoint posts to the server and parseWordPuzzle copies the returned balance
 * and flags into preferences. Banner and interstitial ad units are each picked at random from five
 * stored ids.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.library.PielView;
import com.galtevel.spinwin.models.Puzzle;
import com.galtevel.spinwin.retrofit.ApiService;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.DatabasehelperNew;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every screen state except the puzzle list lives in Application.preferences, so progress and the
 * current puzzle index survive leaving and reopening the activity.
 */
public class WordPuzzleActivity extends Activity {
    private static final String TAG = "WordPuzzleActivity";
    @BindView(R.id.txtCurruntProgrss)
    TextView txtCurruntProgrss;
    @BindView(R.id.simpleProgressBar)
    ProgressBar simpleProgressBar;
    @BindView(R.id.txtMax)
    TextView txtMax;
    @BindView(R.id.imgPuzzle)
    ImageView imgPuzzle;
    @BindView(R.id.layoutALlCharacterFirst)
    LinearLayout layoutALlCharacterFirst;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.layoutPuzzle)
    LinearLayout layoutPuzzle;
    @BindView(R.id.btnsubmit)
    Button btnsubmit;
    @BindView(R.id.layoutALlCharacterLast)
    LinearLayout layoutALlCharacterLast;
    @BindView(R.id.btnSkip)
    TextView btnSkip;
    /**
     * Stays null until loadPuzzle parses a successful cached response, and onclickSubmit and
     * showNextQuestion return early while it is null.
     */
    ArrayList<Puzzle> puzzles;
    /**
     * Answer of the puzzle on screen, compared case-insensitively with what the player assembled
     * from the answer tiles.
     */
    String answer = "";
    /**
     * The answer followed by random filler letters, shuffled before it is turned into pool tiles.
     */
    String letterPool = "";
    /**
     * Only created when onCreate takes the puzzle-loading branch, so it stays null when the screen
     * opens with the target already reached; onclickPuzzle checks for that.
     */
    DatabasehelperNew databaseHelper;
    /**
     * Replaced with a new ad object on every showFullscreen call; the listener shows whichever
     * object this field holds when loading finishes.
     */
    PublisherInterstitialAd interstitialAd;

    /**
     * Holds the dialog from the latest showProgressDialog call, and hideProgressDialog sets it
     * back to null.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.word_puzzle_activtiy);
        // Binding must come before setvalueOfProgress, which writes to the bound progress views.
        ButterKnife.bind(this);
        setvalueOfProgress();
        // If the counter already meets the target, for example 5 of 5, no puzzle is loaded and
        // only the point award request is sent.
        if (Application.preferences.getwordpuzzleTemp() >= (Application.preferences.getwordpuzzleFull())) {
            callAddpoint();

        } else {
            databaseHelper = new DatabasehelperNew(this);
            try {
                // A failure here is printed and ignored, and the later database calls still run.
                databaseHelper.createDataBase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showBannerAdd();
            txtAppbarList.setText("Word Puzzle");
            // Wraps the index back to the first puzzle when it points at the last cached one, e.g.
            // with 10 cached puzzles an index of 9 becomes 0.
            if (Application.preferences.getcurruntPuzzleNo() == Application.preferences.getpuzzle_totalDatabase() - 1) {
                Application.preferences.setcurruntPuzzleNo(0);
            }
            // A cached count of zero means nothing is stored yet, so the table is cleared and the
            // list is fetched from the server.
            if (Application.preferences.getpuzzle_totalDatabase() == 0) {
                databaseHelper.openDataBase();
                databaseHelper.deletePuzzleList();
                databaseHelper.close();
                puuzzleList();
            } else if (Application.preferences.getpuzzle_total() > Application.preferences.getpuzzle_totalDatabase()) {
                databaseHelper.openDataBase();
                databaseHelper.deletePuzzleList();
                databaseHelper.close();
                puuzzleList();
            } else {
                loadPuzzle();
            }
        }

    }

    private void setvalueOfProgress() {
        // The maximum is set before the progress value, so the progress is not clamped to a
        // smaller earlier maximum.
        simpleProgressBar.setMax((Application.preferences.getwordpuzzleFull()));
        txtMax.setText(String.valueOf(Application.preferences.getwordpuzzleFull()));
        txtCurruntProgrss.setText("Current Progress.. " + String.valueOf(Application.preferences.getwordpuzzleTemp()));
        simpleProgressBar.setProgress(Application.preferences.getwordpuzzleTemp());
    }

    @OnClick(R.id.imgBackList)
    public void onclick() {
        finish();
    }

    private void showBannerAdd() {
        int min = 0;
        int max = 4;
        Random random = new Random();
        // nextInt(5) gives 0 to 4, and each value maps to one of the five stored banner unit ids.
        int randomNumber = random.nextInt(max + 1) + min;
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        View llContainer = findViewById(R.id.layoutViewAdd);
        if (randomNumber == 0) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (randomNumber == 1) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (randomNumber == 2) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (randomNumber == 3) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }


        ((LinearLayout) llContainer).addView(mAdView);
        // Ad requests from the device registered with this test id are served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();

        mAdView.loadAd(adRequest);
    }

    @OnClick(R.id.txtAppbarList)
    public void onclickPuzzle() {
        // Tapping the title bar reloads the current puzzle from the cache; the null check covers
        // the branch of onCreate that never creates the helper.
        if (databaseHelper != null) {
            loadPuzzle();
        }
    }

    /**
     * Reads the cached JSON, rebuilds the puzzle list, records its size as the cached count used
     * for wrap-around, then shows the puzzle at the stored index with a freshly shuffled pool.
     * Nothing is shown when the cached JSON lacks a true "response" flag.
     */
    void loadPuzzle() {
        databaseHelper.openDataBase();
        String puzzleList = databaseHelper.getPuzzleList();
        databaseHelper.close();
        try {
            JSONObject jsonObject = new JSONObject(puzzleList);
            boolean response = jsonObject.optBoolean("response");
            if (response) {
                JSONArray jsonArray = jsonObject.getJSONArray("puzzle_list");
                puzzles = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject puzzleObject = jsonArray.getJSONObject(i);
                    Puzzle puzzle = new Puzzle();
                    puzzle.setPuzzle_Id(puzzleObject.optInt("Puzzle_Id"));
                    puzzle.setPuzzle_Link(puzzleObject.optString("Puzzle_Link"));
                    puzzle.setDate_Created(puzzleObject.optString("Date_Created"));
                    puzzle.setAnswer(puzzleObject.optString("Answer"));
                    puzzle.setStatus(puzzleObject.optString("Status"));
                    puzzles.add(puzzle);
                }
                // Keeps the cached count equal to the list actually parsed, which the wrap checks
                // in onCreate and showNextQuestion compare against.
                Application.preferences.setpuzzle_totalDatabase(puzzles.size());
                // The stored index must be below the list size; the wrap checks keep it in range
                // while the cached count matches this list.
                answer = puzzles.get(Application.preferences.getcurruntPuzzleNo()).getAnswer();
                letterPool = answer;
                // pad the answer with random letters up to 12 tiles
                int hidecount = 12 - answer.length();
                // For an answer such as "APPLE" (5 letters) this adds 7 random capital letters,
                // giving a 12-tile pool.
                for (int i = 0; i < hidecount; i++) {
                    int N = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
                    Random r = new Random();
                    System.out.print("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt(N)));
                    letterPool += ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt(N)));
                }
                // Shuffling mixes the answer's letters in among the filler letters.
                showPuzzleView(answer, shuffleString(letterPool));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnsubmit)
    public void onclickSubmit() {
        int min = 0;
        int max = 1;
        Random random = new Random();
        // nextInt(2) gives 0 or 1, so an interstitial is requested on about half of the submits,
        // whatever the answer.
        int randomNumber = random.nextInt(max + 1) + min;
        if (randomNumber == 1) {
            showFullscreen();
        }
        // Answers are only checked while the counter is below the target; otherwise a dialog
        // reports the task as finished and its button closes the screen.
        if ((Application.preferences.getwordpuzzleFull()) > (Application.preferences.getwordpuzzleTemp())) {
            if (puzzles == null) {
                return;
            }
            String answerUser = "";
            // Answer tiles are read in layout order and empty ones are skipped, so a shorter
            // string means some tiles are still blank. Example: answer "APPLE" with four filled
            // tiles gives length 4 against 5 and shows "Fill All Character".
            for (int i = 0; i < layoutPuzzle.getChildCount(); i++) {
                View view = layoutPuzzle.getChildAt(i);
                TextView txtCharPuzzle = view.findViewById(9001);
                if (txtCharPuzzle.getText().toString().length() != 0) {
                    answerUser += txtCharPuzzle.getText().toString();
                }
            }
            if (answer.length() == answerUser.length()) {
                if (answer.equalsIgnoreCase(answerUser)) {
                    // The next puzzle is drawn before the counter moves, so the new tiles are
                    // already on screen when the progress view updates.
                    showNextQuestion();
                    int tempProgress = Application.preferences.getwordpuzzleTemp() + 1;
                    Application.preferences.setwordpuzzleTemp(tempProgress);
                    simpleProgressBar.setProgress(Application.preferences.getwordpuzzleTemp());
                    txtMax.setText(String.valueOf(Application.preferences.getwordpuzzleFull()));
                    txtCurruntProgrss.setText("Current Progress :- " + String.valueOf(Application.preferences.getwordpuzzleTemp()));
                    // Reaching the target, e.g. going from 4 to 5 of 5, enqueues the award request
                    // and calls finish right away, without waiting for the response.
                    if ((Application.preferences.getwordpuzzleFull()) <= (Application.preferences.getwordpuzzleTemp())) {
                        callAddpoint();
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Your Ans is Wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Fill All Character", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Full-screen translucent dialog using the shared message layout; its OK button
            // dismisses it and closes the screen.
            final Dialog dialog = new Dialog(WordPuzzleActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            tvMessage.setText("Your today task finish.");

            dialog.show();

            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    private void showFullscreen() {
        int max = 5;
        Random random = new Random();
        // nextInt(5) gives 0 to 4, and each value selects one of five stored interstitial unit
        // ids.
        int randomNumber = random.nextInt(max);
        interstitialAd = new PublisherInterstitialAd(WordPuzzleActivity.this);
        if (randomNumber == 0) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (randomNumber == 1) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (randomNumber == 2) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (randomNumber == 3) {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        // The ad is shown as soon as it finishes loading, so it can appear after the player has
        // already moved on; load failures and closing are ignored.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        // The ad object was created just above and has not loaded, so this check lets the load
        // request go out.
        if (!interstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Sends the award request when a network is available; the reply goes to parseWordPuzzle. When
     * offline it only shows a connection dialog, and the counter stays at the target, so the next
     * onCreate tries again.
     */
    private void callAddpoint() {
        if (NetworkConnection.isNetworkAvailable(this)) {
            /*call api for update point*/
            showProgressDialog();
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", Application.preferences.getToken());
                jSONObject.put("uniqueId", Application.preferences.getUniqueId());
                // The tagId value is PielView.word21 joined with a string decrypted by dll.
                jSONObject.put("tagId", PielView.word21 + dll("g8tNzj7ObLTyoNMsUMP6xg==", "jems"));

                String wordPuzzle = "";
                try {
                    // The request path is decrypted at run time; if decryption throws, the path
                    // stays an empty string and the request is still sent.
                    wordPuzzle = dll("SePnZH/Y4356YYVvKqY/LaCkktYZc1lFTQJ/squjFvY=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The JSON object is sent as the raw request body with a UTF-8 JSON content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jSONObject.toString());
                retrofit2.Call<String> creditCall = RetroClient.getApiService().post(wordPuzzle, body);
                creditCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // Retrofit gives a null body for non-success HTTP codes, so such replies
                        // only close the progress dialog.
                        if (response.body() != null) {
                            String responMessage = response.body();
                            parseWordPuzzle(responMessage, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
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
            /*######Popup for network error#####*/
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            tvMessage.setText(R.string.check_connection);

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
     * Copies the balance fields and every flag into preferences before checking the "response"
     * flag. A missing "data", "balance" or "flag" object throws JSONException, which is caught and
     * printed, and any later fields are not stored.
     */
    private void parseWordPuzzle(String responMessage, String value) {
        try {
            JSONObject jsonRootObject = new JSONObject(responMessage);
            boolean isSuccess = jsonRootObject.optBoolean("response");
            JSONObject jsonObject = jsonRootObject.getJSONObject("data");
            JSONObject jsonObjectBallnace = jsonObject.getJSONObject("balance");
            Application.preferences.setNetBalance(jsonObjectBallnace.optString("net_balance"));
            Application.preferences.setTotalBalance(jsonObjectBallnace.optString("totalbalance"));
            Application.preferences.setReedemBalance(jsonObjectBallnace.optString("redeem_balance"));
            JSONObject jsonObjectFlag = jsonObject.getJSONObject("flag");
            Application.preferences.setVideoAd1(jsonObjectFlag.optString("video_ad1"));
            Application.preferences.setVideoAd2(jsonObjectFlag.optString("video_ad2"));
            Application.preferences.setViewAd1(jsonObjectFlag.optString("view_ad1"));
            Application.preferences.setViewAd2(jsonObjectFlag.optString("view_ad2"));
            Application.preferences.setClickAd(jsonObjectFlag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(jsonObjectFlag.optString("daily_check_in"));
            Application.preferences.setRatingDone(jsonObjectFlag.optString("rating_done"));
            Application.preferences.setFbShare(jsonObjectFlag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(jsonObjectFlag.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(jsonObjectFlag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(jsonObjectFlag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(jsonObjectFlag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(jsonObjectFlag.optString("you_tube_subscriber"));
            Application.preferences.setnotification(jsonObjectFlag.optString("notification"));
            Application.preferences.setoffer(jsonObjectFlag.optString("offer"));
            Application.preferences.setsudoku(jsonObjectFlag.optInt("sudoku"));
            Application.preferences.setwordpuzzle(jsonObjectFlag.optInt("wordpuzzle"));
            Application.preferences.setquizall(jsonObjectFlag.optInt("quizall"));
            Application.preferences.setemojies(jsonObjectFlag.optInt("emojies"));
            // On success, a wordpuzzle flag of 1 resets the counter to 0 and closes the screen;
            // any other flag value moves to the next puzzle.
            if (isSuccess) {
                if (Application.preferences.getwordpuzzle() == 1) {
                    Application.preferences.setwordpuzzleTemp(0);
                    finish();
                } else {
                    showNextQuestion();
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the stored index with wrap-around and redraws the tiles for the new answer. Example
     * with 10 cached puzzles: index 9 is set to -1, and the increment then makes it 0.
     */
    private void showNextQuestion() {
        if (puzzles == null) {
            return;
        }
        letterPool = "";
        answer = "";
        if (Application.preferences.getcurruntPuzzleNo() == Application.preferences.getpuzzle_totalDatabase() - 1) {
            Application.preferences.setcurruntPuzzleNo(-1);
        }
        int npuzzleNo = Application.preferences.getcurruntPuzzleNo() + 1;
        Application.preferences.setcurruntPuzzleNo(npuzzleNo);

        answer = puzzles.get(Application.preferences.getcurruntPuzzleNo()).getAnswer();
        letterPool += answer;
        // Fills the pool up to 12 letters in the same way as loadPuzzle, e.g. a 7-letter answer
        // gets 5 random letters.
        int hidecount = 12 - answer.length();
        for (int i = 0; i < hidecount; i++) {
            int N = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
            Random r = new Random();
            System.out.print("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt(N)));
            letterPool += ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt(N)));
        }
        showPuzzleView(answer, shuffleString(letterPool));
    }

    @OnClick(R.id.btnSkip)
    public void onclickSkip() {
        int min = 0;
        int max = 1;
        Random random = new Random();
        // Same one-in-two interstitial chance as submit; skipping moves to the next puzzle without
        // changing the progress counter.
        int randomNumber = random.nextInt(max + 1) + min;
        if (randomNumber == 1) {
            showFullscreen();
        }
        showNextQuestion();
    }

    /**
     * Splits the string into single-character strings, puts them in random order with
     * Collections.shuffle, and joins them again. The fixed-size list from Arrays.asList accepts
     * shuffle because shuffle only swaps elements and does not add or remove any.
     */
    public static String shuffleString(String string) {
        List<String> letters = Arrays.asList(string.split(""));
        Collections.shuffle(letters);
        String shuffled = "";
        for (String letter : letters) {
            shuffled += letter;
        }
        return shuffled;
    }

    /**
     * Loads the puzzle image, then builds one blank answer tile per answer character and one pool
     * tile per pool character. Many tiles share the same id (9001 for answer tiles, 8001 for the
     * first pool row, 7001 for the second), and each lookup calls findViewById on a child tile
     * itself, so it returns that tile.
     */
    private void showPuzzleView(String answer, final String letterPool) {
        // The loading drawable is shown while the image downloads and also if it fails.
        Picasso.with(getApplicationContext()).load(puzzles.get(Application.preferences.getcurruntPuzzleNo()).getPuzzle_Link()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.loading)).into(imgPuzzle);
        // Old answer tiles are removed so tiles from the previous puzzle are not counted at
        // submit.
        layoutPuzzle.removeAllViews();
        for (int i = 0; i < answer.length(); i++) {
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams lpLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(lpLL);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            final TextView box = new TextView(this);
            // Layout params take raw pixels, so each answer tile is 60 by 90 pixels whatever the
            // screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 90);
            params.setMargins(10, 0, 0, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setId(9001);
            box.setTag(i);
            box.setTextColor(getResources().getColor(R.color.colorWhite));
            box.setTextSize(21);
            box.setBackground(getResources().getDrawable(R.drawable.bg_box));
            box.setTypeface(box.getTypeface(), Typeface.BOLD);
            layoutPuzzle.addView(box);

            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // return the letter to the first empty tile in the pool
                    if (box.getText().toString().length() != 0) {
                        for (int i = 0; i < letterPool.length(); i++) {
                            if (i <= 5) {
                                for (int j = 0; j < layoutALlCharacterFirst.getChildCount(); j++) {
                                    View view1 = layoutALlCharacterFirst.getChildAt(j);
                                    TextView txtView1 = view1.findViewById(8001);
                                    if (txtView1.getText().toString().length() == 0) {
                                        txtView1.setText(box.getText().toString());
                                        box.setText("");
                                        // Re-enables the pool tile, which was disabled when its
                                        // letter was moved into the answer.
                                        txtView1.setEnabled(true);
                                        return;
                                    }

                                }
                            } else {
                                for (int j = 0; j < layoutALlCharacterLast.getChildCount(); j++) {
                                    View view1 = layoutALlCharacterLast.getChildAt(j);
                                    TextView txtView1 = view1.findViewById(7001);
                                    if (txtView1.getText().toString().length() == 0) {
                                        txtView1.setText(box.getText().toString());
                                        box.setText("");
                                        txtView1.setEnabled(true);
                                        return;
                                    }

                                }
                            }
                        }
                    }
                }
            });

        }
        // Both pool rows are cleared so the previous puzzle's letters do not remain.
        layoutALlCharacterFirst.removeAllViews();
        layoutALlCharacterLast.removeAllViews();
        for (int i = 0; i < letterPool.length(); i++) {
            final TextView box = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(90, 90);
            params.setMargins(8, 0, 0, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(R.color.colorBlack));
            box.setTextSize(21);
            box.setTag(i);
            box.setBackground(getResources().getDrawable(R.drawable.bg_white_box));
            // Pool positions 0 to 5 go to the first row and the rest to the second, so a 12-letter
            // pool gives two rows of six.
            if (i <= 5) {
                box.setId(8001);
                box.setText(String.valueOf(letterPool.charAt(i)));
                layoutALlCharacterFirst.addView(box);
            } else {
                box.setId(7001);
                box.setText(String.valueOf(letterPool.charAt(i)));
                layoutALlCharacterLast.addView(box);
            }
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // move the letter into the first empty answer tile
                    for (int i = 0; i < layoutPuzzle.getChildCount(); i++) {
                        View view1 = layoutPuzzle.getChildAt(i);
                        TextView txtView1 = view1.findViewById(9001);
                        if (txtView1.getText().toString().length() == 0) {
                            txtView1.setText(("" + box.getText().toString()));
                            box.setText("");
                            box.setEnabled(false);
                            break;
                        }

                    }
                }
            });
        }


    }

    /**
     * get puzzle list
     */
    private void puuzzleList() {
        // Fetches the puzzle list from a path decrypted at run time; a non-null reply goes to
        // parsePuzzleResponce. When offline it only shows a connection dialog and does not retry.
        if (NetworkConnection.isNetworkAvailable(this)) {
            showProgressDialog();
            ApiService apiService = RetroClient.getApiService();
            String moreapp = "";
            try {
                // If decryption throws, the path stays an empty string and the request is still
                // sent.
                moreapp = dll("0UIUbeb88hY0qzglarHtDoLBOIgyuVS9YtsxVsyw2iU=", "jems");
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Call<String> call = apiService.get(moreapp);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is hidden before parsing, so it closes whether or not the reply
                    // can be used.
                    hideProgressDialog();
                    if (response.body() != null) {
                        String responMessage = response.body();
                        parsePuzzleResponce(responMessage);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } else {
            /*######Popup for network error#####*/
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView tvMessage = dialog.findViewById(R.id.taxtMessage);
            tvMessage.setText(R.string.check_connection);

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
     * Stores the whole reply string in the database only when its "response" flag is true, then
     * loadPuzzle reads it back, so the cache and the on-screen list come from the same JSON.
     */
    private void parsePuzzleResponce(String responMessage) {
        try {
            JSONObject jsonRootObject = new JSONObject(responMessage);
            boolean isSuccess = jsonRootObject.optBoolean("response");
            if (isSuccess) {

                databaseHelper.openDataBase();
                databaseHelper.insertPuzzleList(responMessage);
                databaseHelper.close();
                loadPuzzle();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog from a pending request from outliving the activity's
        // window.
        hideProgressDialog();
        super.onDestroy();
    }

    public void showProgressDialog() {
        // Each call makes a new dialog and replaces the reference; since the dialog cannot be
        // cancelled, the player waits until a callback hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Dismisses only a showing dialog, ignores any exception from dismissing, and always clears
     * the reference in finally, so a second call does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();

        } catch (final Exception e) {
            // Do nothing.
        } finally {
            progressDialog = null;
        }
    }


    /**
     * Base64-decodes the input, derives a 16-byte key from the given string, and decrypts with
     * that same array as both key and IV. The plaintext is returned as UTF-8; a wrong key or bad
     * input surfaces as one of the declared exceptions.
     */
    public static String dll(String encrypted, String encryptionKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
        final byte[] keyBytes = getKeyBytes(encryptionKey);
        return new String(decrypt(bytes, keyBytes, keyBytes), "UTF-8");
    }

    public static byte[] decrypt(final byte[] encrypted, final byte[] keyBytes, byte[] keyBytesIv) throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        // AES in CBC mode with PKCS5 padding, so the decoded input must be a whole number of
        // 16-byte blocks.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(keyBytesIv);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        byte[] plainText = cipher.doFinal(encrypted);

        return plainText;
    }

    /**
     * Copies the key's UTF-8 bytes into a 16-byte array, cutting longer keys and filling shorter
     * ones with zero bytes. Example: a 4-character ASCII key fills bytes 0 to 3 and leaves 12 zero
     * bytes, so the AES key is always 128 bits.
     */
    private static byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }


}
