/*
 * Holds a new-thread draft as one mutable record: vehicle identification and mileage, repair-order
 * data, technicians, current and historic trouble codes, chosen tags and attached files, plus the
 * fix, parts, special tool and labour time entered for it.
 */
package com.misarel.mahleforum.database.entities

import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.request.Trouble_code
import com.misarel.mahleforum.model.response.New_Thread_Category.TagCategory
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum

/**
 * Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments and filled in step by step. Year, odometer, hours and minutes are kept as strings. The
 * generated equals, hashCode and copy use all properties, so changing a field alters the hash of
 * an instance already stored in a hash-based collection.
 */
data class NewThreadDraftEntity(

    var draftId : Int? = null,

    var createdDate : String? = null,

    var workstreamList: List<WorkstreamDatum>? = null,


    var threadType : String? = null,

    var helpType: String? = null,


    var vin_no: String? = null,


    var category: String? = null,


    var sub_category: String? = null,


    var make: String? = null,


    var region: String? = null,


    var prod_type: String? = null,


    var model: String? = null,


    var year: String? = null,


    var production_month: String? = null,


    var odo_meter: String? = null,



    var ro: String? = null,


    var ro_tag: String? = null,


    var technician: List<Technician>? = null,


    var title: String? = null,


    var description: String? = null,


    var customerVoice: String? = null,


    var actionTaken: String? = null,


    var trouble_codes_CurrentDTC: List<Trouble_code>? = null,


    var trouble_codes_HistoricDTC: List<Trouble_code>? = null,


    var systemType: String? = null,


    var systemPredictablity: String? = null,

    // Tag categories
    var selectedTagList: List<TagCategory>? = null,


    var threadImages: List<Addfiles>? = null,


    var fixDescription: String? = null,


    var usedPartNo: String? = null,


    var usedDescription: String? = null,


    var specialToolNo: String? = null,


    var specialToolDescription: String? = null,


    var difficultyLevel: String? = null,


    var hoursLevel: String? = null,


    var minutesLevel: String? = null,


    var workOrder: String? = null,

    var tags: List<Tags>? = null,




    )
