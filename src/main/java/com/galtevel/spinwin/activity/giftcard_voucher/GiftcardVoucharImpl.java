/*
 * Sends a gift card redemption request and reports the server's result back to a
 * GiftCardVoucharView. redeemGiftCardVoucher checks connectivity, shows progress, and builds a
 * JSON body from stored user data plus the payout fields that type selects. It decrypts a fixed
 * string with dll to get the first argument of the API post, then enqueues the call. The callback
 * hides progress and hands a non-null body to parseRedeem, which stores the new balances on
 * success and passes the flag and message to the view. Without a network, a dialog is shown and no
 * request is made.
 */
package com.galtevel.spinwin.activity.giftcard_voucher;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.retrofit.RetroClient;
import com.galtevel.spinwin.utils.NetworkConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftcardVoucharImpl implements GiftCardVoucharPresontor {

    private static final String TAG = "GiftcardVoucharImpl";

    /**
     * The context is used for the connectivity check and to build the offline dialog; the view
     * receives the progress calls and the result.
     */
    Context context;
    GiftCardVoucharView view;

    public GiftcardVoucharImpl(Context context, GiftCardVoucharView view) {
        this.context = context;
        this.view = view;
    }



    @Override
    public void redeemGiftCardVoucher(String giftCardId, String type,String phoneno,String name, String txtPaytmAdd, String txtPaypal) {

        if (NetworkConnection.isNetworkAvailable(context)){
            view.showProgressDialog();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token",Application.preferences.getToken());
                jsonObject.put("uniqueId",Application.preferences.getUniqueId());
                jsonObject.put("giftCardId",giftCardId);
                // type chooses which payout fields are filled. "0" sends both paytm and paypal
                // from the arguments, "2" sends txtPaypal as UpiId, and any other value sends only
                // paypal. Each branch puts empty strings in the unused keys, so every request
                // carries the same eight keys. type must not be null, because equalsIgnoreCase is
                // called on it.
                if (type.equalsIgnoreCase("0")){
                    jsonObject.put("firstName",Application.preferences.getF_UserName());
                    jsonObject.put("lastName",Application.preferences.getLastName());
                    jsonObject.put("paytm",txtPaytmAdd);
                    jsonObject.put("paypal",txtPaypal);
                    jsonObject.put("UpiId","");
                } else if (type.equalsIgnoreCase("2")) {
                    jsonObject.put("firstName",Application.preferences.getF_UserName());
                    jsonObject.put("lastName",Application.preferences.getLastName());
                    jsonObject.put("paytm","");
                    jsonObject.put("paypal","");
                    jsonObject.put("UpiId",txtPaypal);
                }else {
                    jsonObject.put("firstName",Application.preferences.getF_UserName());
                    jsonObject.put("lastName",Application.preferences.getLastName());
                    jsonObject.put("paytm","");
                    jsonObject.put("paypal",txtPaypal);
                    jsonObject.put("UpiId","");
                }


                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // The post's first argument comes from decrypting a fixed Base64 string. If
                // decryption throws, only a stack trace is printed and the call is still made with
                // the initial value.
                String decrypt = "";
                try {
                    decrypt = dll("FddNCsZrsNXKW8Q/GZh0ZVeESTBy/NVUuzcmgdkA/qI=", "jems");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RetroClient.getApiService().post(decrypt,body)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Progress is hidden before the body is checked, so a response
                                // with no body closes the dialog without any showMessge call.
                                view.hideProgressDialog();
                                if (response.body()!=null){
                                    parseRedeem(response.body());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // On a network failure only the progress dialog is hidden; the
                                // view gets no message.
                                view.hideProgressDialog();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            // The offline dialog is full-screen and translucent, shows the connection-check text,
            // and closes when its OK text is tapped.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txt = dialog.findViewById(R.id.taxtMessage);
            txt.setText(R.string.check_connection);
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

    private void parseRedeem(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            // optBoolean and optString return false and an empty string when their keys are
            // absent, so a reply without these keys counts as a failure.
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            // getJSONObject throws if "data" is missing or is not an object. That skips showMessge
            // too, even for a failed response.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // Balances are written only when the flag is true. They are stored before showMessge,
            // so a view that reads the preferences there sees the new values.
            if (response){
                Application.preferences.setNetBalance(dataObject.optString("net_balance"));
                Application.preferences.setTotalBalance(dataObject.optString("totalbalance"));
                Application.preferences.setReedemBalance(dataObject.optString("redeem_balance"));
            }

            view.showMessge(response,message);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base64-decodes jiami, decrypts it with AES in CBC mode using the padded key as both key and
     * IV, and reads the plaintext as UTF-8.
     */
    public static String dll(String jiami ,String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] jiamiBytes = Base64.decode(jiami, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(jiamiBytes, keyBytes, keyBytes), "UTF-8");
    }

    public static byte[] decrypt(byte[] encrypted, byte[] keyBytes, byte[] keyBytesIV) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // With PKCS5 padding, doFinal throws BadPaddingException when the last decrypted block has
        // no valid padding, which happens with a key that does not match the data.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv = new IvParameterSpec(keyBytesIV);

        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(encrypted);
    }

    /**
     * Fits the key's UTF-8 bytes to exactly 16 bytes for AES-128. The 4-byte key "jems" fills
     * bytes 0 to 3 and leaves 12 zero bytes; a 20-byte key would keep only its first 16.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes= new byte[16];
        byte[] parameterKeyBytes= key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

}
