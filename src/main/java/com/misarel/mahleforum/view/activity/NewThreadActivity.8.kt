package com.misarel.mahleforum.view.activity

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class NewThreadActivity : BaseThreeStepActivity(),
    DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks {
    var attachmentList = ArrayList<UploadContent>()
    var isdialogCreated = false
    var uploadIndex = 0
    var dialogUpload: Dialog? = null
    var dialogUploadError: Dialog? = null
    var roundedHorizontalProgressBar: CircleProgressBar? = null
    var textView_UpdateProgress: MyTextView_Roboto_Regular? = null
    var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    var textViewTitle: MyTextView_Roboto_Regular? = null
    var textViewTotalItemUploadCount: MyTextView_Roboto_Regular? = null
    var layoutUploadCompleteOverlap: LinearLayout? = null
    private var scanFieldName: Name? = null
    private val REQUEST_OCR_CAPTURE = 0
    var mVersionCode = ""
    var mDeviceVersion = ""
    var uploadErrorList = ArrayList<String>()
    var uploadedcount: Int = 0
    var addfiles = UploadContent()

    /**
     * Fills the form from a VIN picked in the dialog. Nothing changes unless the VIN is non-empty
     * and has at least one make. mNameObj must be non-null with relationalFields set, or this
     * throws.
     */
    override fun onDialogVinSelect(vinDetail: VinDetail, mFieldName: String, mNameObj: Name?) {
        val vinNo: String = vinDetail.vinNo
        if (vinNo.length > 0 && vinDetail.makeItems.size > 0) {
            // Relational fields are checked before any value is written.
            checkRelationalFields(mNameObj?.relationalFields!!)
            updateDataValue(0, vinDetail.vinNo, mFieldName, false)
            // Make, model and year pass true; the additional info lists and the category, region
            // and product ids pass false.
            updateDataTypeList2(vinDetail.makeItems, mFieldName = "makeItems", true)
            updateDataTypeList2(vinDetail.modelItems, mFieldName = "modelItems", true)
            // The year is wrapped as a one-item list using the year string as both values, e.g.
            // "2019" becomes CommonItemApi("2019", "2019", "", 0).
            if (vinDetail.year.length > 0) {
                updateDataTypeList2(
                    arrayListOf(
                        CommonItemApi(
                            vinDetail.year,
                            vinDetail.year,
                            "",
                            0
                        )
                    ), mFieldName = "year", true
                )
            }
            updateDataTypeList2(vinDetail.additionalInfo, mFieldName = "additionalInfo", false)
            updateDataTypeList2(vinDetail.additionalInfo1, mFieldName = "additionalInfo1", false)
            updateDataTypeList2(vinDetail.additionalInfo2, mFieldName = "additionalInfo2", false)
            updateDataTypeList2(vinDetail.additionalInfo3, mFieldName = "additionalInfo3", false)
            updateDataTypeList2(vinDetail.additionalInfo4, mFieldName = "additionalInfo4", false)
            updateDataTypeList3(vinDetail.categoryId, "CategoryId", false)
            updateDataTypeList3(vinDetail.subcategoryId, "SubcategoryId", false)
            updateDataTypeList3(vinDetail.productType, "productType", false)
            updateDataTypeList3(vinDetail.regions, "regions", false)
            // The adapter is refreshed once, after every field has been updated.
            updateAdapter(mFieldName)
        }
    }

    /**
     * Opens the OCR scanner for a VIN, frame or odometer field. The result comes back under
     * REQUEST_OCR_CAPTURE.
     */
    private fun startOcrCapture(
        serialNumber: String,
        scanFieldName: Name,
        scanType: Int,
        isOdoMeter: Boolean,
    ) {
        // Kept in a field because the scan result arrives later, and updateVinDetailData reads its
        // relationalFields then.
        this.scanFieldName = scanFieldName

        val intent = Intent(this@NewThreadActivity, OcrCaptureActivity2::class.java)
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", serialNumber)
        // The manual entry option is shown only when scanType is 1.
        intent.putExtra("EXTRA_SHOW_MANUAL", scanType == 1)
        intent.putExtra("EXTRA_IS_ODO_METER", isOdoMeter)
        // True only when the field's item key is exactly "miles".
        intent.putExtra(
            "EXTRA_IS_MILES", getItemValueApiFieldKey(scanFieldName)
                    == "miles"
        )
        intent.putExtra("EXTRA_FIELD_NAME", scanFieldName.fieldName)
        // The field's maxLength is passed as the expected VIN length.
        intent.putExtra("EXTRA_VIN_LENGTH", scanFieldName.maxLength)
        intent.putExtra("EXTRA_SCAN_CONTENT", false)
        this.startActivityForResult(
            intent,
            REQUEST_OCR_CAPTURE
        )
    }

    /**
     * Applies a scanned VIN's details. A null detail is ignored. The VIN, uId and year must all be
     * non-empty and at least one make must be present, or nothing changes.
     */
    private fun updateVinDetailData(vinDetail: VinDetail?) {
        if (vinDetail != null) {
            try {
                if (vinDetail.vinNo.length > 0 && vinDetail.makeItems.isNotEmpty() && vinDetail.getuId().length > 0 && (vinDetail.year.length > 0)) {
                    // If scanFieldName or its relationalFields is null, this throws. The catch
                    // below logs it and skips every update.
                    checkRelationalFields(scanFieldName?.relationalFields!!)
                    updateDataTypeList2(
                        vinDetail.makeItems,
                        mFieldName = "makeItems",
                        true
                    )
                    updateDataTypeList2(
                        vinDetail.modelItems,
                        mFieldName = "modelItems",
                        true
                    )
                    if (vinDetail.year.length > 0) {
                        updateDataTypeList2(
                            arrayListOf(
                                CommonItemApi(
                                    vinDetail.year,
                                    vinDetail.year,
                                    "",
                                    0
                                )
                            ), mFieldName = "year", true
                        )
                    }
                    updateDataTypeList2(
                        vinDetail.additionalInfo,
                        mFieldName = "additionalInfo",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo1,
                        mFieldName = "additionalInfo1",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo2,
                        mFieldName = "additionalInfo2",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo3,
                        mFieldName = "additionalInfo3",
                        false
                    )
                    updateDataTypeList2(
                        vinDetail.additionalInfo4,
                        mFieldName = "additionalInfo4",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.categoryId,
                        "CategoryId",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.subcategoryId,
                        "SubcategoryId",
                        false
                    )
                    updateDataTypeList3(
                        vinDetail.productType,
                        "productType",
                        false
                    )
                    updateDataTypeList3(vinDetail.regions, "regions", false)
                    // The scanned text is set last, after all dependent lists have been filled.
                    updateScannedText(vinDetail.vinNo, false)
                }
            } catch (e: java.lang.Exception) {
                // An exception partway through keeps the updates already applied and skips the
                // rest.
                Log.e("ForumApp", "updateVinDetailData Exception $e ")
                e.printStackTrace()
            }
        }
    }
}
