/*
 * Gson maps a JSON object holding a "data" list of user entries and a "total" count onto this
 * read-only model.
 */
package com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants

import com.google.gson.annotations.SerializedName

data class DirectoryWorkstreamUsersData(
    @SerializedName("data")
    val dataXList: List<DirectoryWorkstreamUsersDataX>,
    @SerializedName("total")
    val total: Int
)
