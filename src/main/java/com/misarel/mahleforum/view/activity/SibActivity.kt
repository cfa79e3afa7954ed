/*
 * Shows SIB items for one vehicle one at a time, stepping through the ids passed in the launching
 * intent. onCreate reads the intent extras and stored preferences, fills the header, wires the
 * buttons, then calls getSibDetails. The details listener stores the previous and next ids and
 * renders the text, HTML and attachment list. Each user choice (skip, complete or an exit-dialog
 * option) goes through sibStatusByStep with a status code. After a successful reply, codes "1" and
 * "5" load mNextSibId or reopen the exit dialog, while "2" to "4" finish or open GtsActivity;
 * mCurrentSibId and mNextSibId carry the state between calls.
 */
package com.misarel.mahleforum.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.sib.Attachment
import com.misarel.mahleforum.model.response.sib.SIBDetailsbyFrameNoResponse
import com.misarel.mahleforum.model.response.sib.SibData
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.SibPresenter
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.presenter.listener.SIBDetailsbyFrameNoListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.SibAttachmentAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment

import java.io.Serializable

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Implements the attachment adapter's click callback, so tapping a row in the list opens the
 * attachment viewer through onItemClickAttachmentNew.
 */
class SibActivity : AppCompatActivity(), SibAttachmentAdapter.OnClickListener {

    companion object {
        private val TAG = "Mahle"
    }

    internal lateinit var mContext: Context

    /**
     * Holds response.total from the latest successful details call.
     */
    private var TOTAL = 0

    /**
     * Previous item id taken from the latest details response.
     */
    private var mPrevSibId = 0

    /**
     * Next item id from the latest details response; 0 sends complete or skip back to the exit
     * dialog instead of loading another item.
     */
    private var mNextSibId = 0

    /**
     * Total count from the latest response, used as the denominator of the step label in place of
     * the initial mSibIdArray.size.
     */
    private var totalSibId = 0

    private var mSibId = 0

    /**
     * Id sent as sibId in both API calls; it starts from KEY_SIB_ID and moves to mNextSibId after
     * each successful complete or skip.
     */
    private var mCurrentSibId = 0

    /**
     * 1-based position shown in the step label; each loaded item adds one until it reaches
     * totalSibId, so the first load turns 0 into 1 and shows "(1 of 3)" when the total is 3.
     */
    private var positionSib = 0

    internal var mUserId = ""

    internal var mDomainId = ""

    internal var countryId = ""

    internal var mProblemCategory: String? = ""

    internal var mProblemCategoryName: String? = ""

    internal var mFrameNumber: String? = ""

    /**
     * JSON array string, read by getProductType and sent unchanged as filterOption.
     */
    internal var mFilter: String? = ""

    private var mWorkstreamId: String? = ""

    /**
     * Id list from KEY_SIB_ARRAY; getSibDetails sends it as sibArr in the list's toString form,
     * for example "[12, 15]".
     */
    var mSibIdArray = ArrayList<String>()

    /**
     * With completeStatus "3", a value of "6" routes to GtsActivity instead of simply finishing.
     */
    private var mContentType = ""

    internal var mProcedureId: String? = ""

    internal var mProcessId: String? = ""

    internal var mOdoMeter: String? = ""

    /**
     * The " Km" default stays only when there are no extras; otherwise it is replaced by
     * KEY_ODOMETER_UNIT, which Bundle.getString returns as null when the key is absent.
     */
    internal var mOdoMeterUnit: String? = " Km"

    /**
     * Set by the component injection in onCreate, which runs before getSibDetails first uses it.
     */
    @Inject lateinit var mApiServiceInterface: IAPIServiceInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sib)
        // When extras exist, KEY_CONTENT_TYPE and KEY_SIB_ARRAY must be present, because the !! on
        // them throws a NullPointerException otherwise.
        intent.extras?.let {
            mWorkstreamId = it.getString("EXTRA_WORKSTREAM_ID")
            mFilter = it.getString("KEY_FILTER")
            mFrameNumber = it.getString("KEY_FRAME_NO")
            mProblemCategory = it.getString("KEY_GTS_PROBLEM_CAT")
            mProblemCategoryName = it.getString("KEY_GTS_PROBLEM_CAT_NAME")
            mContentType = it.getString("KEY_CONTENT_TYPE")!!
            mCurrentSibId = it.getInt("KEY_SIB_ID")
            // mSibId keeps the starting id, while mCurrentSibId advances as items are completed or
            // skipped.
            mSibId = mCurrentSibId
            mSibIdArray = it.getStringArrayList("KEY_SIB_ARRAY")!!
            mOdoMeterUnit = it.getString("KEY_ODOMETER_UNIT")
            mProcedureId = it.getString("PROCEDURE_ID")
            mProcessId = it.getString("PROCESS_ID")
            mOdoMeter = it.getString("KEY_ODOMETER")
        }
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        Log.d(TAG, "onCreate mWorkstreamId $mWorkstreamId mFrameNumber $mFrameNumber" +
                " mProblemCategory $mProblemCategory mSibId $mSibId" +
                " mFilter $mFilter mProcedureId $mProcedureId mProcessId $mProcessId mOdoMeter $mOdoMeter " +
                "mSibIdArray $mSibIdArray"
        )

        (application as MahleApplication).component.inject(this)
        mContext = this
        initViews()
        listeners()
        // Runs last because it needs mApiServiceInterface from the injection and mContext, which
        // are both set above.
        getSibDetails()
    }

    private fun initViews() {
        // Temporary label based on the passed id list; displaySibDetails overwrites it once the
        // first response arrives.
        findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_step).text =
            "(1 of ${mSibIdArray.size})"

        val mText = "Problem Category: $mProblemCategoryName"
        findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_category).text = mText

        findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_frame).text =
            "Frame# $mFrameNumber"

        findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_odo).text =
            "ODO: $mOdoMeter$mOdoMeterUnit"

        // The icon is chosen from the filter's product, matched case-insensitively, and any
        // unmatched value falls back to the bike icon; an empty product leaves the view without an
        // icon.
        val productType = getProductType()
        if (!DeviceUtil.isEmptyString(productType)) {
            if (productType.equals("Moped", true)) {
                findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make).setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_sib_moped_svg), null, null, null)
            } else if (productType.equals("Motorcycles", true)) {
                findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make).setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_sib_bike_svg), null, null, null)
            } else if (productType.equals("Scooters", true)) {
                findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make).setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_sib_scooty_svg), null, null, null)
            } else if (productType.equals("Three Wheeleers", true)) {
                findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make).setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_sib_auto_svg), null, null, null)
            } else {
                findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make).setCompoundDrawablesWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_sib_bike_svg), null, null, null)
            }
        }
    }

    /**
     * Returns the "Product" value only when the filter parses as an array of exactly one object.
     * For example, [{"Product":"Scooters"}] gives "Scooters", while two elements, a missing key or
     * a parse error give an empty string.
     */
    private fun getProductType() : String {
        try {
            if (!DeviceUtil.isEmptyString(mFilter)) {
                val mArray = JSONArray(mFilter)
                if (mArray.length() == 1) {
                    val jsonObject = mArray.getJSONObject(0)
                    if (jsonObject != null) {
                        return jsonObject.optString("Product")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG,"getProductType Exception $e")
            e.printStackTrace()
        }
        return ""
    }

    private fun listeners() {
        findViewById<ImageView>(R.id.activity_sib_iv_close)
            .setOnClickListener {
                exitMethod()
            }
        findViewById<MyTextView_Roboto_Regular>(R.id.activity_sib_tv_skip)
            .setOnClickListener {
                // Skip sends status "5" and complete sends "1"; both lead to the next item, or to
                // the exit dialog, once the server replies with success.
                sibStatusByStep("5")
            }
        findViewById<MyTextView_Roboto_Regular>(R.id.activity_sib_tv_complete)
            .setOnClickListener {
                Log.d(TAG, "getSibDetails mNextSibId $mNextSibId")
                sibStatusByStep("1")
            }
    }

    /**
     * Back does not close the screen directly; it opens the same exit dialog as the close icon, so
     * leaving always reports a status.
     */
    override fun onBackPressed() {
        exitMethod()
    }

    private fun exitMethod() {
        try {
            // Exit dialog whose three alert rows report statuses "2", "3" and "4"; the close icon
            // only dismisses it.
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_sib_exit)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            // Back dismisses the dialog, but a touch outside it does not.
            dialog.setCanceledOnTouchOutside(false)

            val ivClose = dialog.findViewById<ImageView>(R.id.dialog_sib_exit_iv_close)
            val rlAlert1 = dialog.findViewById<RelativeLayout>(R.id.dialog_sib_exit_rl_alert1)
            val rlAlert2 = dialog.findViewById<RelativeLayout>(R.id.dialog_sib_exit_rl_alert2)
            val rlAlert3 = dialog.findViewById<RelativeLayout>(R.id.dialog_sib_exit_rl_alert3)

            ivClose.setOnClickListener {
                dialog.dismiss()
            }
            rlAlert1.setOnClickListener {
                dialog.dismiss()
                sibStatusByStep("2")
            }
            rlAlert2.setOnClickListener {
                dialog.dismiss()
                sibStatusByStep("3")
            }
            rlAlert3.setOnClickListener {
                dialog.dismiss()
                sibStatusByStep("4")
            }

            val lWindowParams = WindowManager.LayoutParams()
            lWindowParams.copyFrom(dialog.window!!.attributes)
            // The dialog is sized from the screen: on a 1080x1920 display it becomes 972 pixels
            // wide and 1152 pixels tall.
            val dialogWindowWidth = (mContext.resources.displayMetrics.widthPixels * .90).toInt()
            val dialogWindowHeight = (mContext.resources.displayMetrics.heightPixels * .60).toInt()
            lWindowParams.width = dialogWindowWidth
            lWindowParams.height = dialogWindowHeight
            dialog.window!!.attributes = lWindowParams
            dialog.show()

        } catch (e: Exception) {
            Log.d(TAG, "exitMethod Exception $e")
            e.printStackTrace()
        }
    }

    /*Api Call getSibDetails*/
    private fun getSibDetails() {

        // A new presenter is built on every call with its own listener, so each request closes the
        // progress it opened. Only a status equal to "Success" (ignoring case) updates TOTAL and
        // renders the item; exceptions from rendering, such as null fields, are only logged.
        val presenter = SibPresenter(mApiServiceInterface, object :
            SIBDetailsbyFrameNoListener {
            override fun success(response: SIBDetailsbyFrameNoResponse?) {
                MahleApplication.closeProgress()
                if (response != null) {
                    try {
                        val mStatus = response.status
                        Log.d(TAG, "getSibDetails mStatus $mStatus")
                        if (mStatus.equals("Success", true)) {
                            TOTAL = response.total
                            displaySibDetails(response.sibData)
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "getSibDetails success Exception $e")
                    }
                }
            }

            override fun failure(t: Throwable) {
                Log.d(TAG, "getSibDetails failure ")
                MahleApplication.closeProgress()
                t.printStackTrace()
            }
        })

        // With no network nothing is sent, no progress is shown and the screen keeps its current
        // content.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            val map = HashMap<String, String>()
            map["apiKey"] = "dG9wZml4MTIz"
            map["userId"] = mUserId
            map["domainId"] = mDomainId
            map["workstreamId"] = mWorkstreamId.toString()
            map["contentTypeId"] = mContentType
            map["sibId"] = mCurrentSibId.toString()
            map["filterOption"] = mFilter.toString()  /* JSON array */
            // Kotlin's list toString produces a bracketed, comma-separated form such as "[12,
            // 15]".
            val mStatus = mSibIdArray.toString()
            map["sibArr"] = mStatus /* JSON array */
            map["countryId"] = countryId
            Log.d(TAG, "getSibDetails params $map")
            presenter.sibDetailsbyFrameNo(map)
        }
    }

    /*Api Call sibStatusByStep*/
    private fun sibStatusByStep(mCompleteStatus : String) {

        // The reply is read as raw JSON instead of a typed model; the listener decides where to go
        // next from mCompleteStatus.
        val presenter = SibPresenter(mApiServiceInterface, object :
            CommonListener {
            override fun success(response: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                try {
                    if (response.isSuccessful) {
                        // The body can be read only once, so it is copied to a string before it is
                        // parsed.
                        val mStr = response.body()!!.string()
                        val responseObject = JSONObject(mStr)

                        // A reply without a "status" key is treated as success; only an explicit
                        // non-"Success" value stops processing.
                        if (responseObject.has("status")) {
                            val mStatus: String = responseObject.getString("status")
                            if (!mStatus.equals("Success", true)) {
                                Log.d(TAG, "sibStatusByStep mStatus $mStatus")
                                return
                            }
                        }
                        Log.d(TAG, "sibStatusByStep mCompleteStatus $mCompleteStatus mNextSibId $mNextSibId")
                        // Statuses "2", "3" and "4" come from the exit dialog and leave this
                        // screen; "1" and "5" come from complete and skip and move forward.
                        if (mCompleteStatus.equals("2") || mCompleteStatus.equals("3") || mCompleteStatus.equals("4")) {
                            // The content type is compared case-sensitively with "6"; any other
                            // exit status or content type just finishes.
                            if (mCompleteStatus.equals("3") && mContentType.equals("6", false)) {
                                callGtsScreen()
                            } else {
                                finish()
                            }
                        } else {
                            // When there is no next item, the exit dialog reopens, so the user
                            // must choose how to leave.
                            if (mNextSibId == 0) {
                                exitMethod()
                            } else {
                                // Advancing the id before reloading makes getSibDetails request
                                // the next item; displaySibDetails then raises positionSib.
                                mCurrentSibId = mNextSibId
                                getSibDetails()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "sibStatusByStep success Exception $e")
                }
            }

            override fun failure() {
                Log.d(TAG, "sibStatusByStep failure ")
                MahleApplication.closeProgress()
            }
        })

        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            val map = HashMap<String, String>()
            map["apiKey"] = "dG9wZml4MTIz"
            map["userId"] = mUserId
            map["domainId"] = mDomainId
            map["workstreamId"] = mWorkstreamId.toString()
            map["contentTypeId"] = mContentType
            map["sibId"] = mCurrentSibId.toString()
            map["filterOption"] = mFilter.toString()  /* JSON array */
            map["dataId"] = ""
            map["completeStatus"] = mCompleteStatus
            map["countryId"] = countryId
            Log.d(TAG, "sibStatusByStep params $map")
            presenter.sibStatusByStep(map)
        }
    }

    /*Open GTS Screen*/
    private fun callGtsScreen() {
        // The extras reuse this screen's workstream, procedure, process, frame and odometer values
        // so the next screen starts in the same context.
        val mIntent = Intent(this, GtsActivity::class.java)
        val mBundle = Bundle()
        mBundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
        mBundle.putString("KEY_GTS_ID", "")
        mBundle.putString("PROCEDURE_ID", mProcedureId)
        mBundle.putString("PROCESS_ID", mProcessId)
        mBundle.putString("KEY_ACTION_MODE", "2")
        mBundle.putString("KEY_FRAME_NO", mFrameNumber)
        mBundle.putString("KEY_ODOMETER", mOdoMeter)
        mBundle.putBoolean("KEY_REVIEW_RESOLUTION_GTS", false)
        mBundle.putBoolean("KEY_GTS_THIRD_PARTY", false)
        mIntent.putExtras(mBundle)
        startActivity(mIntent)
        // Finishing after the start removes this screen from the back stack.
        finish()
    }

    /**
     * The !! checks throw when sibData or its ids are null; that exception reaches the try in the
     * getSibDetails listener and is logged, leaving the screen as it was.
     */
    private fun displaySibDetails(sibData: SibData?) {

        mPrevSibId = sibData?.prevSibId!!
        mNextSibId = sibData?.nextSibId!!
        totalSibId = sibData?.totalSibId!!

        // The cap keeps the label from going past the total, for example from staying above "(3 of
        // 3)".
        if (positionSib < totalSibId) {
            positionSib += 1
        }
        findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_step).text =
            "(${positionSib} of ${totalSibId})"

        var mModelYear = ""
        if(!DeviceUtil.isEmptyString(sibData?.model)) {
            mModelYear = sibData?.model.orEmpty()
        }
        if(!DeviceUtil.isEmptyString(sibData?.year)) {
            // The img tag names a drawable resource that updateHtmlContentImage resolves, placing
            // a chevron between model and year; with an empty model only the chevron and year
            // appear.
            mModelYear += " <img src=\'ic_chevron_right_blue30_19dp\' style=\"vertical-align: middle;\"> " +sibData?.year
        }
        updateHtmlContentImage(findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_make), mModelYear)

        // The symptom row and its divider line are shown or hidden together.
        if (!DeviceUtil.isEmptyString(sibData?.symptoms)) {
            findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_symptom).text =
                "Symptom: ${sibData?.symptoms}"
            findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_symptom).visibility =
                View.VISIBLE
            findViewById<View>(R.id.activity_sib_view_line2).visibility =
                View.VISIBLE
        } else {
            findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_symptom).visibility =
                View.GONE
            findViewById<View>(R.id.activity_sib_view_line2).visibility =
                View.GONE
        }

        // A null sibInfo or content throws here, before the attachment list is rebuilt.
        updateHtmlTextContent(findViewById<MyTextView_Roboto_Bold>(R.id.activity_sib_tv_content),
            sibData?.sibInfo?.content!!)

        try {
            // If the attachments are null, the exception is caught here and the list keeps the
            // previous item's adapter.
            val mAttachments = ArrayList<Attachment>()
            mAttachments.addAll(sibData?.sibInfo?.attachments!!)

            val layoutManager = LinearLayoutManager(mContext)
            findViewById<RecyclerView>(R.id.activity_sib_rv).layoutManager = layoutManager
            val adapter2 = SibAttachmentAdapter(mContext, mAttachments)
            findViewById<RecyclerView>(R.id.activity_sib_rv).adapter = adapter2
            adapter2.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses compact HTML mode on Android N and later and the single-argument form before that;
     * empty content leaves the previous text in place.
     */
    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Bold, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvContent.text =
                    Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvContent.text = Html.fromHtml(mContent)
            }
        }
    }

    /**
     * Renders HTML whose img sources are drawable resource names; both branches resolve the name
     * with getIdentifier in this package and return the drawable.
     */
    private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Bold?, mContent: String) {
        try {
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // Image sources in the HTML are resolved as drawable resource names
                    tvContent?.text =
                        Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                            val id =
                                mContext?.resources?.getIdentifier(source,"drawable",
                                    mContext.packageName)
                            // Bounds are set to the drawable's intrinsic size, because an image
                            // span without bounds has no size to draw.
                            val d = id?.let { mContext.applicationContext?.resources?.getDrawable(it) }
                            d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                            d
                        }, null)
                } else {
                    tvContent?.text =
                        Html.fromHtml(mContent, Html.ImageGetter { source ->
                            val id =  mContext?.resources?.getIdentifier(source, "drawable",
                                mContext.packageName)
                            val d = id?.let { mContext.applicationContext?.resources?.getDrawable(it) }
                            d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                            d
                        },null)

                }
            }
        } catch (e: Exception) {
            Log.e("Mahle", "updateHtmlTextContentImage Exception $e")
        }
    }

    /**
     * Copies each SIB attachment field by field into the gts Attachment type the viewer expects; a
     * null list throws.
     */
    override fun onItemClickAttachmentNew(position: Int, mFileDetails: MutableList<Attachment>?) {
        val mAttachments = ArrayList<com.misarel.mahleforum.model.response.gts.Attachment>()
        for (item in mFileDetails!!) {
            val modelAttachment = com.misarel.mahleforum.model.response.gts.Attachment()
            modelAttachment.flagId = item.flagId
            modelAttachment.thumbFilePath = item.thumbFilePath
            modelAttachment.posterImage = item.posterImage
            modelAttachment.orientation = item.orientation
            modelAttachment.fileId = item.fileId
            modelAttachment.filePath = item.filePath
            modelAttachment.fileType = item.fileType
            modelAttachment.fileSize = item.fileSize
            modelAttachment.originalName = item.originalName
            modelAttachment.fileCaption = item.fileCaption
            mAttachments.add(modelAttachment)
        }
        // Opens the attachment viewer for the clicked SIB attachment
        val intent = Intent(this, ThreadDetailsImageZoomFragment::class.java)
        intent.putExtra("GTS", true)
        intent.putExtra("KEY_CHAT", false)
        intent.putExtra("KEY_CHAT_IMAGE", false)
        intent.putExtra("KEY_ATTACHMENTS", mAttachments as Serializable)
        // The "fileId" extra carries the clicked row position, so the viewer opens at that
        // attachment.
        intent.putExtra("fileId", position)
        intent.putExtra("KEY_DOC_CONTENT_ID", "6")
        startActivity(intent)

    }
}
