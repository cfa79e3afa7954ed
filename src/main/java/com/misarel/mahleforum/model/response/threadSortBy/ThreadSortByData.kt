/*
 * One thread sort option: a display label and its corresponding value string.
 */
package com.misarel.mahleforum.model.response.threadSortBy

import com.google.gson.annotations.SerializedName

data class ThreadSortByData(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("value")
    val value: String
)
