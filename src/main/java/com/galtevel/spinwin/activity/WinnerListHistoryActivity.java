/*
 * Shows a list of past challenges and lets the user open the ranking for one of them. onCreate
 * binds the views, makes a WinnerHistoryImpl presenter with this activity, and calls winnerList().
 * Results come back through the WinnerHistoryView callbacks. Only showMessge acts here: it
 * installs a RecyclerViewAdapter over the returned challenges. The same onCreate also adds a
 * banner ad and requests a full-screen ad. Tapping a row either starts WinnerListUserActivity with
 * the challenge id or shows a message dialog, depending on the challenge status.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galtevel.spinwin.activity.winnerlisthistory.WinnerHistoryImpl;
import com.galtevel.spinwin.activity.winnerlisthistory.WinnerHistoryView;
import com.galtevel.spinwin.models.UpcomingChallenge;
import com.galtevel.spinwin.models.WinnerUser;

import java.util.ArrayList;
import java.util.Random;

/**
 * Screen for finished challenges; implements the presenter's view callbacks so WinnerHistoryImpl
 * can drive the progress dialog and deliver the list.
 */
public class WinnerListHistoryActivity extends Activity implements WinnerHistoryView {
    private static final String TAG = "WinnestoryActivity";
    /**
     * Non-null only between showProgressDialog and hideProgressDialog, because the hide method
     * always clears it in its finally block.
     */
    ProgressDialog progressDialog;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced on every showFullscrennAdd call; the ad listener reads this field rather than a
     * local, so it sees whichever ad was created last.
     */
    PublisherInterstitialAd interstitialAd;

    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    /**
     * Starts false for each activity instance and becomes true on the first interstitial request,
     * so later calls on the same instance do not load again.
     */
    boolean interstitialRequested;
    WinnerHistoryImpl presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.upcomig_challange_list);

        // Must follow setContentView, because the bound fields are looked up in the inflated
        // content view.
        ButterKnife.bind(this);
        // A RecyclerView shows no rows without a layout manager, so it is set before any adapter
        // arrives from showMessge.
        layoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(layoutManager);
        // The activity is passed in both argument positions of the presenter constructor.
        presenter = new WinnerHistoryImpl(this, this);
        txtAppbarList.setText("Winners");
        // Starts loading the challenge list; the rows appear only once showMessge receives the
        // data.
        presenter.winnerList();

        showBanner(); // ad show work are here
    }


    /**
     * Calls showFullscrennAdd first, then builds a BANNER AdView, picks its unit id at random from
     * the preferences, adds it to layoutViewAdd and loads it.
     */
    private void showBanner() {

        int i = new Random().nextInt(2);
        showFullscrennAdd();
        final int min = 0;
        final int max = 4;
        // nextInt(max - min) + min is nextInt(4), giving 0 to 3; for example, 2 selects
        // getAdMobBanner3().
        final int randomNumber = new Random().nextInt(max - min) + min;


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The cast below requires layoutViewAdd to be a LinearLayout in upcomig_challange_list, or
        // a ClassCastException is thrown.
        View linearLayout = findViewById(R.id.layoutViewAdd);

        if (randomNumber == 0) {

            if (i == 0) {
                adView.setAdUnitId(Application.preferences.getAdMobBanner1());
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (randomNumber == 1) {

            if (i == 0) {
                adView.setAdUnitId(Application.preferences.getAdMobBanner2());
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner2());

            }
        } else if (randomNumber == 2) {

            if (i == 0) {
                adView.setAdUnitId(Application.preferences.getAdMobBanner3());
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner3());

            }
        } else if (randomNumber == 3) {

            if (i == 0) {
                adView.setAdUnitId(Application.preferences.getAdMobBanner4());
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner4());

            }
        } else {

            if (i == 0) {
                adView.setAdUnitId(Application.preferences.getAdMobBanner5());
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner5());

            }
        }

        ((LinearLayout) linearLayout).addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("923C1F7C6097AB8C96724D049C2A431E")
                .build();
        adView.loadAd(adRequest);
    }
    private void showFullscrennAdd() {

        // i ranges over 0 to 4 and maps to full-screen unit ids 1 to 5; for example, i = 3 selects
        // getAdMobFulScreen4().
        int i = new Random().nextInt(5);

        interstitialAd  = new PublisherInterstitialAd(this);
        if(i == 0){
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        }
        else if(i == 1){
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        }
        else if(i == 2){
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());

        }
        else if(i == 3){
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());

        }
        else{
            interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());

        }

        // The ad is shown as soon as it finishes loading, so it appears over this screen without
        // any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
            }

            // Closing the ad and a failed load both do nothing, so a failure leaves the screen as
            // it is with no retry.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        // Loads only once per activity instance; the isLoaded check also skips a request when the
        // ad is already loaded.
        if (!interstitialRequested && !interstitialAd.isLoaded()) {
            interstitialRequested = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }

    }
    /**
     * Bound to the back image through the view binding; finish() returns to the previous screen in
     * the back stack.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Every call builds a new dialog and overwrites the field, so hideProgressDialog can only
        // reach the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        // Not cancelable by back press or an outside tap, so only hideProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {

        // dismiss() throws IllegalArgumentException when the dialog's window is no longer
        // attached, for example after the activity is gone. That case is printed, other exceptions
        // are swallowed, and the field is cleared either way, so repeated calls do nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void showMessge(ArrayList<UpcomingChallenge> upcomingChallenges, String message) {
        // Toasts the presenter's message, then replaces any earlier adapter with a new one over
        // the given list.
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        adapter = new RecyclerViewAdapter(this,upcomingChallenges);
        recycler_view1.setAdapter(adapter);
    }

    /**
     * This screen shows no winner users, so both winner-user callbacks do nothing here.
     */
    @Override
    public void showMessgeWinnerUser(ArrayList<WinnerUser> winnerUsers, String message,WinnerUser winnerUser) {
    }
    @Override
    public void showMessgeWinnerUserUserNot(ArrayList<WinnerUser> winnerUsers, String message) {

    }

    /**
     * Inner class, so binding can use the activity's resources and startActivity directly. It
     * keeps the list reference it is given.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<UpcomingChallenge> challenges;
        Context context;

        public RecyclerViewAdapter(Context context,ArrayList<UpcomingChallenge> challenges) {
            this.challenges = challenges;
            this.context = context;

        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates with the parent's layout params but attach=false, because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.winner_challenge_history_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, final int position) {

            // Rows are recycled, so the visibility is set again on every bind.
            holder.cardView.setVisibility(View.VISIBLE);
            holder.otherCellLayout.setVisibility(View.VISIBLE);
            // For example, a total of 5 produces "5 Winners".
            holder.txtWinnersOther.setText(challenges.get(position).getTotal_Winner()+" Winners");
                holder.txtChallengeName.setText(challenges.get(position).getChallenge_Name());
                holder.txtTime.setText(challenges.get(position).getStart_Time());

                // With an empty image string, the load uses loading_upcoming as both placeholder
                // and error image, so the row shows that drawable.
                if (challenges.get(position).getChallenge_Image().length() == 0) {
                    Picasso.with(WinnerListHistoryActivity.this).load(String.valueOf(getResources().getDrawable(R.drawable.loading_upcoming))).placeholder(getResources().getDrawable(R.drawable.loading_upcoming))
                            .error(getResources().getDrawable(R.drawable.loading_upcoming))
                            .into(holder.imgChallenge);
                } else {
                    // Non-empty image paths go to Picasso, which shows loading_upcoming while
                    // loading and if the load fails.
                    Picasso.with(WinnerListHistoryActivity.this).load(challenges.get(position).getChallenge_Image()).placeholder(getResources().getDrawable(R.drawable.loading_upcoming)).error(getResources().getDrawable(R.drawable.loading_upcoming)).into(holder
                            .imgChallenge);
                }
            // The click handler captures position as it was at bind time.
            holder.otherCellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Compared as a string, ignoring case. Only status "3" opens the ranking
                    // screen, which reads the "Challenge_Id" extra in its onCreate.
                    if(challenges.get(position).getChallenge_Status().equalsIgnoreCase("3")){
                        Intent intent = new Intent(WinnerListHistoryActivity.this,WinnerListUserActivity.class);
                        intent.putExtra("Challenge_Id",challenges.get(position).getChallenge_Id());
                        startActivity(intent);
                    }
                    else{
                        // Any other status shows a translucent full-screen dialog with a fixed
                        // message; its OK text is the only way to dismiss it.
                        final Dialog dialog = new Dialog(WinnerListHistoryActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        // Requested before setContentView, for the same ordering reason as in the
                        // activity's onCreate.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView textView = dialog.findViewById(R.id.taxtMessage);
                        textView.setText("Result is Panding");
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
        }

        @Override
        public int getItemCount() {
            // The row count follows the list passed to the constructor.
            return challenges.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so onBindViewHolder only
         * sets values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtChallengeName;
            public TextView txtTime;
            public ImageView imgChallenge;
            LinearLayout cardView;
            public TextView txtWinnersOther;
            RelativeLayout otherCellLayout;


            public ViewHolder(View itemView) {

                super(itemView);
                txtChallengeName = itemView.findViewById(R.id.txtChallengeName);
                txtTime = itemView.findViewById(R.id.txtTime);
                imgChallenge = itemView.findViewById(R.id.imgChallenge);
                cardView = itemView.findViewById(R.id.cardview1);
                txtWinnersOther = itemView.findViewById(R.id.txtWinnersOther);
                otherCellLayout = itemView.findViewById(R.id.layoutOtherCell);
            }
        }
    }
}
