/*
 * Holds one reply read by Gson from JSON, with each property set from the key in its annotation.
 * All fields are lateinit Strings, so a key missing from the JSON leaves that field unset and
 * reading it throws.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalateReplies {
    @SerializedName("post_id")
    @Expose
    lateinit var postId: String

    @SerializedName("thread_id")
    @Expose
    lateinit var threadId: String

    @SerializedName("user_id")
    @Expose
    lateinit var userId: String

    @SerializedName("username")
    @Expose
    lateinit var username: String

    @SerializedName("profile_img")
    @Expose
    lateinit var profileImg: String

    @SerializedName("content")
    @Expose
    lateinit var content: String

    @SerializedName("created_on")
    @Expose
    lateinit var createdOn: String
}
