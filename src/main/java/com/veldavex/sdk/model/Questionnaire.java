/*
 * Both values are fixed at construction. parseSurvey always passes a non-null list and reads the
 * message with optString. This lets SurveyActivity call isEmpty on the list and show the message
 * without null checks.
 */
package com.veldavex.sdk.model;

import java.util.List;

/**
 * A page set of questions sent by the server; with no questions the survey has ended with the
 * server's message.
 */
public class Questionnaire {

    private List<Questions> questions;
    private String message;

    public Questionnaire(List<Questions> questions, String message) {
        this.questions = questions;
        this.message = message;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public String getMessage() {
        return message;
    }
}
