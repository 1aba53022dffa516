/*
 * Drives the settings and FAQ screens through real clicks under Robolectric. The first test reads
 * the shadow's queue of started intents in click order to check which activity each settings row
 * opens. The second test expands one FAQ group and checks the row that then appears below it.
 */
package com.galtevel.spinwin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtevel.spinwin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpensCreditHistoryAndFaq() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.txtCreditHistory).performClick();
        assertEquals(CreaditHistoyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The credit-history intent was already taken off the queue above, so the next read sees
        // only the FAQ intent.
        activity.findViewById(R.id.txtFaq).performClick();
        assertEquals(FaqActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqExpandsAnAnswer() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        // Idling the main looper lets the list lay out its group rows before they are counted.
        ShadowLooper.idleMainLooper();
        int groups = list.getChildCount();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();
        assertTrue(list.isGroupExpanded(1));
        // Expanding group 1 inserts its one child view right after it, so the visible rows grow by
        // one and the child is at view index 2.
        assertEquals(groups + 1, list.getChildCount());
        assertEquals(activity.listAdapter.getChild(1, 0),
                ((TextView) list.getChildAt(2).findViewById(R.id.lblListItem)).getText().toString());
    }
}
