package com.veldavex.sdk.ui.activity.surveys.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.veldavex.sdk.model.AnswerResponse;
import com.veldavex.sdk.model.Questions;

/**
 *
 * InputFragment.class is the input fragment for the questionnaire to answer to
 * the user question.
 *
 */
public class InputFragment extends BaseFragment {

    /**
     *       The bundle key for selecting question.
     */
    public static String QUESTION_KEY = "input_question_key";

    /**
     *       The numeric type of input answer.
     */
    public static String NUMERIC_TYPE_KEY = "input_question_key";

    /**
     *       The question shown by the fragment.
     */
    private Questions question;

    /**
     *       The edit text for get answer from user.
     */
    private EditText editText;

    /**
     *       The AnswerResponse containing the user answer.
     */
    private AnswerResponse answer;

    public InputFragment() {
    }

    /**
     * Public builder of InputFragment.
     *
     * @param questions      the question.
     * @param numeric        the numeric input type.
     * @return InputFragment       The InputFragment instance.
     */
    public static InputFragment create(Questions questions, boolean numeric) {
        InputFragment fragment = new InputFragment();

        Bundle bundle = new Bundle();
        bundle.putString(QUESTION_KEY, questions.getQuestionText());
        bundle.putBoolean(NUMERIC_TYPE_KEY, numeric);
        // The question goes with the arguments, so each fragment, and one recreated from them, shows its own.
        bundle.putSerializable(QUESTION_DATA_KEY, questions);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new AnswerResponse is made each time the view is created, so a recreated view starts
        // unanswered.
        question = (Questions) getArguments().getSerializable(QUESTION_DATA_KEY);
        answer = new AnswerResponse(question.getQuestionId(), question.getType());
        return inflater.inflate(R.layout.ot_input_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean numeric = getArguments().getBoolean(NUMERIC_TYPE_KEY);

        TextView txt = view.findViewById(R.id.input_question_txt);
        editText = view.findViewById(R.id.input_answer_edit);

        // With the numeric flag the keyboard offers digits only, and otherwise plain text.
        if (numeric) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        txt.setText(question.getQuestionText());
    }

    @Override
    public AnswerResponse getAnswer() {
        // The keyboard is hidden first, and only when some view has focus, because the window
        // token comes from that view.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The answer is trimmed, so text of only spaces counts as empty. The empty string is still
        // stored as the answer.
        String ans = editText.getText().toString().trim();
        answer.setAnswer(ans);

        // answered follows the text, so a field cleared after an earlier answer is unanswered again.
        if (!ans.isEmpty())
            answer.setAnswered(true);
        else
            answer.setAnswered(false);

        return answer;
    }
}
