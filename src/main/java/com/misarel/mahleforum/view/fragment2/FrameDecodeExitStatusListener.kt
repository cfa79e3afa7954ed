/*
 * Takes the result of a frame-decode request and writes it into the vehicle form of a
 * GtsStartFragment. On a successful HTTP response it parses the JSON body. A "Success" status
 * fills the product type, model and year fields, stores the first two on the fragment and clears
 * alerts 5, 6 and 7. Any other status, or a failed call, gives the frame field a red background
 * and empties the three fields; only the status path shows the server's message as a toast. The
 * progress dialog is closed first whenever bProgress is set, whatever the outcome.
 */
package com.misarel.mahleforum.view.fragment2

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

class FrameDecodeExitStatusListener(
    private val bProgress: Boolean,
    private val fragment: GtsStartFragment
): GtsUpdateExitStatusListener {
    override fun success(response: Response<ResponseBody?>) {
        if (bProgress) {
            // The dialog is closed before parsing, so it is dismissed even when the body later
            // throws.
            MahleApplication.closeProgress()
        }
        // Every exception below is only printed, so a null body, a missing key or an absent view
        // stops the update where it failed.
        try {
            // A non-2xx response changes nothing on the form beyond closing the progress dialog.
            if (response.isSuccessful()) {
                // The OkHttp body is consumed by string(), so it can be read only this once.
                val root1 = JSONObject(response.body()!!.string())
                val statusMessage = root1.getString("status")
                Log.d(
                    fragment.TAG,
                    "getFrameDecode success statusMessage $statusMessage"
                )
                // The comparison ignores case, so "success" or "SUCCESS" also take this branch.
                if (
                    statusMessage.equals(
                        "Success",
                        true
                    )
                ) {
                    // All three keys are read before any view is touched, so a missing key aborts
                    // with the form unchanged.
                    val vehiclemodel =
                        root1.getString("model")
                    val prodType =
                        root1.getString("productType")
                    val year =
                        root1.getString("year")
                    fragment.view?.findViewById<RelativeLayout>(
                        R.id.item_frame_vehicle_rl_frame_value
                    )!!.setBackground(
                        fragment.resources.getDrawable(
                            R.drawable.round_rectangle_white70_40
                        )
                    )
                    fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                        R.id.item_frame_vehicle_et_prod_type_Spinner
                    )!!.setText(prodType)
                    fragment.productType = prodType
                    fragment.hideAlert(5)
                    fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                        R.id.item_frame_vehicle_et_model_Spinner
                    )!!.setText(vehiclemodel)
                    fragment.mModel = vehiclemodel
                    fragment.hideAlert(6)
                    // A blank year is shown as "2020". The year is only displayed and is not
                    // stored on the fragment.
                    if (!DeviceUtil.isEmptyString(year)) {
                        fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                            R.id.item_frame_vehicle_et_year_Spinner
                        )!!.setText(year)
                    } else {
                        fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                            R.id.item_frame_vehicle_et_year_Spinner
                        )!!.setText("2020")
                    }
                    fragment.hideAlert(7)
                } else {
                    fragment.view?.findViewById<RelativeLayout>(
                        R.id.item_frame_vehicle_rl_frame_value
                    )!!.setBackground(
                        fragment.resources.getDrawable(
                            R.drawable.round_rectangle_white70_red_40
                        )
                    )
                    fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                        R.id.item_frame_vehicle_et_prod_type_Spinner
                    )!!.setText("")
                    fragment.productType = ""
                    fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                        R.id.item_frame_vehicle_et_model_Spinner
                    )!!.setText("")
                    fragment.mModel = ""
                    fragment.view?.findViewById<MyTextView_Roboto_Regular>(
                        R.id.item_frame_vehicle_et_year_Spinner
                    )!!.setText("")
                    // The message is read after the fields are cleared, so a missing "message" key
                    // leaves them empty and shows no toast.
                    val errorMsg =
                        root1.getString("message")
                    Toast.makeText(
                        fragment.mContext,
                        "" + errorMsg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun failure(t: Throwable) {
        Log.d(fragment.TAG,"getFrameDecode failure getMessage " + t.message)
        if (bProgress) {
            MahleApplication.closeProgress()
        }
        // Without a view, for example after the fragment's view is gone, the lookups below would
        // throw, and failure has no try block.
        if (fragment.view == null) {
            t.printStackTrace()
            return
        }
        fragment.view?.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value)!!.setBackground(
            fragment.resources.getDrawable(
                R.drawable.round_rectangle_white70_red_40
            )
        )
        fragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.setText("")
        fragment.productType = ""
        fragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.setText("")
        fragment.mModel = ""
        fragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.setText("")
        t.printStackTrace()
    }
}
