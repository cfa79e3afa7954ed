package com.misarel.mahleforum.view.activity

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.misarel.mahleforum.model.response.new_thread.ConfigInfo
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.DynamicSectionAdapter
import com.misarel.mahleforum.view.dialog.DialogApiFragmentNew
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class NewThreadActivity : BaseThreeStepActivity(), DynamicSectionAdapter.DynamicSectionListener,
    DialogApiFragmentNew.DialogActivityListener, OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks {
    //Data
    private var configInfoObj: ConfigInfo? = null
    private var stepValue = 1

    private lateinit var mContext: Context

    // Checks the required fields of the form, then moves to the next step or submits the thread.
    private fun validateStep(bSubmit: Boolean) {
        try {
            // With no config loaded, no field is checked and the step still moves forward.
            if (configInfoObj != null) {
                // Null sections or cells throw here and land in the outer catch, so the step does
                // not change.
                for (objSection in configInfoObj!!.sections!!) {
                    for (fieldObj in objSection.cells!!) {
                        // An exception on one field is only logged, and that field counts as
                        // passing, so the loop moves on to the next field.
                        try {
                            // A null fieldType or selection matches neither branch, so the field
                            // is not checked.
                            if ((fieldObj.fieldType.equals("dropdown") || fieldObj.fieldType.equals(
                                    "popup"
                                )) && (fieldObj.selection.equals(
                                    "multiple"
                                ) || fieldObj.selection.equals("single"))
                            ) {
                                // isMandatary is nullable; only the value 1 makes a field
                                // required.
                                if (fieldObj.isMandatary != null && fieldObj.isMandatary == 1) {
                                    // List-based fields are required to hold at least one selected
                                    // item.
                                    if (fieldObj.selectedData!!.size <= 0) {
                                        Toast.makeText(
                                            mContext,
                                            fieldObj.isReqiredText,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        // Only the first missing mandatory field shows a toast;
                                        // stepValue is not advanced and nothing is submitted.
                                        return//toast
                                    }
                                }
                            } else if ((fieldObj.fieldType.equals(
                                    "ThreadTypeSelect"
                                )
                                        || fieldObj.fieldType.equals(
                                    "helpTypeCollectionCell"
                                )
                                        || fieldObj.fieldType.equals(
                                    "vin-input"
                                )
                                        || fieldObj.fieldType.equals(
                                    "odo-input"
                                )
                                        || fieldObj.fieldType.equals(
                                    "inputbox"
                                )
                                        || fieldObj.fieldType.equals(
                                    "textarea"
                                )
                                        || fieldObj.fieldType.equals(
                                    "twoinputs"
                                )
                                        || fieldObj.fieldType.equals(
                                    "slider"
                                )
                                        || fieldObj.fieldType.equals("input"))
                                && (fieldObj.selection.equals("single"))
                            ) {
                                if (fieldObj.isMandatary != null && fieldObj.isMandatary == 1) {
                                    // Text-like fields are checked through selectedValue, not
                                    // selectedData.
                                    if (DeviceUtil.isEmptyString(fieldObj.selectedValue)) {
                                        Toast.makeText(
                                            mContext,
                                            fieldObj.isReqiredText,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        return//toast
                                    }
                                }
                            }
                        } catch (ee: Exception) {
                            ee.printStackTrace()
                            Log.e("Collabtic", "validateStep1 fieldObj Exception $ee")
                        }
                    }
                }
            }

            // The step moves forward only once every field has passed. It stops at 3, so a call on
            // step 3 leaves it at 3.
            if (stepValue == 1) {
                stepValue = 2;
            } else if (stepValue == 2) {
                stepValue = 3;
            }
            // When submitting, stepValue is advanced before createThreadApi runs.
            if (!bSubmit) {
                updateStepData()
            } else {
                createThreadApi()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
