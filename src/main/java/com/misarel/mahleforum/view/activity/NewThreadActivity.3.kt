package com.misarel.mahleforum.view.activity

import android.content.Context
import android.util.Log
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns the configured form into one flat request map and creates a thread, or updates it when
 * threadIdEdit is set. After the thread exists, attachments are uploaded against its post.
 */
class NewThreadActivity: BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {

    private var mContext : Context? = null
    private lateinit var configInfoArray : Array<ConfigInfo>
    private var dynamicThread: DynamicThread? = null

    private lateinit var userId: String
    private lateinit var domainId: String
    private var threadIdEdit : String = ""
    private var deletedAttachmentId : JSONArray = JSONArray()
    private var uploadAttachmentsEdit : MutableList<UploadContent> = ArrayList()

    private var attachmentList: ArrayList<UploadContent>? = null
    private fun createThreadApi(){
        val params: HashMap<String, String> = HashMap()
        var size = 0
        try {
            params["apiKey"] = "YOUR_API_KEY"
            params["userId"] = userId
            params["domainId"] = domainId
            params["limit"] = "50"
            params["offset"] = "0"
            params["platform"] = "1"
            params["searchText"] = ""

            if (threadIdEdit.isNotEmpty()) {
                params["threadId"] = threadIdEdit
                // Rebuilt on every submit so kept attachments from an earlier attempt are not sent
                // twice.
                uploadAttachmentsEdit = ArrayList()
                // A null editAttachments throws here. The outer catch then returns, so no request
                // is sent at all.
                if (dynamicThread?.editAttachments!!.size > 0){
                    // Attachments removed while editing are sent for deletion, the rest are kept
                    dynamicThread?.editAttachments?.forEach { item->
                        var flag = false
                        // An edit attachment counts as kept only when its mediaId still appears
                        // among the current attachments. Every pair is compared, with no early
                        // exit.
                        dynamicThread?.attachments?.forEach {item1->
                            if (item.mediaId == item1.mediaId){
                                flag = true
                            }
                        }
                        if (!flag){
                            deletedAttachmentId.put(item.mediaId)
                        }else{
                            uploadAttachmentsEdit.add(item)
                        }
                    }
                    params["updatedAttachments"] = AttachmentToJson(uploadAttachmentsEdit)
                    params["deleteMediaId"] = deletedAttachmentId.toString()
                }
            }
            // Read inside the try because configInfoArray is lateinit. If it was never set, the
            // submit is abandoned instead of sending a partial request.
            size = configInfoArray.size
        } catch (ex: Exception) {
            Log.e("Collabtic", "createThreadApi Exception " + ex)
            ex.printStackTrace()
            return
        }

        for (i in 0 until size) {
            // A failure reading one config's sections aborts the whole submit, not just that
            // config.
            val sectionSize: Int = try {
                configInfoArray[i].sections.size
            } catch (ex: Exception) {
                Log.e("Collabtic", "createThreadApi Exception " + ex)
                ex.printStackTrace()
                return
            }
            for (x in 0 until sectionSize) {
                // As with sections, a failure reading cells returns from the method and sends
                // nothing.
                val names: List<Name> = try {
                    configInfoArray[i].sections[x].cells
                } catch (ex: Exception) {
                    Log.e("Collabtic", "createThreadApi Exception " + ex)
                    ex.printStackTrace()
                    return
                }
                val namesSize = names.size
                for (j in 0 until namesSize) {
                    var bAddParam = false
                    var addValue = ""
                    // Per-cell guard: a failing cell, such as a null selectedData hitting !!, is
                    // logged and skipped. The remaining cells are still sent.
                    try {
                        val name = names[j]
                        if (name.fieldType.equals("dropdown") || name.fieldType.equals("popup")) {
                            if (name.selection == "multiple") {
                                if (name.selectedData!!.size > 0) {
                                    addValue = addValueType2(name.apiFieldType, name.apiValueType, name.selectedData!!)
                                    bAddParam = true
                                }
                            } else if (name.selection == "single") {
                                if (name.selectedData!!.size > 0) {
                                    var value = name.selectedData!![0].id
                                    // Single selection sends the item id by default, and the item
                                    // name only when apiValueType is 1.
                                    if (name.apiValueType != null && name.apiValueType == 1){
                                        value = name.selectedData!![0].name
                                    }
                                     // For an apiFieldType other than 1 or 2 this yields "".
                                     // bAddParam is still set, so the key is sent empty.
                                     addValue = addValueType1(name.apiFieldType, value)
                                    bAddParam = true
                                }
                            }
                        } else if ((name.fieldType.equals("ThreadTypeSelect")) ||
                            (name.fieldType.equals("helpTypeCollectionCell")) ||
                            (name.fieldType.equals("vin-input")) ||
                            (name.fieldType.equals("odo-input")) ||
                            (name.fieldType.equals("inputbox")) ||
                            (name.fieldType.equals("textarea")) ||
                            (name.fieldType.equals("twoinputs")) ||
                            (name.fieldType.equals("slider")) ||
                            (name.fieldType.equals("input"))
                            ) {

                            if (name.selection == "single") {
                                if (!DeviceUtil.isEmptyString(name.selectedValue)) {
                                    addValue = addValueType1(name.apiFieldType, name.selectedValue)
                                    bAddParam = true
                                }
                                // Each sub-value writes under its own apiFieldKey. It is sent raw
                                // unless its apiFieldType is positive, in which case it is
                                // formatted like the parent.
                                for (k in name.itemValues.indices) {
                                    if (DeviceUtil.isEmptyString(name.itemValues.get(k).selectedValue)) {
                                        continue
                                    }
                                    var value = name.itemValues.get(k).selectedValue
                                    if (name.itemValues.get(k).apiFieldType != null && name.itemValues.get(k).apiFieldType > 0) {
                                        value = addValueType1(name.itemValues.get(k).apiFieldType, name.itemValues.get(k).selectedValue)
                                    }
                                    // The map keeps the last write, so a later cell using the same
                                    // key replaces an earlier one.
                                    params[name.itemValues[k].apiFieldKey] = value
                                }
                            }
                        }
                        if (bAddParam) params[name.apiFieldKey] = addValue

                        Log.e("Collabtic", "createThreadApi names for j " + j + " title "+ name.title
                                    + "  "+ name.isMandatary + "  fieldName " +  name.fieldName + " bAddParam " + bAddParam + " " + addValue)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.e("Collabtic", "createThreadApi Exception " + ex)
                    }
                }
            }
        }
        try {
            // The apiKey entry is left out of the logged map.
            Log.e("Collabtic", "createThreadApi params " + params.filterKeys { it != "apiKey" })
            // Building a Retrofit Call does not run it. In edit mode the create call is replaced
            // before anything is enqueued.
            var api = getMApiServiceInterface().createThreadV2(params)
            if (threadIdEdit.isNotEmpty()) {
                api = getMApiServiceInterface().updateThreadV2(params)
            }
            MahleApplication.showProgress(mContext)
            api.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d("Collabtic", "createThreadV2 onFailure " + t.message)
                    t.printStackTrace()
                    MahleApplication.closeProgress()
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        Log.d("Collabtic", "createThreadApi onResponse ")
                        MahleApplication.closeProgress()
                        // An unsuccessful HTTP status only closes the progress indicator and shows
                        // no message.
                        if (response.isSuccessful) {
                            val mResponse = response.body()!!.string()
                            val mJsonResponse: JSONObject
                            mJsonResponse = JSONObject(mResponse)
                            Log.d("Collabtic", "createThreadApi mJsonResponse " + mJsonResponse + " ")

                            val status = mJsonResponse.optString("status")
                            if (status.equals("Success", ignoreCase = true)) {
                                val jData = mJsonResponse.getJSONObject("data")
                                setPostId(jData.optString("postId"))
                                setCreatedThreadId(jData.optString("threadId"))
                                Log.d("Collabtic", "createThreadApi postId " + getPostId() + " initialDraftId " + getInitialDraftId())
                                if (getInitialDraftId().isNotEmpty()){
                                    checkAuthentication(4)
                                }
                                // A null attachments list throws here and is only logged, so
                                // neither the upload nor the success popup follows.
                                if (dynamicThread?.attachments!!.size > 0) {
                                    attachmentList = ArrayList()
                                    attachmentList!!.addAll(dynamicThread?.attachments!!)
                                    FileUpload(getPostId())
                                }else{
                                    successPopup()
                                }
                            }else{
                                val mAlertMessage = mJsonResponse.optString("result")
                                displayToast(mAlertMessage)
                            }
                        }
                    }catch (ex: Exception) {
                        Log.e("Collabtic", "createThreadApi Exception2 " + ex + " ")
                        ex.printStackTrace()
                    }
                }
            })
        }catch (ex: Exception) {
            Log.e("Collabtic", "createThreadApi Exception " + ex)
            ex.printStackTrace()
        }
    }
    // Type 1 sends the selected items as a JSON array, type 2 sends only the first item
    private fun addValueType2(apiFieldType: Int?, apiValueType: Int?, listValues : List<CommonItemApi>): String {
        var addValue1 = ""
        val addValueList = JSONArray()
        if (apiFieldType == 1){
            for (item in listValues) {
                if (apiValueType == 1) {
                    addValueList.put(item.name)
                }else if (apiValueType == 2) {
                    addValueList.put(item.id)
                }else if (apiValueType == 3) {
                    val jModel = JSONObject()
                    jModel.put("id", item.id)
                    jModel.put("name", item.name)
                    addValueList.put(jModel)
                }else if (apiValueType == 4) {
                    val jModel = JSONObject()
                    jModel.put("code", item.name)
                    jModel.put("description", item.key)
                    addValueList.put(jModel)
                }
            }
            addValue1 = addValueList.toString()
        }else if (apiFieldType == 2) {
            if (listValues.size > 0) {
                if (apiValueType == 1) {
                    addValue1 = listValues[0].name
                }else {
                    addValue1 = listValues[0].id
                }
            }
        }
        return addValue1
    }
    // Type 1 wraps the value in a JSON array, type 2 sends it as plain text
    private fun addValueType1(apiFieldType: Int?, itemValue : String?): String {
        var addValue1 = ""
        val addValueList = JSONArray()
        if (apiFieldType == 1){
            addValueList.put(itemValue.toString())
            addValue1 = addValueList.toString()
        }else if (apiFieldType == 2) {
            addValue1 = itemValue.toString()
        }
        return addValue1
    }
}
