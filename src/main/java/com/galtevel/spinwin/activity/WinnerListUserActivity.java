/*
 * Shows the winner ranking for one challenge, identified by the "Challenge_Id" intent extra.
 * WinnerListHistoryActivity sets that extra for challenges with status "3". onCreate binds the
 * views, creates a WinnerHistoryImpl presenter and calls winnerRankList with the id. The presenter
 * answers through one of two callbacks. showMessgeWinnerUser fills a separate single-user cell
 * above the list and shows the list. showMessgeWinnerUserUserNot hides that cell and shows only
 * the list. Banner and full-screen ads and the progress dialog work as in the history screen.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.galtevel.spinwin.activity.winnerlisthistory.WinnerHistoryImpl;
import com.galtevel.spinwin.activity.winnerlisthistory.WinnerHistoryView;
import com.galtevel.spinwin.models.UpcomingChallenge;
import com.galtevel.spinwin.models.WinnerUser;

import java.util.ArrayList;
import java.util.Random;

public class WinnerListUserActivity extends Activity implements WinnerHistoryView {
    private static final String TAG = "WinnerListUserActivity" ;
    ProgressDialog progressDialog;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Starts as an empty string and is overwritten in onCreate; getStringExtra returns null when
     * the extra is absent.
     */
    String challengeId = "";
    PublisherInterstitialAd interstitialAd;

    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtChallengeName1)
    TextView txtChallengeName1;
    @BindView(R.id.txtTime1)
    TextView txtTime1;
    @BindView(R.id.txtCredit1)
    TextView txtCredit1;
    @BindView(R.id.txtRankNo1)
    TextView txtRankNo1;
    @BindView(R.id.layoutSingleCell)
    LinearLayout layoutSingleCell;
    @BindView(R.id.layoutUserCell)
    RelativeLayout layoutUserCell;
    WinnerHistoryImpl presenter;
    /**
     * Per-instance flag so the interstitial is requested at most once.
     */
    boolean interstitialRequested;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.winner_liset_user);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(layoutManager);
        // The id arrives as a String extra and is passed unchanged to the presenter.
        challengeId = getIntent().getStringExtra("Challenge_Id");
        presenter = new WinnerHistoryImpl(this, this);
        // Starts the ranking request; the results arrive through one of the two winner-user
        // callbacks.
        presenter.winnerRankList(challengeId);
        txtAppbarList.setText("Ranking");
        showBanner();  //  ad show here

    }
    private void showBanner() {

        int i = new Random().nextInt(2);
        showFullscrennAdd();
        final int min = 0;
        final int max = 4;
        // nextInt(4) yields 0 to 3; for example, 0 selects getAdMobBanner1().
        final int randomNumber = new Random().nextInt(max - min) + min;


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // This screen uses layoutView1Add, which must be a LinearLayout in winner_liset_user for
        // the cast below.
        View linearLayout = findViewById(R.id.layoutView1Add);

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

        // 0 to 4 map to full-screen ids 1 to 5; for example, 0 selects getAdMobFulScreen1().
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

        // Shows the interstitial as soon as it loads. Close and failure callbacks are empty.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        // Only the first call on this instance sends a load request.
        if (!interstitialRequested && !interstitialAd.isLoaded()) {
            interstitialRequested = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }

    }

    /**
     * Challenge lists are not used on the ranking screen.
     */
    @Override
    public void showMessge(ArrayList<UpcomingChallenge> upcomingChallenges, String message) {

    }

    @Override
    public void showMessgeWinnerUser(ArrayList<WinnerUser> winnerUsers,String message,WinnerUser user) {
        // The single-user cell shows the separately passed user, above the list of winners.
        layoutSingleCell.setVisibility(View.VISIBLE);
        layoutSingleCell.setVisibility(View.VISIBLE);
        txtChallengeName1.setText(user.getFirstName());
        // For example, a win credit of 50 shows "50 Credits".
        txtCredit1.setText(user.getWin_Credit()+" Credits");
        txtRankNo1.setText(user.getRank());

        // Divides by 1000 using whole-number division, so 12,500 becomes "12 seconds" and any
        // value below 1000 shows as 0.
        long seconde = user.getSecond();
        seconde = seconde/1000;
        txtTime1.setText(seconde+" seconds");
        // Each callback replaces the adapter, so the list always shows the latest result.
        adapter = new RecyclerViewAdapter(this,winnerUsers);
        recycler_view1.setAdapter(adapter);

    }

    @Override
    public void showMessgeWinnerUserUserNot(ArrayList<WinnerUser> winnerUsers, String message) {
        // GONE removes the single-user cell from the layout, so the list takes its space.
        layoutSingleCell.setVisibility(View.GONE);
        layoutSingleCell.setVisibility(View.GONE);
        adapter = new RecyclerViewAdapter(this,winnerUsers);
        recycler_view1.setAdapter(adapter);

    }
    /**
     * Bound to the back image by the view binding; finish() closes the ranking screen.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }

    @Override
    public void showProgressDialog() {
        // A new non-cancelable dialog each call; only hideProgressDialog closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {

        // Swallows the detached-window IllegalArgumentException from dismiss() and any other
        // exception, and always clears the field so a second call does nothing.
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
    /**
     * Adapter over the winner list; it keeps the list reference it receives.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<WinnerUser> winners;
        Context context;

        public RecyclerViewAdapter(Context context,ArrayList<WinnerUser> winners) {
            this.winners = winners;
            this.context = context;

        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.winner_user_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, final int position) {

            // Visibility is reset on every bind because row views are reused.
            holder.cardView.setVisibility(View.VISIBLE);
            holder.otherCellLayout.setVisibility(View.VISIBLE);

               holder.txtChallengeName.setText(winners.get(position).getFirstName());

                // Same millisecond-to-second truncation as the single-user cell; for example,
                // 3,999 shows "3 seconds".
                long seconde = winners.get(position).getSecond();
                seconde = seconde/1000;
                holder.txtTime.setText(seconde+" seconds");
                holder.txtCredit.setText(winners.get(position).getWin_Credit()+" Credits");
                holder.txtRankNo.setText(winners.get(position).getRank());
                holder.txtChallengeName.setText(winners.get(position).getFirstName());
         }

        @Override
        public int getItemCount() {
            return winners.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtChallengeName;
            public TextView txtTime;
            TextView txtCredit;
            TextView txtRankNo;
            public ImageView imgChallenge;
            LinearLayout cardView;
            RelativeLayout otherCellLayout;

            /**
             * Finds each row view once per holder so binds only set text.
             */
            public ViewHolder(View itemView) {

                super(itemView);
                txtChallengeName = itemView.findViewById(R.id.txtChallengeName);
                txtTime = itemView.findViewById(R.id.txtTime);
                txtCredit = itemView.findViewById(R.id.txtCredit);
                txtRankNo = itemView.findViewById(R.id.txtRankNo);
                imgChallenge = itemView.findViewById(R.id.imgChallenge);
                cardView = itemView.findViewById(R.id.cardview1);
                otherCellLayout = itemView.findViewById(R.id.layoutOtherCell);
            }
        }
    }
}
