/*
 * Groups the replies array with its total count.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalateReplyList {
    @SerializedName("total")
    @Expose
    var total: Int? = null

    /**
     * Defaults to an empty list, so a missing "replies" key gives no replies instead of a throw.
     */
    @SerializedName("replies")
    @Expose
    var escalateReplies: MutableList<EscalateReplies> = ArrayList()
}
