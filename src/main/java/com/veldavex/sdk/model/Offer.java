/*
 * Holds one offer's name, call-to-action text, image address and link, all fixed at construction.
 * parseOffers fills it with optString, so a missing key gives an empty string. OfferWallActivity
 * opens the link from getLink when the offer is tapped.
 */
package com.veldavex.sdk.model;

/**
 * An offer of the (non-incentivised) offer wall.
 */
public class Offer {

    private String name;
    private String callToAction;
    private String imageUrl;
    private String link;

    public Offer(String name, String callToAction, String imageUrl, String link) {
        this.name = name;
        this.callToAction = callToAction;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
