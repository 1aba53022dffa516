package com.veldavex.sdk.ui.activity.surveys.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questions;
import com.veldavex.sdk.utils.SizeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * MultiSelectFragment.class is the multiple select fragment for the questionnaire to answer to
 * the user question.
 *
 */
public class MultiSelectFragment extends BaseFragment {

    /**
     *       The bundle key for selecting question.
     */
    public static String QUESTION_KEY = "multi_question_key";

    /**
     *       The question shown by the fragment.
     */
    private Questions question;

    /**
     *       The layout for selecting more than one answer.
     */
    private LinearLayout linearLayout;

    /**
     *       The AnswerResponse containing the user answer.
     */
    private AnswerResponse answer;

    /**
     *       The ViewGroup to perform the answers.
     */
    private ViewGroup container;

    public MultiSelectFragment() {
    }

    /**
     * Public builder of MultiSelectFragment.
     *
     * @param questions      the question.
     * @return MultiSelectFragment       The MultiSelectFragment instance.
     */
    public static MultiSelectFragment create(Questions questions) {
        MultiSelectFragment fragment = new MultiSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QUESTION_KEY, questions.getQuestionText());
        // The question goes with the arguments, so each fragment, and one recreated from them, shows its own.
        bundle.putSerializable(QUESTION_DATA_KEY, questions);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new AnswerResponse is made each time the view is created, so the earlier checked state
        // is not carried over.
        question = (Questions) getArguments().getSerializable(QUESTION_DATA_KEY);
        answer = new AnswerResponse(question.getQuestionId(), question.getType());

        // The container is kept so setAnswers can pass it as the inflation parent.
        this.container = container;
        return inflater.inflate(R.layout.ot_multiselect_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayout = view.findViewById(R.id.checkbox_layout);
        TextView txt = view.findViewById(R.id.multiselect_question_txt);
        txt.setText(question.getQuestionText());
        setAnswers(view);
    }

    private void setAnswers(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int marginTop = SizeUtility.dipToPixels(getActivity(), 5);
        // Checkboxes are added in the same order as question.getAnswer(), so child index i matches
        // answer i. getAnswer relies on this.
        for (int index = 0; index < question.getAnswer().size(); index++) {
            CheckBox checkBox = (CheckBox) layoutInflater.inflate(R.layout.ot_checkbox, container, false);
            checkBox.setText(question.getAnswer().get(index).getAnswerText());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, marginTop, 0, 0);

            checkBox.setLayoutParams(params);
            linearLayout.addView(checkBox);
        }
    }

    @Override
    public AnswerResponse getAnswer() {
        List<String> answers = new ArrayList<>();
        // Only checkboxes are added to the layout, which is what the cast and the index lookup
        // assume.
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            CheckBox checkBox = (CheckBox) linearLayout.getChildAt(index);
            if (checkBox.isChecked()) {
                // Answer ids are sent, not the visible text.
                answers.add(question.getAnswer().get(index).getAnswerId());
            }
        }

        // The list is rebuilt on every call. It is empty when nothing is checked.
        answer.setAnswers(answers);

        // answered is set only while at least one box is checked, so unchecking them all undoes it.
        if (answers.size() > 0) {
            answer.setAnswered(true);
        } else {
            answer.setAnswered(false);
        }

        return answer;
    }
}
