/*
 * Top-level envelope Gson parses from the response: the users payload under "data", plus "result"
 * and "status" strings.
 */
package com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants

import com.google.gson.annotations.SerializedName

data class DirectoryWorkstreamUsersResponse(
    @SerializedName("data")
    val data: DirectoryWorkstreamUsersData,
    @SerializedName("result")
    val result: String,
    @SerializedName("status")
    val status: String
)
