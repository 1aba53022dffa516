/*
 * Shows a list of offer images fetched from a server, with a banner ad and sometimes an
 * interstitial ad around it. onCreateView inflates and binds the layout, may start an
 * interstitial, adds a randomly chosen banner and then calls doOfferList. doOfferList decrypts the
 * request path with dll, posts the stored uniqueId and token, and hands the reply to
 * parseOfferResponce. parseOfferResponce saves the returned flags to Application.preferences and
 * either passes the offers to showOfferList or shows a not-available message. A progress dialog
 * covers the request until either callback runs, and tapping a row opens OfferListItemActivity
 * with that offer's id.
 */
package com.galtevel.spinwin.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.OfferListItemActivity;
import com.galtevel.spinwin.models.Offer;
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

public class OfferListFragment extends Fragment {

    /**
     * Assigned by OfferListFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null by that binding's unbind.
     */
    @BindView(R.id.listView)
    ListView listView;
    CreaditHistoryListAdapter offerAdapter;
    ProgressDialog progressDialog;
    /**
     * Rebuilt on each parse, and the same list object is handed to the adapter and to the click
     * listener.
     */
    ArrayList<Offer> offers;
    private static final String TAG = "CreaditHistoyFragment";
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    AdView bannerAdView;
    /**
     * Replaced with a new instance on every showFullscrennAdd call.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set before an interstitial load starts and cleared when it ends, so showFullscrennAdd does
     * not start a second load while it is true.
     */
    private boolean mAdIsLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview_notification, container, false);
        unbinder = ButterKnife.bind(this, rootView);


        // nextInt(2) returns 0 or 1, so an interstitial is requested on roughly half of view
        // creations.
        int adsId = (new Random().nextInt(2));
        if (adsId == 1){
            showFullscrennAdd();
        }


        // nextInt(4) returns 0 to 3, which selects one of the first four banner ids in
        // Application.preferences.
        int bannerRandom = (new Random().nextInt(4) + 0);
        bannerAdView = new AdView(getActivity());
        bannerAdView.setAdSize(AdSize.BANNER);
        View layoutViewAdd = rootView.findViewById(R.id.layoutViewAdd);
        if (bannerRandom == 0) {
            bannerAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        }else if ((bannerRandom == 1)) {
            bannerAdView.setAdUnitId((Application.preferences.getAdMobBanner2()));
        }else if (bannerRandom == 2) {
            bannerAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        }else if (bannerRandom == 3) {
            bannerAdView.setAdUnitId((Application.preferences.getAdMobBanner4()));
        }else {
            bannerAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        ((LinearLayout) layoutViewAdd).addView(bannerAdView);
        // addTestDevice makes the listed device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("923C1F7C6097AB8C96724D049C2A431E")
                .build();
        bannerAdView.loadAd(adRequest);


        // Runs after binding, because the response path writes to listView and txtGiftCardMessage.
        doOfferList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner built in onCreateView, and a new one is created on the next
        // onCreateView.
        bannerAdView.destroy();
    }

    /**
     * When offline, shows a dialog and sends no request. When online, posts uniqueId and token as
     * JSON and passes the decrypted string as the first argument of post().
     */
    private void doOfferList() {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            // Shown before the request is built, and both onResponse and onFailure hide it again.
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                // Base64 ciphertext and secret for dll, whose decrypted result becomes the path
                // argument of post.
                String part1 = "HNSEYANBx3N4k1asM1b4z7UJjMiSQpFicqaE0VaxnlU=";
                String secret = "jems";
                String decryptedString = dll(part1, secret);

                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("token", Application.preferences.getToken());

                // The body is the JSON text sent with a UTF-8 JSON media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> call = RetroClient.getApiService().post(decryptedString, body);
                // enqueue runs the request in the background, and Retrofit on Android delivers
                // these callbacks on the main thread.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // Retrofit leaves body null for unsuccessful HTTP responses, so those end
                        // with the dialog hidden and nothing else shown.
                        if (response.body() != null) {
                            parseOfferResponce(response.body());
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
            // Full-screen translucent dialog from layout_dialog that shows the check_connection
            // text. Its OK view only dismisses it, and no retry follows.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            TextView dialogMessage = dialog.findViewById(R.id.taxtMessage);
            dialogMessage.setText(R.string.check_connection);

            dialog.show();

            TextView dialogOk = dialog.findViewById(R.id.txtOk);
            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Base64-decodes the input and AES-decrypts it with getKeyBytes(secret), using the same 16
     * bytes as both key and IV, then reads the plaintext as UTF-8. A wrong secret or damaged input
     * usually surfaces as BadPaddingException from decrypt.
     */
    public static String dll(String base64EncodedCipherText, String secret) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] cipherText = Base64.decode(base64EncodedCipherText, Base64.DEFAULT);
        byte[] secretKey = getKeyBytes(secret);

        return new String(decrypt(cipherText, secretKey, secretKey), "UTF-8");
    }

    /**
     * AES in CBC mode with PKCS5 padding; init throws unless the key is 16, 24 or 32 bytes and
     * initialVector is 16 bytes. cipherText is reused to hold the plaintext, which is shorter by
     * the removed padding.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);

        return cipherText;
    }

    /**
     * Builds a fixed 16-byte AES-128 key from the UTF-8 bytes of key, zero-padding short input and
     * truncating long input. For "jems", bytes 0 to 3 hold its four ASCII bytes and bytes 4 to 15
     * stay zero, while a 20-byte secret keeps only its first 16 bytes.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");

        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    private void parseOfferResponce(String result) {


        // A fresh list on each call, so offers from an earlier response are not kept.
        offers = new ArrayList<Offer>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optBoolean yields false when response is missing or not a boolean, and that leads to
            // the not-available message.
            boolean response = jsonObject.optBoolean("response");
            if (response) {
                // getJSONArray and getJSONObject throw when data or flag is missing. Nothing after
                // the throw runs, so no flags are saved, no list appears and no message is shown.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                JSONObject flags = jsonObject.getJSONObject("flag");
                // Each flag is stored as a string, and optString writes an empty string for a
                // missing key, overwriting any earlier value.
                Application.preferences.setVideoAd1(flags.optString("video_ad1"));
                Application.preferences.setVideoAd2(flags.optString("video_ad2"));
                Application.preferences.setViewAd1(flags.optString("view_ad1"));
                Application.preferences.setViewAd2(flags.optString("view_ad2"));
                Application.preferences.setClickAd(flags.optString("click_ad"));
                Application.preferences.setDailyCheckIn(flags.optString("daily_check_in"));
                Application.preferences.setRatingDone(flags.optString("rating_done"));
                Application.preferences.setFbShare(flags.optString("fb_share"));
                Application.preferences.setWhatsAppShare(flags.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(flags.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(flags.optString("app_install_verify"));
                Application.preferences.setTodaysTask(flags.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(flags.optString("you_tube_subscriber"));
                Application.preferences.setnotification(flags.optString("notification"));
                Application.preferences.setoffer(flags.optString("offer"));

                // Only Image and Offer_Id are read, and missing ones become empty strings; an
                // empty Image sends the adapter down its loading-drawable branch.
                for (int i = 0; i < dataArray.length(); ++i) {
                    Offer offer = new Offer();
                    JSONObject currentOffer = dataArray.getJSONObject(i);
                    offer.setImage(currentOffer.optString("Image"));
                    offer.setOffer_Id(currentOffer.optString("Offer_Id"));
                    offers.add(offer);
                }
            } else {
                txtGiftCardMessage.setVisibility(View.VISIBLE);
                txtGiftCardMessage.setText("Notificatoin Not Available.");
            }

            // A successful reply with an empty data array shows the same message as a failed
            // reply.
            if (response) {
                if (offers.size() > 0) {
                    showOfferList(offers);
                } else {
                    txtGiftCardMessage.setVisibility(View.VISIBLE);
                    txtGiftCardMessage.setText("Notificatoin Not Available.");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showFullscrennAdd() {

        // nextInt(5) returns 0 to 4, so any of the five full-screen unit ids can be picked.
        int adsId = (new Random().nextInt(5));
        mInterstitialAd = new PublisherInterstitialAd(getActivity());
        if (adsId == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        }else if ((adsId == 1)) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        }else if(adsId == 2){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        }else if ((adsId == 3)) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        }else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        // The ad is shown as soon as it finishes loading, and closing it does nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }
        });

        // A newly created ad is not yet loaded, so in practice only a load still pending from an
        // earlier call can skip this request.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Replaces the adapter on each call. The listener reads from the offers argument, which is
     * also the adapter's list, so click positions match rows.
     */
    public void showOfferList(final ArrayList<Offer> offers) {
        offerAdapter = new CreaditHistoryListAdapter(getActivity(), offers);
        listView.setAdapter(offerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), OfferListItemActivity.class);
                // The extra named position carries the offer id, not the row index.
                intent.putExtra("position", offers.get(position).getOffer_Id());
                startActivity(intent);
            }
        });
    }


    /**
     * Adapter over the offers list that shows one image per row and uses the row position as the
     * item id.
     */
    class CreaditHistoryListAdapter extends BaseAdapter {

        ArrayList<Offer> offers;
        boolean[] selected;
        Context context;

        public CreaditHistoryListAdapter(Context context, ArrayList<Offer> offerList) {

            this.offers = offerList;
            this.context = context;
            // Sized once from the list at construction.
            selected = new boolean[offerList.size()];
        }

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public Object getItem(int position) {
            return offers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is supplied, and its ViewHolder is
            // stored in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With a null parent, the root layout params from offerlist_item are not applied
                // to the row.
                convertView = inflater.inflate(R.layout.offerlist_item, null);

                holder.offerImage = convertView.findViewById(R.id.imgOffer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getImage must be non-null, and an empty string takes this branch, where the loading
            // drawable is also the placeholder and error image.
            if (offers.get(position).getImage().length() == 0) {
                Picasso.with(context).load(String.valueOf(getResources().getDrawable(R.drawable.loading)))
                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.loading))
                        .into(holder.offerImage);
            } else {
                // Picasso loads the URL asynchronously and shows the loading drawable meanwhile
                // and on failure. Calling into on a recycled ImageView cancels that view's earlier
                // request.
                Picasso.with(context).load(offers.get(position).getImage())
                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.loading))
                        .into(holder.offerImage);
            }

            return convertView;
        }
    }

    /**
     * Per-row cache of the offer image view, kept in the row's tag.
     */
    class ViewHolder {
        ImageView offerImage;

        private ViewHolder() {
        }
    }

    /**
     * Creates a new dialog on each call. It cannot be cancelled by Back or by an outside touch, so
     * only hideProgressDialog removes it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Can run more than once, because finally clears the field and later calls then find null.
     * Exceptions thrown by dismiss are caught, for example when the window is already gone.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception exception) {
        } finally {
            progressDialog = null;
        }
    }

}
