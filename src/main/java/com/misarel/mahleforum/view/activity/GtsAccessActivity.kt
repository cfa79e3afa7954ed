/*
 * Shows a list of vehicle diagnostic details and lets the user ask the server for a matching GTS
 * procedure. The details come from one of two places. When KEY_GTS_ACCESS is true, they are read
 * from JSON stored in the SharedPref_Gts_Access_Data preference, which is then cleared. Otherwise
 * they come from intent extras. saveGtsAccessData writes that same JSON, so values can survive a
 * trip through MainActivity and be read back on a later launch. After loading, loadReceivedData
 * rebuilds one row per field. Tapping proceed calls findGTSProcedure, and its result either opens
 * GtsActivity for a single procedure or stores the data and opens MainActivity.
 */
package com.misarel.mahleforum.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.balysv.materialripple.MaterialRippleLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.common.CurrentDtc
import com.misarel.mahleforum.model.response.gts.FindGTSProcedureResponse
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.CommonMethods
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import javax.inject.Inject

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GtsAccessActivity : AppCompatActivity() {
    /**
     * Set in onCreate before initViews and the row builders run. addFrameDetails,
     * checkNotAvailable and the network callbacks all read it, so using them earlier would throw
     * an uninitialized-property exception.
     */
    internal lateinit var mContext: Context
    private var userId = ""
    private var domainId = ""
    /**
     * Chooses the data source in getBundleData. True means the fields come from the stored
     * preference JSON instead of intent extras. It stays false when the extra is absent.
     */
    var bGtsAccess = false

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    //bundle data
    var frameNo = ""
    /**
     * These fields start empty and are only overwritten by extras or JSON keys that are present.
     * Any missing value stays "" and is shown as a "-" placeholder row.
     */
    var odoValue = ""
    var dtcCode = ""
    var dtcDesc = ""
    var moduleType = ""
    var moduleManufacturer = ""
    var emissionType = ""
    var protocol = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gts_access)
        try {
            (application as MahleApplication).component.inject(this)
            mContext = this@GtsAccessActivity
            userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            initViews()
            listeners()
            getBundleData(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getBundleData(intent: Intent) {
        try {
            if (intent.hasExtra("KEY_GTS_ACCESS")) {
                bGtsAccess = intent.getBooleanExtra("KEY_GTS_ACCESS", false)
            }
            if (bGtsAccess) {
                //Get Value from Shared Preferences
                val sessionJson = UniversalPreferences.getInstance()["SharedPref_Gts_Access_Data", ""] as String
                if (!DeviceUtil.isEmptyString(sessionJson)) {
                    val jsonObject = JSONObject(sessionJson)
                    frameNo = jsonObject.optString("KEY_FRAME_NO", "")
                    odoValue = jsonObject.optString("KEY_ODO", "")
                    dtcCode = jsonObject.optString("KEY_DTC_CODE", "")
                    dtcDesc = jsonObject.optString("KEY_DTC_DESC", "")
                    moduleType = jsonObject.optString("KEY_MODULE_TYPE", "")
                    moduleManufacturer = jsonObject.optString("KEY_MODULE_MANUFACTURER", "")
                    emissionType = jsonObject.optString("KEY_EMISSION_TYPE", "")
                    protocol = jsonObject.optString("KEY_PROTOCOL", "")
                }
                //Reset Shared Preferences
                UniversalPreferences.getInstance().put("SharedPref_Gts_Access_Data", "")
            } else {
                if (intent.hasExtra("KEY_FRAME_NO")) {
                    // hasExtra only checks that the key exists. An extra stored with a null value
                    // would make !! throw, and the catch below would then leave the remaining
                    // fields unread.
                    frameNo = intent.getStringExtra("KEY_FRAME_NO")!!
                }
                if (intent.hasExtra("KEY_ODO")) {
                    odoValue = intent.getStringExtra("KEY_ODO")!!
                }
                if (intent.hasExtra("KEY_DTC_CODE")) {
                    dtcCode = intent.getStringExtra("KEY_DTC_CODE")!!
                }
                if (intent.hasExtra("KEY_DTC_DESC")) {
                    dtcDesc = intent.getStringExtra("KEY_DTC_DESC")!!
                }
                if (intent.hasExtra("KEY_MODULE_TYPE")) {
                    moduleType = intent.getStringExtra("KEY_MODULE_TYPE")!!
                }
                if (intent.hasExtra("KEY_MODULE_MANUFACTURER")) {
                    moduleManufacturer = intent.getStringExtra("KEY_MODULE_MANUFACTURER")!!
                }
                if (intent.hasExtra("KEY_EMISSION_TYPE")) {
                    emissionType = intent.getStringExtra("KEY_EMISSION_TYPE")!!
                }
                if (intent.hasExtra("KEY_PROTOCOL")) {
                    protocol = intent.getStringExtra("KEY_PROTOCOL")!!
                }
                Log.d("Mahle", "GtsAccessActivity frameNo $frameNo odoValue $odoValue dtcCode $dtcCode dtcDesc $dtcDesc moduleType $moduleType moduleManufacturer $moduleManufacturer emissionType $emissionType protocol $protocol ")
                // With no stored user id, the values are persisted and MainActivity is opened with
                // position 10 before this screen finishes. A signed-in user whose domain id is not
                // "52" just has the screen finished. Any other user stays on this screen.
                if (DeviceUtil.isEmptyString(userId)) {
                    saveGtsAccessData()
                    callMainActivityGts(10)
                } else if (domainId != "52") {
                    closeScreen()
                }
            }
            Log.d("Mahle", "GtsAccessActivity frameNo $frameNo odoValue $odoValue dtcCode $dtcCode  dtcDesc $dtcDesc moduleType $moduleType moduleManufacturer $moduleManufacturer ")
            // Reached on every path, including those that called finish, because finish only
            // schedules the close and does not end this method.
            loadReceivedData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadReceivedData() {
        try {
            // The container is cleared first so a repeated call rebuilds the rows instead of
            // adding duplicates. The number passed to each row, 1 to 7, selects its icon.
            findViewById<LinearLayout>(R.id.activity_gts_access_ll).removeAllViews()
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "VIN#", frameNo, 1, false)
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "ODO", odoValue, 2, false)
            // This content is never empty even when both parts are; for example "" and "" give " -
            // ". So the DTC row always takes the formatting branch of checkNotAvailable.
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "DTC", "$dtcCode - $dtcDesc", 3, false)
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "Module Type ", moduleType, 4, false)
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "Module Manufacturer", moduleManufacturer, 5, false)
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "Emission Type", emissionType, 6, false)
            addFrameDetails(findViewById(R.id.activity_gts_access_ll), "Protocol", protocol, 7, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveGtsAccessData() {
        //Save Value to Shared Preferences
        try {
            val jsonObject = JSONObject()
            // These keys must match the ones read in getBundleData, or restored values silently
            // fall back to "".
            jsonObject.put("KEY_FRAME_NO", frameNo)
            jsonObject.put("KEY_ODO", odoValue)
            jsonObject.put("KEY_DTC_CODE", dtcCode)
            jsonObject.put("KEY_DTC_DESC", dtcDesc)
            jsonObject.put("KEY_MODULE_TYPE", moduleType)
            jsonObject.put("KEY_MODULE_MANUFACTURER", moduleManufacturer)
            jsonObject.put("KEY_EMISSION_TYPE", emissionType)
            jsonObject.put("KEY_PROTOCOL", protocol)

            //Save Value to Shared Preferences
            UniversalPreferences.getInstance().put("SharedPref_Gts_Access_Data", jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        try {
            //Toolbar
            findViewById<ImageView>(R.id.toolbar_gts_iv_back).setImageResource(R.drawable.ic_tool_close_white_svg)
            findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_gts_tv_title).text = "GTS"
            findViewById<ImageView>(R.id.toolbar_gts_iv_plus).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun listeners() {
        findViewById<MaterialRippleLayout>(R.id.toolbar_gts_mrl_back).setOnClickListener { closeScreen() }
        findViewById<LinearLayout>(R.id.activity_gts_access_ll_proceed).setOnClickListener { findGtsProcedure() }
    }

    private fun callMainActivityGts(extraType: Int) {
        try {
            val intent = Intent(this, MainActivity::class.java)
            // The number is passed through unchanged. This method also finishes the current
            // screen, so back navigation does not return here.
            intent.putExtra("viewpager_position", extraType)
            startActivity(intent)
            closeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun addFrameDetails(llParent: LinearLayout, mTitle: String, mContent: String, type: Int, bHideSeparator: Boolean) {
        // Inflating with no parent and inserting at childCount appends the row at the end, which
        // is why the last child is taken as the new row.
        llParent.addView(LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_content, null), llParent.childCount)
        val lastChild = llParent.getChildAt(llParent.childCount - 1)
        //Icon
        var splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_description_svg, mContext.theme)
        when (type) {
            1 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_scan_blue46_svg, mContext.theme)
            2 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_odo_blue46_svg, mContext.theme)
            3 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_error_code_blue_svg, mContext.theme)
            4 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_module_blue_svg, mContext.theme)
            5 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_module_manufacturer_blue_svg, mContext.theme)
            6 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_emission_type_blue_svg, mContext.theme)
            7 -> splitIcon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_protocol_blue_svg, mContext.theme)
        }
        //Separator
        val viewLine = lastChild.findViewById<View>(R.id.dynamic_item_content_view_line)
        viewLine.visibility = View.VISIBLE
        //Title
        val tvTitle = lastChild.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
        viewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue66))
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue46))
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(splitIcon, null, null, null)
        tvTitle.text = mTitle
        //Content
        val tvContent = lastChild.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
        checkNotAvailable(tvContent, mContent, type)
    }

    private fun checkNotAvailable(tvValue: TextView, mContent: String, type: Int) {
        // Empty content shows an italic grey "-". Non-empty content is reset to normal, white
        // text, since each row's style is set here explicitly.
        if (mContent.isEmpty()) {
            tvValue.text = "-"
            tvValue.setTypeface(tvValue.typeface, Typeface.ITALIC)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.grey59))
        } else {
            if (type == 3) {
                // For the DTC row the text is built from the dtcCode and dtcDesc fields rather
                // than from mContent. The passed string only decides the empty check.
                val currentDtc = CurrentDtc()
                currentDtc.code = dtcCode
                currentDtc.description = dtcDesc
                val errorData = CommonMethods.formatErrorCode(mContext, currentDtc, 1)
                tvValue.text = errorData
            } else {
                tvValue.text = mContent
            }
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.white_color))
            tvValue.setTypeface(tvValue.typeface, Typeface.NORMAL)
        }
    }

    private fun updateHtmlTextContentTv(tvContent: TextView?, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text = Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvContent?.text = Html.fromHtml(mContent)
            }
        }
    }

    //API Call for findGTSProcedure Api
    private fun findGtsProcedure() {
        // The spinner is shown before the connectivity check, and every branch below hides it
        // again: response, failure and offline.
        showHideProgressBar(true)
        if (MahleApplication.isNetworkConnected(mContext)) {
            val call: Call<FindGTSProcedureResponse> = mApiServiceInterface.findGTSProcedure("YOUR_API_KEY", frameNo, dtcCode, moduleManufacturer, moduleType, dtcDesc, emissionType, protocol, 1)
            call.enqueue(object : Callback<FindGTSProcedureResponse?> {
                override fun onResponse(call: Call<FindGTSProcedureResponse?>, response: Response<FindGTSProcedureResponse?>) {
                    showHideProgressBar(false)
                    // An unsuccessful HTTP response only hides the spinner and shows no message.
                    if (response.isSuccessful) {
                        try {
                            val mResponse = response.body()
                            // All four conditions must hold; the status comparison ignores case.
                            // Otherwise the server's result text is shown as a toast. A null body
                            // makes !! throw, and that is only logged.
                            if (mResponse!!.status.equals("Success", ignoreCase = true) && mResponse.gtsAvailable && mResponse.total > 0 && mResponse.items.size > 0) {
                                // The choice uses total, not items.size. For example, total 2
                                // stores the fields and opens MainActivity with position 11, while
                                // total 1 with three items opens only items[0].
                                if (mResponse.total > 1) {
                                    saveGtsAccessData()
                                    callMainActivityGts(11)
                                } else {
                                    callGtsRuntime(mResponse.items[0])
                                }
                            } else {
                                Toast.makeText(mContext, mResponse.result, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            Log.e("Mahle", "findGtsProcedure Exception $e")
                        }
                    }
                }

                override fun onFailure(call: Call<FindGTSProcedureResponse?>, t: Throwable) {
                    Toast.makeText(mContext, "Server not responding!", Toast.LENGTH_SHORT).show()
                    showHideProgressBar(false)
                }
            })
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show()
            showHideProgressBar(false)
        }
    }

    private fun callGtsRuntime(procedureItem: ProcedureList?) {
        try {
            val intent = Intent(this, GtsActivity::class.java)
            val bundle = Bundle()
            // With a null item the safe call yields null, and toString turns it into the text
            // "null". The same happens for each id.
            bundle.putString("EXTRA_WORKSTREAM_ID", procedureItem?.workstreamId.toString())
            bundle.putString("KEY_GTS_ID", "")
            bundle.putString("PROCEDURE_ID", procedureItem?.procedureId.toString())
            bundle.putString("PROCESS_ID", procedureItem?.processId.toString())
            bundle.putString("KEY_ACTION_MODE", "2")
            bundle.putString("KEY_FRAME_NO", frameNo)
            bundle.putString("KEY_ODOMETER", odoValue)
            bundle.putBoolean("KEY_REVIEW_RESOLUTION_GTS", false)
            bundle.putBoolean("KEY_GTS_THIRD_PARTY", true)
            intent.putExtras(bundle)
            // This screen finishes after starting GtsActivity, so going back skips it.
            startActivity(intent)
            closeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Show Progress Bar
    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow) {
                // The lookup and the safe call are nullable, so a layout without this progress bar
                // makes the call a no-op.
                findViewById<ProgressBar?>(R.id.activity_gts_access_Progress_Bar)?.visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar?>(R.id.activity_gts_access_Progress_Bar)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
