package com.veldavex.sdk.ui.activity.surveys.answer;

import com.veldavex.sdk.model.AnswerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * AnswersData.class is class To store all answers on singleton.
 *
 */
public class AnswersData {

    /**
     *       The instance of class This for get Singleton.
     */
    private static AnswersData instance = null;

    /**
     *       The answerList store list of AnswerResponse objects.
     */
    private List<AnswerResponse> answerList = new ArrayList<AnswerResponse>();

    /**
     * Protected constructor of AnswersData.
     */
    protected AnswersData() {
    }

    /**
     * This method used for create instance At first call and after used instance.
     *
     * @return AnswersData instance.
     */
    public static AnswersData getInstance() {
        // The instance is created on the first call, and every later call returns the same object.
        // Answers therefore persist across screens until clear is called.
        if (instance == null) {
            instance = new AnswersData();
        }
        return instance;
    }

    public List<AnswerResponse> getAnswerList() {
        return answerList;
    }

    /**
     * This replaces the list reference, so later add and clear calls act on the caller's list
     * itself.
     */
    public void setAnswerList(List<AnswerResponse> answerList) {
        this.answerList = answerList;
    }

    public void add(AnswerResponse answerResponse){
        this.answerList.add(answerResponse);
    }

    /**
     * The list is cleared in place, so any reference obtained earlier from getAnswerList also
     * becomes empty.
     */
    public void clear(){
        this.answerList.clear();
    }
}
