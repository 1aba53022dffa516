/*
 * The first test drives SurveyActivity through survey s1 on the test server page by page and
 * checks what the server stored. The second sends an answer the server rejects and checks the
 * error code and the log entry. The last two host the survey fragments directly on a plain
 * Activity through host(). They check that each page shows and answers its own question, also
 * after recreation, and that clearing an answer makes it unanswered.
 */
package com.veldavex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevel.spinwin.ServerTest;
import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.Answer;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questionnaire;
import com.veldavex.sdk.model.Questions;
import com.veldavex.sdk.model.enums.AnswerType;
import com.veldavex.sdk.server.rest.RestSendSurveysIml;
import com.veldavex.sdk.ui.activity.surveys.SurveyActivity;
import com.veldavex.sdk.ui.activity.surveys.fragments.BaseFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.InputFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.MultiSelectFragment;
import com.veldavex.sdk.ui.activity.surveys.fragments.SwitchGroupFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest extends ServerTest {

    /**
     * Only the first test sets this; text() and next() read their views from it, so they work only
     * after it is built.
     */
    private SurveyActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses next and returns the message it showed, or null (none, or the progress); the message is closed. */
    private String next() {
        // Comparing with the latest dialog before the click tells a new dialog from an old one. If
        // none appeared, or the new one has no message view, as with a progress dialog, null is
        // returned.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.survey_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == before || dialog.findViewById(R.id.taxtMessage) == null) {
            return null;
        }
        String message = ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString();
        // The message is dismissed through its OK button before returning, so the test goes on
        // from a screen without it.
        dialog.findViewById(R.id.txtOk).performClick();
        return message;
    }

    @Test
    public void showsTheQuestionsRefusesUnansweredPagesAndSendsTheAnswers() throws Exception {
        activity = Robolectric.buildActivity(SurveyActivity.class,
                new Intent().putExtra(SurveyActivity.OFFER_ID, "s1")).setup().get();
        // The first page is built only once the questions have come from the server, hence the
        // wait.
        waitFor(() -> activity.findViewById(R.id.input_question_txt) != null);
        assertEquals("Which game do you play most?", text(R.id.input_question_txt));
        // An empty text answer is refused; the message is kept so the refusal on the third page
        // can be compared with it.
        String refused = next();
        assertEquals(activity.getString(R.string.ot_unanswered), refused);
        ((EditText) activity.findViewById(R.id.input_answer_edit)).setText(" Spin ");
        assertEquals(null, next());

        assertEquals("How often do you play?", text(R.id.switch_question_txt));
        RadioGroup options = (RadioGroup) activity.findViewById(R.id.radio_group);
        // The second option, Every week, is the one the server records as a2.
        assertEquals("Every week", ((RadioButton) options.getChildAt(1)).getText().toString());
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        assertEquals(null, next());

        assertEquals("Which rewards do you like?", text(R.id.multiselect_question_txt));
        assertEquals(refused, next());
        ((CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.checkbox_layout)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.checkbox_layout)).getChildAt(2)).setChecked(true);
        assertEquals(null, next());

        // After the third page, the next page appears only once the first three answers have been
        // sent. The server holds those as one object, the first in answers, and the fourth answer
        // later becomes the second.
        waitFor(() -> activity.findViewById(R.id.input_question_txt) != null);
        assertEquals("How many hours a week do you play?", text(R.id.input_question_txt));
        JSONArray answers = server.data.getJSONArray("sdkSurveys").getJSONObject(0).getJSONArray("answers");
        assertEquals(new JSONObject("{\"q1\":[\"Spin\"],\"q2\":[\"a2\"],\"q3\":[\"a3\",\"a5\"]}").toString(),
                answers.getJSONObject(0).toString());
        ((EditText) activity.findViewById(R.id.input_answer_edit)).setText("12");
        // The last page is pressed directly rather than through next(), because its thank-you
        // message is awaited and read instead of closed.
        activity.findViewById(R.id.survey_next).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        // The count covers all four answers, sent in two batches.
        assertEquals("Thank you! Your 4 answers are in.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        assertEquals("[\"12\"]", answers.getJSONObject(1).getJSONArray("q4").toString());
    }

    @Test
    public void answersTheServerCannotTakeAreLoggedAndReported() throws Exception {
        // q9 is not a question of survey s1, so the server refuses it. send() reports this through
        // onError with code 1007, and the server logs the request and its response.
        AnswerResponse answer = new AnswerResponse("q9", AnswerType.TEXT);
        answer.setAnswer("x");
        final OTException[] error = new OTException[1];
        new RestSendSurveysIml().send(Collections.singletonList(answer), "s1", new RestSendSurveysIml.Listener() {
            @Override
            public void onSuccessful(Questionnaire questionnaire) {
            }

            @Override
            public void onError(OTException e) {
                error[0] = e;
            }
        });
        // send() answers asynchronously, so the test waits for onError.
        waitFor(() -> error[0] != null);
        assertEquals(1007, error[0].getCode());
        JSONObject log = server.data.getJSONArray("sdkErrorLog").getJSONObject(0);
        assertEquals("SURVEYS", log.getString("tool"));
        assertEquals("s1", log.getString("offer_id"));
        assertTrue(log.getString("request").contains("{\"q9\":[\"x\"]}"));
        assertTrue(log.getString("response").contains("do not match"));
    }

    /**
     * Each made-up question has two answers, its id with -a and with -b, which the checks below
     * expect back.
     */
    private static Questions question(String id, AnswerType type) {
        return new Questions(id, type, "Question " + id + "?",
                Arrays.asList(new Answer(id + "-a", "A of " + id), new Answer(id + "-b", "B of " + id)));
    }

    /** A plain screen holding the given survey pages, each added under its index as tag. */
    private static ActivityController<Activity> host(BaseFragment... pages) {
        // executePendingTransactions makes every page's view exist before host returns, so
        // getView() is not null in the callers.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        android.app.FragmentTransaction transaction = controller.get().getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            transaction.add(android.R.id.content, pages[i], String.valueOf(i));
        }
        transaction.commit();
        controller.get().getFragmentManager().executePendingTransactions();
        return controller;
    }

    private static String shown(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pagesBuiltAheadShowAndAnswerTheirOwnQuestionAlsoWhenRecreated() {
        Questions[] questions = {question("t1", AnswerType.TEXT), question("t2", AnswerType.TEXT),
                question("m1", AnswerType.MULTI_PUNCH), question("m2", AnswerType.MULTI_PUNCH),
                question("s1", AnswerType.SINGLE_PUNCH), question("s2", AnswerType.SINGLE_PUNCH)};
        // as a pager does: each page is made before any of their views
        ActivityController<Activity> controller = host(InputFragment.create(questions[0], false),
                InputFragment.create(questions[1], false), MultiSelectFragment.create(questions[2]),
                MultiSelectFragment.create(questions[3]), SwitchGroupFragment.create(questions[4]),
                SwitchGroupFragment.create(questions[5]));
        int[] texts = {R.id.input_question_txt, R.id.input_question_txt, R.id.multiselect_question_txt,
                R.id.multiselect_question_txt, R.id.switch_question_txt, R.id.switch_question_txt};
        // Round two repeats the checks after recreate(). Each page is found again by its tag and
        // must still show its own question and answer, and ticking box 1 again must still give a
        // single entry.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < questions.length; i++) {
                BaseFragment page = (BaseFragment) controller.get().getFragmentManager().findFragmentByTag(String.valueOf(i));
                assertEquals(questions[i].getQuestionText(), shown(page, texts[i]));
                // Pages 2 and 3 are multi-select, and ticking the second box gives the single
                // answer id-b. Pages 4 and 5 are single choice and give id-a without any click, so
                // their first option starts selected. The text pages check only the question id.
                if (i == 2 || i == 3) {
                    ((CheckBox) ((ViewGroup) page.getView().findViewById(R.id.checkbox_layout)).getChildAt(1)).setChecked(true);
                    assertEquals(Collections.singletonList(questions[i].getQuestionId() + "-b"), page.getAnswer().getAnswers());
                } else if (i > 3) {
                    assertEquals(questions[i].getQuestionId() + "-a", page.getAnswer().getAnswer());
                }
                assertEquals(questions[i].getQuestionId(), page.getAnswer().getQuestionId());
            }
            if (round == 0) {
                // the screen is made again from its saved state, as after a rotation or a new process
                controller.recreate();
            }
        }
    }

    @Test
    public void anAnswerTakenBackIsNoLongerAnswered() {
        InputFragment input = InputFragment.create(question("t1", AnswerType.TEXT), false);
        MultiSelectFragment multi = MultiSelectFragment.create(question("m1", AnswerType.MULTI_PUNCH));
        host(input, multi);
        EditText field = (EditText) input.getView().findViewById(R.id.input_answer_edit);
        field.setText("Spin");
        assertTrue(input.getAnswer().isAnswered());
        // A field holding only spaces counts as unanswered again.
        field.setText(" ");
        assertFalse(input.getAnswer().isAnswered());

        CheckBox box = (CheckBox) ((ViewGroup) multi.getView().findViewById(R.id.checkbox_layout)).getChildAt(0);
        box.setChecked(true);
        assertTrue(multi.getAnswer().isAnswered());
        // Unticking the only ticked box takes the answer back.
        box.setChecked(false);
        assertFalse(multi.getAnswer().isAnswered());
    }
}
