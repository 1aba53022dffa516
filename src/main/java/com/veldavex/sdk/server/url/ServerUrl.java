/*
 * Builds every offer-server address by appending a path to BASE_URL. Each method does only string
 * joining and makes no request.
 */
package com.veldavex.sdk.server.url;

/**
 * Addresses of the offer server.
 */
public class ServerUrl {

    /** The offer server: the game server on this machine, unless the "spinwin.server" setting names another. */
    public static final String SERVER = System.getProperty("spinwin.server", "http://127.0.0.1:8089/");
    /**
     * SERVER must end in a slash, as the default does, or "sdk/" runs into the host part.
     */
    public static final String BASE_URL = SERVER + "sdk/";

    public static String buildSurveysUrl() {
        return BASE_URL + "surveys";
    }

    public static String buildSurveyUrl(String offerId) {
        // The offer id is appended unchanged, so id 42 gives BASE_URL followed by surveys/42.
        return BASE_URL + "surveys/" + offerId;
    }

    public static String buildSendSurveysUrl(String offerId) {
        // For id 42 this gives BASE_URL followed by surveys/42/answers.
        return BASE_URL + "surveys/" + offerId + "/answers";
    }

    public static String buildOffersUrl() {
        return BASE_URL + "offers";
    }

    public static String buildErrorLogUrl() {
        return BASE_URL + "error-log";
    }
}
