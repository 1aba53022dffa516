package com.veldavex.sdk.model;

/**
 * One option of a choice question.
 */
public class Answer {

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
