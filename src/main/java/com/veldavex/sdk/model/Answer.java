/*
 * Holds an option id and its text, both fixed at construction. SurveyJsonParser builds one Answer
 * for each entry in a question's answers array.
 */
package com.veldavex.sdk.model;

import java.io.Serializable;

/**
 * One option of a choice question.
 */
public class Answer implements Serializable {

    private String answerId;
    private String answerText;

    public Answer(String answerId, String answerText) {
        this.answerId = answerId;
        this.answerText = answerText;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswerText() {
        return answerText;
    }
}
