/*
 * Gson-mapped thread assignee details; annotated properties read backend keys that differ from
 * their names, and every property defaults to null when its key is absent.
 */
package com.misarel.mahleforum.model.response.thread

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Assignee(

    var designation: String? = null,

    @SerializedName("assigneeFirstName")
    @Expose
    var firstName: String? = null,

    @SerializedName("assigneeLastName")
    @Expose
    var lastName: String? = null,

    @SerializedName("assigneeFirstLastname")
    @Expose
    var fullName: String? = null,

    @SerializedName("assigneeId")
    @Expose
    var id: String? = null,

    @SerializedName("availability")
    @Expose
    var availability: Int? = null,

    @SerializedName("assigneeprofileImage")
    @Expose
    var profileImageUrl: String? = null,

    @SerializedName("placeholder")
    @Expose
    var placeholder: String? = null
)
