/*
 * Describes one escalated thread as Gson reads it: title, thread and post ids, make, model and
 * year, description, escalation type and a file path, each taken from the JSON key in its
 * annotation. Every value, including ids, year and the creation date, arrives as a lateinit
 * String. Callers must parse them, and a key missing from the JSON throws on read.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalateThread {
    @SerializedName("thread_title")
    @Expose
    lateinit var threadTitle: String

    @SerializedName("thread_id")
    @Expose
    lateinit var threadId: String

    @SerializedName("post_id")
    @Expose
    lateinit var postId: String

    /**
     * make_original and model_original are JSON keys separate from make and model, and each pair
     * is stored exactly as sent.
     */
    @SerializedName("make_original")
    @Expose
    lateinit var makeOriginal: String

    @SerializedName("model_original")
    @Expose
    lateinit var modelOriginal: String

    @SerializedName("make")
    @Expose
    lateinit var make: String

    @SerializedName("model")
    @Expose
    lateinit var model: String

    @SerializedName("year")
    @Expose
    lateinit var year: String

    @SerializedName("description")
    @Expose
    lateinit var description: String

    @SerializedName("created_on")
    @Expose
    lateinit var createdOn: String

    @SerializedName("escalated_type")
    @Expose
    lateinit var escalatedType: String

    @SerializedName("file_path")
    @Expose
    lateinit var filePath: String
}
