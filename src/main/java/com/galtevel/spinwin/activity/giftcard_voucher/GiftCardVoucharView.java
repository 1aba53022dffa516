package com.galtevel.spinwin.activity.giftcard_voucher;

public interface GiftCardVoucharView {
    void showProgressDialog();
    void hideProgressDialog();
    /**
     * responce is the server's response flag. message is the server's message, which may be empty.
     */
    void showMessge(boolean responce, String message);
}
