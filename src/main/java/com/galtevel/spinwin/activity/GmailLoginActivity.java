/*
 * Google sign-in screen. It builds a GoogleApiClient for the sign-in API asking for the email,
 * starts the sign-in flow on the button, and reads the result in onActivityResult. On success, the
 * name, email and photo URL are stored in preferences, MainActivity opens and this screen closes.
 * On failure, a dialog with the sign-in failed message is shown.
 */
package com.galtevel.spinwin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.MainActivity;
import com.galtevel.spinwin.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GmailLoginActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code that tags the sign-in flow, so results from other requests are not treated as
     * sign-in results.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gmail_login_activity);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Auto-manage lets the library connect and disconnect the client with this activity's
        // lifecycle. Unresolved connection errors are sent to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent comes from the configured client, so the result carries the email
                // scope requested above.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored after the superclass has seen it.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        // The result is decoded from the returned intent. A cancelled or failed sign-in gives
        // isSuccess() false and takes the dialog branch.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            Application.preferences.setF_UserName(account.getDisplayName());
            Application.preferences.setEmail(account.getEmail());
            // getPhotoUrl returns null when the account has no photo, so setPhotoUrl must accept
            // null.
            Application.preferences.setPhotoUrl(account.getPhotoUrl());
            // Finishing after starting home removes the login screen from the back stack, so Back
            // from home does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(R.string.sign_in_failed);
            dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Connection failures are ignored; the sign-in button can still be pressed.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}
