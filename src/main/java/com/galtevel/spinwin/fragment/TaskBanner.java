/*
 * Runs the main task screen. Each tile or button opens an activity, starts a share flow or shows a
 * dialog, and reward claims go to a TaskBannerImpl presenter, which reports back through the
 * TaskannerView methods implemented here. Tile visibility follows string flags in
 * Application.preferences: onResume only hides tiles, and checkApplication is the only place that
 * shows the today-offer and big-cash tiles. A reward code is a PielView field followed by a string
 * decrypted by dll, and showMessge rebuilds the same expressions to decide which tile to hide. The
 * Google client built in onAttach is used only by signOutWithMessage when the presenter reports a
 * failed login.
 */
package com.galtevel.spinwin.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.BigCashOfferActivity;
import com.galtevel.spinwin.activity.ColorQuizActivity;
import com.galtevel.spinwin.activity.EmozisQuizActivity;
import com.galtevel.spinwin.activity.FireFingureActivity;
import com.galtevel.spinwin.activity.GamesActivity;
import com.galtevel.spinwin.activity.InputParentCodeActivity;
import com.galtevel.spinwin.activity.InstallApplication;
import com.galtevel.spinwin.activity.InvieAndEarnActivity;
import com.galtevel.spinwin.activity.MoreappsActivity;
import com.galtevel.spinwin.activity.PricePoolActivtiy;
import com.galtevel.spinwin.activity.RedOfferActivity;
import com.galtevel.spinwin.activity.SettingActivity;
import com.galtevel.spinwin.activity.ShowGiftVoucharActivity;
import com.galtevel.spinwin.activity.TodayOfferActivi;
import com.galtevel.spinwin.fragment.taskbanner_mvp.TaskBannerImpl;
import com.galtevel.spinwin.fragment.taskbanner_mvp.TaskannerView;
import com.galtevel.spinwin.library.PielView;
import com.galtevel.spinwin.utils.Preferences;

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

public class TaskBanner extends Fragment implements GoogleApiClient.OnConnectionFailedListener, TaskannerView {

    private static final String TAG = "TaskBanner";
    private static final String FILTER_STATE_PLAYING = "filter0";
    private static final String FILTER_STATE_SOLVED = "filter2";
    private static final String FILTER_STATE_NOT_STARTED = "filter1";
    /**
     * Created in onCreateView and replaced on every Facebook share click. onActivityResult
     * forwards to whichever instance is current, so only the callbacks registered on the latest
     * share dialog receive results.
     */
    private CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Invite text shared through WhatsApp and Facebook. It stays empty until checkApplication
     * builds it, so a share before that sends only the stored link.
     */
    public static String SendMessageFriedn = "";
    Unbinder unbinder;
    TaskBannerImpl presenter;
    @BindView(R.id.txtTodayOffer)
    TextView txtTodayOffer;
    ProgressDialog progressDialog;
    MainActivity mainActivity;
    /**
     * Created only when the WhatsApp share point flag is "1", so it may be null; onDestroyView
     * checks for that before cancelling it.
     */
    ValueAnimator translateAnim;


    @BindView(R.id.btnYouTube)
    LinearLayout btnYouTube;
    @BindView(R.id.btnWhatsUpShare)
    LinearLayout btnWhatsUpShare;
    @BindView(R.id.btnFbShare)
    LinearLayout btnFbShare;
    @BindView(R.id.btnInputFriendCode)
    LinearLayout btnInputFriendCode;
    @BindView(R.id.btnTodayOffer)
    LinearLayout btnTodayOffer;
    @BindView(R.id.btnHotOffer)
    LinearLayout btnHotOffer;
    @BindView(R.id.btnQuiz)
    LinearLayout btnQuiz;
    @BindView(R.id.btnEmozis)
    LinearLayout btnEmozis;
    @BindView(R.id.btnInviteEarn)
    LinearLayout btnInviteEarn;
    @BindView(R.id.btnRateUs)
    LinearLayout btnRateUs;
    @BindView(R.id.imgGames)
    ImageView imgGames;
    @BindView(R.id.imgSeting)
    ImageView imgSeting;
    @BindView(R.id.imgGiftWouchar)
    ImageView imgGiftWouchar;
    @BindView(R.id.imgJackpot)
    ImageView imgJackpot;
    @BindView(R.id.btnDailyCheckIn)
    LinearLayout btnDailyCheckIn;
    @BindView(R.id.layoutBigCashOffer)
    RelativeLayout layoutBigCashOffer;
    @BindView(R.id.layoutPricePool)
    RelativeLayout layoutPricePool;
    @BindView(R.id.layoutRedOffer)
    RelativeLayout layoutRedOffer;
    @BindView(R.id.layoutMoreApps)
    RelativeLayout layoutMoreApps;
    @BindView(R.id.layoutTodayOffer)
    RelativeLayout layoutTodayOffer;
    @BindView(R.id.layoutInputFriendCode)
    RelativeLayout layoutInputFriendCode;
    @BindView(R.id.layoutFbShare)
    RelativeLayout layoutFbShare;
    @BindView(R.id.layoutWhatsUpShare)
    RelativeLayout layoutWhatsUpShare;
    @BindView(R.id.layoutYouTube)
    RelativeLayout layoutYouTube;
    @BindView(R.id.layoutRateUs)
    RelativeLayout layoutRateUs;
    @BindView(R.id.layoutAllButton)
    LinearLayout layoutAllButton;
    @BindView(R.id.txtMesgaeBalance)
    TextView txtMesgaeBalance;
    /**
     * Static handle to the host activity. It is set in onCreateView and cleared in onDestroy, so
     * it is null outside that span.
     */
    public static Activity activity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_task_anner, container, false);

        // Binding has to come before anything that touches the bound views, such as
        // txtMesgaeBalance below.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TaskBannerImpl(getActivity(), this);
        mainActivity = (MainActivity) getActivity();
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        activity = getActivity();
        // nextInt(2) returns 0 or 1, so about half of the view creations try to show an
        // interstitial.
        if (new Random().nextInt(2) == 1) {
            showFullscrennAdd();
        }
        shareDialog = new ShareDialog(getActivity());
        // This callback reports "2" on success. onclickFbShare replaces both the dialog and the
        // callback manager, so after any share click this registration no longer receives results.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                presenter.shareSuccess("2");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        // When the stored flag is "1", the presenter's registration request runs each time the
        // view is created.
        if (Application.preferences.getIsFromWhwre().equalsIgnoreCase("1")) {
            presenter.UserRegistration();
        }
        if (Application.preferences.getWhatsAppSharePoint().equalsIgnoreCase("1")) {
            txtMesgaeBalance.setVisibility(View.VISIBLE);
            txtMesgaeBalance.setText(Application.preferences.getAddMobVideoId2());

            // The animated value runs from 1 to 0 and is multiplied by the view's width, so the
            // text slides from one full width to the right back to its resting place every 9
            // seconds, forever. For example, with a width of 300 px, translationX is 150 at the
            // halfway point.
            translateAnim = ValueAnimator.ofFloat(1, 0);
            translateAnim.setRepeatCount(ValueAnimator.INFINITE);
            translateAnim.setInterpolator(new LinearInterpolator());
            translateAnim.setDuration(9000L);

            translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float translationX = (float) valueAnimator.getAnimatedValue();
                    // getWidth returns 0 until the view has been laid out, so the first frames
                    // apply no offset.
                    translationX *= txtMesgaeBalance.getWidth();
                    txtMesgaeBalance.setTranslationX(translationX);
                }
            });
            translateAnim.start();
        }
        return view;
    }

    @OnClick(R.id.layoutBigCashOffer)
    public void onclickBigcashOffer() {
        startActivity(new Intent(getActivity(), BigCashOfferActivity.class));

    }

    @OnClick(R.id.layoutRedOffer)
    public void onclickRedOffer() {
        startActivity(new Intent(getActivity(), RedOfferActivity.class));
    }

    @OnClick(R.id.layoutPricePool)
    public void onclickPricePoolr() {
        startActivity(new Intent(getActivity(), PricePoolActivtiy.class));


    }

    /**
     * Shared across calls of showFullscrennAdd. It is set before a request and cleared when the ad
     * loads or fails, so a second request is skipped while one is pending.
     */
    private boolean mAdIsLoading;

    /**
     * Builds a new interstitial on each call with one of five stored ad unit IDs and shows it as
     * soon as it loads. The work is skipped when the host activity is finishing.
     */
    private void showFullscrennAdd() {

        if (!mainActivity.isFinishing()) {

            // nextInt(5) yields 0 to 4. Values 0 to 3 pick the first four IDs, and 4 falls to the
            // last branch.
            int add = new Random().nextInt(5);
            final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(getActivity());
            if (add == 0) {
                interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
            } else if (add == 1) {
                interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
            } else if (add == 2) {
                interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
            } else if (add == 3) {
                interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
            } else {
                interstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdIsLoading = false;
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mAdIsLoading = false;
                }

                @Override
                public void onAdClosed() {

                }
            });
            // The interstitial is always freshly created, so isLoaded is false here. In practice
            // mAdIsLoading alone decides whether a request is sent.
            if (!mAdIsLoading && !interstitialAd.isLoaded()) {
                mAdIsLoading = true;
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private GoogleApiClient mGoogleApiClient;

    /**
     * Builds a Google sign-in client that asks for the email address. It is auto-managed against
     * the host activity, with this fragment receiving connection failures, and then connect is
     * also called explicitly.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the client means a signOutWithMessage call after detach would pass null to the
        // sign-out API.
        mGoogleApiClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These checks run on every resume, so tiles completed in other screens disappear when the
        // user returns. Nothing here makes a tile visible again.
        if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
            layoutTodayOffer.setVisibility(View.GONE);
        }
        if (Application.preferences.getParentCodeVerify().equalsIgnoreCase("1")) {
            layoutInputFriendCode.setVisibility(View.GONE);
        }
        if (Application.preferences.getFbShare().equalsIgnoreCase("1")) {
            layoutFbShare.setVisibility(View.GONE);
        }
        if (Application.preferences.getWhatsAppShare().equalsIgnoreCase("1")) {
            layoutWhatsUpShare.setVisibility(View.GONE);
        }
        // The YouTube flag is accepted in both its integer form "1" and its decimal form "1.0".
        if (Application.preferences.getYouTubeSubscriber().equalsIgnoreCase("1") || Application.preferences.getYouTubeSubscriber().equalsIgnoreCase("1.0")) {
            layoutYouTube.setVisibility(View.GONE);
        }
        if (Application.preferences.getRatingPoint().equalsIgnoreCase("0.0")) {
            layoutRateUs.setVisibility(View.GONE);
        }
        if (Application.preferences.getRatingDone().equalsIgnoreCase("1")) {
            layoutRateUs.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the infinite animation, whose update listener keeps writing to the bound text
        // view.
        if (translateAnim != null) {
            translateAnim.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the Facebook callback manager is what delivers share dialog results to the
        // callbacks registered on shareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    private int RC_SIGN_IN = 0;

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Passed to ShareApi.share in onclickFbShare. It only logs, so the reward there comes from the
     * share dialog's own callback.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.v(TAG, "Successfully posted");

        }

        @Override
        public void onCancel() {
            Log.v(TAG, "Sharing cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.v(TAG, error.getMessage());
        }
    };

    /**
     * Signs out of the Google client, which is only valid between onAttach and onDetach. On
     * success it clears the stored user name and shows a full-screen message dialog whose OK
     * finishes the host activity. On a failed status nothing is shown.
     */
    void signOutWithMessage(final String message) {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()) {
                            Application.preferences.setF_UserName("");
                            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);
                            TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
                            txtMesgage.setText(message);
                            dialog.show();
                            TextView txtOk = dialog.findViewById(R.id.txtOk);
                            txtOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void showProgressDialog() {
        // Each call builds a new dialog and overwrites the reference. It cannot be cancelled by
        // the user, so only hideProgressDialog removes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException when the window is no longer attached. The
        // finally block clears the reference in every case, so a later call does nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void refreshToken() {

    }

    @OnClick(R.id.imgJackpot)
    public void onclickJackpot() {
        startActivity(new Intent(getActivity(), FireFingureActivity.class));
    }

    @OnClick(R.id.imgGames)
    public void onclickGames() {
        startActivity(new Intent(getActivity(), GamesActivity.class));
    }

    @OnClick(R.id.imgSeting)
    public void onclickSetting() {

        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.imgGiftWouchar)
    public void onclickGiftWouchar() {
        startActivity(new Intent(getActivity(), ShowGiftVoucharActivity.class));
    }

    @OnClick(R.id.btnDailyCheckIn)
    public void onclickbtnDailyCheckIn() {
        // A stored value of "0" lets the presenter perform the check-in. Any other value shows an
        // already-checked-in dialog instead.
        if (Application.preferences.getDailyCheckIn().equalsIgnoreCase("0")) {
            presenter.dailyCheckIn();
        } else {
            final android.app.Dialog dialog = new android.app.Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
            txtMesgage.setText("You Alredy CheckIn");
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // This runs in both branches, so every check-in tap also tries to load an ad.
        showFullscrennAdd();
    }

    @OnClick(R.id.btnInviteEarn)
    public void onclickEarn() {
        startActivity(new Intent(getActivity(), InvieAndEarnActivity.class));
    }

    @OnClick(R.id.btnWhatsUpShare)
    public void onclickWhatsUpShare() {
        getActivity().getPackageManager().getInstalledApplications(0);
        try {
            // The action is overwritten with ACTION_SEND at once. setPackage limits the intent to
            // WhatsApp, so if that app is missing startActivity throws, the empty catch swallows
            // it, and no reward is scheduled.
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, SendMessageFriedn + Application.preferences.getAppUpdateLink());
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);

            // The Handler is created on the main thread. After 15000 ms it reports the WhatsApp
            // code to the presenter, whether or not the message was actually sent.
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    try {
                        // The code must equal the expression compared in showMessge, or the
                        // WhatsApp tile will not be hidden after the reward.
                        presenter.shareSuccess(PielView.whatsupshare3 + dll("WYz4QL/fQZIoo0YgPLysXg==", "jems"));

                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(r, 15000);

        } catch (Exception e) {
        }
    }

    @OnClick(R.id.btnInputFriendCode)
    public void onclickInputFriendCode() {
        Intent intent = new Intent(getActivity(), InputParentCodeActivity.class);
        // The target activity reads its host through this static field, so the field is set before
        // startActivity.
        InputParentCodeActivity.mainActivity = (MainActivity) getActivity();
        startActivity(intent);
    }

    @OnClick(R.id.btnFbShare)
    public void onclickFbShare() {

        // Each click re-initialises the SDK and replaces the callback manager and share dialog
        // from onCreateView. From then on, results forwarded by onActivityResult report the
        // Facebook code instead of "2".
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                try {
                    presenter.shareSuccess(PielView.fb2 + dll("CZN448pAGLqOl+OQQflw8Q==", "jems"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // When the dialog cannot show link content nothing happens at all. Otherwise the same
        // content goes both to ShareApi with the log-only callback and to the share dialog.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentDescription(SendMessageFriedn)
                    .setContentUrl(Uri.parse(Application.preferences.getAppUpdateLink()))
                    .build();
            ShareApi shareApi = new ShareApi(linkContent);
            shareApi.setMessage(SendMessageFriedn);
            shareApi.share(callback);
            shareDialog.show(linkContent);
        }
    }

    @OnClick(R.id.btnYouTube)
    // youtube click
    public void onclickYouTube() {
        // Opens the stored YouTube link in a new task. Twenty lines below, the reward is posted
        // after 15 seconds, whether or not the user subscribed.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Application.preferences.getYouTubeLink()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().startActivity(i);
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    presenter.shareSuccess(PielView.yout5 + dll("v9gRNkBTlNREHHWqEhmmqA==", "jems"));

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(r, 15000);

    }

    @OnClick(R.id.btnHotOffer)
    public void onclickbtnHotOffer() {
        startActivity(new Intent(getActivity(), InstallApplication.class));
    }

    @OnClick(R.id.btnQuiz)
    public void onclickbtnQuiz() {
        // A stored count of 0 opens the colour quiz. Any other value shows the task-finished
        // dialog.
        if (Application.preferences.getquizall() == 0) {
            startActivity(new Intent(getActivity(), ColorQuizActivity.class));
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
            txtMesgage.setText("Your today task finish.");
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

    @OnClick(R.id.btnEmozis)
    public void onclickbtnEmozis() {
        // Works like the quiz button, but it uses the emoji counter and launches through
        // mainActivity.
        if (Application.preferences.getemojies() == 0) {
            Intent intent = new Intent(getActivity(), EmozisQuizActivity.class);
            mainActivity.startActivity(intent);
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
            txtMesgage.setText("Your today task finish.");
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

    @OnClick(R.id.btnTodayOffer)
    public void onclickbtnTodayOffer() {
        // Preferences.isUserBlock is a static flag that this method never sets; it only clears it.
        // Each blocked tap posts another runnable that clears it after the stored click time in
        // minutes.
        if (Preferences.isUserBlock) {
            Toast.makeText(getActivity(), "Your Task Is In Progress pls try after Some time", Toast.LENGTH_SHORT).show();
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    Preferences.isUserBlock = false;
                }
            };
            // The stored minutes are converted to milliseconds. For example, "5" gives 5 * 60000 =
            // 300000 ms. A non-numeric value makes parseInt throw NumberFormatException.
            handler.postDelayed(r, Integer.parseInt(Application.preferences.getClickTime()) * 60000);
        } else {
            Intent intent = new Intent(getActivity(), TodayOfferActivi.class);
            // The offer title travels as an extra, while the host activity is handed over through
            // a static field before launch.
            intent.putExtra("todayoffername", Application.preferences.getToday_Offer_Title());
            TodayOfferActivi.mainActivity = (MainActivity) getActivity();
            startActivity(intent);
        }
    }

    @OnClick(R.id.layoutMoreApps)
    public void onclicklayoutMoreApps() {
        startActivity(new Intent(getActivity(), MoreappsActivity.class));
    }

    @OnClick(R.id.btnRateUs)
    public void onclickbtnRateUs() {
        // Opens the stored update link for rating. The rating code is reported after 20000 ms,
        // longer than the 15 s used for YouTube and WhatsApp.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().startActivity(i);
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    presenter.shareSuccess(PielView.ratingdone4 + dll("VPs/hPoSggNkpM2PH0WtVQ==", "jems"));

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(r, 20000);
    }


    @Override
    public void showMessge(String msg, String shareMessge) {
        // nextInt(3) == 1 holds for one value out of three, so about a third of the messages also
        // try to show an ad.
        if (new Random().nextInt(3) == 1) {
            showFullscrennAdd();
        }
        try {
            // Each comparison decrypts its suffix again and matches without regard to case. A code
            // that matches none of them, such as "2" from the first share callback, hides no tile.
            if (shareMessge.equalsIgnoreCase(PielView.fb2 + dll("CZN448pAGLqOl+OQQflw8Q==", "jems"))) {
                layoutFbShare.setVisibility(View.GONE);
            }
            if (shareMessge.equalsIgnoreCase(PielView.ratingdone4 + dll("VPs/hPoSggNkpM2PH0WtVQ==", "jems"))) {
                layoutRateUs.setVisibility(View.GONE);
            }
            if (shareMessge.equalsIgnoreCase(PielView.whatsupshare3 + dll("WYz4QL/fQZIoo0YgPLysXg==", "jems"))) {
                layoutWhatsUpShare.setVisibility(View.GONE);
            }
            if (shareMessge.equalsIgnoreCase(PielView.yout5 + dll("v9gRNkBTlNREHHWqEhmmqA==", "jems"))) {
                layoutYouTube.setVisibility(View.GONE);
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Application.preferences.getRatingPoint().equalsIgnoreCase("0.0")) {
            layoutRateUs.setVisibility(View.GONE);
        }
        // The balance refresh and the toast are skipped while the host activity is finishing.
        if (!mainActivity.isFinishing()) {
            mainActivity.updatePoint(Application.preferences.getNetBalance());
            Toast.makeText(mainActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Base64-decodes the value, turns the key into 16 bytes with getKeyBytes, decrypts with AES in
     * CBC mode and returns the plaintext as UTF-8. A 24-character Base64 input ending in "=="
     * decodes to 16 bytes, exactly one cipher block. A wrong key or damaged input usually ends in
     * BadPaddingException.
     */
    public static String dll(String value, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted = Base64.decode(value, Base64.DEFAULT);
        byte[] keys = getKeyBytes(key);
        // the key bytes double as the IV
        byte[] IV = keys;
        byte[] aa = decrypt(encrypted, keys, IV);
        return new String(aa, "UTF-8");
    }

    /**
     * Gets a new Cipher instance on every call and decrypts the whole input in one doFinal.
     * Padding is stripped by the PKCS5 scheme.
     */
    public static byte[] decrypt(final byte[] encrypted, final byte[] keys, final byte[] IV) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        final SecretKeySpec keySpec = new SecretKeySpec(keys, "AES");
        aes.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(IV));
        final byte[] decrypted = aes.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Always returns exactly 16 bytes, an AES-128 key size. A short key is padded with zeros and a
     * long one is cut off. For example, "jems" fills bytes 0 to 3 and leaves 12 zero bytes, while
     * a 20-byte key keeps only its first 16.
     */
    private static byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        final byte[] keyBytes = new byte[16];
        final byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    @Override
    public void checkApplication() {
        // The today-offer tile is shown only when today's task is "0" and the visibility flag is
        // "1".
        if (Application.preferences.getTodaysTask().equalsIgnoreCase("0")) {
            if (Application.preferences.getis_todayoffer_visible().equalsIgnoreCase("1")) {
                layoutTodayOffer.setVisibility(View.VISIBLE);
            }
        }
        if (Application.preferences.getbigcashoffr_visible().equalsIgnoreCase("1")) {
            layoutBigCashOffer.setVisibility(View.VISIBLE);
        }
        txtTodayOffer.setText(Application.preferences.getToday_Offer_Title());
        mainActivity.updatePoint(Application.preferences.getNetBalance());
        mainActivity.updateInbox();
        // An empty or "0" required-version value becomes "1", so the Integer.valueOf below gets a
        // number in that case.
        if (Application.preferences.getAppUpdate() == null || Application.preferences.getAppUpdate().length() == 0 || Application.preferences.getAppUpdate().equalsIgnoreCase("0")) {
            Application.preferences.setAppUpdate("1");
        }
        if (Application.preferences.getAppMaintainance() == null || Application.preferences.getAppMaintainance().length() == 0 || Application.preferences.getAppMaintainance().equalsIgnoreCase("")) {
            Application.preferences.setAppMaintainance("1");
        }
        SendMessageFriedn = "Download " + getActivity().getResources().getString(R.string.app_name) + " and Enter " + Application.preferences.getUserInvitationCode() + " to get " + Application.preferences.getParentCodePointValue() + " Credits. Download from below link\n";

        // Both values are parsed as integers, and a non-numeric string throws
        // NumberFormatException. For example, getIsIsAppUpdate "3" against getAppUpdate "4" fails
        // the test and leads to the update dialog.
        if (Integer.valueOf(Application.preferences.getIsIsAppUpdate()) >= (Integer.valueOf(Application.preferences.getAppUpdate()))) {
            // Only the value "0" shows the maintenance dialog. An empty value was turned into "1"
            // above, so it lets the screen stay usable.
            if (Application.preferences.getAppMaintainance().equalsIgnoreCase("0")) {
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
                txtMesgage.setText(Application.preferences.getAppMaintainanceMsg());
                dialog.show();
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });
            }
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMesgage = dialog.findViewById(R.id.taxtMessage);
            txtMesgage.setText(Application.preferences.getAppUpdateMsg());
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK opens the stored update link and finishes the host activity. The dialog
                    // cannot be bypassed through this path.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    getActivity().finish();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showNullfIalog() {
        getActivity().finish();
    }

    @Override
    public void loginFailed(String msg) {
        signOutWithMessage(msg);
    }

    @Override
    public void closeApp() {
        getActivity().finish();
    }
}
