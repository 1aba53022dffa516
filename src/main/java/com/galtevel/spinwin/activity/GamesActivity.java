/*
 * Games menu. Back closes it, the spin button opens SpinActivity, and the word puzzle button opens
 * WordPuzzleActivity only while the stored wordpuzzle value is 0. Otherwise it shows a full-screen
 * dialog saying today's task is finished.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;

public class GamesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.games_activity);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.games);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GamesActivity.this, SpinActivity.class));
            }
        });
        findViewById(R.id.btnWordPuzzle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 means the puzzle is still open. Any other stored value, not just 1, shows
                // the finished dialog.
                if (Application.preferences.getwordpuzzle() == 0) {
                    startActivity(new Intent(GamesActivity.this, WordPuzzleActivity.class));
                } else {
                    // The dialog uses a translucent full-screen theme, so layout_dialog is drawn
                    // over the dimmed menu.
                    final Dialog dialog = new Dialog(GamesActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    ((TextView) dialog.findViewById(R.id.taxtMessage)).setText("Your today task finish.");
                    dialog.show();
                    // The OK listener is attached after show(). The views exist once
                    // setContentView has run, so the order does not matter here.
                    dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
}
