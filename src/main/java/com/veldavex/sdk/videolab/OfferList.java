package com.veldavex.sdk.videolab;

import java.util.ArrayList;

//object that represent a list of offers

public class OfferList {
    /**
     * Queue of offers parsed from a JSON-like string; getOffer takes them from the front.
     */
    private ArrayList<VL_Offer> offersArray;
    private VL_Offer currentOffer;

    public OfferList(VL_Offer[] offers) {
        offersArray = new ArrayList<VL_Offer>();
        for (int i = 0; i < offers.length; i++) {
            offersArray.add(offers[i]);
        }
    }

    public OfferList(String stringOfOffers){
        offersArray = new ArrayList<VL_Offer>();
        parse(stringOfOffers);
    }

    public void refillList(String stringOfOffers){
        offersArray.clear();
        parse(stringOfOffers);
    }

    /**
     * Removes and returns the first offer. An empty list gives a new blank VL_Offer, never null.
     */
    public VL_Offer getOffer(){
        if( offersArray.isEmpty()){
            return new VL_Offer();
        }
        else{
            currentOffer = offersArray.get(0);
            offersArray.remove(0);
            return currentOffer;
        }
    }

    public int getSize() {
        return offersArray.size();
    }

    public void empty(){
        offersArray.clear();
    }

    /**
     * A null string leaves the list unchanged. Only values are kept, in field order, so VL_Offer
     * depends on the server's order. Example: [{"a":"1","b":"2"},{"a":"3"}] gives one offer from
     * "1","2" and one from "3". Values must not contain '{', ',"' or '":'.
     */
    private void parse(String stringOfOffers){
        if (stringOfOffers != null) {
            //escape characters have to be removed
            stringOfOffers = stringOfOffers.replace("\\","");
            //take the offers (each string is between "{" and "}")
            String[] localOffers = (stringOfOffers.substring(1,stringOfOffers.length() - 1)).split("\\{");
            //remove trailing characters of each offer
            for(int i=1; i<localOffers.length-1; i++)
                localOffers[i] = localOffers[i].substring(0,localOffers[i].length()-2);
            //remove last trailing character; an empty array ("[]") has no offer to trim
            if (localOffers.length > 1)
                localOffers[localOffers.length-1]  = localOffers[localOffers.length-1] .substring(0,localOffers[localOffers.length-1].length()-1);

            // we start at 1 instead of 0 due to empty string if we start by {
            for (int i = 1; i < localOffers.length; i++) {
                //split into key/value pairs
                String[] tempPairs = (localOffers[i]).split(",\"");

                //remove everything before the ":
                for(int j=0; j<tempPairs.length; j++){
                    tempPairs[j] = tempPairs[j].split("\"\\:")[1];
                }
                //clear every "
                for(int j=0; j<tempPairs.length; j++){
                    tempPairs[j] = tempPairs[j].replace("\"","");
                }
                //create new offer
                offersArray.add(new VL_Offer(tempPairs));
            }
        }
    }




}
