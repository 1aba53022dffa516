/*
 * Holds one offer as two strings, an image and an offer id, both null until set.
 */
package com.galtevel.spinwin.models;

public class Offer {

    private String Image;
    private String Offer_Id;

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getOffer_Id() {
        return Offer_Id;
    }

    public void setOffer_Id(String Offer_Id) {
        this.Offer_Id = Offer_Id;
    }
}
