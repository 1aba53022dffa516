package com.galtevel.spinwin.library;

public class PielView {

    /** Tag prefixes of the tasks that the server credits, one word each. */
    public static String daily1 = "daily";
    public static String fb2 = "facebook";
    public static String whatsupshare3 = "whatsapp";
    public static String ratingdone4 = "rating";
    public static String yout5 = "youtube";
    public static String emozi17 = "emoji";
    public static String word21 = "wordpuzzle";
    public static String jackpot22 = "jackpot";
}
