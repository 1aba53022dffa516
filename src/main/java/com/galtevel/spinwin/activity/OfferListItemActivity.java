/*
 * Shows the entries the server returns for one offer id, along with randomly chosen banner and
 * interstitial ads. onCreate binds the views, reads the offer id from the launching intent and
 * calls getOfferList. getOfferList posts uniqueId, token and Offer_Id as JSON to apiService.post,
 * together with a string that dll decrypts from a constant. The reply goes through parseResponse
 * to showFriendList and the inner RecyclerViewAdapter, or it becomes a message in
 * txtGiftCardMessage. showProgressDialog and hideProgressDialog share m_Dialog for the length of
 * the request.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galtevel.spinwin.models.OfferListItem;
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

public class OfferListItemActivity extends Activity {

    private static final String TAG = "FriendListActivity";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    /**
     * Set by showProgressDialog and reset to null by hideProgressDialog, so it only refers to a
     * dialog between the start of a request and its callback.
     */
    ProgressDialog m_Dialog;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    PublisherInterstitialAd mInterstitialAd;
    /**
     * Guards showFullscrennAdd so that a repeated call does not send a second interstitial request
     * from this activity.
     */
    boolean adRequested;
    AdView mAdView;
    /**
     * Replaced in onCreate by the "position" extra. When the intent lacks that extra, the value is
     * null, and JSONObject.put then leaves Offer_Id out of the request.
     */
    String offerId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.friend_list);
        ButterKnife.bind(this);
        txtAppbarList.setText("Offer");
        layoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(layoutManager);
        offerId = getIntent().getStringExtra("position");
        getOfferList();
        // nextInt(2) returns 0 or 1, so about half of all launches of this screen request an
        // interstitial.
        int rand = new Random().nextInt(2);
        if (rand == 1) {
            showFullscrennAdd();
        }
        // num is 0 to 3 and picks which stored banner ad unit id the AdView uses.
        int num = new Random().nextInt(4) + 0;
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // layoutViewAdd must be a LinearLayout in the friend_list layout, because the banner is
        // added to it through a cast.
        View viewViewAdd = findViewById(R.id.layoutViewAdd);
        if (num == 0) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (num == 1) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (num == 2) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (num == 3) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        ((LinearLayout) viewViewAdd).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("923C1F7C6097AB8C96724D049C2A431E")
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Sends the request only when a network is reported as available. Otherwise it shows a
     * blocking message dialog and makes no retry. The progress dialog opens before the call and
     * closes in both Retrofit callbacks, so it stays up until the server answers or the call
     * fails.
     */
    private void getOfferList() {
        if (NetworkConnection.isNetworkAvailable(OfferListItemActivity.this)) {
            showProgressDialog();
            String strKey = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("Offer_Id", offerId);
                ApiService apiService = RetroClient.getApiService();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                try {
                    // The result becomes the first argument of apiService.post. If decryption
                    // throws, strKey stays empty and the request is still sent with that empty
                    // value.
                    strKey = dll("j1uTrmcS0svybcKTAsQM0l7G7Cxw9lPB/xn4PN3JMzI=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                apiService.post(strKey, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // A null body, as Retrofit gives for a non-success HTTP status, leaves the
                        // screen unchanged apart from closing the dialog.
                        if (response.body() != null) {
                            parseResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        txtGiftCardMessage.setVisibility(View.VISIBLE);
                        txtGiftCardMessage.setText(R.string.check_connection);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The offline path shows the connection text in a full-screen translucent dialog. The
            // OK view only dismisses it, and no request is made.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView textView = dialog.findViewById(R.id.txtOk);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Turns a Base64 ciphertext into text. getKeyBytes pads or cuts the second argument to 16
     * bytes, and that one array serves as both the AES key and the IV. The plaintext bytes are
     * then read as UTF-8. A wrong key or corrupt input surfaces as BadPaddingException or as one
     * of the other declared exceptions.
     */
    public static String dll(String key, String initVector)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] input = Base64.decode(key, Base64.DEFAULT);
        byte[] iv = getKeyBytes(initVector);
        byte[] encrypted = decrypt(input, iv, iv);
        return new String(encrypted, "UTF-8");
    }

    /**
     * Runs one AES/CBC/PKCS5Padding decryption over raw. AES needs a key of 16, 24 or 32 bytes,
     * and CBC needs a 16-byte iv; with any other size, init throws. doFinal strips the padding and
     * throws BadPaddingException when the padding does not match.
     */
    public static byte[] decrypt(byte[] raw, byte[] key, byte[] iv) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
        return cipher.doFinal(raw);
    }

    /**
     * Always returns 16 bytes: the key's UTF-8 bytes are copied into a zero-filled array and cut
     * at 16. For example, a 4-byte string fills positions 0 to 3 and leaves 12 zero bytes, while a
     * 20-byte string loses its last 4 bytes.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Builds one OfferListItem per element of the data array and keeps only Child_Name and Status,
     * which optString fills with an empty string when absent. A response flag that is false or
     * missing shows the refere_code text, because optBoolean treats an absent key as false. If
     * response is true but data is missing, getJSONArray throws, the exception is only printed and
     * the screen stays as it was.
     */
    private void parseResponse(String responseBody) {
        ArrayList<OfferListItem> offerListItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            OfferListItem item = null;
            if (!jsonObject.optBoolean("response")) {
                txtGiftCardMessage.setVisibility(View.VISIBLE);
                txtGiftCardMessage.setText(R.string.refere_code);
            } else {
                JSONArray jarray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    item = new OfferListItem();
                    item.setChild_Name(object.optString("Child_Name"));
                    item.setStatus(object.optString("Status"));
                    offerListItems.add(item);
                }
                // An empty data array still reaches showFriendList, which then shows the same
                // message as a false response.
                showFriendList(offerListItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView.destroy();
    }

    private void showFullscrennAdd() {
        // nextInt(5) yields 0 to 4, so any of the five stored full-screen ad unit ids can be
        // chosen.
        int num = new Random().nextInt((4 - 0) + 1) + 0;
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (num == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (num == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (num == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (num == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as loading completes. Load failures and closing are
                // ignored, so the user stays on the list either way.
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        if (!adRequested && !mInterstitialAd.isLoaded()) {
            adRequested = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and replaces m_Dialog, so the user cannot
     * dismiss it and only hideProgressDialog closes it.
     */
    public void showProgressDialog() {
        m_Dialog = new ProgressDialog(this);
        m_Dialog.setMessage(getString(R.string.please_wait));
        m_Dialog.setIndeterminate(false);
        m_Dialog.setCancelable(false);
        m_Dialog.setCanceledOnTouchOutside(false);
        m_Dialog.show();
    }

    /**
     * Can be called when no dialog is open. Errors from dismiss, such as a window that is already
     * gone, are swallowed. m_Dialog is cleared in every case, so a second call does nothing.
     */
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

    /**
     * A non-empty list hides the message and installs a new adapter that holds this same list. An
     * empty list shows the refere_code text and leaves any earlier adapter in place.
     */
    public void showFriendList(ArrayList<OfferListItem> offerListArray) {
        if (offerListArray.size() > 0) {
            txtGiftCardMessage.setVisibility(View.GONE);
            adapter = new RecyclerViewAdapter(this, offerListArray);
            recycler_view1.setAdapter(adapter);
        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.refere_code);
        }
    }

    /**
     * An inner, non-static class that renders each entry as a first letter, the child name and a
     * label derived from Status.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<OfferListItem> items;
        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<OfferListItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed so that the layout params resolve.
            View view = LayoutInflater.from(context).inflate(R.layout.friend_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // An empty Child_Name has no first letter to show.
            String firstLetter = items.get(position).getChild_Name().isEmpty() ? ""
                    : String.valueOf(items.get(position).getChild_Name().charAt(0));
            holder.txtProfileFriend.setText(firstLetter);
            holder.txtName.setText(items.get(position).getChild_Name());
            // Only Status "0" and "1" show a text. Any other value clears what a previous bind left.
            if (items.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.txtEmail.setText("Not Verified");
            } else if (items.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.txtEmail.setText("Verified");
            } else {
                holder.txtEmail.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the three text views once per row view, so each rebind only sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName, txtEmail, txtProfileFriend;

            public ViewHolder(View view) {
                super(view);
                txtName = view.findViewById(R.id.txtName);
                txtEmail = view.findViewById(R.id.txtEmail);
                txtProfileFriend = view.findViewById(R.id.txtProfileFriend);
            }
        }
    }
}
