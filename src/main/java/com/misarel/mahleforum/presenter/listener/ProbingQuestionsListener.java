/*
 * Callback pair: success hands over a GetProbingQuestionsResponse, and failure hands over the
 * Throwable describing the error.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.probing_questions.GetProbingQuestionsResponse;

public interface ProbingQuestionsListener {

        void success(GetProbingQuestionsResponse getProbingQuestionsResponse);
        void failure(Throwable error);
    }
