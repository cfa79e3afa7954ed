/*
 * Top of a three-level Gson tree: the reply's "probingQuestions" array becomes ProbingQuestion
 * objects, each holding VoiceOfCustomer entries, which in turn hold ActionOfVoice entries.
 */
package com.misarel.mahleforum.model.response.probing_questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProbingQuestionsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("probingQuestions")
    @Expose
    private List<ProbingQuestion> probingQuestions;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ProbingQuestion> getProbingQuestions() {
        return probingQuestions;
    }

    public void setProbingQuestions(List<ProbingQuestion> probingQuestions) {
        this.probingQuestions = probingQuestions;
    }
}
