/*
 * Holds one user entry from that list; Gson fills each field from the JSON key named in its
 * annotation, keeping availability as a raw integer.
 */
package com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants

import com.google.gson.annotations.SerializedName

data class DirectoryWorkstreamUsersDataX(
    @SerializedName("availability")
    val availability: Int,
    @SerializedName("profileImg")
    val profileImg: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userName")
    val userName: String
)
