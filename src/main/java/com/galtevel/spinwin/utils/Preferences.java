/*
 * Keeps the app's settings, account details, ad unit ids, reward values and game progress in one
 * private SharedPreferences file, each under a fixed string key. The constructor opens the file
 * and one editor. Every setter puts a single value into that editor and commits it at once. Each
 * getter reads its key with a default of "" for strings, or 0 for ints, except the two sudoku
 * getters, which default to 1 and 31. Instances created with the same file name in one process see
 * the same data, so a value set through one instance is read back through another. Four static
 * fields hold in-memory state beside the file and are never saved into it.
 */
package com.galtevel.spinwin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.galtevel.spinwin.models.UpcomingChallenge;

import java.util.ArrayList;

/**
 * The constructor calls edit() and keeps the editor in a field instead of committing in the same
 * method, a pattern Android lint reports. The annotation silences that check for the whole class.
 */
@SuppressLint("CommitPrefEdits")
public class Preferences {

    /**
     * Name of the preferences file that every instance opens. Changing it leaves all saved values
     * in the old file, so each getter would return its default until its value is written again.
     */
    public static final String PREF_NAME = "CaliBurger";
    /**
     * Being static, one list is shared by the whole process and outlives any Preferences instance.
     * It lives only in memory, though: it starts empty on each process start, and nothing in this
     * class saves it. The count kept through setupcomingListSize is a separate persisted value,
     * and this class does not keep it in step with the list's size.
     */
    public static ArrayList<UpcomingChallenge> arrayUpcoming = new ArrayList<>();
    /**
     * This flag and the next two are process-wide and start as false. Unlike the keyed values they
     * are never written to the file, so they fall back to false whenever the process restarts.
     */
    public static boolean isRedeem = false;
    public static boolean isFeedback = false;
    public static boolean isUserBlock = false;

    /**
     * These strings are the keys in the preferences file, not labels. Changing a string orphans
     * the value already saved under it, and two constants with the same string, such as Email and
     * MailId, address one entry. Keys are case-sensitive, so "IsAppUpdate" and "appUpdate" are
     * separate entries.
     */
    public static final String
            TotalBalance = "totalBalance", NetBalance = "netBalance",
            ReedemBalance = "reedemBalance", IsLogin = "islogin",
            ParentCodePointValue = "parentCodePointValue", AppInstallLimit = "appInstallLimit",
            DailyCheckInPoint = "dailyCheckInPoint", FbSharePoint = "fbSharePoint",
            RatingPoint = "ratingPoint", WhatsAppSharePoint = "whatsAppSharePoint",
            VideoAd1Point = "videoAd1Point", VideoAd2Point = "videoAd2Point",
            ViewAd1Point = "viewAd1Point", ViewAd2Point = "viewAd2Point",
            ClickAdPoint = "clickAdPoint", ClickAdLimit = "clickAdLimit",
            FirstName = "firstName", LastName = "lastName",
            MailId = "mailId", SpinValue = "spin_value",
            MobileNo = "mobileNo", easyDislplayPoint = "easyDislplayPoint",
            Country = "country", UserInvitationCode = "userInvitationCode",
            UserParentCode = "userParentCode", Id = "id", IsQustionNo = "isQustionNo",
            IsVocabullary = "IsVocabullary", VideoAd1Visiblel = "videoAd1Visiblel",
            VideoAd2Visiblel = "videoAd2Visiblel", ViewAd2Visiblel = "viewAd2Visiblel",
            ViewAd1Visiblel = "viewAd1Visiblel", RatingVisible = "ratingVisible",
            ClickAdVisible = "clickAdVisible", ViewAd1Limit = "viewAd1Limit",
            ViewAd2Limit = "viewAd2Limit", VideoAd1Limit = "videoAd1Limit",
            VideoAd2Limit = "videoAd2Limit", AppUpdate = "appUpdate", AppMaintainance = "appMaintainance",
            AppMaintainanceMsg = "appMaintainanceMsg", AppUpdateMsg = "appUpdateMsg", AppUpdateLink = "appUpdateLink",
            AdMobBanner1 = "adMobBanner1", AdMobBanner2 = "adMobBanner2", AdMobBanner3 = "adMobBanner3",
            AdMobBanner4 = "adMobBanner4", AdMobBanner5 = "adMobBanner5",
            AdMobFulScreen1 = "adMobFulScreen1", AdMobFulScreen2 = "adMobFulScreen2", AdMobFulScreen3 = "adMobFulScreen3",
            AdMobFulScreen4 = "adMobFulScreen4", AdMobFulScreen5 = "adMobFulScreen5",
            AdmobNative1 = "admobNative1", AdmobNative2 = "admobNative2",
            AdmobNative3 = "admobNative3", AdmobNative4 = "admobNative4",
            AdmobNative5 = "admobNative5", StartAppId = "startAppId",
            AddMobVideoId1 = "addMobVideoId1", AddMobVideoId2 = "addMobVideoId2",
            AddMobVideoId3 = "addMobVideoId3", AddMobVideoId4 = "addMobVideoId4",
            AddMobVideoId5 = "addMobVideoId5", Email = "mailId",
            OfferWall1Visible = "offerWall1Visible", OfferWall2Visible = "offerWall2Visible",
            OfferWall3Visible = "offerWall3Visible", IpAdd = "ipAdd",
            ImeiAdd = "imeiAdd", DeviceId = "deviceId", AndroidId = "androidId",
            AppInstallVerify = "appInstallVerify", sudoku = "sudoku",
            ParentCodeVerify = "parentCodeVerify", Authorities = "authorities",
            wordpuzzle = "wordpuzzle",
            ClickTime = "clicktime",
            AddvertceClickRandomNo = "addvertceClickRandomNo",
            mediumDisplayPoint = "mediumDisplayPoint",
            wordpuzzle_limit = "wordpuzzle_limit",
            sudoku_limit = "sudoku_limit",
            quizall = "quizall",
            DeiceId = "deiceId",
            quizfull = "quizfull",
            emojies = "emojies",
            wordpuzzleFull = "wordpuzzleFull",
            emozisTemp = "emozisTemp",
            emozisfull = "emozisfull",
            puzzle_total = "puzzle_total",
            puzzle_totalDatabase = "puzzle_totalDatabase",
            sudokuTempEasy = "sudokuTempEasy",
            sudokuTempMedium = "sudokuTempMedium",
            curruntPuzzleNo = "curruntPuzzleNo",
            IsAppUpdate = "IsAppUpdate",
            IsPackageList = "IsPackageList",
            notification = "notification",
            offer = "offer",
            WhatsAppShare = "whatsAppShare", FbShare = "fbShare",
            DailyCheckIn = "dailyCheckIn", RatingDone = "ratingDone",
            VideoAd2 = "videoAd2", VideoAd1 = "videoAd1", ViewAd2 = "viewAd2", ViewAd1 = "viewAd1",
            ClickAd = "clickAd", Token = "token", PhotoUrl = "photoUrl",
            IsFromWhwre = "isFromWhwre",
            F_UserName = "F_userName",
            UniqueId = "uniqueId",
            Token_type = "token_type",
            Refresh_token = "refresh_token ",quizTemp = "IsQuiZTem",
            is_todayoffer_visible = "is_todayoffer_visible",
           setTodayoffcerCustomlink = "setTodayoffcerCustomlink",
           coin_point = "coin_point",bigcashoffr_visible = "bigcashoffr_visible",
            YouTubeLink = "youTubeLink",YouTubeSubscriber = "youTubeSubscriber",
            TorroAppid = "TorroAppid",
            Today_Offer_Title = "Today_Offer_Title",
            TorroSecretkey = "TorroSecretkey",
            isInstallCount = "isInstallCount",
            upcomingListSize = "upcomingListSize",
            TodaysTask = "todaysTask",
            fireFigure = "fireFigure",
            fireFigureBackend = "fireFigureBackend",
            Custom_Add_Visible = "Custom_Add_Visible",
            wordpuzzleTemp = "wordpuzzleTemp";



    /**
     * The file is readable only by this app.
     */
    int mode = Context.MODE_PRIVATE;

    /**
     * Opened once in the constructor. Getters read straight from it, so they see every change as
     * soon as a setter has committed it.
     */
    SharedPreferences preferences;
    /**
     * A single editor is shared by all setters of this instance. Each setter commits right after
     * its put, so a commit carries only the changes made since the previous commit. If two threads
     * use the same instance, one thread's put can be carried by the other thread's commit.
     */
    SharedPreferences.Editor editor;

    /**
     * Accessors work only after this has run with a valid Context. On a fresh install the file
     * does not exist yet, so every getter returns its default until the first commit creates the
     * file.
     */
    public Preferences(Context context) {
        // For a given name, getSharedPreferences hands back the same cached object within a
        // process, so creating many Preferences objects does not reload the file each time.
        preferences = context.getSharedPreferences(PREF_NAME, mode);
        // The editor is created here once, not per call, and every later setter reuses it.
        editor = preferences.edit();
    }

    /**
     * Stores an int, so this key must only be read with getInt. Reading it with getString would
     * throw ClassCastException, and that rule holds for every int key in this class.
     */
    public void setupcomingListSize(int value) {
        editor.putInt(upcomingListSize, value);
        // commit() writes to storage on the calling thread before it returns and reports success
        // as a boolean, which is not used here. apply() would instead return before the disk write
        // finishes.
        editor.commit();
    }

    public int getupcomingListSize() {
        // A count that was never saved and a saved 0 both come back as 0, so callers cannot tell
        // the two apart.
        return (preferences.getInt(upcomingListSize, 0));
    }


    /**
     * The method name and the stored key differ. The constant quizTemp holds the string
     * "IsQuiZTem", and that string, not the constant's name, is what the file records.
     */
    public void setIsQuiZTem(int isQuiz) {
        editor.putInt(quizTemp, isQuiz);
        editor.commit();
    }

    public int getIsQuiZTem() {
        return (preferences.getInt(quizTemp, 0));
    }

    /**
     * Stored under "wordpuzzleTemp", separate from the "wordpuzzle" and "wordpuzzleFull" ints.
     * Writing one of the three leaves the other two unchanged.
     */
    public void setwordpuzzleTemp(int value) {
        editor.putInt(wordpuzzleTemp, value);
        editor.commit();
    }

    public int getwordpuzzleTemp() {
        return (preferences.getInt(wordpuzzleTemp, 0));
    }

    /**
     * fireFigure and fireFigureBackend are two separate entries. Setting one never updates the
     * other, so any link between them has to be kept by the callers.
     */
    public void setfireFigure(int value) {
        editor.putInt(fireFigure, value);
        editor.commit();
    }

    public int getfireFigure() {
        return (preferences.getInt(fireFigure, 0));
    }

    public void setfireFigureBackend(int value) {
        editor.putInt(fireFigureBackend, value);
        editor.commit();
    }

    public int getfireFigureBackend() {
        return (preferences.getInt(fireFigureBackend, 0));
    }


    /**
     * The name reads like a flag, but the value is a plain int: nothing here limits it to 0 or 1.
     */
    public void setCustom_Add_Visible(int value) {
        editor.putInt(Custom_Add_Visible, value);
        editor.commit();
    }

    public int getCustom_Add_Visible() {
        return (preferences.getInt(Custom_Add_Visible, 0));
    }

    /**
     * Passing null to putString removes the entry. After setbigcashoffr_visible(null), the getter
     * returns "" again, exactly as for a key that was never written. The same holds for every
     * String setter here.
     */
    public void setbigcashoffr_visible(String value) {
        editor.putString(bigcashoffr_visible, value);
        editor.commit();
    }

    public String getbigcashoffr_visible() {
        // A missing entry yields "". A caller comparing the result with its own flag string has to
        // treat "" as the unset case.
        return (preferences.getString(bigcashoffr_visible, ""));
    }

    /**
     * The id is saved as plain text in the app-private file and reads back as "" until set.
     */
    public void setTorroAppid(String value) {
        editor.putString(TorroAppid, value);
        editor.commit();
    }

    public String getTorroAppid() {
        return (preferences.getString(TorroAppid, ""));
    }

    /**
     * Like the id above, the key value is stored as the given text, with no transformation on the
     * way in or out.
     */
    public void setTorroSecretkey(String value) {
        editor.putString(TorroSecretkey, value);
        editor.commit();
    }

    public String getTorroSecretkey() {
        return (preferences.getString(TorroSecretkey, ""));
    }

    /**
     * The game counters take their int argument unchanged. No range check is made, so a negative
     * or very large value is saved as given.
     */
    public void setquizall(int isQuiz) {
        editor.putInt(quizall, isQuiz);
        editor.commit();
    }

    public int getquizall() {
        return (preferences.getInt(quizall, 0));
    }

    public void setemojies(int isQuiz) {
        editor.putInt(emojies, isQuiz);
        editor.commit();
    }

    public int getemojies() {
        return (preferences.getInt(emojies, 0));
    }

    /**
     * Kept apart from the "emojies" and "emozisfull" entries, each under its own key.
     */
    public void setemozisTemp(int isQuiz) {
        editor.putInt(emozisTemp, isQuiz);
        editor.commit();
    }

    public int getemozisTemp() {
        return (preferences.getInt(emozisTemp, 0));
    }
    /**
     * ClickTime is kept as a String. A time value must be turned into text by the caller and
     * parsed back after getClickTime, and "" means no time was saved.
     */
    public void setClickTime(String isvalue) {
        editor.putString(ClickTime, isvalue);
        editor.commit();
    }

    public String getClickTime() {
        return (preferences.getString(ClickTime, ""));
    }
    /**
     * quizfull, emozisfull and wordpuzzleFull are three independent ints. Each reads 0 until its
     * own setter has run.
     */
    public void setquizfull(int isQuiz) {
        editor.putInt(quizfull, isQuiz);
        editor.commit();
    }

    public int getquizfull() {
        return (preferences.getInt(quizfull, 0));
    }

    public void setemozisfull(int isQuiz) {
        editor.putInt(emozisfull, isQuiz);
        editor.commit();
    }

    public int getemozisfull() {
        return (preferences.getInt(emozisfull, 0));
    }

    public void setwordpuzzleFull(int value) {
        editor.putInt(wordpuzzleFull, value);
        editor.commit();
    }

    public int getwordpuzzleFull() {
        return (preferences.getInt(wordpuzzleFull, 0));
    }

    /**
     * Overwrites any earlier value. Nothing here increments it, so a caller that advances this
     * counter reads, adds and writes it back.
     */
    public void setsudokuTempEasy(int value) {
        editor.putInt(sudokuTempEasy, value);
        editor.commit();
    }

    /**
     * Returns 1, not 0, when nothing has been saved, so on a fresh install this counter starts at
     * 1 while most other int getters start at 0.
     */
    public int getsudokuTempEasy() {
        return (preferences.getInt(sudokuTempEasy, 1));
    }
    public void setsudokuTempMedium(int value) {
        editor.putInt(sudokuTempMedium, value);
        editor.commit();
    }

    public int getsudokuTempMedium() {
        // Defaults to 31 when unset. On a fresh install the two sudoku counters therefore read 1
        // and 31 before either setter has been called.
        return (preferences.getInt(sudokuTempMedium, 31));
    }

    /**
     * puzzle_total and puzzle_totalDatabase are separate keys, so they can hold different values.
     * This class never copies one into the other.
     */
    public void setpuzzle_total(int value) {
        editor.putInt(puzzle_total, value);
        editor.commit();
    }

    public int getpuzzle_total() {
        return (preferences.getInt(puzzle_total, 0));
    }

    public void setpuzzle_totalDatabase(int value) {
        editor.putInt(puzzle_totalDatabase, value);
        editor.commit();
    }

    public int getpuzzle_totalDatabase() {
        return (preferences.getInt(puzzle_totalDatabase, 0));
    }

    /**
     * The current puzzle number reads 0 until first saved, the same as a saved 0.
     */
    public void setcurruntPuzzleNo(int value) {
        editor.putInt(curruntPuzzleNo, value);
        editor.commit();
    }

    public int getcurruntPuzzleNo() {
        return (preferences.getInt(curruntPuzzleNo, 0));
    }


    /**
     * Stored under "IsAppUpdate". Its reader is getIsIsAppUpdate below, not getAppUpdate.
     */
    public void setIsAppUpdate(String isvalue) {
        editor.putString(IsAppUpdate, isvalue);
        editor.commit();
    }

    /**
     * Pairs with setIsAppUpdate despite the repeated Is in its name, and returns "" until that
     * setter has run.
     */
    public String getIsIsAppUpdate() {
        return (preferences.getString(IsAppUpdate, ""));
    }

    public void setisInstallCount(String isvalue) {
        editor.putString(isInstallCount, isvalue);
        editor.commit();
    }

    public String getisInstallCount() {
        return (preferences.getString(isInstallCount, ""));
    }

    /**
     * The setter's name ends in Titlet while the getter's does not. Both use the Today_Offer_Title
     * key, so a value written here is what getToday_Offer_Title returns.
     */
    public void setToday_Offer_Titlet(String isvalue) {
        editor.putString(Today_Offer_Title, isvalue);
        editor.commit();
    }

    public String getToday_Offer_Title() {
        return (preferences.getString(Today_Offer_Title, ""));
    }


    /**
     * The link is stored as given, with no check that it is a valid URL.
     */
    public void setYouTubeLink(String isvalue) {
        editor.putString(YouTubeLink, isvalue);
        editor.commit();
    }

    public String getYouTubeLink() {
        return (preferences.getString(YouTubeLink, ""));
    }


    /**
     * Point values for the easy and medium levels are kept as text. A caller that needs a number
     * must parse them, and Integer.parseInt("") throws NumberFormatException when nothing was
     * saved.
     */
    public void seteasyDislplayPoint(String isvalue) {
        editor.putString(easyDislplayPoint, isvalue);
        editor.commit();
    }

    public String geteasyDislplayPoint() {
        return (preferences.getString(easyDislplayPoint, ""));
    }

    public void setmediumDisplayPoint(String isvalue) {
        editor.putString(mediumDisplayPoint, isvalue);
        editor.commit();
    }

    public String getmediumDisplayPoint() {
        return (preferences.getString(mediumDisplayPoint, ""));
    }

    /**
     * Unlike most limits in this class, which are Strings, the sudoku limit is an int, so its
     * getter returns 0 when unset.
     */
    public void setsudoku_limit(int isvalue) {
        editor.putInt(sudoku_limit, isvalue);
        editor.commit();
    }

    public int getsudoku_limit() {
        return (preferences.getInt(sudoku_limit, 0));
    }

    /**
     * String.valueOf turns the Uri into its text form. A null Uri becomes the four-letter text
     * "null", which is stored as is, so getPhotoUrl then returns "null" rather than "".
     */
    public void setPhotoUrl(Uri isvalue) {
        editor.putString(PhotoUrl, String.valueOf(isvalue));
        editor.commit();
    }

    /**
     * Returns text, not a Uri; Uri.parse turns it back into one.
     */
    public String getPhotoUrl() {
        return (preferences.getString(PhotoUrl, ""));
    }

    /**
     * A String marker with no fixed set of values in this class. Whatever text the caller passes
     * is what getIsFromWhwre returns.
     */
    public void setIsFromWhwre(String isvalue) {
        editor.putString(IsFromWhwre, isvalue);
        editor.commit();
    }

    public String getIsFromWhwre() {
        return (preferences.getString(IsFromWhwre, ""));
    }


    /**
     * Login state is a String, not a boolean. getIsLogin returns "" before anything was saved, so
     * a check has to compare against the exact text the callers store.
     */
    public void setIsLogin(String isvalue) {
        editor.putString(IsLogin, isvalue);
        editor.commit();
    }

    public String getIsLogin() {
        return (preferences.getString(IsLogin, ""));
    }

    /**
     * The number is kept as a String; any parsing or random generation happens in the caller.
     */
    public void setaddvertceClickRandomNo(String isvalue) {
        editor.putString(AddvertceClickRandomNo, isvalue);
        editor.commit();
    }

    public String getaddvertceClickRandomNo() {
        return (preferences.getString(AddvertceClickRandomNo, ""));
    }

    /**
     * The task text is replaced as a whole on each call. Nothing here appends to or merges with an
     * earlier value.
     */
    public void setTodaysTask(String isvalue) {
        editor.putString(TodaysTask, isvalue);
        editor.commit();
    }



    public String getTodaysTask() {
        return (preferences.getString(TodaysTask, ""));
    }


    /**
     * Stored and returned as text, with no numeric handling.
     */
    public void setYouTubeSubscriber(String isvalue) {
        editor.putString(YouTubeSubscriber, isvalue);
        editor.commit();
    }
    public String getYouTubeSubscriber() {
        return (preferences.getString(YouTubeSubscriber, ""));
    }



    /**
     * The notification and offer entries are separate strings, each returning "" until written.
     */
    public void setnotification(String isvalue) {
        editor.putString(notification, isvalue);
        editor.commit();
    }

    public String getnotification() {
        return (preferences.getString(notification, ""));
    }

    public void setoffer(String isvalue) {
        editor.putString(offer, isvalue);
        editor.commit();
    }

    public String getoffer() {
        return (preferences.getString(offer, ""));
    }

    /**
     * sudoku and wordpuzzle are int entries under keys distinct from sudoku_limit and
     * wordpuzzle_limit.
     */
    public void setsudoku(int isvalue) {
        editor.putInt(sudoku, isvalue);
        editor.commit();
    }

    public int getsudoku() {
        return (preferences.getInt(sudoku, 0));
    }

    public void setwordpuzzle(int isvalue) {
        editor.putInt(wordpuzzle, isvalue);
        editor.commit();
    }

    public int getwordpuzzle() {
        return (preferences.getInt(wordpuzzle, 0));
    }


    /**
     * UniqueId is its own entry, separate from the Id, DeviceId, AndroidId and DeiceId keys.
     * Setting one does not change the others.
     */
    public void setUniqueId(String isvalue) {
        editor.putString(UniqueId, isvalue);
        editor.commit();
    }

    public String getUniqueId() {
        return (preferences.getString(UniqueId, ""));
    }

    /**
     * Stored under "F_userName", a key that differs from FirstName and LastName.
     */
    public void setF_UserName(String isvalue) {
        editor.putString(F_UserName, isvalue);
        editor.commit();
    }

    public String getF_UserName() {
        return (preferences.getString(F_UserName, ""));
    }





       /**
        * This key constant DeiceId holds "deiceId", its own entry apart from IpAdd's. It is not the
        * "deviceId" entry behind setDeviceId and getDeviceId.
        */
       public void setDevicIde(String isvalue) {
        editor.putString(DeiceId, isvalue);
        editor.commit();
    }

    public String getDevicIde() {
        return (preferences.getString(DeiceId, ""));
    }




    /**
     * Email and MailId share one key string, so setEmail and setMailId overwrite each other.
     * getEmail and getMailId return whichever value was written last.
     */
    public void setEmail(String isvalue) {
        editor.putString(Email, isvalue);
        editor.commit();
    }

    public String getEmail() {
        return (preferences.getString(Email, ""));
    }


    /**
     * The token type is kept beside, not inside, the Token and Refresh_token entries. The three
     * are written and read independently.
     */
    public void setTokenType(String isvalue) {
        editor.putString(Token_type, isvalue);
        editor.commit();
    }
    /**
     * Although squeezed onto one line, it works like the other setters: a put followed by a
     * synchronous commit.
     */
    public void setRefreshToken(String isvalue) { editor.putString(Refresh_token, isvalue);editor.commit();}

    public String getTokenType() {
        return (preferences.getString(Token_type, ""));
    }
    public String getRefreshToken() { return (preferences.getString(Refresh_token, "")); }


    /**
     * setTodayoffcerCustomlink here is the key constant, not a method. This setter and its getter
     * both pass it as the key.
     */
    public void setTodayoffcerCustomlink(String isvalue) {
        editor.putString(setTodayoffcerCustomlink, isvalue);
        editor.commit();
    }

    public String getTodayoffcerCustomlink() {
        return (preferences.getString(setTodayoffcerCustomlink, ""));
    }



    /**
     * Id is held as a String even when its content is numeric, so callers compare it as text.
     */
    public void setId(String isvalue) {
        editor.putString(Id, isvalue);
        editor.commit();
    }

    public String getId() {
        return (preferences.getString(Id, ""));
    }


    /**
     * First and last names are separate keys, and this class never joins them.
     */
    public void setFirstName(String isvalue) {
        editor.putString(FirstName, isvalue);
        editor.commit();
    }

    public String getFirstName() {
        return (preferences.getString(FirstName, ""));
    }


    public void setLastName(String isvalue) {
        editor.putString(LastName, isvalue);
        editor.commit();
    }

    public String getLastName() {
        return (preferences.getString(LastName, ""));
    }


    public void setMailId(String isvalue) {
        editor.putString(MailId, isvalue);
        editor.commit();
    }

    public String getMailId() {
        return (preferences.getString(MailId, ""));
    }


    /**
     * IpAdd, ImeiAdd, DeviceId and AndroidId are four independent entries. Nothing here derives
     * one from another, and each returns "" until its own setter runs.
     */
    public void setIpAdd(String isvalue) {
        editor.putString(IpAdd, isvalue);
        editor.commit();
    }

    public String getIpAdd() {
        return (preferences.getString(IpAdd, ""));
    }


    public void setImeiAdd(String isvalue) {
        editor.putString(ImeiAdd, isvalue);
        editor.commit();
    }

    public String getImeiAdd() {
        return (preferences.getString(ImeiAdd, ""));
    }


    public void setDeviceId(String isvalue) {
        editor.putString(DeviceId, isvalue);
        editor.commit();
    }

    public String getDeviceId() {
        return (preferences.getString(DeviceId, ""));
    }


    public void setAndroidId(String isvalue) {
        editor.putString(AndroidId, isvalue);
        editor.commit();
    }

    public String getAndroidId() {
        return (preferences.getString(AndroidId, ""));
    }


    /**
     * The number is kept as the caller passed it, with no formatting or validation.
     */
    public void setMobileNo(String isvalue) {
        editor.putString(MobileNo, isvalue);
        editor.commit();
    }

    public String getMobileNo() {
        return (preferences.getString(MobileNo, ""));
    }


    public void setCountry(String isvalue) {
        editor.putString(Country, isvalue);
        editor.commit();
    }

    public String getCountry() {
        return (preferences.getString(Country, ""));
    }


    /**
     * The user's own invitation code and the parent code are separate entries. The setters write
     * them as given, without checking that they differ.
     */
    public void setUserInvitationCode(String isvalue) {
        editor.putString(UserInvitationCode, isvalue);
        editor.commit();
    }

    public String getUserInvitationCode() {
        return (preferences.getString(UserInvitationCode, ""));
    }


    public void setUserParentCode(String isvalue) {
        editor.putString(UserParentCode, isvalue);
        editor.commit();
    }

    public String getUserParentCode() {
        return (preferences.getString(UserParentCode, ""));
    }


    /**
     * Stored as one String, so a caller that keeps several authorities must join them before
     * saving and split them after reading.
     */
    public void setAuthorities(String isvalue) {
        editor.putString(Authorities, isvalue);
        editor.commit();
    }

    public String getAuthorities() {
        return (preferences.getString(Authorities, ""));
    }


    /**
     * Despite the No in its name, the value is a String, not an int.
     */
    public void setIsQustionNo(String isvalue) {
        editor.putString(IsQustionNo, isvalue);
        editor.commit();
    }

    public String getIsQustionNo() {
        return (preferences.getString(IsQustionNo, ""));
    }


    public void setIsVocabullary(String isvalue) {
        editor.putString(IsVocabullary, isvalue);
        editor.commit();
    }

    public String getIsVocabullary() {
        return (preferences.getString(IsVocabullary, ""));
    }


    /**
     * Limits are stored as Strings. A caller comparing a count against one must parse it, and
     * parsing the "" returned for an unset limit throws NumberFormatException.
     */
    public void setClickAdLimit(String isvalue) {
        editor.putString(ClickAdLimit, isvalue);
        editor.commit();
    }

    public String getClickAdLimit() {
        return (preferences.getString(ClickAdLimit, ""));
    }
    /**
     * Visibility is stored as free text. The getter returns "" until the first write, so callers
     * decide what counts as visible.
     */
    public void setis_todayoffer_visible(String isvalue) {
        editor.putString(is_todayoffer_visible, isvalue);
        editor.commit();
    }

    public String getis_todayoffer_visible() {
        return (preferences.getString(is_todayoffer_visible, ""));
    }

    /**
     * The coin value is text, so any arithmetic on it needs parsing first.
     */
    public void setcoin_point(String isvalue) {
        editor.putString(coin_point, isvalue);
        editor.commit();
    }

    public String getcoin_point() {
        return (preferences.getString(coin_point, ""));
    }

    /**
     * Each ad slot has separate Limit, Point, Visible and done keys. For slot 1, for example,
     * ViewAd1Limit, ViewAd1Point, ViewAd1Visiblel and ViewAd1 are four independent entries.
     */
    public void setViewAd1Limit(String isvalue) {
        editor.putString(ViewAd1Limit, isvalue);
        editor.commit();
    }

    public String getViewAd1Limit() {
        return (preferences.getString(ViewAd1Limit, ""));
    }


    public void setViewAd2Limit(String isvalue) {
        editor.putString(ViewAd2Limit, isvalue);
        editor.commit();
    }

    public String getViewAd2Limit() {
        return (preferences.getString(ViewAd2Limit, ""));
    }


    /**
     * Video limits follow the same String pattern as the view limits. Slots 1 and 2 are stored
     * separately.
     */
    public void setVideoAd1Limit(String isvalue) {
        editor.putString(VideoAd1Limit, isvalue);
        editor.commit();
    }

    public String getVideoAd1Limit() {
        return (preferences.getString(VideoAd1Limit, ""));
    }


    public void setVideoAd2Limit(String isvalue) {
        editor.putString(VideoAd2Limit, isvalue);
        editor.commit();
    }

    public String getVideoAd2Limit() {
        return (preferences.getString(VideoAd2Limit, ""));
    }


    /**
     * The install limit is a String. Parse it before comparing, and handle the "" it returns when
     * unset.
     */
    public void setAppInstallLimit(String isvalue) {
        editor.putString(AppInstallLimit, isvalue);
        editor.commit();
    }

    public String getAppInstallLimit() {
        return (preferences.getString(AppInstallLimit, ""));
    }


    /**
     * The click, view, video, offer-wall and rating visibility values are separate String entries.
     * Each returns "" until its own setter has been called.
     */
    public void setClickAdVisible(String isvalue) {
        editor.putString(ClickAdVisible, isvalue);
        editor.commit();
    }

    public String getClickAdVisible() {
        return (preferences.getString(ClickAdVisible, ""));
    }


    public void setViewAd1Visiblel(String isvalue) {
        editor.putString(ViewAd1Visiblel, isvalue);
        editor.commit();
    }

    public String getViewAd1Visiblel() {
        return (preferences.getString(ViewAd1Visiblel, ""));
    }


    public void setViewAd2Visiblel(String isvalue) {
        editor.putString(ViewAd2Visiblel, isvalue);
        editor.commit();
    }

    public String getViewAd2Visiblel() {
        return (preferences.getString(ViewAd2Visiblel, ""));
    }


    public void setVideoAd1Visiblel(String isvalue) {
        editor.putString(VideoAd1Visiblel, isvalue);
        editor.commit();
    }

    public String getVideoAd1Visiblel() {
        return (preferences.getString(VideoAd1Visiblel, ""));
    }


    public void setVideoAd2Visiblel(String isvalue) {
        editor.putString(VideoAd2Visiblel, isvalue);
        editor.commit();
    }

    public String getVideoAd2Visiblel() {
        return (preferences.getString(VideoAd2Visiblel, ""));
    }

    /**
     * The three offer walls each have their own key, numbered 1 to 3.
     */
    public void setOfferWall1Visible(String isvalue) {
        editor.putString(OfferWall1Visible, isvalue);
        editor.commit();
    }

    public String getOfferWall1Visible() {
        return (preferences.getString(OfferWall1Visible, ""));
    }

    public void setOfferWall2Visible(String isvalue) {
        editor.putString(OfferWall2Visible, isvalue);
        editor.commit();
    }

    public String getOfferWall2Visible() {
        return (preferences.getString(OfferWall2Visible, ""));
    }
    public void setOfferWall3Visible(String isvalue) {
        editor.putString(OfferWall3Visible, isvalue);
        editor.commit();
    }

    public String getOfferWall3Visible() {
        return (preferences.getString(OfferWall3Visible, ""));
    }
    public void setRatingVisible(String isvalue) {
        editor.putString(RatingVisible, isvalue);
        editor.commit();
    }

    public String getRatingVisible() {
        return (preferences.getString(RatingVisible, ""));
    }


    /**
     * The maintenance switch and its message are two separate entries, so the message can be read
     * even when the switch is unset.
     */
    public void setAppMaintainance(String isvalue) {
        editor.putString(AppMaintainance, isvalue);
        editor.commit();
    }

    public String getAppMaintainance() {
        return (preferences.getString(AppMaintainance, ""));
    }

    public void setAppMaintainanceMsg(String isvalue) {
        editor.putString(AppMaintainanceMsg, isvalue);
        editor.commit();
    }

    public String getAppMaintainanceMsg() {
        return (preferences.getString(AppMaintainanceMsg, ""));
    }

    /**
     * Uses the "appUpdate" key. The IsAppUpdate pair above keeps a separate value.
     */
    public void setAppUpdate(String isvalue) {
        editor.putString(AppUpdate, isvalue);
        editor.commit();
    }

    public String getAppUpdate() {
        return (preferences.getString(AppUpdate, ""));
    }

    public void setAppUpdateMsg(String isvalue) {
        editor.putString(AppUpdateMsg, isvalue);
        editor.commit();
    }

    public String getAppUpdateMsg() {
        return (preferences.getString(AppUpdateMsg, ""));
    }

    /**
     * The link is returned exactly as stored; nothing here opens or checks it.
     */
    public void setAppUpdateLink(String isvalue) {
        editor.putString(AppUpdateLink, isvalue);
        editor.commit();
    }

    public String getAppUpdateLink() {
        return (preferences.getString(AppUpdateLink, ""));
    }

    /**
     * Banner, full-screen, video and native ad ids are each kept in five numbered slots, 1 to 5.
     * Every slot is its own key, so setting slot 2 does not change slot 1.
     */
    public void setAdMobBanner1(String isvalue) {
        editor.putString(AdMobBanner1, isvalue);
        editor.commit();
    }

    public String getAdMobBanner1() {
        return (preferences.getString(AdMobBanner1, ""));
    }

    public void setAdMobBanner2(String isvalue) {
        editor.putString(AdMobBanner2, isvalue);
        editor.commit();
    }

    public String getAdMobBanner2() {
        return (preferences.getString(AdMobBanner2, ""));
    }

    public void setAdMobBanner3(String isvalue) {
        editor.putString(AdMobBanner3, isvalue);
        editor.commit();
    }

    public String getAdMobBanner3() {
        return (preferences.getString(AdMobBanner3, ""));
    }

    public void setAdMobBanner4(String isvalue) {
        editor.putString(AdMobBanner4, isvalue);
        editor.commit();
    }

    public String getAdMobBanner4() {
        return (preferences.getString(AdMobBanner4, ""));
    }

    public void setAdMobBanner5(String isvalue) {
        editor.putString(AdMobBanner5, isvalue);
        editor.commit();
    }

    public String getAdMobBanner5() {
        return (preferences.getString(AdMobBanner5, ""));
    }

    /**
     * Full-screen ids use the AdMobFulScreen keys. They are independent of the banner slots with
     * the same number.
     */
    public void setAdMobFulScreen1(String isvalue) {
        editor.putString(AdMobFulScreen1, isvalue);
        editor.commit();
    }

    public String getAdMobFulScreen1() {
        return (preferences.getString(AdMobFulScreen1, ""));
    }

    public void setAdMobFulScreen2(String isvalue) {
        editor.putString(AdMobFulScreen2, isvalue);
        editor.commit();
    }

    public String getAdMobFulScreen2() {
        return (preferences.getString(AdMobFulScreen2, ""));
    }

    public void setAdMobFulScreen3(String isvalue) {
        editor.putString(AdMobFulScreen3, isvalue);
        editor.commit();
    }

    public String getAdMobFulScreen3() {
        return (preferences.getString(AdMobFulScreen3, ""));
    }

    public void setAdMobFulScreen4(String isvalue) {
        editor.putString(AdMobFulScreen4, isvalue);
        editor.commit();
    }

    public String getAdMobFulScreen4() {
        return (preferences.getString(AdMobFulScreen4, ""));
    }

    public void setAdMobFulScreen5(String isvalue) {
        editor.putString(AdMobFulScreen5, isvalue);
        editor.commit();
    }

    public String getAdMobFulScreen5() {
        return (preferences.getString(AdMobFulScreen5, ""));
    }

    /**
     * A single id, not one of the numbered slots.
     */
    public void setStartAppId(String isvalue) {
        editor.putString(StartAppId, isvalue);
        editor.commit();
    }

    public String getStartAppId() {
        return (preferences.getString(StartAppId, ""));
    }

    /**
     * Video ids use the AddMobVideoId keys, five slots stored apart from the banner and native
     * ids.
     */
    public void setAddMobVideoId1(String isvalue) {
        editor.putString(AddMobVideoId1, isvalue);
        editor.commit();
    }

    public String getAddMobVideoId1() {
        return (preferences.getString(AddMobVideoId1, ""));
    }

    public void setAddMobVideoId2(String isvalue) {
        editor.putString(AddMobVideoId2, isvalue);
        editor.commit();
    }

    public String getAddMobVideoId2() {
        return (preferences.getString(AddMobVideoId2, ""));
    }

    public void setAddMobVideoId3(String isvalue) {
        editor.putString(AddMobVideoId3, isvalue);
        editor.commit();
    }

    public String getAddMobVideoId3() {
        return (preferences.getString(AddMobVideoId3, ""));
    }

    public void setAddMobVideoId4(String isvalue) {
        editor.putString(AddMobVideoId4, isvalue);
        editor.commit();
    }

    public String getAddMobVideoId4() {
        return (preferences.getString(AddMobVideoId4, ""));
    }

    public void setAddMobVideoId5(String isvalue) {
        editor.putString(AddMobVideoId5, isvalue);
        editor.commit();
    }

    public String getAddMobVideoId5() {
        return (preferences.getString(AddMobVideoId5, ""));
    }

    /**
     * Native ids complete the fourth group of five numbered slots.
     */
    public void setAdmobNative1(String isvalue) {
        editor.putString(AdmobNative1, isvalue);
        editor.commit();
    }

    public String getAdmobNative1() {
        return (preferences.getString(AdmobNative1, ""));
    }

    public void setAdmobNative2(String isvalue) {
        editor.putString(AdmobNative2, isvalue);
        editor.commit();
    }

    public String getAdmobNative2() {
        return (preferences.getString(AdmobNative2, ""));
    }

    public void setAdmobNative3(String isvalue) {
        editor.putString(AdmobNative3, isvalue);
        editor.commit();
    }

    public String getAdmobNative3() {
        return (preferences.getString(AdmobNative3, ""));
    }

    public void setAdmobNative4(String isvalue) {
        editor.putString(AdmobNative4, isvalue);
        editor.commit();
    }

    public String getAdmobNative4() {
        return (preferences.getString(AdmobNative4, ""));
    }

    public void setAdmobNative5(String isvalue) {
        editor.putString(AdmobNative5, isvalue);
        editor.commit();
    }

    public String getAdmobNative5() {
        return (preferences.getString(AdmobNative5, ""));
    }

    /**
     * The constant SpinValue maps to the snake-case key "spin_value"; the file stores that string.
     */
    public void setSpinValue(String isvalue) {
        editor.putString(SpinValue, isvalue);
        editor.commit();
    }

    public String getSpinValue() {
        return (preferences.getString(SpinValue, ""));
    }

    /**
     * Reward amounts for parent codes, check-ins, shares, ratings and ads are Strings. Callers
     * must parse them before adding them to a balance.
     */
    public void setParentCodePointValue(String isvalue) {
        editor.putString(ParentCodePointValue, isvalue);
        editor.commit();
    }

    public String getParentCodePointValue() {
        return (preferences.getString(ParentCodePointValue, ""));
    }

    public void setDailyCheckInPoint(String isvalue) {
        editor.putString(DailyCheckInPoint, isvalue);
        editor.commit();
    }

    public String getDailyCheckInPoint() {
        return (preferences.getString(DailyCheckInPoint, ""));
    }

    public void setFbSharePoint(String isvalue) {
        editor.putString(FbSharePoint, isvalue);
        editor.commit();
    }

    public String getFbSharePoint() {
        return (preferences.getString(FbSharePoint, ""));
    }


    public void setRatingPoint(String isvalue) {
        editor.putString(RatingPoint, isvalue);
        editor.commit();
    }

    public String getRatingPoint() {
        return (preferences.getString(RatingPoint, ""));
    }


    public void setClickAdPoint(String isvalue) {
        editor.putString(ClickAdPoint, isvalue);
        editor.commit();
    }

    public String getClickAdPoint() {
        return (preferences.getString(ClickAdPoint, ""));
    }


    public void setViewAd1Point(String isvalue) {
        editor.putString(ViewAd1Point, isvalue);
        editor.commit();
    }

    public String getViewAd1Point() {
        return (preferences.getString(ViewAd1Point, ""));
    }


    public void setViewAd2Point(String isvalue) {
        editor.putString(ViewAd2Point, isvalue);
        editor.commit();
    }

    public String getViewAd2Point() {
        return (preferences.getString(ViewAd2Point, ""));
    }


    public void setVideoAd1Point(String isvalue) {
        editor.putString(VideoAd1Point, isvalue);
        editor.commit();
    }

    public String getVideoAd1Point() {
        return (preferences.getString(VideoAd1Point, ""));
    }


    public void setVideoAd2Point(String isvalue) {
        editor.putString(VideoAd2Point, isvalue);
        editor.commit();
    }

    public String getVideoAd2Point() {
        return (preferences.getString(VideoAd2Point, ""));
    }


    public void setWhatsAppSharePoint(String isvalue) {
        editor.putString(WhatsAppSharePoint, isvalue);
        editor.commit();
    }

    public String getWhatsAppSharePoint() {
        return (preferences.getString(WhatsAppSharePoint, ""));
    }


    /**
     * The balances are independent strings. This class does not compute NetBalance from
     * TotalBalance and ReedemBalance, so callers write each one.
     */
    public void setNetBalance(String isvalue) {
        editor.putString(NetBalance, isvalue);
        editor.commit();
    }

    public String getNetBalance() {
        return (preferences.getString(NetBalance, ""));
    }


    public void setTotalBalance(String isvalue) {
        editor.putString(TotalBalance, isvalue);
        editor.commit();
    }

    public String getTotalBalance() {
        return (preferences.getString(TotalBalance, ""));
    }


    public void setReedemBalance(String isvalue) {
        editor.putString(ReedemBalance, isvalue);
        editor.commit();
    }

    public String getReedemBalance() {
        return (preferences.getString(ReedemBalance, ""));
    }


    /**
     * The token is saved as plain text in the app-private file and reads back as "" until set.
     */
    public void setToken(String isvalue) {
        editor.putString(Token, isvalue);
        editor.commit();
    }

    public String getToken() {
        return (preferences.getString(Token, ""));
    }


    /**
     * The VideoAd1, VideoAd2, ViewAd1, ViewAd2 and ClickAd entries differ from the matching Point,
     * Limit and Visible keys. Each setter touches only its own entry.
     */
    public void setVideoAd1(String isvalue) {
        editor.putString(VideoAd1, isvalue);
        editor.commit();
    }

    public String getVideoAd1() {
        return (preferences.getString(VideoAd1, ""));
    }


    public void setVideoAd2(String isvalue) {
        editor.putString(VideoAd2, isvalue);
        editor.commit();
    }

    public String getVideoAd2() {
        return (preferences.getString(VideoAd2, ""));
    }


    public void setViewAd1(String isvalue) {
        editor.putString(ViewAd1, isvalue);
        editor.commit();
    }

    public String getViewAd1() {
        return (preferences.getString(ViewAd1, ""));
    }


    public void setViewAd2(String isvalue) {
        editor.putString(ViewAd2, isvalue);
        editor.commit();
    }

    public String getViewAd2() {
        return (preferences.getString(ViewAd2, ""));
    }


    public void setClickAd(String isvalue) {
        editor.putString(ClickAd, isvalue);
        editor.commit();
    }

    public String getClickAd() {
        return (preferences.getString(ClickAd, ""));
    }


    /**
     * Stored as text. Whatever marker the caller writes is what getDailyCheckIn returns for
     * comparison.
     */
    public void setDailyCheckIn(String isvalue) {
        editor.putString(DailyCheckIn, isvalue);
        editor.commit();
    }

    public String getDailyCheckIn() {
        return (preferences.getString(DailyCheckIn, ""));
    }


    public void setRatingDone(String isvalue) {
        editor.putString(RatingDone, isvalue);
        editor.commit();
    }

    public String getRatingDone() {
        return (preferences.getString(RatingDone, ""));
    }


    /**
     * The share flags for the two share targets are separate entries.
     */
    public void setFbShare(String isvalue) {
        editor.putString(FbShare, isvalue);
        editor.commit();
    }

    public String getFbShare() {
        return (preferences.getString(FbShare, ""));
    }


    public void setWhatsAppShare(String isvalue) {
        editor.putString(WhatsAppShare, isvalue);
        editor.commit();
    }

    public String getWhatsAppShare() {
        return (preferences.getString(WhatsAppShare, ""));
    }


    /**
     * The verification marker is stored as given and returns "" until the first write.
     */
    public void setParentCodeVerify(String isvalue) {
        editor.putString(ParentCodeVerify, isvalue);
        editor.commit();
    }

    public String getParentCodeVerify() {
        return (preferences.getString(ParentCodeVerify, ""));
    }


    /**
     * Kept separate from AppInstallLimit and isInstallCount. Setting this entry leaves both
     * unchanged.
     */
    public void setAppInstallVerify(String isvalue) {
        editor.putString(AppInstallVerify, isvalue);
        editor.commit();
    }

    public String getAppInstallVerify() {
        return (preferences.getString(AppInstallVerify, ""));
    }
}
