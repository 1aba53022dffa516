/*
 * Redeem screen: shows the wallet balance, a spinner of gift cards built from two parallel
 * resource arrays, a payment-method radio group and an address field. The redeem button checks the
 * address, turns the checked button's position into a type code and passes the chosen card id to
 * GiftcardVoucharImpl. The presenter reports back through the GiftCardVoucharView methods
 * implemented here: showing and hiding progress, and showMessge. showMessge refreshes the balance
 * before showing the result, since a redemption may have changed the stored net balance.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.activity.giftcard_voucher.GiftCardVoucharView;
import com.galtevel.spinwin.activity.giftcard_voucher.GiftcardVoucharImpl;

/**
 * Shows the balance and the gift cards, and redeems the chosen card to the chosen payment way.
 */
public class ShowGiftVoucharActivity extends Activity implements GiftCardVoucharView {

    GiftcardVoucharImpl presenter;
    ProgressDialog progressDialog;
    TextView txtBalance;
    Spinner spinnerGiftCard;
    RadioGroup radioPayment;
    EditText edtAddress;
    /**
     * Parallel to the spinner's items: spinner position i stands for card giftCardIds[i].
     */
    String[] giftCardIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gift_vouchar);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Gift Vouchers");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtBalance = findViewById(R.id.txtBalance);
        spinnerGiftCard = findViewById(R.id.spinnerGiftCard);
        radioPayment = findViewById(R.id.radioPayment);
        edtAddress = findViewById(R.id.edtAddress);

        giftCardIds = getResources().getStringArray(R.array.gift_card_ids);
        // gift_card_credits must have at least as many entries as gift_card_ids, because
        // credits[i] is read for every id.
        int[] credits = getResources().getIntArray(R.array.gift_card_credits);
        String[] items = new String[giftCardIds.length];
        for (int i = 0; i < items.length; i++) {
            // Each label fills the gift_card_item template with the card id and its credits; for
            // example, the second id is paired with the second credit value.
            items[i] = getString(R.string.gift_card_item, giftCardIds[i], credits[i]);
        }
        spinnerGiftCard.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items));
        showBalance();

        presenter = new GiftcardVoucharImpl(this, this);
        findViewById(R.id.btnRedeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = edtAddress.getText().toString().trim();
                // Blank or whitespace-only input shows an inline error on the field, and nothing
                // is sent.
                if (address.isEmpty()) {
                    edtAddress.setError(getString(R.string.address_empty));
                    return;
                }
                // The payment way's position is the type: "0" Paytm, "1" PayPal, "2" UPI.
                String type = String.valueOf(radioPayment.indexOfChild(findViewById(radioPayment.getCheckedRadioButtonId())));
                // Only Paytm puts the address in the fifth argument; every other type puts it in
                // the sixth, and the third and fourth are always empty. For example, UPI sends
                // type "2", an empty fifth argument and the address as the sixth.
                boolean paytm = type.equals("0");
                presenter.redeemGiftCardVoucher(giftCardIds[spinnerGiftCard.getSelectedItemPosition()], type, "", "",
                        paytm ? address : "", paytm ? "" : address);
            }
        });
    }

    private void showBalance() {
        txtBalance.setText(getString(R.string.wallet_balance, Application.preferences.getNetBalance()));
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
        // Does nothing when no dialog was created or it has already been dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessge(boolean responce, String message) {
        showBalance();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(message);
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
