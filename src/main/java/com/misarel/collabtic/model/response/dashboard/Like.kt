package com.misarel.collabtic.model.response.dashboard

import com.google.gson.annotations.SerializedName

/**
 * One user in a thread dashboard list (contributors, likes, pins, views, solved by, +1).
 */
data class Like(
    @SerializedName("userid")
    val userid: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("availability")
    val availability: Int
)
