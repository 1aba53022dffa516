/*
 * One screen serves both walls. onCreate reads the WALL extra once, sets the title, builds both
 * adapters and attaches the one that matches. It then shows a blocking progress dialog and starts
 * a GET for the matching list. The listener dismisses the dialog and parses the JSON with the
 * matching parser method, then hands the items to the adapter; on failure it shows the empty text
 * with the message. Any WALL value other than "surveys", or no value at all, gives the offer wall.
 */
package com.veldavex.sdk.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veldavex.sdk.R;
import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.Offer;
import com.veldavex.sdk.model.Survey;
import com.veldavex.sdk.server.parser.SurveyJsonParser;
import com.veldavex.sdk.server.rest.RestGetIml;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.ui.activity.surveys.SurveyActivity;
import com.veldavex.sdk.ui.adapter.NonIncentWallAdapter;
import com.veldavex.sdk.ui.adapter.SurveyWallAdapter;

import org.json.JSONException;

/**
 * Lists the surveys (extra WALL = WALL_SURVEYS) or the offers of the offer server. A tapped survey
 * opens the survey screen, a tapped offer its link.
 */
public class OfferWallActivity extends Activity {

    public static final String WALL = "WALL";
    public static final String WALL_SURVEYS = "surveys";

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ot_wall_activity);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initialises the shared ImageLoader only once per process; isInited prevents a second
        // init when the screen opens again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Calling equals on the constant tolerates a missing extra: null gives false, and so the
        // offer wall.
        final boolean surveys = WALL_SURVEYS.equals(getIntent().getStringExtra(WALL));
        ((TextView) findViewById(R.id.txtAppbarList)).setText(surveys ? R.string.ot_survey_wall : R.string.ot_offer_wall);
        ListView list = findViewById(R.id.ot_wall_list);
        // Both adapters are built even though only one is attached. The load listener below fills
        // whichever one the flag selects.
        final SurveyWallAdapter surveyAdapter = new SurveyWallAdapter(this, new SurveyWallAdapter.OnSurveyClickListener() {
            @Override
            public void onSurveyClick(Survey survey) {
                startActivity(new Intent(OfferWallActivity.this, SurveyActivity.class)
                        .putExtra(SurveyActivity.OFFER_ID, survey.getOfferId()));
            }
        });
        // The currency name comes from resources and is given to the survey adapter before any
        // items arrive.
        surveyAdapter.setCurrencyName(getString(R.string.ot_currency));
        final NonIncentWallAdapter offerAdapter = new NonIncentWallAdapter(this, new NonIncentWallAdapter.OnOfferNClickListener() {
            @Override
            public void onOfferClick(Offer offer) {
                // The link is handed to whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getLink())));
            }
        });
        list.setAdapter(surveys ? surveyAdapter : offerAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // The dialog can't be cancelled, so the screen stays blocked until onLoaded or onError
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new RestGetIml().load(surveys ? ServerUrl.buildSurveysUrl() : ServerUrl.buildOffersUrl(), new RestGetIml.Listener() {
            @Override
            public void onLoaded(String json) {
                progressDialog.dismiss();
                try {
                    // The same flag that chose the address chooses the parser and adapter, so the
                    // reply is always read with the matching method.
                    if (surveys) {
                        surveyAdapter.setItems(new SurveyJsonParser().parseSurveys(json));
                    } else {
                        offerAdapter.setItems(new SurveyJsonParser().parseOffers(json));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a reply without the expected data array, shows the
                    // read-error text instead of a list.
                    showEmpty(getString(R.string.ot_read_error));
                }
            }

            @Override
            public void onError(OTException error) {
                progressDialog.dismiss();
                // Connection failures show the OTException's message, which RestGetIml sets to its
                // fixed connection text.
                showEmpty(error.getMessage());
            }
        });
    }

    /**
     * Reuses the wall's empty view for both read errors and connection errors, making it visible
     * with the given text.
     */
    private void showEmpty(String message) {
        TextView empty = findViewById(R.id.ot_wall_empty);
        empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }
}
