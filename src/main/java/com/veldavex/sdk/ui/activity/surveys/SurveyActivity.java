/*
 * The activity keeps the current questionnaire, its page index and the fragment on screen. show
 * starts a questionnaire at page 0, showPage builds the fragment for the current question, and
 * next stores that fragment's answer and then either moves on or submits. Answers collect in the
 * shared AnswersData, which is cleared when the screen starts and after each successful submit. A
 * submitted batch therefore holds only the answers of one questionnaire. Errors and the closing
 * message end the screen through showMessage; an unanswered page shows a message but stays open.
 */
package com.veldavex.sdk.ui.activity.surveys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questionnaire;
import com.veldavex.sdk.model.Questions;
import com.veldavex.sdk.model.enums.AnswerType;
import com.veldavex.sdk.server.parser.SurveyJsonParser;
import com.veldavex.sdk.server.rest.RestGetIml;
import com.veldavex.sdk.server.rest.RestSendSurveysIml;
import com.veldavex.sdk.server.url.ServerUrl;
import com.veldavex.sdk.ui.activity.surveys.answer.AnswersData;
import com.veldavex.sdk.ui.activity.surveys.fragments.BaseFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.InputFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.MultiSelectFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.SwitchGroupFragment;

import org.json.JSONException;

/**
 * Shows a survey's questionnaires one question a page, keeps the answers in AnswersData and sends
 * them after the last page; the server's next questionnaire follows, or its closing message.
 */
public class SurveyActivity extends Activity {

    public static final String OFFER_ID = "OFFER_ID";

    /**
     * Taken from the intent once. It is used both for the first GET and for every submit of
     * answers.
     */
    private String offerId;
    private Questionnaire questionnaire;
    /**
     * Index into the current questionnaire's question list. next increments it and compares it
     * with the list size.
     */
    private int page;
    /**
     * The fragment now on screen; next reads the answer from it.
     */
    private BaseFragment fragment;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ot_survey_activity);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.ot_survey_title);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.survey_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        offerId = getIntent().getStringExtra(OFFER_ID);
        // Clearing first drops any answers left from an earlier survey, since AnswersData is
        // shared through getInstance.
        AnswersData.getInstance().clear();
        progressDialog.show();
        new RestGetIml().load(ServerUrl.buildSurveyUrl(offerId), new RestGetIml.Listener() {
            @Override
            public void onLoaded(String json) {
                progressDialog.dismiss();
                try {
                    show(new SurveyJsonParser().parseSurvey(json));
                } catch (JSONException e) {
                    showMessage(getString(R.string.ot_read_error), true);
                }
            }

            @Override
            public void onError(OTException error) {
                progressDialog.dismiss();
                showMessage(error.getMessage(), true);
            }
        });
    }

    private void show(Questionnaire next) {
        // An empty list means the server has no more questions. Its message is shown, and the
        // screen closes when the dialog is dismissed.
        if (next.getQuestions().isEmpty()) {
            showMessage(next.getMessage(), true);
            return;
        }
        // The questionnaire is replaced only when it has questions, so page always indexes a
        // non-empty list.
        questionnaire = next;
        page = 0;
        showPage();
    }

    private void showPage() {
        Questions question = questionnaire.getQuestions().get(page);
        // MULTI_PUNCH gets the multi-select page and SINGLE_PUNCH the switch group. TEXT and
        // NUMERIC both get the input page, which is told whether the input is numeric.
        if (question.getType() == AnswerType.MULTI_PUNCH) {
            fragment = MultiSelectFragment.create(question);
        } else if (question.getType() == AnswerType.SINGLE_PUNCH) {
            fragment = SwitchGroupFragment.create(question);
        } else {
            fragment = InputFragment.create(question, question.getType() == AnswerType.NUMERIC);
        }
        getFragmentManager().beginTransaction().replace(R.id.survey_page, fragment).commit();
        // Runs the replace right away instead of on a later pass of the main loop, so the new
        // fragment is in place when this method returns.
        getFragmentManager().executePendingTransactions();
    }

    private void next() {
        AnswerResponse answer = fragment.getAnswer();
        // An unanswered page is not stored. The false flag keeps the screen open after the
        // message.
        if (!answer.isAnswered()) {
            showMessage(getString(R.string.ot_unanswered), false);
            return;
        }
        AnswersData.getInstance().add(answer);
        // For example, with three questions, pages 0 and 1 simply move on. After page 2, page
        // becomes 3, which is not below the size, so the answers are sent.
        page++;
        if (page < questionnaire.getQuestions().size()) {
            showPage();
            return;
        }
        progressDialog.show();
        // The sent list holds every answer of this questionnaire, since it was cleared before the
        // questionnaire started.
        new RestSendSurveysIml().send(AnswersData.getInstance().getAnswerList(), offerId, new RestSendSurveysIml.Listener() {
            @Override
            public void onSuccessful(Questionnaire next) {
                progressDialog.dismiss();
                // Clearing before show keeps the next questionnaire's answers apart from the batch
                // just sent.
                AnswersData.getInstance().clear();
                show(next);
            }

            @Override
            public void onError(OTException error) {
                progressDialog.dismiss();
                // A failed submit closes the screen. The collected answers stay in AnswersData
                // until the next onCreate clears them.
                showMessage(error.getMessage(), true);
            }
        });
    }

    private void showMessage(String message, final boolean close) {
        // A full-screen translucent dialog serves as the alert. Because setCancelable is false,
        // only the OK button dismisses it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(message);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // close decides whether dismissing also ends the survey screen: true for errors
                // and the closing message, false for an unanswered page.
                if (close) {
                    finish();
                }
            }
        });
        dialog.show();
    }
}
