/*
 * Carries the full record of one escalation as Gson reads it. It holds ids linking the escalation
 * to a domain, user, thread and post, plus version and serial number, check and repair notes with
 * their flags, and customer contact details. It also holds the escalation type, notes, owner,
 * deadline and status fields, and timestamps. Every property is a lateinit String, including
 * numbers, flags and dates, so callers convert them, and a key absent from the JSON throws on
 * read.
 */
package com.misarel.mahleforum.model.response.Escalation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EscalationDetail {

    @SerializedName("id")
    @Expose
    lateinit var id: String

    @SerializedName("domain_id")
    @Expose
    lateinit var domainId: String

    @SerializedName("user_id")
    @Expose
    lateinit var userId: String

    @SerializedName("thread_id")
    @Expose
    lateinit var threadId: String

    @SerializedName("post_id")
    @Expose
    lateinit var postId: String

    @SerializedName("status")
    @Expose
    lateinit var status: String

    @SerializedName("version")
    @Expose
    lateinit var version: String

    @SerializedName("serial_no")
    @Expose
    lateinit var serialNo: String

    @SerializedName("check_power")
    @Expose
    lateinit var checkPower: String

    @SerializedName("check_power_notes")
    @Expose
    lateinit var checkPowerNotes: String

    @SerializedName("repair_facility")
    @Expose
    lateinit var repairFacility: String

    @SerializedName("repair_facility_notes")
    @Expose
    lateinit var repairFacilityNotes: String

    /**
     * The JSON key is spelled manufect_case, and the annotation must keep that exact spelling to
     * match, whatever the property is called.
     */
    @SerializedName("manufect_case")
    @Expose
    lateinit var manufectCase: String

    @SerializedName("company_name")
    @Expose
    lateinit var companyName: String

    @SerializedName("customer_name")
    @Expose
    lateinit var customerName: String

    @SerializedName("phone_number")
    @Expose
    lateinit var phoneNumber: String

    @SerializedName("user_email")
    @Expose
    lateinit var userEmail: String

    @SerializedName("escalation_type")
    @Expose
    lateinit var escalationType: String

    /**
     * escaltion_notes and escaltion_notes1 are two distinct keys, and both spellings must match
     * the JSON exactly.
     */
    @SerializedName("escaltion_notes")
    @Expose
    lateinit var escaltionNotes: String

    @SerializedName("escaltion_notes1")
    @Expose
    lateinit var escaltionNotes1: String

    @SerializedName("thread_owner")
    @Expose
    lateinit var threadOwner: String

    /**
     * Stored as the raw string sent, and its values are not interpreted here.
     */
    @SerializedName("due_date_change_flag")
    @Expose
    lateinit var dueDateChangeFlag: String

    @SerializedName("date_deadline")
    @Expose
    lateinit var dateDeadline: String

    @SerializedName("escaltion_status")
    @Expose
    lateinit var escaltionStatus: String

    @SerializedName("user_manager_id")
    @Expose
    lateinit var userManagerId: String

    @SerializedName("esc_complete_status")
    @Expose
    lateinit var escCompleteStatus: String

    @SerializedName("created_on")
    @Expose
    lateinit var createdOn: String

    @SerializedName("updated_on")
    @Expose
    lateinit var updatedOn: String
}
