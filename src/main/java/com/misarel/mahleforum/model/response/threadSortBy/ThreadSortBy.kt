/*
 * Gson response wrapper pairing a result and status with the list of thread sort options.
 */
package com.misarel.mahleforum.model.response.threadSortBy

import com.google.gson.annotations.SerializedName

data class ThreadSortBy(
    @SerializedName("data")
    val threadSortByDataList: List<ThreadSortByData>,
    @SerializedName("result")
    val result: String,
    @SerializedName("status")
    val status: String
)
