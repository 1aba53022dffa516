/*
 * Tests OfferWallActivity's list against the test server. The WALL extra selects surveys or
 * offers, each fetched list holds two rows, and tapping a row starts the next screen. row builds
 * the activity, waits until the adapter has two items and inflates the row asked for. With the
 * server stopped, the wall shows its empty text and an empty adapter.
 */
package com.veldavex.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevel.spinwin.ServerTest;
import com.veldavex.sdk.ui.activity.OfferWallActivity;
import com.veldavex.sdk.ui.activity.surveys.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferWallActivityTest extends ServerTest {

    private OfferWallActivity activity;

    /**
     * Each call builds a new activity and keeps it in the field, so the shadow read after a click
     * belongs to the same screen as the row.
     */
    private View row(String wall, int position) {
        activity = Robolectric.buildActivity(OfferWallActivity.class,
                new Intent().putExtra(OfferWallActivity.WALL, wall)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.ot_wall_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The row comes from the adapter's getView rather than from the list's children, so it
        // does not depend on layout having run.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void surveyWallListsSurveysAndOpensOne() {
        View row = row(OfferWallActivity.WALL_SURVEYS, 0);
        assertEquals("Your games", text(row, R.id.name));
        assertEquals("Tell us what you play", text(row, R.id.description));
        assertEquals("25", text(row, R.id.amount));
        assertEquals("points", text(row, R.id.currency_name));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra(SurveyActivity.OFFER_ID));
    }

    @Test
    public void offerWallListsOffersWithIconsAndOpensTheLink() {
        final View row = row(null, 1);
        assertEquals("Daily News", text(row, R.id.name));
        assertEquals("Install and read an article", text(row, R.id.description));
        // The icon is set after the row is made, so the test waits for a drawable before clicking.
        waitFor(() -> ((ImageView) row.findViewById(R.id.image)).getDrawable() != null);
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.example.com/store/apps/details?id=com.example.news", next.getDataString());
    }

    @Test
    public void wallWithoutTheServerSaysSo() {
        // The server is stopped first, so the fetch fails when the activity is built without a
        // WALL extra.
        server.stop();
        activity = Robolectric.buildActivity(OfferWallActivity.class).setup().get();
        final TextView empty = (TextView) activity.findViewById(R.id.ot_wall_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Connection failed. Please check your internet connection.", empty.getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.ot_wall_list)).getAdapter().getCount());
    }
}
