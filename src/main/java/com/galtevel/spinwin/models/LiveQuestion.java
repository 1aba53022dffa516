/*
 * Holds one quiz question: the question, four options and the answer, plus two id fields. Every
 * field starts as an empty string rather than null, so a getter returns null only after its setter
 * was given null. The two id fields have setters but no getters, so outside this package they can
 * be written but not read.
 */
package com.galtevel.spinwin.models;

public class LiveQuestion {

    /**
     * Package-private and without a getter, so only code in the models package can read it.
     */
    String Challenge_Data_Id = "";
    String Challenge_Id = "";
    String Question = "";
    String Option1 = "";
    String Option2 = "";
    String Option3 = "";
    String Option4 = "";
    String Answer = "";

    public void setChallenge_Data_Id(String Challenge_Data_Id) {
        this.Challenge_Data_Id = Challenge_Data_Id;
    }

    public void setChallenge_Id(String Challenge_Id) {
        this.Challenge_Id = Challenge_Id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String Option1) {
        this.Option1 = Option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String Option2) {
        this.Option2 = Option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String Option3) {
        this.Option3 = Option3;
    }

    public String getOption4() {
        return Option4;
    }

    public void setOption4(String Option4) {
        this.Option4 = Option4;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }
}
