/*
 * Holds one question's id, answer type, text and option list, all fixed at construction.
 * parseSurvey always passes a list; it is empty when the server sent no answers array, as with
 * text or numeric questions. SurveyActivity picks the page fragment from getType.
 */
package com.veldavex.sdk.model;

import com.veldavex.sdk.model.enums.AnswerType;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a questionnaire, with its options when it is a choice question.
 */
public class Questions implements Serializable {

    private String questionId;
    private AnswerType type;
    private String questionText;
    private List<Answer> answer;

    public Questions(String questionId, AnswerType type, String questionText, List<Answer> answer) {
        this.questionId = questionId;
        this.type = type;
        this.questionText = questionText;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public AnswerType getType() {
        return type;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}
