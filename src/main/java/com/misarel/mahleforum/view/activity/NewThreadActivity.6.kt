package com.misarel.mahleforum.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.canhub.cropper.CropImage
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.model.response.new_thread.DynamicThread
import com.misarel.mahleforum.model.response.new_thread.Name
import com.misarel.mahleforum.model.response.new_thread.VinDetail
import com.misarel.mahleforum.ocr.models.OdoReading
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog

class NewThreadActivity : BaseThreeStepActivity(),
    DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks {

    private var mContext: Context? = null
    private var dynamicThread: DynamicThread? = null
    private val configInfoArray: Array<ConfigInfo> = arrayOf()
    private lateinit var attachmentList: ArrayList<UploadContent>
    private var addfiles: UploadContent? = null

    private var stepValue: Int = 0
    private val REQUEST_OCR_CAPTURE = 0
    private val readRequestCodeAttachment: Int = 0

    private fun getQueryValuesDataByFieldName(mFieldName: String): String {
        try {
            for (mConfigInfo in this.configInfoArray) {
                val itr = mConfigInfo.sections.iterator()
                while (itr.hasNext()) {
                    for (mField in itr.next().cells) {
                        if (mField.fieldName == mFieldName) {
                            // Multiple-selection dropdown or popup fields go to the list branch.
                            // Every other field type, and dropdowns or popups with any other
                            // selection mode, are checked here.
                            if ((!mField.fieldType.equals("dropdown") && !mField.fieldType.equals("popup")) || mField.selection != "multiple") {
                                // Only a single-selection dropdown or popup with at least one
                                // selected item returns a value here. For other matching fields
                                // the search continues, and if nothing else matches the result is
                                // "". A null selectedData throws, which the catch turns into "".
                                if ((mField.fieldType.equals("dropdown") || mField.fieldType.equals("popup")) && mField.selection == "single" && mField.selectedData!!.size > 0) {
                                    // The selected item's id is sent by default. An apiValueType
                                    // of 1 sends its name instead.
                                    var itemValue = mField.selectedData?.get(0)?.id
                                    if (mField.apiValueType != null) {
                                        if (mField.apiValueType == 1) {
                                            itemValue = mField.selectedData?.get(0)?.name
                                        }
                                    }
                                    return addValueType1(mField.apiFieldType, itemValue!!)
                                }
                            } else {
                                val mListData = mField.selectedData
                                if (mListData!!.size > 0) {
                                    return addValueType2(
                                        mField.apiFieldType, mField.apiValueType, mListData
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returned when no field matches, nothing is selected, or any step throws.
        return ""
    }

    override fun onBackPressed() {
        backMethod(false)
    }

    /**
     * Passing true closes the screen from any step. Otherwise back moves from step 3 to 2, or from
     * 2 to 1, and any other step value closes the screen.
     */
    fun backMethod(bFinish: Boolean) {
        if (bFinish) {
            finish()
        } else {
            if (stepValue == 2) {
                stepValue = 1
                updateStepData()
            } else if (stepValue == 3) {
                stepValue = 2
                updateStepData()
            } else {
                finish()
            }
        }
    }

    fun dialogExit() {
        try {
            val dialog = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val contentView =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null)
            dialog.setContentView(contentView)
            dialog.show()
            val relativeLayoutYes =
                contentView.findViewById<View>(R.id.dialog_exit_rl_yes) as RelativeLayout
            // Confirming exit passes true, so the step-by-step back navigation is skipped.
            relativeLayoutYes.setOnClickListener {
                dialog.dismiss()
                backMethod(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203: result of the image crop screen
        if (requestCode == 203) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    try {
                        val result = CropImage.getActivityResult(data)
                        val resultUri = result!!.uriContent
                        // Without a context the crop result is dropped, because the file path
                        // cannot be resolved.
                        if (mContext != null) {
                            try {
                                val mImageFilePath: String =
                                    MahleApplication.getFilePathFromUri(mContext!!, resultUri)
                                Log.d("ForumLog", "onActivityResult mImageFilePath $mImageFilePath")
                                // The banner holds a local file path, not the content URI, so the
                                // adapter reads from the file.
                                dynamicThread?.bannerImage = mImageFilePath
                                updateAdapter("bannerImage")
                            } catch (e: Exception) {
                                Log.e("ForumLog", "onActivityResult Exception $e")
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ForumLog", "onActivityResult Exception $e")
                        e.printStackTrace()
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    try {
                        Toast.makeText(mContext, "Failed to crop image.", Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Log.e("ForumLog", "onActivityResult Exception $e")
                        e.printStackTrace()
                    }
                }
            }
        } else if (requestCode == REQUEST_OCR_CAPTURE) {
            // the scanner reports success with result code 0
            if (resultCode == 0 && data != null) {
                try {
                    val scannedText = data.getStringExtra("String")
                    val isEdited = data.getBooleanExtra("EXTRA_EDITED", false)
                    val odoReading = data.getParcelableExtra<OdoReading>("extra_odo")
                    val bIsOdo = data.getBooleanExtra("EXTRA_IS_ODO", false)
                    val mFieldName = data.getStringExtra("EXTRA_FIELD_NAME")
                    val isMiles = data.getBooleanExtra("EXTRA_IS_MILES", false)
                    Log.e("ForumLog", "onActivityResult mFieldName $mFieldName scannedText $scannedText isEdited $isEdited odoReading ${odoReading?.odoValue}")
                    // Odometer scans take the value from the OdoReading extra, not the plain text
                    // extra. An empty value leaves the field unchanged, and a missing reading
                    // throws into the catch below.
                    if (bIsOdo) {
                        if (odoReading!!.odoValue!!.isNotEmpty()) {
                            updateScannedText(odoReading.odoValue, isMiles)
                        }
                    } else {
                        // A VIN field takes the parsed VinDetail rather than the raw scanned
                        // string.
                        if (mFieldName == "vinNo") {
                            val mVinDetail = data.getParcelableExtra<VinDetail>("EXTRA_VIN_DETAIL")
                            updateVinDetailData(mVinDetail)
                        } else {
                            updateScannedText(scannedText, isMiles)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("ForumLog", "onActivityResult Exception $e")
                    e.printStackTrace()
                }
            }
        } else if (requestCode == readRequestCodeAttachment && resultCode == Activity.RESULT_OK) {
            try {
                val extras = data?.extras
                // A missing extra, or one that is not a list, yields an empty list, so the
                // attachments are then cleared. The element type is not checked by the cast.
                val serializableAddFiles: ArrayList<Addfiles> =
                    when (extras?.getSerializable("ThreadImages")) {
                        is ArrayList<*> -> {
                            extras!!.getSerializable("ThreadImages") as ArrayList<Addfiles>
                        }
                        else -> {
                            ArrayList<Addfiles>()
                        }
                    }
                Log.e("ForumLog", "onActivityResult list ${serializableAddFiles.size}")
                val fileList = ArrayList<UploadContent>()
                var strFileSize = ""
                var strFileName = ""
                var strCaptionName = ""
                for (mobject in serializableAddFiles) {
                    strFileSize = if (mobject.strFileSize.length > 0) mobject.strFileSize else ""
                    strFileName = if (mobject.strFileName.length > 0) mobject.strFileName else ""
                    strCaptionName = if (mobject.captionName.length > 0) mobject.captionName else ""
                    // filePathUrl fills both the second and the seventh parameters. Every position
                    // with no source value gets an empty string.
                    fileList.add(
                        UploadContent(
                            mobject.flag,
                            mobject.filePathUrl,
                            "",
                            "",
                            mobject.mediaId,
                            "",
                            mobject.filePathUrl,
                            "",
                            strFileSize,
                            strFileName,
                            strCaptionName,
                            ""
                        )
                    )
                }
                Log.e("ForumLog", "onActivityResult uploadContent ${fileList.size}")
                // This replaces any earlier attachment list rather than adding to it.
                dynamicThread?.attachments = fileList
                updateAdapter("uploadContents")
            } catch (e: Exception) {
                Log.e("ForumLog", "onActivityResult Exception $e")
                e.printStackTrace()
            }
        }
    }

    private var scanFieldName: Name? = null

    private fun updateScannedText(scannedText: String?, isMiles: Boolean) {
        if (scannedText != null && scannedText.isNotEmpty()) {
            // scanFieldName must be set before the scanner is launched, otherwise this throws. The
            // text goes to index 0 of that field.
            updateDataValue(0, scannedText, scanFieldName?.fieldName!!, true)
            // When the field has item values, the first one's apiFieldKey is selected, along with
            // the miles flag from the scan.
            if ((scanFieldName?.itemValues!!.size) > 0) {
                updateItemSelectedValue(0, "", scanFieldName?.fieldName!!, scanFieldName?.itemValues!![0].apiFieldKey!!, true, isMiles, true)
            }
        }
    }

    private var dialogUpload: Dialog? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null
    private var uploadIndex = 0

    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            val relativeLayoutBottom =
                findViewById<LinearLayout>(R.id.new_thread_rl_bottom) as LinearLayout
            // The bottom bar is hidden while the keyboard is shown, so it does not sit above the
            // keyboard.
            relativeLayoutBottom.visibility = if (bVisible) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(percentage: Int) {
        try {
            if (dialogUpload != null && dialogUpload!!.isShowing) {
                // A report of 99 is treated as completion and shown as 100%. The dialog closes
                // only when uploadIndex equals the attachment count, which means after the last
                // file. If attachmentList was never initialised, the access throws into the catch.
                if (percentage == 99) {
                    if (uploadIndex == attachmentList.size) {
                        dialogUpload!!.dismiss()
                    }
                    roundedHorizontalProgressBar!!.progress = 100
                    textViewUploadPercentage!!.text = "100%"
                } else if (percentage >= 1) {
                    roundedHorizontalProgressBar!!.progress = percentage
                    textViewUploadPercentage!!.text = "$percentage%"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
