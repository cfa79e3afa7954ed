/*
 * Gson maps one dashboard response into a thread id and six lists of Like entries, covering
 * contributors, likes, pins, solvers, views and plus-one users.
 */
package com.misarel.collabtic.model.response.dashboard

import com.google.gson.annotations.SerializedName

data class DashboardData(
    @SerializedName("contributers")
    val contributers: List<Like>,
    @SerializedName("likes")
    val likes: List<Like>,
    @SerializedName("pins")
    val pins: List<Like>,
    @SerializedName("solvedby")
    val solvedby: List<Like>,
    @SerializedName("thread_id")
    val threadId: String,
    @SerializedName("views")
    val views: List<Like>,
    @SerializedName("plusOneUsers")
    val plusOneUsers: List<Like>
)
