/*
 * Password reset reply read by Gson. A missing key can leave a non-null field null, or leave
 * status at 0.
 */
package com.misarel.mahleforum.model.response

import com.google.gson.annotations.SerializedName

data class ResetPassword(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("userid")
    val userid: String
)
