/*
 * Groups the escalation threads array with its total count.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalationData {
    @SerializedName("total")
    @Expose
    var total: Int? = null

    /**
     * Unlike the defaulted replies list, this is lateinit, so a missing "threads" key throws when
     * read.
     */
    @SerializedName("threads")
    @Expose
    lateinit var escalationDetail: List<EscalationDetail>
}
