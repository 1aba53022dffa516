/*
 * parseSurvey maps the server's type string with valueOf, so the string must match one of these
 * names exactly; SurveyActivity then picks the page fragment by these values.
 */
package com.veldavex.sdk.model.enums;

/**
 * The kind of answer a question takes: free text, a number, one option or several options.
 */
public enum AnswerType {
    TEXT, NUMERIC, SINGLE_PUNCH, MULTI_PUNCH
}
