/*
 * Shows one single-choice question as a group of radio buttons and reports the picked option's id.
 * create puts the question into the fragment arguments, onCreateView reads it back and starts an
 * empty AnswerResponse for its id and type, and onViewCreated sets the question text and adds one
 * button per answer option. getAnswer reads the views that onViewCreated built, so it is called
 * only once the view exists.
 */
package com.veldavex.sdk.ui.activity.surveys.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questions;
import com.veldavex.sdk.utils.SizeUtility;

/**
 *
 * SwitchGroupFragment.class is the switch group fragment for the questionnaire to answer to
 * the user question.
 *
 */
public class SwitchGroupFragment extends BaseFragment {

    /**
     *       The bundle key for selecting question.
     */
    public static String QUESTION_KEY = "switch_question_key";

    /**
     *       The question shown by the fragment.
     */
    private Questions question;

    /**
     *       The layout for selecting single answer.
     */
    private RadioGroup radioGroup;

    /**
     *       The AnswerResponse containing the user answer.
     */
    private AnswerResponse answer;

    /**
     *       The ViewGroup to perform the answers.
     */
    private ViewGroup container;

    public SwitchGroupFragment() {
    }

    /**
     * Public builder of SwitchGroupFragment.
     *
     * @param questions      the question.
     * @return SwitchGroupFragment       The SwitchGroupFragment instance.
     */
    public static SwitchGroupFragment create(Questions questions) {
        SwitchGroupFragment fragment = new SwitchGroupFragment();
        Bundle bundle = new Bundle();
        // Only the serialized question under QUESTION_DATA_KEY is read back in this class; the
        // text under QUESTION_KEY is not.
        bundle.putString(QUESTION_KEY, questions.getQuestionText());
        // The question goes with the arguments, so each fragment, and one recreated from them, shows its own.
        bundle.putSerializable(QUESTION_DATA_KEY, questions);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        question = (Questions) getArguments().getSerializable(QUESTION_DATA_KEY);
        answer = new AnswerResponse(question.getQuestionId(), question.getType());

        // Kept so setAnswers can inflate each button against this parent for its layout params
        // without attaching it there.
        this.container = container;
        return inflater.inflate(R.layout.ot_switch_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txt = view.findViewById(R.id.switch_question_txt);
        txt.setText(question.getQuestionText());

        setAnswers(view);
    }

    private void setAnswers(View view) {

        int marginTop = SizeUtility.dipToPixels(getActivity(), 5);
        radioGroup = view.findViewById(R.id.radio_group);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int index = 0; index < question.getAnswer().size(); index++) {
            // Inflated unattached; the button is added to radioGroup below, in the same order as
            // the options.
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.ot_radio_button, container, false);
            radioButton.setText(question.getAnswer().get(index).getAnswerText());

            // RadioGroup.LayoutParams, so the 5 dp top margin applies inside the group.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, marginTop, 0, 0);

            radioButton.setLayoutParams(params);
            radioGroup.addView(radioButton);
        }

        // The first option starts checked, so a choice is always present; with zero options
        // nothing is added or checked.
        if (question.getAnswer().size() > 0) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            radioButton.setChecked(true);
        }
    }

    @Override
    public AnswerResponse getAnswer() {
        // Child index equals option index because buttons were added in option order, e.g. the
        // third button checked gives getAnswer().get(2).getAnswerId().
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
            if (radioButton.isChecked()) {
                String answerId = question.getAnswer().get(index).getAnswerId();
                answer.setAnswer(answerId);
            }
        }

        // Set to true whatever is checked, relying on the first option being preselected.
        answer.setAnswered(true);
        return answer;
    }
}
