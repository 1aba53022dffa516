/*
 * Declares the single call that asks for a gift card voucher to be redeemed with the user's payout
 * details.
 */
package com.galtevel.spinwin.activity.giftcard_voucher;

public interface GiftCardVoucharPresontor {
    void redeemGiftCardVoucher(String giftCardId, String type, String phoneno,String name, String txtPaytmAdd, String txtPaypal);
}
