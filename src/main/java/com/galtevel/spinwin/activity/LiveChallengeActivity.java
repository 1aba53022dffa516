/*
 * Runs a timed quiz. LiveChallengeImpl fetches the questions for Challenge_Id and returns them
 * through showQuestionAnser. Questions are shown one by one, each with a fresh CountDownTimer. A
 * right option moves to the next question. A wrong option or the end of the timer shows a dialog
 * whose OK closes the screen. After the last question, the elapsed time is passed to
 * challangeDone, and the presenter replies through successfullFinish or showError.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.live_challenge.LiveChallengeImpl;
import com.galtevel.spinwin.activity.live_challenge.LiveChallengeView;
import com.galtevel.spinwin.models.LiveQuestion;

import java.util.ArrayList;

/**
 * Plays a live challenge: each question for "timeSecond" seconds; a wrong choice or the end of the
 * time ends the attempt. When all are answered right the elapsed milliseconds are reported.
 */
public class LiveChallengeActivity extends Activity implements LiveChallengeView, View.OnClickListener {

    LiveChallengeImpl presenter;
    ProgressDialog progressDialog;
    ArrayList<LiveQuestion> questions;
    CountDownTimer timer;
    TextView txtAppbarList, txtTimer, txtQuestion;
    /**
     * The four option views are in the same order as option1 to option4 of LiveQuestion.
     */
    TextView[] options = new TextView[4];
    String challengeId;
    /**
     * timeSecond is the limit per question. position is the index of the current question and
     * equals questions.size() once all have been answered.
     */
    int timeSecond, position;
    /**
     * Taken from elapsedRealtime, so clock changes on the device do not affect the measured time.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_challenge_activity);
        txtAppbarList = findViewById(R.id.txtAppbarList);
        txtTimer = findViewById(R.id.txtTimer);
        txtQuestion = findViewById(R.id.txtQuestion);
        int[] ids = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};
        for (int i = 0; i < options.length; i++) {
            options[i] = findViewById(ids[i]);
            options[i].setOnClickListener(this);
        }
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtAppbarList.setText("Live Quiz");
        challengeId = getIntent().getStringExtra("Challenge_Id");
        // parseInt throws when the timeSecond extra is missing or not a whole number, so the
        // caller must pass it as a numeric string.
        timeSecond = Integer.parseInt(getIntent().getStringExtra("timeSecond"));
        presenter = new LiveChallengeImpl(this, this);
        presenter.getCurruntChallenge(challengeId);
    }

    @Override
    public void showQuestionAnser(ArrayList<LiveQuestion> questionAnser) {
        questions = questionAnser;
        position = 0;
        // The clock starts when the questions arrive, not when the screen opens, so loading time
        // is not counted.
        startTime = SystemClock.elapsedRealtime();
        showQuestion();
    }

    private void showQuestion() {
        // Reaching the end reports the total in milliseconds. For example, a start at 10000 and an
        // end at 25500 report 15500.
        if (position == questions.size()) {
            presenter.challangeDone(challengeId, SystemClock.elapsedRealtime() - startTime);
            return;
        }
        LiveQuestion question = questions.get(position);
        txtAppbarList.setText("Question " + (position + 1) + "/" + questions.size());
        txtQuestion.setText(question.getQuestion());
        options[0].setText(question.getOption1());
        options[1].setText(question.getOption2());
        options[2].setText(question.getOption3());
        options[3].setText(question.getOption4());
        // Ticks every second for timeSecond seconds. With 10 seconds the first tick shows 10.
        timer = new CountDownTimer(timeSecond * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                // Rounds the remaining milliseconds up, so 9400 ms shows 10 and 400 ms shows 1,
                // never 0 before the time is up.
                txtTimer.setText(String.valueOf((l + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the timer makes onClick ignore any taps while the time-up dialog is
                // showing.
                timer = null;
                showMessage(getString(R.string.live_time_up));
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // A null timer means the current question is already decided or not yet shown, so extra
        // taps are ignored.
        if (timer == null) {
            return;
        }
        // The timer is stopped before judging, so onFinish cannot also fire for an answered
        // question.
        timer.cancel();
        timer = null;
        // The option text is compared with the answer ignoring case but not spaces.
        if (((TextView) v).getText().toString().equalsIgnoreCase(questions.get(position).getAnswer())) {
            position++;
            showQuestion();
        } else {
            showMessage(getString(R.string.live_wrong_answer));
        }
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void successfullFinish(String message) {
        showMessage(message);
    }

    /** Shows the message; OK closes the screen. */
    private void showMessage(String message) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        // Not cancelable, so Back cannot dismiss the dialog; OK is the only way out, and it closes
        // the screen.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(message);
        dialog.show();
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Guarded so that a hide without a prior show, or a second hide, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        // A running timer is cancelled so its onFinish does not try to show a dialog for a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
