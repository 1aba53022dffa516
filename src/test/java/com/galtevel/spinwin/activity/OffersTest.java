package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OffersTest extends ServerTest {

    private JSONObject signIn() throws Exception {
        JSONObject user = server.newUser(new JSONObject().put("firstName", "A").put("mailId", "a@b.c"));
        Application.preferences.setUniqueId(user.getJSONObject("user").getString("unique_id"));
        Application.preferences.setToken(user.getString("token"));
        return user;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void hotOffersListIncompleteAppsAndRowOpensDetailsWhoseButtonOpensTheLink() throws Exception {
        signIn().put("installs", new JSONArray().put("com.example.wordhunt"));
        final InstallApplication list = Robolectric.buildActivity(InstallApplication.class).setup().get();
        waitFor(() -> list.recycler_view1.getAdapter() != null);
        assertEquals(2, list.recycler_view1.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = row(list.recycler_view1, 1);
        assertEquals("Cash Quiz", ((TextView) second.itemView.findViewById(R.id.txtAppName)).getText().toString());
        second.itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("2", details.getStringExtra("rangetime"));
        InstallDetailActivity detail = Robolectric.buildActivity(InstallDetailActivity.class, details).setup().get();
        assertEquals("Reward: 80 coins", ((TextView) detail.findViewById(R.id.txtPrice)).getText().toString());
        detail.findViewById(R.id.btnInstall).performClick();
        assertEquals("https://play.example.com/store/apps/details?id=com.example.cashquiz",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkEachScreenShowsTheCheckConnectionDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(InstallApplication.class).setup();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_connection), message.getText().toString());
    }
}
