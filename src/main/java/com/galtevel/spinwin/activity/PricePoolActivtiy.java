/*
 * Shows the next quiz challenge and counts down until it can be joined. onCreate binds the views
 * and asks a PricePoolImpl presenter for the upcoming challenge, passing this activity as its
 * PricePooView. Through that interface, showProgressDialog, hideProgressDialog and showMessge fill
 * the screen. showMessge stores the first challenge's id and question time, fills the card, and
 * either reveals the start button at once or starts a CountDownTimer that reveals it. The click
 * handlers open other screens, and onDestroy cancels any running timer.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.pricepool.PricePooView;
import com.galtevel.spinwin.activity.pricepool.PricePoolImpl;
import com.galtevel.spinwin.models.UpcomingChallenge;

import java.util.ArrayList;

public class PricePoolActivtiy extends Activity implements PricePooView {

    private static final String TAG = "PricePoolActivtiy";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtChallengeTime)
    TextView txtChallengeTime;
    @BindView(R.id.txtChallangeNmae)
    TextView txtChallangeNmae;
    @BindView(R.id.imgChallanmge)
    ImageView imgChallanmge;
    @BindView(R.id.txtGetSTarted)
    TextView txtGetSTarted;
    @BindView(R.id.txtPricePool)
    TextView txtPricePool;
    @BindView(R.id.txtNextChallenge)
    TextView txtNextChallenge;
    @BindView(R.id.layoutView)
    LinearLayout layoutView;
    @BindView(R.id.imgComingUp)
    ImageView imgComingUp;
    @BindView(R.id.imgWinners)
    ImageView imgWinners;
    @BindView(R.id.txtTermsAndCondition)
    TextView txtTermsAndCondition;
    /**
     * challengeId and questionTime stay empty until showMessge runs, so a tap on the start button
     * before that would send empty extras.
     */
    String startTime = "", challengeId = "", questionTime = "";
    PricePoolImpl presenter;
    ProgressDialog m_Dialog;
    CountDownTimer countDownTimer;
    /**
     * countdownSeconds holds the raw getRemaining_Second() value; remainingMillis becomes the live
     * countdown in milliseconds once displayCountDoun1 starts.
     */
    int countdownSeconds = 0, remainingMillis = 0;
    private Runnable runnable;
    String challengeStatus = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pricepool_activity);
        ButterKnife.bind(this);
        txtAppbarList.setText("Live Quiz");
        presenter = new PricePoolImpl(this, this);
        presenter.getUpcomingChallenge();
    }

    @OnClick(R.id.imgComingUp)
    public void onclickComingUp() {
        startActivity(new Intent(PricePoolActivtiy.this, UpcomingChallengeActivity.class));
    }

    @OnClick(R.id.txtGetSTarted)
    public void onclickGetSTarted() {
        // LiveChallengeActivity receives the challenge id and question time stored by showMessge,
        // under the keys Challenge_Id and timeSecond.
        Intent intent = new Intent(this, LiveChallengeActivity.class);
        intent.putExtra("Challenge_Id", challengeId);
        intent.putExtra("timeSecond", questionTime);
        startActivity(intent);
    }

    @OnClick(R.id.txtTermsAndCondition)
    public void onclickTermsAndCondition() {
        startActivity(new Intent(PricePoolActivtiy.this, TermsPricePoolActivity.class));
    }

    @OnClick(R.id.imgWinners)
    public void onclickWinners() {
        startActivity(new Intent(PricePoolActivtiy.this, WinnerListHistoryActivity.class));
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Creates a fresh non-cancelable dialog on each call; only hideProgressDialog closes it.
     */
    @Override
    public void showProgressDialog() {
        m_Dialog = new ProgressDialog(this);
        m_Dialog.setMessage(getString(R.string.please_wait));
        m_Dialog.setIndeterminate(false);
        m_Dialog.setCancelable(false);
        m_Dialog.setCanceledOnTouchOutside(false);
        m_Dialog.show();
    }

    /**
     * Closes the current dialog if it is showing and swallows errors from dismiss. It always
     * clears m_Dialog, so extra calls do nothing.
     */
    @Override
    public void hideProgressDialog() {
        try {
            if (m_Dialog != null) {
                if (m_Dialog.isShowing()) {
                    m_Dialog.dismiss();
                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // ignored
        } finally {
            m_Dialog = null;
        }
    }

    @Override
    public void showMessge(ArrayList<UpcomingChallenge> upcomingChallenge, String challengeName) {
        layoutView.setVisibility(View.VISIBLE);
        startTime = upcomingChallenge.get(0).getStart_Time();
        challengeId = upcomingChallenge.get(0).getChallenge_Id();
        questionTime = upcomingChallenge.get(0).getQuestion_Time();
        txtPricePool.setText(upcomingChallenge.get(0).getChallenge_Name());
        txtPrice.setText(upcomingChallenge.get(0).getCredit() + " Credits");
        // Both fields start from the same getRemaining_Second() value. displayCountDoun1 overwrites
        // remainingMillis.
        countdownSeconds = upcomingChallenge.get(0).getRemaining_Second();
        remainingMillis = upcomingChallenge.get(0).getRemaining_Second();
        challengeStatus = upcomingChallenge.get(0).getChallenge_Status();
        txtChallangeNmae.setText(upcomingChallenge.get(0).getChallenge_Name());
        // Both image branches use the loading drawable as placeholder and error image, so a failed
        // load still shows it.
        if (upcomingChallenge.get(0).getChallenge_Image().length() == 0) {
            Picasso.with(this).load(String.valueOf(getResources().getDrawable(R.drawable.loading))).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.loading)).into(imgChallanmge);
        } else {
            Picasso.with(this).load(upcomingChallenge.get(0).getChallenge_Image()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.loading)).into(imgChallanmge);
        }

        // With status "1" the button shows at once and no timer starts. Any other status goes
        // through the remaining-time check.
        if (challengeStatus.equalsIgnoreCase("1")) {
            txtGetSTarted.setVisibility(View.VISIBLE);
        } else {
            // Only the sign of this value is used. Any positive getRemaining_Second() value starts
            // the countdown, while zero or less leaves the start button hidden with no timer.
            long intConvertStartTime = countdownSeconds * 60;
            if (intConvertStartTime > 0) {
                txtGetSTarted.setVisibility(View.GONE);
                displayCountDoun1();
            } else {
                txtGetSTarted.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts a one-second CountDownTimer over countdownSeconds seconds. It tracks time in its own
     * remainingMillis instead of the tick argument. The timer is stored in countDownTimer so that
     * onTick can cancel it and onDestroy can stop it.
     */
    private void displayCountDoun1() {
        txtNextChallenge.setVisibility(View.VISIBLE);
        // The getRemaining_Second() value is counted as seconds here: 90 gives 90000 ms.
        remainingMillis = countdownSeconds * 1000;
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick subtracts one second before formatting. With 90 seconds, the first
                // tick leaves 89000 ms: days 0, hours 0, min 1, sec 29, shown as 00:01:29. Days
                // are taken out first so hours stays below 24, and the day count is not displayed.
                remainingMillis = remainingMillis - 1000;
                int mSec=remainingMillis;
                int days = mSec/ (1000 * 60 * 60 * 24);
                int hours = (mSec - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
                int min = (mSec- (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                int sec = (mSec- (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours) - (1000 * 60 * min)) / 1000;
                txtChallengeTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", min) + ":" + String.format("%02d", sec));
                // At 1000 ms left, the timer is stopped, the display is set to zero and the start
                // button is revealed. onFinish reveals it when that tick never comes.
                if (remainingMillis == 1000) {
                    countDownTimer.cancel();
                    txtChallengeTime.setText("00:00:00");
                    txtGetSTarted.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                txtGetSTarted.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is null when no countdown was started, as with status "1" or a remaining
        // time of zero or less. Cancelling stops ticks from touching views after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
