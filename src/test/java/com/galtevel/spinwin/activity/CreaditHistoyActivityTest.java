/*
 * Tests the credit history screen against the test server. A signed-in user's credits are listed
 * newest first, each row showing its source, points and date. Without a network, the connection
 * dialog appears instead. signIn, offline and dialogMessage come from WalletTest.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevel.spinwin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreaditHistoyActivityTest extends WalletTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCreditsNewestFirst() throws Exception {
        // The user starts with one credit, shown later as daily, and the spin credit of 25 is
        // added after it.
        JSONObject user = signIn("a@b.c", 10);
        server.credit(user, "spin", 25);
        CreaditHistoyActivity activity = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // The adapter is set only once the server's answer has been handled.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("spin", text(newest, R.id.txtviewAdd));
        assertEquals("25", text(newest, R.id.txtPoint));
        // The server keeps credits oldest first, so index 1 is the spin credit shown in row 0.
        assertEquals(user.getJSONArray("credits").getJSONObject(1).getString("date"), text(newest, R.id.txtviewDate));
        // The older daily credit comes second.
        assertEquals("daily", text(list.getAdapter().getView(1, null, list), R.id.txtviewAdd));
    }

    @Test
    public void withoutNetworkShowsTheConnectionDialog() throws Exception {
        signIn("a@b.c", 10);
        offline();
        CreaditHistoyActivity activity = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        // Asserted right after setup, since the connection check comes before any request.
        assertEquals(activity.getString(R.string.check_connection), dialogMessage());
    }
}
