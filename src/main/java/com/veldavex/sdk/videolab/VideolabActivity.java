package com.veldavex.sdk.videolab;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.sdk.Videolab;

import java.util.Timer;
import java.util.TimerTask;

public class VideolabActivity extends AppCompatActivity {

    /**
     * Intent extra keys a caller must use. A missing extra is passed on as null.
     */
    public static final String TAG_APP_ID = "APPID";
    public static final String TAG_USER_ID = "PUBUID";
    public static final String TAG_SECRET_KEY = "SECRETKEY";

    VideolabListener logListener;

    private String iSecretKey;
    private String ipubuid;
    private String iappid;

    final String errorTitle = "ERROR";


    final String connectionProblemMessage = "connection problem";
    final String tryLaterButtonText = "OK, I will try later";
    final String fulfillErrorText = "Fulfill Error";
    final String notApprovedMessage = "This IP is not approved for Videolab at the moment. Please try later again in a couple of minutes";
    final String sdkVersion = "0" + ".1_" + "0.12beta";

    private WebView videoWebView;
    private WebView tpWebView;

    VideoLabLogic.UIVisibility uiVisibility;
    private String ua;
    private int showConversionFor;
    private int defaultBlockingSeconds = 300;

    private VideoLabLogic videoLabLogic;
    SharedPreferences preferences;
    TextView timeLeftText;
    Button startButton;
    TextView connectionText;
    TextView playText;
    AlertDialog noConnectionDialog;
    AlertDialog errorDialog;
    Context activityContext;
    HTMLErrorListener htmlErrorListener;
    int retryCount;
    int timeoutSeconds;
    int conversionCount;
    Thread logicThread = null;
    private String timerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait and kept awake while the video plays.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_video_lab);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Intent intent = getIntent();
        iSecretKey = intent.getStringExtra(TAG_SECRET_KEY);
        ipubuid = intent.getStringExtra(TAG_USER_ID);
        iappid = intent.getStringExtra(TAG_APP_ID);

        // These are passed to VideoLabLogic_v6 together with defaultBlockingSeconds, in the
        // constructor's order.
        retryCount = 2;
        timeoutSeconds = 300;
        conversionCount = 3;

        timeLeftText = findViewById(R.id.ot_vl_timeLeft);
        timeLeftText.setText("");

        videoLabLogic = null;

        activityContext = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The Videolab listener must be set before launch, because logListener is used without a
        // null check everywhere.
        logListener = Videolab.getInstance().getVideolabListener();

        logListener.onOTVideolabLog("onCreate");


        findViewById(R.id.ot_vl_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        connectionText = findViewById(R.id.conn_str);


        tpWebView = findViewById(R.id.tp_web_view);
        // Loaded from the logic's first callback and never made visible here.
        tpWebView.setVisibility(View.INVISIBLE);
        tpWebView.getSettings().setJavaScriptEnabled(true);

        videoWebView = findViewById(R.id.ot_vl_webview);
        videoWebView.setVisibility(View.INVISIBLE);
        WebSettings videoWebView_settings = videoWebView.getSettings();
        videoWebView_settings.setJavaScriptEnabled(true);
        videoWebView_settings.setAllowContentAccess(true);
        videoWebView_settings.setDomStorageEnabled(true);
        videoWebView_settings.setBlockNetworkImage(false);
        videoWebView_settings.setBlockNetworkLoads(false);
        videoWebView_settings.setJavaScriptCanOpenWindowsAutomatically(true);
        videoWebView_settings.setLoadsImagesAutomatically(true);
        videoWebView_settings.setAllowContentAccess(true);
        videoWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                logListener.onOTVideolabLog("console message of webchrome client: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Lets media start without a tap. The setting exists from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        CookieManager.getInstance().setAcceptCookie(true);

        htmlErrorListener = new HTMLErrorListener();

        htmlErrorListener.emptyHTML = new AsyncResponse() {
            @Override
            public void processFinish(String output) {
                // processFinish is called from the UI thread, so brokenURL is moved to its own
                // thread to keep the logic off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        logListener.onOTVideolabLog("the html was empty or Webpage not was presented");
                        if (videoLabLogic != null) {
                            videoLabLogic.brokenURL();
                        }
                    }
                }).start();
            }
        };

        // The JavaScript injected on load errors calls this bridge by the name HTMLOUT.
        videoWebView.addJavascriptInterface(htmlErrorListener, "HTMLOUT");

        videoWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // The WebResourceError getters need API 23, so older versions log toString().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logListener.onOTVideolabLog("error on video webView: " + error.getErrorCode());
                    logListener.onOTVideolabLog("error on video webView: " + error.getDescription());
                }
                else {
                    logListener.onOTVideolabLog("error on video webView: " + error.toString());
                }

                // After a load error the page's whole markup is passed to the HTMLOUT bridge, so
                // an error page can be told apart from a partly loaded one.
                view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                // The check runs again after 2000 ms in case the error page had not rendered yet.
                // The Timer thread may not touch the WebView, so the call goes through
                // runOnUiThread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                            }
                        });
                    }
                }, 2000);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Every resource URL is checked for the videolab sorry path. A match is reported
                // to the logic each time it loads, and only once the logic exists.
                if (url.contains("media-service.example/ws/2/videolab/sorry")){
                    logListener.onOTVideolabLog("sorry load was detected");
                    if (videoLabLogic != null) {
                        videoLabLogic.gotSorry();
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                logListener.onOTVideolabLog("http error on request: " + request.toString() + " response: " + errorResponse.getData());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                logListener.onOTVideolabLog("ssl error: " + error.toString());
                // The load is refused, so the page ends with the error instead of staying pending.
                handler.cancel();
            }
        });
        // Alpha 1 of 255 makes the background almost fully transparent.
        videoWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));


        playText = findViewById(R.id.play_text);
        startButton = findViewById(R.id.ot_vl_btn_start);
        logListener.onOTVideolabLog("after btn is set to visible");
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // modify() shows the video view and reports it visible before the logic thread
                // starts.
                modify();
                startWatching();

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        logListener.onOTVideolabLog("onPause");
        if (videoLabLogic != null) {
            // The logic is told the view is hidden while paused. The connection dialog is
            // dismissed, and show_no_connection builds a new one when needed.
            viewStateChanged(VideoLabLogic.UIVisibility.unvisible);
        };
        if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
            noConnectionDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logListener.onOTVideolabLog("onResume");
        if (videoLabLogic != null) {
            // Visibility is derived from the video view, since the activity may come back either
            // before or after start was pressed.
            viewStateChanged(getWebViewVisibility() ? VideoLabLogic.UIVisibility.visible : VideoLabLogic.UIVisibility.unvisible);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        logListener.onOTVideolabLog("onStop");
        // Stopping resets the screen to its start state, so playback needs another press of start.
        modifyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logListener.onOTVideolabLog("onDestroy");
        closeActivity();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logListener.onOTVideolabLog("onRestart");
    }

    private void closeActivity() {
        // closing() is called first. The logic thread is interrupted and the activity finished 300
        // ms later, on a Timer thread. Without logic, it finishes at once.
        if (videoLabLogic != null) {
            videoLabLogic.closing();
            TimerTask closeTask = new TimerTask() {
                @Override
                public void run() {
                    // Any exception from the interrupt is only logged, so finish() is still
                    // reached.
                    try {
                        logListener.onOTVideolabLog("interrupting logic thread");
                        logicThread.interrupt();

                    } catch (Exception ex) {
                        logListener.onOTVideolabLog("interrupting logic thread failed ");
                    }
                    finish();
                }
            };
            new Timer().schedule(closeTask, 300);
        }
        else{
            finish();
        }
    }

    /**
     * Returns true only for VISIBLE. INVISIBLE and GONE both give false.
     */
    private Boolean getWebViewVisibility() {
        if (videoWebView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // With focus, the state follows the video view. Without focus, such as when a dialog or
        // system overlay covers the window, it is reported as demi.
        if (hasFocus) {
            if (videoLabLogic != null) {
                if (getWebViewVisibility()) {
                    viewStateChanged(VideoLabLogic.UIVisibility.visible);
                } else {
                    viewStateChanged(VideoLabLogic.UIVisibility.unvisible);
                }
            }
        }
        else {
            // This is not guarded by a null check. viewStateChanged does its own.
            viewStateChanged(VideoLabLogic.UIVisibility.demi);
        }
    }

    private void modify() {
        startButton.setVisibility(View.GONE);
        playText.setVisibility(View.GONE);
        // The connection text shows only on the first start, while no logic exists yet. It is
        // hidden when the video URL arrives.
        connectionText.setVisibility(View.VISIBLE);

        videoWebView.setVisibility(View.VISIBLE);
        viewStateChanged(VideoLabLogic.UIVisibility.visible);
        if (videoLabLogic != null) {
            connectionText.setVisibility(View.GONE);
        }
    }

    private void modifyBack() {
        startButton.setVisibility(View.VISIBLE);
        playText.setVisibility(View.VISIBLE);
        videoWebView.setVisibility(View.INVISIBLE);
        timeLeftText.setText("");
    }

    private void click() {

        if (videoLabLogic != null) {
            // the last known state is reported
            viewStateChanged(uiVisibility);

            videoLabLogic.click();
        };
    }

    /**
     * Each start press starts a new thread. The logic object is created once and reused, and
     * click() reports the visibility before create() is called again.
     */
    private void startWatching() {

        logicThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (videoLabLogic == null) {
                    videoLabLogic = new VideoLabLogic_v6(iSecretKey, iappid, ipubuid, timerSync, changeUserAgent, retryCount, timeoutSeconds, conversionCount, defaultBlockingSeconds, "1", sdkVersion);
                    videoLabLogic.setListener(logListener);
                }
                click();
                // The callbacks are, in order: third-party URL, video URL, error, connection lost,
                // connection back, conversion, and preference storage. They arrive off the UI
                // thread.
                videoLabLogic.create(new AsyncResponse() {
                    @Override
                    public void processFinish(final String url) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The third-party view stays invisible and only loads what the
                                // logic hands it.
                                tpWebView.loadUrl(url);
                            }
                        });
                        logListener.onOTVideolabLog("tp url was loaded");
                    }
                }, new AsyncResponse() {
                    @Override
                    public void processFinish(final String url) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (connectionText.getVisibility() == View.VISIBLE) {
                                    connectionText.setVisibility(View.GONE);
                                }
                                videoWebView.loadUrl(url);
                            }
                        });
                    }
                }, new AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        show_error(output);
                    }
                }, new AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        show_no_connection();
                    }
                }, new AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        cancel_no_connection();
                    }
                }, new AsyncResponse() {
                    @Override
                    public void processFinish(String output) {
                        showConversion();
                    }
                }, new ReadWriteProxy() {
                    @Override
                    public void write(String key, String value) {
                        // commit() writes synchronously, which is acceptable because this runs on
                        // the logic thread.
                        preferences.edit().putString(key, value).commit();
                        logListener.onOTVideolabLog("wrote to shared preferences");
                    }

                    @Override
                    public String read(String key) {
                        logListener.onOTVideolabLog("read from shared preferences");
                        // A missing key reads as an empty string, never null.
                        return preferences.getString(key, "");
                    }
                });
            }
        });

        logicThread.start();
    }

    private void show_error(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logListener.onOTVideolabLog("on show error");
                viewStateChanged(VideoLabLogic.UIVisibility.demi);
                // Only one error dialog is shown at a time. It cannot be cancelled, so only its
                // button closes the activity.
                if (errorDialog == null || !errorDialog.isShowing()) {
                    errorDialog = new AlertDialog.Builder(VideolabActivity.this).create();
                    errorDialog.setCanceledOnTouchOutside(false);
                    errorDialog.setCancelable(false);
                    errorDialog.setTitle(errorTitle);
                    errorDialog.setButton(DialogInterface.BUTTON_NEUTRAL, tryLaterButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeActivity();
                            dialog.dismiss();
                        }
                    });

                    errorDialog.setMessage(message);
                    // Showing a dialog on a finishing activity would fail, so it is skipped then.
                    if (!(((Activity) activityContext).isFinishing()))
                    {
                        errorDialog.show();
                    }
                }
            }
        });
    }

    private void show_no_connection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewStateChanged(VideoLabLogic.UIVisibility.demi);
                // The connection dialog can be dismissed with back, and that also closes the
                // activity.
                if (noConnectionDialog == null || !noConnectionDialog.isShowing()) {
                    noConnectionDialog = new AlertDialog.Builder(VideolabActivity.this).create();
                    noConnectionDialog.setCanceledOnTouchOutside(false);
                    noConnectionDialog.setTitle("");
                    noConnectionDialog.setMessage(connectionProblemMessage);
                    noConnectionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            closeActivity();
                        }
                    });
                    if (!(((Activity) activityContext).isFinishing()))
                    {
                        noConnectionDialog.show();
                    }
                }
            }
        });

    }

    private void cancel_no_connection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is dismissed while the activity is finishing.
                if (!(((Activity) activityContext).isFinishing()))
                {
                    if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
                        noConnectionDialog.dismiss();
                    }
                }
            }
        });

    }

    private void viewStateChanged(VideoLabLogic.UIVisibility visibility) {

        if (videoLabLogic != null) {
            videoLabLogic.UIChanged(visibility);
        };
        // The last state is kept even without logic, so later reports can use it.
        uiVisibility = visibility;
    }

    private AsyncResponse timerSync = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            // For three ticks after a conversion the reward text replaces the countdown.
            if (showConversionFor > 0) {
                timerText = "You have been rewarded!";
                showConversionFor--;
            }
            else {
                // The output is whole seconds. For example "125" becomes "02:05", and 6000 becomes
                // "100:00". Non-numeric output throws NumberFormatException.
                String minutes = String.valueOf(Integer.valueOf(output) / 60);
                String seconds = String.valueOf(Integer.valueOf(output) % 60);
                timerText = (minutes.length() == 1) ? "0" + minutes : minutes;
                timerText += ":";
                timerText += (seconds.length() == 1) ? "0" + seconds : seconds;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timeLeftText != null) {
                        timeLeftText.setText(timerText);
                    }
                }
            });
        }
    };

    private void showConversion() {
        // Counted down by timerSync, one per tick.
        showConversionFor = 3;
    }

    private AsyncResponse changeUserAgent = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            logListener.onOTVideolabLog("may change user agent to: " + output);
            ua = output;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoWebView != null) {
                        // The agent is set only when it differs, so only real changes are logged.
                        if (!videoWebView.getSettings().getUserAgentString().equals(ua)) {
                            videoWebView.getSettings().setUserAgentString(ua);
                            logListener.onOTVideolabLog("user agent was changed to: " + videoWebView.getSettings().getUserAgentString());
                        }
                    }
                }
            });
        }
    };

    class HTMLErrorListener {
        public AsyncResponse emptyHTML;

        @JavascriptInterface
        public void processHTML(String html) {
            //html = <html>...</html>
            logListener.onOTVideolabLog(html);
            // This runs on the JavaScript bridge thread, and getTitle must be called on the UI
            // thread. emptyHTML fires only when the title also contains "Webpage not"; empty
            // markup alone does not fire it.
            if (html == null || html.length() <= 0 || html.contains("Webpage not")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoWebView.getTitle().contains("Webpage not") && emptyHTML != null) {
                            emptyHTML.processFinish("empty");
                        }
                    }
                });
            }
        }
    }
}
