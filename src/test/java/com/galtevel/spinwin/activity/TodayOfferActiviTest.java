/*
 * Tests the today-offer screen from tap to credit. The install button opens the stored custom link
 * and finishes the screen, and a package installed afterwards is reported to the test server,
 * which credits 25. Before each test a user is signed in through the preferences and the custom
 * add is turned on. installThroughOffer does the tap and then installs the package through the
 * shadow package manager; the tests then watch the toasts and the server's user record.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The today offer: "install" opens the custom link, and a newly installed app is credited once. */
@RunWith(RobolectricTestRunner.class)
public class TodayOfferActiviTest extends ServerTest {

    static final String LINK = "https://play.example.com/store/apps/details?id=com.example.todayoffer";
    JSONObject user;

    @Before
    public void signIn() throws Exception {
        user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        Application.preferences.setCustom_Add_Visible(1);
        // The link stored here is the data the install tap must open, as installThroughOffer
        // checks.
        Application.preferences.setTodayoffcerCustomlink(LINK);
    }

    /** Opens the screen, taps "install" and installs the app, as the user does on the store page. */
    private TodayOfferActivi installThroughOffer(String packageName) {
        TodayOfferActivi screen = Robolectric.buildActivity(TodayOfferActivi.class,
                new Intent().putExtra("todayoffername", "Today's offer")).setup().get();
        screen.findViewById(R.id.btnAppInstall).performClick();
        assertEquals(LINK, shadowOf(screen).getNextStartedActivity().getDataString());
        // The screen finishes on the tap, so the credit that follows the install has to come from
        // work that outlives the screen.
        assertTrue(screen.isFinishing());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package is installed through the shadow package manager, with the name set on both
        // the PackageInfo and its ApplicationInfo.
        shadowOf(screen.getPackageManager()).installPackage(info);
        return screen;
    }

    @Test
    public void newlyInstalledAppIsCreditedOnce() throws Exception {
        installThroughOffer("com.example.todayoffer");
        // One credited install shows two toasts, and the latest one names the 25 credits.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(25, user.getDouble("net"), 0);
        assertEquals("25", Application.preferences.getNetBalance());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("25"));

        // Removing the package and installing it again repeats the whole flow: two more toasts
        // appear, but the server keeps a single entry in installs, so net stays at 25.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.todayoffer");
        installThroughOffer("com.example.todayoffer");
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(25, user.getDouble("net"), 0);
        assertEquals(1, user.getJSONArray("installs").length());
    }

    @Test
    public void aLaterOfferEndsTheEarlierScreensWatchForAnInstall() throws Exception {
        Robolectric.buildActivity(TodayOfferActivi.class, new Intent().putExtra("todayoffername", "Today's offer"))
                .setup().get().findViewById(R.id.btnAppInstall).performClick();
        settle();
        installThroughOffer("com.example.todayoffer");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // After the credit, six more seconds pass with no new toast and no second credit, so the
        // earlier screen did not report the install as well.
        final long end = System.currentTimeMillis() + 6000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(25, user.getDouble("net"), 0);
    }

    @Test
    public void noNetworkShowsTheConnectionDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the install is not sent, and the connection dialog is shown
        // instead.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        installThroughOffer("com.example.todayoffer");
        settle();
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage);
        assertEquals(context.getString(R.string.check_connection), text.getText().toString());
        assertEquals(0, user.getDouble("net"), 0);
    }
}
