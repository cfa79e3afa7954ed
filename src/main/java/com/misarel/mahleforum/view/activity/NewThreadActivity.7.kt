package com.misarel.mahleforum.view.activity

import android.content.Intent
import android.util.Log
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.common.CommonItem
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.filter.ProductModelData
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.ItemValue
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.io.Serializable
import org.json.JSONArray

/**
 * Receives the dynamic new-thread form's field callbacks and routes dropdown, scan, toggle,
 * attachment and dialog results into the stored field values.
 */
class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks {

    private val readRequestCodeAttachment: Int
    lateinit var domainId: String
    /**
     * Used as a 1-based index into configInfoArray. At 0 the lookup at stepValue - 1 throws and
     * the outer catch swallows it, so no dialog opens.
     */
    private var stepValue: Int = 0
    private var dynamicThread: DynamicThread? = null
    private val configInfoArray: Array<ConfigInfo>


    /**
     * Decides whether a dropdown or popup field opens DialogApiFragmentNew, and what to preload.
     * Single selection preloads static options, and multiple selection preloads current picks.
     */
    override fun onDropDownMultipleSelect(position: Int, nameObj: Name) {
        try {
            val filterItemsList: ArrayList<CommonItem> =
                ArrayList<CommonItem>()
            var isDialog: Boolean
            var isMultiple: Boolean
            var mWorkStreamId = ""
            val paramsMap: HashMap<String, String> = HashMap<String, String>()
            if ((nameObj.fieldType.equals("dropdown") || nameObj.fieldType.equals("popup"))
                && nameObj.selection.equals("single")
            ) {
                try {
                    val mProductNames = nameObj.apiName
                    // Static itemValues are preloaded only when no apiName is set. Otherwise the
                    // list is passed empty.
                    if (mProductNames.isEmpty()) {
                        if (nameObj.itemValues != null) for (pdtObj in nameObj.itemValues) {
                            // Entries with a null or empty id or name are dropped.
                            if (pdtObj.id != null && pdtObj.name != null && pdtObj.id.length > 0 && pdtObj.name.length > 0) {
                                filterItemsList.add(
                                    CommonItem(
                                        pdtObj.id,
                                        pdtObj.name, "", false, 0
                                    )
                                )
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.d("Collabtic", "NewThreadActivity onDropDownMultipleSelect Exception $e")
                    e.printStackTrace()
                }
                // Set after the inner try, so a failure while reading itemValues still opens the
                // dialog with whatever items were collected before it.
                isDialog = true
                isMultiple = false
            } else if ((nameObj.fieldType.equals("dropdown") || nameObj.fieldType.equals("popup")
                        ) && nameObj.selection.equals("multiple")
            ) {
                // For multiple selection the current picks are passed in already marked as
                // selected.
                if (nameObj.selectedData != null) {
                    for (pdtObj in nameObj.selectedData) {
                        filterItemsList.add(
                            CommonItem(
                                pdtObj.id, pdtObj.name, pdtObj.key, true, pdtObj.editAccess
                            )
                        )
                    }
                }
                isDialog = true
                isMultiple = true
            } else {
                isDialog = false
                isMultiple = false
            }
            // For these domains a category can only be picked once a workstream is set in the
            // current step. That value goes to the dialog as mWorkStreamId, and returning here
            // means no dialog is shown.
            if (domainId.equals("0") || domainId.equals("2")) {
                if (nameObj.fieldName.equals("ThreadCategory")) {
                    val sectionListTemp =
                        configInfoArray[stepValue - 1].sections
                    mWorkStreamId = getDataType2(
                        sectionListTemp,
                        "workstreams"
                    )
                    if (mWorkStreamId.isEmpty()) {
                        val mAlertMessage = "Please select workstream"
                        displayToast(mAlertMessage)
                        return
                    }
                }
            }
            if (nameObj.fieldName.equals("makeItems")
                || nameObj.fieldName.equals("modelItems")
            ) {
                // A model needs a chosen make. The make value reuses the mWorkStreamId slot when
                // passed to the dialog.
                if (nameObj.fieldName.equals("modelItems")) {
                    val sectionListTemp =
                        configInfoArray[stepValue - 1].sections
                    mWorkStreamId = getDataType2(
                        sectionListTemp,
                        "makeItems"
                    )
                    if (mWorkStreamId.isEmpty()) {
                        val mAlertMessage = "Please select make"
                        displayToast(mAlertMessage)
                        return
                    }
                }
            }
            // Runs after the type check on purpose: these fields never open a dialog here, even
            // when typed dropdown or popup.
            if (nameObj.fieldName
                    .equals("additionalInfo") ||
                nameObj.fieldName
                    .equals("additionalInfo1") ||
                nameObj.fieldName
                    .equals("additionalInfo2") ||
                nameObj.fieldName
                    .equals("additionalInfo3") ||
                nameObj.fieldName
                    .equals("additionalInfo4") ||
                nameObj.fieldName
                    .equals("CategoryId") ||
                nameObj.fieldName
                    .equals("SubcategoryId") ||
                nameObj.fieldName
                    .equals("productType") ||
                nameObj.fieldName
                    .equals("regions")
            ) {
                isDialog = false
                isMultiple = false
            }
            try {
                // queryValues holds a JSON array of field names, each resolved to its current
                // value and sent keyed by that name, e.g. ["makeItems"] gives {"makeItems":
                // <selected make>}. A parse failure leaves the map partly filled and the dialog
                // still opens.
                if (nameObj.queryValues.length > 0) {
                    val jsonArray = JSONArray(nameObj.queryValues)
                    val length = jsonArray.length()
                    if (length > 0) {
                        for (i in 0 until length) {
                            val jso = jsonArray.get(i)
                            val fieldNameReturn = jso.toString()
                            val fieldNameOutput =
                                getQueryValuesDataByFieldName(fieldNameReturn)
                            Log.d(
                                "Collabtic",
                                "onDropDownMultipleSelect mFieldNameReturn " + fieldNameReturn
                                        + " mFieldNameOutput " + fieldNameOutput + " "
                            )
                            paramsMap.put(fieldNameReturn, fieldNameOutput)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(
                "Collabtic", "onDropDownMultipleSelect " + "FIELD_NAME_MAKE " +
                        "params " + paramsMap
            )
            if (isDialog) {
                val mApiName = nameObj.apiName
                val mActionApiName = nameObj.actionApiName
                val fieldName = nameObj.fieldName
                val fragment = DialogApiFragmentNew.newInstance(
                    1, nameObj, "",
                    mApiName,
                    mActionApiName, filterItemsList, true,
                    isMultiple, fieldName, mWorkStreamId, "", "", paramsMap
                )
                fragment.show(supportFragmentManager, fragment.tag)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the chosen item's apiValue, then refreshes that field's adapter and the layout.
     * onHelpSelect does the same.
     */
    override fun onThreadSelect(position: Int, itemValueObj: ItemValue, fieldName: String) {
        try {
            val mValue = itemValueObj.apiValue
            updateDataValue(position, mValue, fieldName, true)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onHelpSelect(position: Int, itemValueObj: ItemValue, fieldName: String) {
        try {
            val mValue = itemValueObj.apiValue
            updateDataValue(position, mValue, fieldName, true)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Text edits only store the value. No adapter or layout refresh follows, unlike the selection
     * callbacks.
     */
    override fun onEditField(position: Int, mValue: String, fieldName: String) {
        updateDataValue(position, mValue, fieldName, false)
    }


    override fun onTwoEditField(
        position: Int, mValue: String, fieldName: String, apiFieldKey: String
    ) {
        updateItemSelectedValue(
            position, mValue, fieldName, apiFieldKey, false,
            false, false
        )
    }

    override fun onAttachmentSelect(position: Int, nameObj: Name) {
        try {
            if (nameObj.fieldType.equals("attachments")) {
                val addfilesList: MutableList<Addfiles> =
                    ArrayList<Addfiles>()
                // A null dynamicThread or attachments list throws here. The catch then skips the
                // launch, so AttachmentActivity never opens.
                val fileSize = dynamicThread?.attachments!!.size
                var fileUrl: String
                var fileType: Int
                var videoDuration: String
                var thumbImage: String?
                var fileSizeString: String?
                var fileFormat: String?
                var imageDuration: String?
                var gfcode: String?
                var vfcode: String?
                var effectTime: String?
                var uploadingStatus: Int
                if (fileSize > 0) {
                    if (dynamicThread != null && dynamicThread!!.attachments != null) for (uploadObj in dynamicThread!!
                        .attachments) {
                        fileUrl = uploadObj.filePath
                        // A non-numeric flagId throws and aborts the whole launch, not just this
                        // item.
                        fileType = uploadObj.flagId.toInt()
                        videoDuration = uploadObj.fileCaption
                        thumbImage = uploadObj.posterImage
                        fileSizeString = uploadObj.fileSize
                        fileFormat = uploadObj.originalName
                        imageDuration = uploadObj.mediaId
                        gfcode = ""
                        vfcode = ""
                        effectTime = ""
                        uploadingStatus = 0
                        val addfiles = Addfiles(
                            fileUrl, fileType,
                            videoDuration, false, "", thumbImage, fileSizeString,
                            fileFormat, gfcode, vfcode, imageDuration, effectTime, uploadingStatus
                        )
                        addfilesList.add(addfiles)
                    }
                }
                val intent = Intent(
                    this,
                    AttachmentActivity::class.java
                )
                // The cast is needed because putExtra takes a Serializable and the declared type
                // is MutableList. The result comes back under readRequestCodeAttachment.
                intent.putExtra("ThreadImages", addfilesList as Serializable)
                intent.putExtra("KEY_COMPRESS", false)
                intent.putExtra("KEY_CHAT", false)
                startActivityForResult(intent, readRequestCodeAttachment)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * scanType 3 clears the field. For vinNo, scanType 2 opens the recent-selection dialog. Every
     * other case starts OCR capture.
     */
    override fun onScanData(position: Int, nameObj: Name, scanType: Int, isOdoMeter: Boolean) {
        try {
            if (scanType != 3) {
                if (nameObj.fieldName.equals("vinNo")) {
                    if (scanType == 2) {
                        val filterItemsList: ArrayList<CommonItem> =
                            ArrayList<CommonItem>()
                        val paramsMap: HashMap<String, String> = HashMap<String, String>()
                        val mApiName = nameObj.recentSelectionApiName
                        val mActionApiName = nameObj.actionApiName
                        val fieldName = nameObj.fieldName
                        val isDialog = true
                        val isMultiple = false
                        val fragment = DialogApiFragmentNew.newInstance(
                            1, nameObj, "",
                            mApiName,
                            mActionApiName, filterItemsList, isDialog,
                            isMultiple, fieldName, "", "", "", paramsMap
                        )
                        fragment.show(supportFragmentManager, fragment.tag)
                    } else {
                        startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                    }
                } else if (nameObj.fieldName.equals("UsageNumber")) {
                    startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                } else {
                    startOcrCapture(nameObj.selectedValue, nameObj, scanType, isOdoMeter)
                }
            } else {
                if (scanType == 3) {
                    val fieldName = nameObj.fieldName
                    // The field is cleared before its relational fields are rechecked.
                    clearFieldValue(fieldName, true)
                    val relationalFields = nameObj.relationalFields
                    checkRelationalFields(relationalFields)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "onScanData  Exception $e")
        }
    }


    /**
     * keepOriginal writes selection back unchanged. Otherwise the current value is flipped,
     * falling back to selection when selectedValue is empty: "" with selection "OFF" gives "on",
     * and anything other than "off" (any case) gives "off".
     */
    override fun onToggleSelect(position: Int, nameObj: Name, keepOriginal: Boolean) {
        val toggleStringValue: String
        if (keepOriginal) {
            toggleStringValue = nameObj.selection
        } else {
            var mValue = ""
            mValue = if (nameObj.selectedValue.length > 0) nameObj.selectedValue else nameObj.selection
            toggleStringValue = if (mValue.equals("off", ignoreCase = true)) "on" else "off"
        }
        val fieldName = nameObj.fieldName
        updateDataValue(position, toggleStringValue, fieldName, true)
    }

    override fun onSliderData(position: Int, mValue: String, nameObj: Name) {
        val fieldName = nameObj.fieldName
        updateDataValue(position, mValue, fieldName, false)
    }

    /**
     * Removal goes through updateDataTypeList2 with a one-item list and bUpdate true, then
     * refreshes like a selection.
     */
    override fun onFlowRemove(position: Int, commonItemObj: CommonItemApi, fieldName: String) {
        try {
            val selectedModel: MutableList<CommonItemApi> =
                java.util.ArrayList()
            selectedModel.add(commonItemObj)
            val bUpdate = true
            updateDataTypeList2(selectedModel, fieldName, bUpdate)
            updateAdapter(fieldName)
            refreshLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onDialogItemSelect(
        itemListObj: ArrayList<CommonItem>,
        mFieldName: String,
        mNameObj: Name?
    ) {
        try {
            // A null mNameObj makes every check false, so nothing is stored.
            if ((mNameObj?.fieldType.equals("dropdown") || mNameObj?.fieldType.equals("popup"))
                && (mNameObj?.selection.equals("multiple")
                        || mNameObj?.selection.equals("single"))
            ) {
                val relationalFields: String? = mNameObj?.relationalFields
                // A null relationalFields throws and the catch skips the update. Relational fields
                // are checked before the new selection is written.
                checkRelationalFields(relationalFields!!)
                var selectedModel: MutableList<CommonItemApi> =
                    java.util.ArrayList()
                // The selected flag of CommonItem is not carried into CommonItemApi.
                for (obj in itemListObj) {
                    val commonItemApi = CommonItemApi(
                        obj.id, obj.name, obj.commonParam, obj.editAccess
                    )
                    selectedModel.add(commonItemApi)
                }
                updateDataTypeList2(selectedModel, mFieldName, true)
                updateAdapter(mFieldName)
                refreshLayout()
            }
        } catch (e: java.lang.Exception) {
            Log.e("Collabtic", "NewThreadActivity onDialogItemSelect Exception $e ")
            e.printStackTrace()
        }
    }

    /**
     * This callback has no try, so a null mNameObj or relationalFields throws to the caller. An
     * empty uid ignores the selection entirely.
     */
    override fun onDialogModelSelect(
        modelData: ProductModelData,
        mFieldName: String,
        mNameObj: Name?
    ) {
        var bUpdate: Boolean
        if (modelData.uid.length > 0) {
            val relationalFields: String? = mNameObj?.relationalFields
            checkRelationalFields(relationalFields!!)
            var selectedModel: MutableList<CommonItemApi> =
                java.util.ArrayList()
            var commonItemObj = CommonItemApi(
                modelData.uid, modelData.modelName, "", 0
            )
            selectedModel.add(commonItemObj)
            bUpdate = true
            updateDataTypeList2(selectedModel, mFieldName, bUpdate)
            // Year is stored only when present, using the same string as both id and name.
            if (modelData.year.length > 0) {
                selectedModel = java.util.ArrayList<CommonItemApi>()
                commonItemObj = CommonItemApi(
                    modelData.year, modelData.year, "", 0
                )
                selectedModel.add(commonItemObj)
                bUpdate = true
                updateDataTypeList2(selectedModel, "year", bUpdate)
            }
            // The additionalInfo lists are written with bUpdate false, unlike the model and year
            // above.
            bUpdate = false
            updateDataTypeList2(modelData.additionalInfo, "additionalInfo", bUpdate)
            updateDataTypeList2(modelData.additionalInfo1, "additionalInfo1", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo2, "additionalInfo2", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo3, "additionalInfo3", bUpdate
            )
            updateDataTypeList2(modelData.additionalInfo4, "additionalInfo4", bUpdate
            )


            updateDataTypeList3(modelData.categoryId, "CategoryId", false)
            updateDataTypeList3(modelData.subcategoryId, "SubcategoryId", false)
            updateDataTypeList3(modelData.productType, "productType", false)
            updateDataTypeList3(modelData.regions, "regions", false)
            // Only mFieldName's adapter is refreshed here, and refreshLayout is not called, unlike
            // onDialogItemSelect.
            updateAdapter(mFieldName)
        }
    }
}
