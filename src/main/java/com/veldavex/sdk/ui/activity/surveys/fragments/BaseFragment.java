package com.veldavex.sdk.ui.activity.surveys.fragments;

import android.app.Fragment;

import com.veldavex.sdk.model.AnswerResponse;

/**
 * A survey page showing one question; its answer is read once its view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract AnswerResponse getAnswer();
}
