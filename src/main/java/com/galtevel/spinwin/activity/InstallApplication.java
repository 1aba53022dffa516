/*
 * Lists app-install offers fetched from a server and opens a detail screen for the offer the user
 * taps. onCreate builds a full-screen layout, sometimes starts an interstitial ad, then calls
 * getAppList. getAppList posts the stored unique id through Retrofit, passing as the first
 * argument a string that dll decrypts from a bundled Base64 value. The reply fills appList and
 * rangeTasks, and parseLisResponse keeps only the unfinished offers for the adapter. When an offer
 * is tapped, the adapter's click handler joins that offer with its range task by App_Id and sends
 * every field to InstallDetailActivity as Intent extras.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.InstallApp;
import com.galtevel.spinwin.models.RangeTask;
import com.galtevel.spinwin.retrofit.ApiService;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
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

public class InstallApplication extends Activity {

    private static final String TAG = "InstallApplication";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    /**
     * Created in onCreate and parseLisResponse; the RecyclerView shows nothing until the adapter
     * is set after the first successful response.
     */
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set to true when a load starts and never set back to false here, so a second load request
     * from this activity is skipped.
     */
    private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;
    ArrayList<InstallApp> appList;
    /**
     * Created once with the activity and only added to, never cleared, by parseLisResponse.
     */
    ArrayList<InstallApp> pendingApps = new ArrayList<InstallApp>();
    /**
     * Stays null until a response is parsed; the adapter's click handler reads it to find each
     * app's range data.
     */
    ArrayList<RangeTask> rangeTasks;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.install_application);
        ButterKnife.bind(this);
        txtAppbarList.setText("Hot Offer");
        layoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(layoutManager);

        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the interstitial is tried on about half of the launches.
        int nextAdd = random.nextInt(2);
        if (nextAdd == 1) {
            showFullscrennAdd();
        }
        getAppList();
    }

    private void showFullscrennAdd() {
        Random ran = new Random();
        // nextInt(5) gives 0 to 4; values 0 to 3 pick ad units 1 to 4, and 4 falls through to unit
        // 5, so each unit is equally likely.
        int randomNumber = ran.nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (randomNumber == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (randomNumber == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (randomNumber == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (randomNumber == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        // The ad is shown as soon as it finishes loading; load failures and closing need no
        // handling, since the list loads whatever happens to the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
            }
        });

        // The ad object was just created, so isLoaded is false here and the mAdIsLoading flag
        // alone decides whether a request goes out.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void getAppList() {
        if (NetworkConnection.isNetworkAvailable(InstallApplication.this)) {
            // The dialog is not cancelable, so it stays up until one of the two Retrofit callbacks
            // hides it.
            showProgressDialog();
            try {
                // If decryption throws, the exception is only printed and the request still goes
                // out with this empty string.
                String decryptedGToken = "";
                final ApiService apiService = RetroClient.getApiService();
                JSONObject registrationData = new JSONObject();
                registrationData.put("uniqueId", Application.preferences.getUniqueId());
                // The body is the JSON object {"uniqueId": <stored id>} sent as UTF-8.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), registrationData.toString());
                try {
                    // The key "jems" is only 4 bytes, so getKeyBytes pads it to 16 with zero bytes
                    // and the same array serves as both key and IV.
                    decryptedGToken = dll("RtsCWC/gA5WFQ+PbLwNBJJMaaGzTMoR2lOzCFPVg2pk=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Call<String> call = apiService.post(decryptedGToken, requestBody);
                // enqueue returns at once; on Android, Retrofit calls back on the main thread, so
                // the callbacks can touch the dialog and views.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // A null body, as with an error status, dismisses the dialog but leaves
                        // the list empty without any message.
                        if (response.body() != null) {
                            parseJsonResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        // Shown only for transport failures such as no route or a timeout; HTTP
                        // error statuses arrive in onResponse instead.
                        Toast.makeText(InstallApplication.this, R.string.check_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, no request is made and the list stays empty; the dialog just reports the
            // connection problem until OK is tapped.
            final Dialog dialog = new Dialog(InstallApplication.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView myMsg = dialog.findViewById(R.id.taxtMessage);
            myMsg.setText(R.string.check_connection);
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

    private void parseJsonResponse(String response) {
        // Both lists are replaced on every parse, so nothing from an earlier response remains.
        appList = new ArrayList<InstallApp>();
        rangeTasks = new ArrayList<RangeTask>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray throws when a key is missing or not an array, and both arrays are read
            // before either loop, so a missing "data1" also leaves appList empty.
            JSONArray appArray = jsonObject.getJSONArray("data");
            JSONArray rangeTaskArray = jsonObject.getJSONArray("data1");
            for (int i = 0; i < appArray.length(); i++) {
                JSONObject jsonObject1 = appArray.getJSONObject(i);
                InstallApp pojoInstallApp = new InstallApp();
                // optString returns an empty string for absent keys, so missing fields reach the
                // model as "" rather than causing an error.
                pojoInstallApp.setApp_Id(jsonObject1.optString("App_Id"));
                pojoInstallApp.setApp_Name(jsonObject1.optString("App_Name"));
                pojoInstallApp.setApp_Link(jsonObject1.optString("App_Link"));
                pojoInstallApp.setApp_Package(jsonObject1.optString("App_Package"));
                pojoInstallApp.setApp_Image(jsonObject1.optString("App_Image"));
                pojoInstallApp.setTask_range(jsonObject1.optString("task_range"));
                pojoInstallApp.setPrice(jsonObject1.optString("Price"));
                pojoInstallApp.setDescription(jsonObject1.optString("App_Description"));
                pojoInstallApp.setIs_Complete(jsonObject1.optString("Is_Complete"));
                pojoInstallApp.setStatus(jsonObject1.optString("Status"));
                appList.add(pojoInstallApp);
            }
            for (int j = 0; j < rangeTaskArray.length(); j++) {
                JSONObject jsonObject1 = rangeTaskArray.getJSONObject(j);
                RangeTask rangeTask = new RangeTask();
                rangeTask.setApp_Id(jsonObject1.optString("App_Id"));
                rangeTask.setLeft_Range(jsonObject1.optString("Left_Range"));
                rangeTask.setTodaytask(jsonObject1.optString("todaytask"));
                rangeTasks.add(rangeTask);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException with whatever was parsed before it; if the third entry
        // of "data" is not an object, only the first two apps are listed.
        parseLisResponse(appList);
    }

    private void parseLisResponse(ArrayList<InstallApp> appList) {
        for (int i = 0; i < appList.size(); i++) {
            // Only apps whose Is_Complete is "0" stay; "1", other values or an empty string from a
            // missing key drop the app from the list.
            if (appList.get(i).getIs_Complete().equalsIgnoreCase("0")) {
                pendingApps.add(appList.get(i));
            }
        }
        // The adapter keeps a reference to pendingApps, so its contents are what the list shows.
        adapter = new RecyclerViewAdapter(InstallApplication.this, pendingApps);
        recycler_view1.setAdapter(adapter);
    }

    @OnClick({R.id.imgBackList})
    public void onclickBack() {
        finish();
    }

    /**
     * Declared as an inner class so that its click handler can read the activity's rangeTasks and
     * call startActivity and finish.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<InstallApp> apps;
        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<InstallApp> apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.install_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.txtAppName.setText(apps.get(position).getApp_Name());
            // An empty image URL takes a separate branch; both branches use bt_loading as the
            // placeholder and error image while Picasso loads.
            if (apps.get(position).getApp_Image().length() == 0) {
                Picasso.with(context).load(String.valueOf(context.getResources().getDrawable(R.drawable.bt_loading))).placeholder(context.getResources().getDrawable(R.drawable.bt_loading)).error(context.getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgAppIcon);
            } else {
                Picasso.with(context).load(apps.get(position).getApp_Image()).placeholder(context.getResources().getDrawable(R.drawable.bt_loading)).error(context.getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgAppIcon);
            }
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rangeTime = "";
                    String todaytask = "";
                    // The loop does not stop at the first match, so if several range tasks share
                    // an App_Id the last one wins; with no match both extras stay empty. The
                    // comparison ignores case.
                    for (int i = 0; i < rangeTasks.size(); i++) {
                        if (apps.get(position).getApp_Id().equalsIgnoreCase(rangeTasks.get(i).getApp_Id())) {
                            rangeTime = rangeTasks.get(i).getLeft_Range();
                            todaytask = rangeTasks.get(i).getTodaytask();
                        }
                    }
                    Intent intent = new Intent(InstallApplication.this, InstallDetailActivity.class);
                    intent.putExtra("App_Id", apps.get(position).getApp_Id());
                    intent.putExtra("App_Name", apps.get(position).getApp_Name());
                    intent.putExtra("App_Link", apps.get(position).getApp_Link());
                    intent.putExtra("App_Package", apps.get(position).getApp_Package());
                    intent.putExtra("App_Image", apps.get(position).getApp_Image());
                    intent.putExtra("task_range", apps.get(position).getTask_range());
                    intent.putExtra("Price", apps.get(position).getPrice());
                    intent.putExtra("App_Description", apps.get(position).getDescription());
                    intent.putExtra("Is_Complete", apps.get(position).getIs_Complete());
                    intent.putExtra("Status", apps.get(position).getStatus());
                    intent.putExtra("rangetime", rangeTime);
                    intent.putExtra("todayTask", todaytask);
                    startActivity(intent);
                    // Finishing removes this list from the back stack, so going back from the
                    // detail screen does not return here.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgAppIcon;
            public TextView txtAppName, txtAppNameDescription, txtReferCode;
            public CardView cardview1;

            public ViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppNameDescription = itemView.findViewById(R.id.txtAppNameDescription);
                txtReferCode = itemView.findViewById(R.id.txtReferCode);
                cardview1 = itemView.findViewById(R.id.cardview1);
            }
        }
    }

    // Decodes Base64 input and decrypts it with AES, using the padded key also as IV.
    public static String dll(String encryptedString, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT accepts line breaks in the input.
        byte[] encryptedData = Base64.decode(encryptedString, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        byte[] decryptedData = decrypt(encryptedData, keyBytes, keyBytes);
        // The plaintext bytes are read as UTF-8.
        return new String(decryptedData, "UTF-8");
    }

    public static byte[] decrypt(byte[] ciphertext, byte[] key,
                                 byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // Decryption uses CBC mode with PKCS5 padding; a wrong key or damaged data usually shows
        // up as a BadPaddingException from doFinal.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A 16-byte key selects AES-128; the IV must also be 16 bytes, or init throws
        // InvalidAlgorithmParameterException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] plaintext = cipher.doFinal(ciphertext);
        return plaintext;
    }

    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // The result is always 16 bytes: longer keys are cut to their first 16 UTF-8 bytes and
        // shorter ones end in zero bytes, so "jems" becomes 4 bytes followed by 12 zeros.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    public void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field, so only the latest dialog can
        // be hidden later.
        progressDialog = new ProgressDialog(InstallApplication.this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        try {
            // dismiss can throw IllegalArgumentException when the activity's window has already
            // gone, so any exception is caught here and does not stop the app.
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            // Clearing the field makes a second call do nothing.
            progressDialog = null;
        }
    }

    public boolean isWhatSoPackageExisted(String packagename) {
        // Flags 0 asks for the basic list of installed applications; the match below is exact and
        // case-sensitive.
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename)) return true;
        }
        return false;
    }
}
