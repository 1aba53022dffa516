/*
 * Abstract fragment base shared by survey pages: the question arrives in the arguments under a
 * common key, and each subclass supplies its AnswerResponse.
 */
package com.veldavex.sdk.ui.activity.surveys.fragments;

import android.app.Fragment;

import com.veldavex.sdk.model.AnswerResponse;

/**
 * A survey page showing one question; its answer is read once its view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     *       The bundle key for the question a page shows, kept with the fragment's arguments.
     */
    static final String QUESTION_DATA_KEY = "question_data_key";

    public abstract AnswerResponse getAnswer();
}
