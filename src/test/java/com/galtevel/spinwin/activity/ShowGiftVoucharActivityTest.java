/*
 * Tests the gift-voucher redeem screen with a user signed in through WalletTest. The redeem helper
 * sets the card spinner, the payment radio button and the address field, then taps redeem. Each
 * test waits for the result dialog and compares the server's user record, the stored net balance
 * and the balance text. The cases are a redemption that succeeds, one the server refuses for too
 * low a balance, and the two local checks that stop a request.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowGiftVoucharActivityTest extends WalletTest {

    private ShowGiftVoucharActivity open() {
        return Robolectric.buildActivity(ShowGiftVoucharActivity.class).setup().get();
    }

    /**
     * card is a spinner position and way is the index of a child radio button; RadioGroup.check
     * needs that child's view id, not the index.
     */
    private void redeem(ShowGiftVoucharActivity activity, int card, int way, String address) {
        ((Spinner) activity.findViewById(R.id.spinnerGiftCard)).setSelection(card);
        RadioGroup payment = (RadioGroup) activity.findViewById(R.id.radioPayment);
        payment.check(payment.getChildAt(way).getId());
        ((EditText) activity.findViewById(R.id.edtAddress)).setText(address);
        activity.findViewById(R.id.btnRedeem).performClick();
    }

    @Test
    public void redeemingACardTakesItsCreditsFromTheBalance() throws Exception {
        final JSONObject user = signIn("a@b.c", 150);
        ShowGiftVoucharActivity activity = open();
        redeem(activity, 0, 2, "a@upi");
        waitFor(() -> dialogMessage() != null);
        // Starting from 150 credits, card 0 moves 100 to the redeem total and leaves 50, which the
        // screen then stores and shows.
        assertEquals(50.0, user.getDouble("net"), 0);
        assertEquals(100.0, user.getDouble("redeem"), 0);
        assertEquals("50", Application.preferences.getNetBalance());
        assertEquals(activity.getString(R.string.wallet_balance, "50"),
                ((TextView) activity.findViewById(R.id.txtBalance)).getText().toString());
    }

    @Test
    public void tooLittleBalanceShowsTheServerMessageAndKeepsIt() throws Exception {
        final JSONObject user = signIn("a@b.c", 150);
        // The stored balance is set first so the test can show that it is still 150 after the
        // refusal.
        Application.preferences.setNetBalance("150");
        ShowGiftVoucharActivity activity = open();
        redeem(activity, 1, 1, "a@paypal.com");
        waitFor(() -> dialogMessage() != null);
        // The dialog carries the server's refusal text, which here contains 500.
        assertTrue(dialogMessage().contains("500"));
        assertEquals(150.0, user.getDouble("net"), 0);
        assertEquals("150", Application.preferences.getNetBalance());
    }

    @Test
    public void emptyAddressOrNoNetworkSendsNothing() throws Exception {
        final JSONObject user = signIn("a@b.c", 150);
        ShowGiftVoucharActivity activity = open();
        // A blank address is flagged on the field itself, and no dialog or request follows.
        redeem(activity, 0, 0, " ");
        assertNotNull(((EditText) activity.findViewById(R.id.edtAddress)).getError());
        assertNull(dialogMessage());
        offline();
        redeem(activity, 0, 0, "9999999999");
        assertEquals(activity.getString(R.string.check_connection), dialogMessage());
        // settle lets pending work finish before the check that the server balance was not
        // touched.
        settle();
        assertEquals(150.0, user.getDouble("net"), 0);
    }
}
