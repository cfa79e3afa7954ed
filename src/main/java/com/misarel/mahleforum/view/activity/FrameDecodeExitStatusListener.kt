/*
 * Handles the answer to a frame decode request by writing the decoded product type, model and year
 * into FrameSelectActivity's views and into its mProductType, mModel and mYear fields. On a
 * Success status, success fills all three values. On any other status, it gives the frame box the
 * red background, blanks the three values and toasts the server message. failure does the same
 * blanking without a toast. The listener keeps no state of its own, and everything it changes
 * lives on the activity.
 */
package com.misarel.mahleforum.view.activity

import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import com.misarel.mahleforum.R
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * bProgress should match whether the caller opened the progress indicator, because both callbacks
 * close it only when the flag is true.
 */
class FrameDecodeExitStatusListener(private val bProgress: Boolean, private val frameSelectActivity: FrameSelectActivity) : GtsUpdateExitStatusListener {

    override fun success(response: Response<ResponseBody>) {
        if (bProgress)
            MahleApplication.closeProgress()
        try {
            // A non-2xx response skips everything below, so the views keep what they showed before
            // and only the progress indicator is closed.
            if (response.isSuccessful) {
                // A parse error, a null body or a missing key throws here or in a later getString
                // call, and lands in the catch below, which only prints the trace.
                val resultJson = JSONObject(response.body()!!.string())
                val statusMessage = resultJson.getString("status")
                Log.d(frameSelectActivity.TAG, "getFrameDecode success statusMessage $statusMessage")
                // The status is compared ignoring case, so "SUCCESS" also fills the fields, and
                // every other status takes the error branch.
                if (statusMessage.equals("Success", ignoreCase = true)) {
                    val model = resultJson.getString("model")
                    val productType = resultJson.getString("productType")
                    val year = resultJson.getString("year")
                    frameSelectActivity.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value).background=
                        frameSelectActivity.resources.getDrawable(R.drawable.round_rectangle_white70_40)
                    frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner).setText(productType)
                    frameSelectActivity.mProductType = productType
                    // hideAlert is called with 5, 6 and 7, each right after product type, model
                    // and year are filled, in that order.
                    frameSelectActivity.hideAlert(5)
                    frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner).setText(model)
                    frameSelectActivity.mModel = model
                    frameSelectActivity.hideAlert(6)
                    // An empty year from the response falls back to the literal "2020" in the
                    // view.
                    if (!DeviceUtil.isEmptyString(year)) {
                        frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).setText(year)
                    } else
                        frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).setText("2020")
                    // mYear is read back from the view, so it equals the displayed text whether
                    // that came from the response or from the fallback.
                    frameSelectActivity.mYear = frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).text.toString()
                    frameSelectActivity.hideAlert(7)
                } else {
                    frameSelectActivity.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value).background=frameSelectActivity.resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
                    frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner).setText("")
                    frameSelectActivity .mProductType = ""
                    frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner).setText("")
                    frameSelectActivity .mModel = ""
                    frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).setText("")
                    frameSelectActivity .mYear = ""
                    // The fields are already blank before this lookup, so a response without
                    // "message" still clears them, but it throws into the catch and shows no
                    // toast.
                    val statusMsg = resultJson.getString("message")
                    Toast.makeText(frameSelectActivity.mContext, "" + statusMsg, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Mirrors the non-Success branch of success, except that it logs the throwable and shows no
     * toast.
     */
    override fun failure(throwable: Throwable) {
        Log.d(frameSelectActivity.TAG, "getFrameDecode failure getMessage " + throwable.message)
        if (bProgress)
            MahleApplication.closeProgress()
        frameSelectActivity.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value).background=frameSelectActivity.resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
        frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner).setText("")
        frameSelectActivity .mProductType = ""
        frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner).setText("")
        frameSelectActivity .mModel = ""
        frameSelectActivity.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).setText("")
        frameSelectActivity .mYear = ""
        throwable.printStackTrace()
    }
}
