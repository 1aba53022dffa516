/*
 * Tests the offer screens against the test server. These are the install-offers list and its
 * detail page, the inbox with its offers and notifications tabs, an offer's entry list, and the
 * more-apps list. Each screen loads over the network, so helpers wait until an adapter is set or
 * the empty message shows before reading rows. Row views come from laying out a RecyclerView by
 * hand or from calling a ListView adapter's getView directly.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.ServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OffersTest extends ServerTest {

    /**
     * Returns the server's live record, which tests extend with installs or credits before opening
     * a screen.
     */
    private JSONObject signIn() throws Exception {
        JSONObject user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        return user;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A measure and layout pass at 1080 by 1920 creates the view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The inbox's list in the shown tab, once its answer has come. */
    private static ListView inboxList(final NotificatioOfferListActivity inbox) {
        // The shown tab may have no view yet. Loading ends when its list has an adapter or its
        // message is visible.
        waitFor(() -> {
            View tab = inbox.getSupportFragmentManager().findFragmentById(R.id.layoutInbox).getView();
            return tab != null && (((ListView) tab.findViewById(R.id.listView)).getAdapter() != null
                    || tab.findViewById(R.id.txtGiftCardMessage).getVisibility() == View.VISIBLE);
        });
        return (ListView) inbox.getSupportFragmentManager().findFragmentById(R.id.layoutInbox).getView().findViewById(R.id.listView);
    }

    private static OfferListItemActivity entries(String offerId) {
        // The extra is named position but carries the offer's id, for example 11.
        final OfferListItemActivity entries = Robolectric.buildActivity(OfferListItemActivity.class,
                new Intent().putExtra("position", offerId)).setup().get();
        waitFor(() -> entries.recycler_view1.getAdapter() != null || entries.txtGiftCardMessage.getVisibility() == View.VISIBLE);
        return entries;
    }

    @Test
    public void hotOffersListIncompleteAppsAndRowOpensDetailsWhoseButtonOpensTheLink() throws Exception {
        // With one install recorded for com.example.wordhunt, two apps remain, and row 1 is Cash
        // Quiz.
        signIn().put("installs", new JSONArray().put(new JSONObject().put("package", "com.example.wordhunt").put("day", "2026-01-01")));
        final InstallApplication list = Robolectric.buildActivity(InstallApplication.class).setup().get();
        waitFor(() -> list.recycler_view1.getAdapter() != null);
        assertEquals(2, list.recycler_view1.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = row(list.recycler_view1, 1);
        assertEquals("Cash Quiz", text(second.itemView, R.id.txtAppName));
        second.itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        // The detail screen receives rangetime as a string; this row's value is 2.
        assertEquals("2", details.getStringExtra("rangetime"));
        InstallDetailActivity detail = Robolectric.buildActivity(InstallDetailActivity.class, details).setup().get();
        assertEquals("Reward: 80 coins", text(detail.getWindow().getDecorView(), R.id.txtPrice));
        detail.findViewById(R.id.btnInstall).performClick();
        assertEquals("https://play.example.com/store/apps/details?id=com.example.cashquiz",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void inboxOfferTabShowsOffersWithTheirCountAndARowListsThatOffersEntries() throws Exception {
        signIn();
        NotificatioOfferListActivity inbox = Robolectric.buildActivity(NotificatioOfferListActivity.class).setup().get();
        ListView offers = inboxList(inbox);
        assertEquals(2, offers.getAdapter().getCount());
        // The header count equals the number of offers.
        assertEquals("2", inbox.txtOfferCount.getText().toString());
        // Each row's picture loads asynchronously and is identified by its offer id.
        waitForPicture((ImageView) offers.getAdapter().getView(0, null, offers).findViewById(R.id.imgOffer), "offer-11");
        waitForPicture((ImageView) offers.getAdapter().getView(1, null, offers).findViewById(R.id.imgOffer), "offer-12");
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals("11", next.getStringExtra("position"));
        OfferListItemActivity entries = entries(next.getStringExtra("position"));
        assertEquals(2, entries.recycler_view1.getAdapter().getItemCount());
        View first = row(entries.recycler_view1, 0).itemView;
        // The first entry shows its name's first letter, the name, and Verified for its status.
        assertEquals("A", text(first, R.id.txtProfileFriend));
        assertEquals("Asha", text(first, R.id.txtName));
        assertEquals("Verified", text(first, R.id.txtEmail));
    }

    @Test
    public void anEntryWithoutANameShowsNoFirstLetter() throws Exception {
        signIn();
        // An entry with only Status 0 gives a third row with no letter and an unverified status.
        server.data.getJSONArray("offers").getJSONObject(0).getJSONArray("entries").put(new JSONObject().put("Status", "0"));
        OfferListItemActivity entries = entries("11");
        View third = row(entries.recycler_view1, 2).itemView;
        assertEquals("", text(third, R.id.txtProfileFriend));
        assertEquals("Not Verified", text(third, R.id.txtEmail));
    }

    @Test
    public void inboxNotificationTabListsTheUsersNotifications() throws Exception {
        // One credit of 10 adds a notification, the third row here, shown as +10 coins.
        server.credit(signIn(), "Daily check-in", 10);
        NotificatioOfferListActivity inbox = Robolectric.buildActivity(NotificatioOfferListActivity.class).setup().get();
        inboxList(inbox);
        inbox.imgNotification.performClick();
        // Switching tabs starts a new request; settling lets it finish before the list is read.
        settle();
        ListView notifications = inboxList(inbox);
        assertEquals(3, notifications.getAdapter().getCount());
        View credit = notifications.getAdapter().getView(2, null, notifications);
        assertEquals("+10 coins", text(credit, android.R.id.text1));
    }

    @Test
    public void emptyOrRefusedListsShowTheirMessages() throws Exception {
        signIn();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.refere_code),
                entries("12").txtGiftCardMessage.getText().toString());
        server.data.put("offers", new JSONArray());
        NotificatioOfferListActivity inbox = Robolectric.buildActivity(NotificatioOfferListActivity.class).setup().get();
        // The message view lives in the tab's view tree, reached through the list's root view.
        View tab = inboxList(inbox).getRootView();
        assertEquals("Notificatoin Not Available.", text(tab, R.id.txtGiftCardMessage));
        assertEquals("0", inbox.txtOfferCount.getText().toString());
        // The bad token takes effect on the next tab switch, and the server's refusal text appears
        // in the same message view.
        Application.preferences.setToken("wrong");
        inbox.imgNotification.performClick();
        settle();
        tab = inboxList(inbox).getRootView();
        assertEquals("Please sign in again.", text(tab, R.id.txtGiftCardMessage));
    }

    @Test
    public void moreAppsListsTheServersAppsAndATapOpensOne() {
        MoreappsActivity more = Robolectric.buildActivity(MoreappsActivity.class).setup().get();
        final ListView list = more.listView;
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Word Hunt", text(list.getAdapter().getView(1, null, list), R.id.txtAppName));
        // A tap on position 1 opens that app's store link; no clicked view is needed.
        list.performItemClick(null, 1, 1);
        assertEquals("https://play.example.com/store/apps/details?id=com.example.wordhunt",
                shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkEachScreenShowsTheCheckConnectionDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        String expected = RuntimeEnvironment.getApplication().getString(R.string.check_connection);
        Class<?>[] screens = {InstallApplication.class, OfferListItemActivity.class, MoreappsActivity.class,
                NotificatioOfferListActivity.class};
        for (Class<?> screen : screens) {
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            settle();
            // The screen name labels any failure. Dismissing the dialog makes the next screen's
            // dialog the latest.
            assertEquals(screen.getSimpleName(), expected, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.taxtMessage));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
