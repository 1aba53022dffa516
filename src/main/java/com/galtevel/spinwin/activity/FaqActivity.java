/*
 * Shows a full-screen, title-less FAQ screen. onCreate sets up the window, binds the back image
 * and title, inserts a banner ad whose unit id is picked at random from four getters on
 * Application.preferences, and fills an expandable list with fixed questions and answers.
 * prepareListData builds a header list and a map from each header text to its answers. The nested
 * adapter reads both by position to draw group and child rows, reusing recycled row views. The ad
 * view made in onCreate is destroyed in onDestroy, and the back image closes the screen.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FaqActivity extends Activity {

    /**
     * Created in onCreate after prepareListData; it keeps these same list and map objects, so
     * reassigning the fields later would not reach it.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expandableListView;
    /**
     * Group titles in display order; their text is also the key into listChildren, so two
     * identical titles would share one answer list.
     */
    List<String> listHeaders;
    HashMap<String, List<String>> listChildren;
    private static final String TAG = "FaqActivity";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    /**
     * Built in code rather than taken from the layout, so onDestroy must release it.
     */
    AdView mAdView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if it is
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.faq_activity);
        // Binding needs the inflated layout in place; afterwards imgBackList and txtAppbarList are
        // set and the back click is wired to onclickBack.
        ButterKnife.bind(this);
        Random randomGenerator = new Random();
        // nextInt(4) returns 0 to 3, so 0 uses banner 1, 1 uses banner 2, and so on up to 3 for
        // banner 4.
        int randomInt = randomGenerator.nextInt(4);

        // Both the ad size and the ad unit id must be set before loadAd is called.
        mAdView2 = new AdView(this);
        mAdView2.setAdSize(AdSize.BANNER);
        LinearLayout layoutView = findViewById(R.id.layoutViewAdd);
        if (randomInt == 0) {
            mAdView2.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (randomInt == 1) {

            mAdView2.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (randomInt == 2) {

            mAdView2.setAdUnitId(Application.preferences.getAdMobBanner3());

        } else if (randomInt == 3) {

            mAdView2.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {

            mAdView2.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        layoutView.addView(mAdView2);
        // A device registered with addTestDevice is served test ads for these requests instead of
        // live ones.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("923C1F7C6097AB8C96724D049C2A431E")
                .build();

        mAdView2.loadAd(adRequest);
        expandableListView = findViewById(R.id.lvExp);
        // Must run before the adapter is built, because its constructor only stores the two
        // references and would otherwise receive null.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listHeaders, listChildren);
        txtAppbarList.setText("FAQ");
        expandableListView.setAdapter(listAdapter);
    }
    /**
     * Wired to imgBackList through the binding class; finish closes the screen, after which
     * onDestroy releases the banner.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView2.destroy();
    }
    /**
     * Groups come from the header list; a group's children are found by using the header text at
     * that position as the key into the map.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Example: group 2 resolves to the third header, whose list holds one entry, so child
            // 0 is its single answer text. A header with no map entry makes get return null, and
            // this call then throws NullPointerException.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, consistent with hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            // Only a fresh row is inflated; a recycled convertView already contains lblListItem,
            // so just its text is replaced.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.expandable_list_item, null);
            }

            TextView txtListChild = convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every header built in prepareListData has exactly one answer, so this returns 1 for
            // each of the five groups.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = convertView
                    .findViewById(R.id.lblListHeader);
            // Set on every call because a recycled view keeps whatever style it had; a null family
            // keeps the default typeface with bold applied.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Returning true lets child rows be selected and receive clicks.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Rebuilds both collections from scratch. The order of adds to listHeaders fixes the group
     * order, and each answer list is keyed by the header at the same index, so index 0 pairs with
     * respond1, index 1 with respond2, and so on.
     */
    private void prepareListData() {
        listHeaders = new ArrayList<>();
        listChildren = new HashMap<>();
        listHeaders.add("How to Withdraw My Credits in to GiftCards ? ");
        listHeaders.add("How can i earn faster ?");
        listHeaders.add("How many ways to get paid ?");
        listHeaders.add("How many time will take to Giftcard Processed ?");
        listHeaders.add("What actions are forbidden for Rewards Wallet ?");

        List<String> respond1 = new ArrayList<>();
        respond1.add(" you have to first earn sufficient credits for placed request for Giftcards when you have enough credits you can placed request for Giftcards.");

        List<String> respond2= new ArrayList<>();
        respond2.add("We provide many option to earn credits.one of the best is inviting your friends & family for higher earning.");

        List<String> respond3 = new ArrayList<>();
        // The embedded line breaks and leading spaces are shown as they are by the child TextView,
        // giving two numbered lines under the first.
        respond3.add("Application has a two way to paid\n" +
                "    1.PayTm for indian users\n" +
                "     2.PayPal for Except Indian users");

        List<String> respond4= new ArrayList<>();
        respond4.add("it will take 25 hours after request placed.we don\u2019t processed request on weekends.");

        List<String> respond5= new ArrayList<>();
        respond5.add("If you try to Reset device, IP address and other manipulate actions then you will be forbidden.");

        listChildren.put(listHeaders.get(0), respond1);
        listChildren.put(listHeaders.get(1), respond2);
        listChildren.put(listHeaders.get(2), respond3);
        listChildren.put(listHeaders.get(3), respond4);
        listChildren.put(listHeaders.get(4), respond5);

    }
}
