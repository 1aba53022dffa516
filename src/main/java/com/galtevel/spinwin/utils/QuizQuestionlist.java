/*
 * Plain holder for one multiple-choice question: the text, four answer options, the correct answer
 * and a numeric id, filled from the GK table by DatabasehelperNew.getQuizQuestionlists.
 */
package com.galtevel.spinwin.utils;

public class QuizQuestionlist {
    /**
     * Package-private, so classes in this package can read them without the getters; rightAns
     * holds the GK ans column as stored.
     */
    String strQuestion, strAns_A, strAns_B, strAns_C, strAns_D, rightAns;
    /**
     * Set from the GK table's ID column.
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }

    public String getStrAns_A() {
        return strAns_A;
    }

    public void setStrAns_A(String strAns_A) {
        this.strAns_A = strAns_A;
    }

    public String getStrAns_B() {
        return strAns_B;
    }

    public void setStrAns_B(String strAns_B) {
        this.strAns_B = strAns_B;
    }

    public String getStrAns_C() {
        return strAns_C;
    }

    public void setStrAns_C(String strAns_C) {
        this.strAns_C = strAns_C;
    }

    public String getStrAns_D() {
        return strAns_D;
    }

    public void setStrAns_D(String strAns_D) {
        this.strAns_D = strAns_D;
    }

    public String getRightAns() {
        return rightAns;
    }

    public void setRightAns(String rightAns) {
        this.rightAns = rightAns;
    }
}
