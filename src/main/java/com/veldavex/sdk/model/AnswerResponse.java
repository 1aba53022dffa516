/*
 * Records what the user gave for one question. The question id and type are fixed at construction;
 * after that come either a single answer string or a list of answer ids, plus a flag.
 * SurveyActivity checks isAnswered before it stores a response, so the flag decides whether a page
 * can be left, not whether any values are present.
 */
package com.veldavex.sdk.model;

import com.veldavex.sdk.model.enums.AnswerType;

import java.util.List;

/**
 * The user's answer to one question: a text or option id, or the option ids of a MULTI_PUNCH.
 */
public class AnswerResponse {

    private String questionId;
    private AnswerType answerType;
    private String answer;
    private List<String> answers;
    private boolean answered;

    public AnswerResponse(String questionId, AnswerType answerType) {
        this.questionId = questionId;
        this.answerType = answerType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public AnswerType getAnswerType() {
        return answerType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
