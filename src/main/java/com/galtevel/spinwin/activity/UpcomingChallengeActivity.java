/*
 * Shows the upcoming challenges as a vertical RecyclerView built directly from the static
 * Preferences.arrayUpcoming list, which PricePoolImpl fills from the server. Nothing is fetched
 * here, so the screen shows whatever the last load stored. The adapter reads that list live: its
 * size gives the item count and each bind reads one entry.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.R;
import com.galtevel.spinwin.models.UpcomingChallenge;
import com.galtevel.spinwin.utils.Preferences;

/**
 * Lists the challenges the live-quiz screen loaded last (Preferences.arrayUpcoming).
 */
public class UpcomingChallengeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upcomig_challange_list);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.live_coming_up);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The view holder is an empty anonymous subclass because each bind looks the text views up
        // on itemView again.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(UpcomingChallengeActivity.this)
                        .inflate(R.layout.winner_challenge_history_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The position indexes the shared list directly, so the list must not change while
                // shown unless this adapter is notified. Credit is shown with " Credits" appended,
                // for example "50" becomes "50 Credits".
                UpcomingChallenge challenge = Preferences.arrayUpcoming.get(position);
                ((TextView) holder.itemView.findViewById(R.id.txtChallengeName)).setText(challenge.getChallenge_Name());
                ((TextView) holder.itemView.findViewById(R.id.txtTime)).setText(challenge.getStart_Time());
                ((TextView) holder.itemView.findViewById(R.id.txtWinnersOther)).setText(challenge.getCredit() + " Credits");
            }

            @Override
            public int getItemCount() {
                // An empty list shows no rows.
                return Preferences.arrayUpcoming.size();
            }
        });
    }
}
