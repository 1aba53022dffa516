/*
 * Holds one survey's id, name, description, payout and icon address, all fixed at construction.
 * parseSurveys requires the id and reads the other fields with optString. OfferWallActivity passes
 * getOfferId to SurveyActivity, which builds the questionnaire address from it.
 */
package com.veldavex.sdk.model;

/**
 * A survey of the survey wall.
 */
public class Survey {

    private String offerId;
    private String offerName;
    private String offerDesc;
    private String payout;
    private String iconUrl;

    public Survey(String offerId, String offerName, String offerDesc, String payout, String iconUrl) {
        this.offerId = offerId;
        this.offerName = offerName;
        this.offerDesc = offerDesc;
        this.payout = payout;
        this.iconUrl = iconUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public String getPayout() {
        return payout;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
