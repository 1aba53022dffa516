/*
 * Runs a repeating colour quiz: a random colour name is asked, the user highlights one of 16
 * buttons and confirms with chooseBtn. Each right answer increases the stored counter IsQuiZTem
 * and redraws the progress bar. When the counter reaches quizfull, linkOpend(QUIZ_TAG) is called
 * on todayOfferImpl. That presenter replies through showMessge, which resets the counter on
 * success and closes the screen.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.ButterKnife;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferImpl;
import com.galtevel.spinwin.activity.todayOffer.TodayOfferView;

import java.util.Random;

/**
 * Colour quiz screen, the colour twin of EmozisQuizActivity: a colour is asked by name and picked
 * from 16 colour buttons. The count of right answers is stored as IsQuiZTem, with quizfull as the
 * goal; at the goal the screen claims the quiz task through todayOfferImpl.
 */
public class ColorQuizActivity extends Activity implements TodayOfferView {

    /** Tag prefix of the colour quiz task, credited by the server like the PielView tags. */
    public static final String QUIZ_TAG = "quiz";
    /** Colour names in the order of the buttons (index 0..15). */
    static final String[] COLOUR_NAMES = {"Aqua", "Pink", "Navy Blue", "Red", "Silver", "Olive", "Purple",
            "Teal", "Green", "Maroon", "Grey", "Lime", "Blue", "Yellow", "Black", "Peach"};

    TextView textQuestion;
    TextView chooseBtn;
    LinearLayout layoutMain;
    TextView txtAppbarList;
    ImageView imgBackList;
    LinearLayout layoutSlide;
    LinearLayout layoutQuestion;
    TextView txtRightAns;
    ImageView btnAqua, btnPink, btnNaviBlue, btnRed, btnSilver, btnOlive, btnPurple, btnTeal, btnGreen,
            btnMaroon, btnGrey, btnLime, btnBlue, btnYellow, btnBlack, btnPeatch;
    TextView txtMax;
    TextView txtCurruntProgrss;
    ProgressBar simpleProgressBar;

    /**
     * Index of the highlighted button, from 0 to 15, or -1 when nothing is chosen. Confirming with
     * -1 only shows a toast.
     */
    int selectedIndex = -1;
    /**
     * Index into COLOUR_NAMES of the asked colour. The button order must match that array for
     * answers to be judged right.
     */
    int correctIndex;
    Animation slideAnimation;
    TodayOfferImpl todayOfferImpl;
    /**
     * Created on the UI thread, so posted runnables run there and may touch views.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.color_quiz_activity);
        // The view fields are used right after this call, and nothing else in this class assigns
        // them, so they must be filled by this binding.
        ButterKnife.bind(this);
        txtAppbarList.setText("Colour Quiz");
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        todayOfferImpl = new TodayOfferImpl(this, this);
        setvalueOfProgress();
        // If the goal was already met when the screen opened, for example after a claim that did
        // not succeed, the claim is sent again at once.
        if (Application.preferences.getIsQuiZTem() >= Application.preferences.getquizfull()) {
            todayOfferImpl.linkOpend(QUIZ_TAG);
        }
        nextQuestion();
        chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == -1) {
                    Toast.makeText(ColorQuizActivity.this, "Select your Ans", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is greyed and disabled until the next question, so one question
                // cannot be answered twice during the 5 second pause.
                chooseBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorDarkGrey));
                chooseBtn.setEnabled(false);
                txtRightAns.setVisibility(View.VISIBLE);
                textQuestion.setVisibility(View.GONE);
                if (selectedIndex == correctIndex) {
                    txtRightAns.setText("Your Ans is : Right ");
                    // The counter lives in preferences, so progress survives leaving the screen.
                    // For example, with quizfull 10 and a stored count of 9, a right answer stores
                    // 10 and fills the bar.
                    Application.preferences.setIsQuiZTem(Application.preferences.getIsQuiZTem() + 1);
                    setvalueOfProgress();
                } else {
                    txtRightAns.setText("Your Ans is Wrong : ");
                }
                // Feedback stays for 5000 ms. After that, the goal is checked again, because this
                // answer may have just reached it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison is reached-or-passed, so a counter above quizfull also
                        // triggers the claim rather than another question.
                        if (Application.preferences.getquizfull() <= Application.preferences.getIsQuiZTem()) {
                            todayOfferImpl.linkOpend(QUIZ_TAG);
                        } else {
                            nextQuestion();
                            layoutSlide.startAnimation(slideAnimation);
                        }
                    }
                }, 5000);
            }
        });
    }

    private void setvalueOfProgress() {
        // The max is set before the progress, so the progress value is clamped against the current
        // goal.
        simpleProgressBar.setMax(Application.preferences.getquizfull());
        txtMax.setText(String.valueOf(Application.preferences.getquizfull()));
        txtCurruntProgrss.setText("Current Progress :- " + Application.preferences.getIsQuiZTem());
        simpleProgressBar.setProgress(Application.preferences.getIsQuiZTem());
    }

    private void nextQuestion() {
        // Each question is drawn independently, so the same colour can be asked twice in a row.
        correctIndex = new Random().nextInt(COLOUR_NAMES.length);
        // Clearing the choice removes every highlight and resets selectedIndex, so an old pick
        // cannot carry into the new question.
        select(-1);
        txtRightAns.setVisibility(View.GONE);
        textQuestion.setVisibility(View.VISIBLE);
        textQuestion.setText("Find " + COLOUR_NAMES[correctIndex] + " from below list.");
        chooseBtn.setTextColor(getResources().getColor(R.color.colorWhite));
        chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        chooseBtn.setEnabled(true);
    }

    /** Highlights the button at index (none for -1) and records it as the choice. */
    private void select(int index) {
        selectedIndex = index;
        ImageView[] buttons = {btnAqua, btnPink, btnNaviBlue, btnRed, btnSilver, btnOlive, btnPurple, btnTeal,
                btnGreen, btnMaroon, btnGrey, btnLime, btnBlue, btnYellow, btnBlack, btnPeatch};
        for (int i = 0; i < buttons.length; i++) {
            // Every button is repainted each time, so at most one button is highlighted. With
            // index -1, none match and all become transparent.
            buttons[i].setBackgroundColor(getResources().getColor(i == index ? R.color.colorLightGreen : android.R.color.transparent));
        }
    }

    @Override
    public void showMessge(String message, boolean flag) {
        if (flag) {
            // A true flag means the claim went through, so the counter restarts at 0 for the next
            // round. In both cases the screen closes after the toast.
            Application.preferences.setIsQuiZTem(0);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    void onclickBack() {
        finish();
    }

    void onclickAqa() {
        select(0);
    }

    void onclickPink() {
        select(1);
    }

    void onclickbtnNaviBlue() {
        select(2);
    }

    void onclickbtnRed() {
        select(3);
    }

    void onclickbtnSilver() {
        select(4);
    }

    void onclickbtnOlive() {
        select(5);
    }

    void onclickbtnPurple() {
        select(6);
    }

    void onclickbtnTeal() {
        select(7);
    }

    void onclickbtnGreen() {
        select(8);
    }

    void onclickbtnMaroon() {
        select(9);
    }

    void onclickbtnGrey() {
        select(10);
    }

    void onclickbtnLime() {
        select(11);
    }

    void onclickbtnBlue() {
        select(12);
    }

    void onclickbtnYellow() {
        select(13);
    }

    void onclickbtnBlack() {
        select(14);
    }

    void onclickbtnPeatch() {
        select(15);
    }
}
