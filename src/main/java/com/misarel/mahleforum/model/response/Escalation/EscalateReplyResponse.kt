/*
 * Top-level reply response: status and result strings plus the "data" object, which is parsed as
 * EscalateReplyList.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalateReplyResponse {
    @SerializedName("status")
    @Expose
    lateinit var status: String

    @SerializedName("result")
    @Expose
    lateinit var result: String

    /**
     * Lateinit, so a response without "data" throws when this is read.
     */
    @SerializedName("data")
    @Expose
    lateinit var escalateReplyList: EscalateReplyList
}
