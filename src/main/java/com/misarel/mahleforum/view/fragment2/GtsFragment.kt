/*
 * Lists the GTS procedures for one workstream and frame number, fetched in pages of PAGE_SIZE
 * through GtsPresenter, and starts GtsActivity for a chosen one. onCreateView reads the arguments
 * and the stored user, domain and country ids, builds the adapter and asks for offset 0. The
 * scroll listener then asks for each next offset, with bLoading stopping it from asking again
 * while a page is pending and mTotal from the last reply bounding the pages. The adapter calls
 * back through GtsListener: onScanResult and onOpenFrameDialog start the OCR screen,
 * onActivityResult hands its frame number or odometer back to the adapter, and onValidateFrameNo
 * starts the procedure.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.gts.GtsListResponse
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.ocr.models.OdoReading
import com.misarel.mahleforum.ocr.models.VinModelData
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.listener.GtsProcedureListListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.GtsActivity
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2
import com.misarel.mahleforum.view.adapter2.GtsAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject

/**
 * The GTS procedures, a page of 20 at a time (the next page loads when the list is scrolled to its
 * end). From MainActivity's GTS entry it runs in third-party mode, where a tap starts the
 * procedure with the frame number and odometer kept in frameNoStatic / odoValueStatic; otherwise
 * the adapter's start dialog asks for them (scanned through OcrCaptureActivity2) first.
 */
class GtsFragment : Fragment(), GtsAdapter.GtsListener {

    companion object {
        /**
         * Request code that ties OcrCaptureActivity2 results to this fragment; onActivityResult
         * ignores every other code.
         */
        private const val RC_OCR_CAPTURE = 9003
        /**
         * Rows asked for per request, sent as the limit parameter.
         */
        private const val PAGE_SIZE = 20

        /** The frame number and odometer the last GTS was started with. */
        var frameNoStatic: String = ""
        var odoValueStatic: String = ""
    }

    private val TAG = "Mahle"

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    lateinit var adapter: GtsAdapter
    internal var bThirdParty = false
    internal var mWorkstreamId = ""
    internal var mFrameNo: String? = ""
    internal var mMakeModelYear: String? = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""
    private var mOffset = 0
    /**
     * Row count the server reports for the whole list; it stays 0 until the first reply, so the
     * scroll listener loads nothing before that.
     */
    private var mTotal = 0
    /**
     * True from sending a page request until its success or failure callback runs.
     */
    private var bLoading = false

    /**
     * Injection comes first because getGtsProcedureListing, called at the end, uses
     * mApiServiceInterface.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            // Missing arguments leave normal mode and an empty workstream; the frame number and
            // make-model-year may stay null.
            bThirdParty = arguments?.getBoolean("KEY_GTS_THIRD_PARTY", false) ?: false
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID") ?: ""
            mFrameNo = arguments?.getString("KEY_FRAME_NO")
            mMakeModelYear = arguments?.getString("KEY_MAKE_MODEL_YEAR")
        }
        val view = inflater.inflate(R.layout.fragment_gts, container, false)

        // Stored as strings with empty defaults; all three go into every listing request.
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        view.findViewById<ImageView>(R.id.frag_gts_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.frag_gts_rv)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // mTotal is still 0 here; the real total reaches the adapter later through
        // updateTotalList.
        adapter = GtsAdapter(requireContext(), mWorkstreamId, mMakeModelYear, mFrameNo, mTotal, bThirdParty)
        adapter.setGtsListener(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page, once the last row shows and more remain.
                if (!bLoading && adapter.itemCount < mTotal
                    && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    // Asks from the current row count. With a total of 45, the first page fills
                    // rows 0 to 19, reaching row 19 asks for offset 20, offset 40 brings the last
                    // 5, and then adapter.itemCount equals mTotal, so no more pages are asked for.
                    getGtsProcedureListing(view, adapter.itemCount)
                }
            }
        })
        // First page: offset 0 shows the progress and gives updateTotalList false as its last
        // argument, which later pages set to true.
        getGtsProcedureListing(view, 0)
        return view
    }

    /**
     * Builds a presenter whose listener applies the reply, then sends one page request; with no
     * network nothing is sent and bLoading keeps its old value.
     */
    private fun getGtsProcedureListing(view: View, offset: Int) {
        val presenter = GtsPresenter(mApiServiceInterface, object : GtsProcedureListListener {
            override fun success(gtsProcedureResponse: GtsListResponse?) {
                MahleApplication.closeProgress()
                bLoading = false
                // A null reply leaves the list and mTotal as they were, but bLoading is already
                // cleared, so scrolling may ask again.
                if (gtsProcedureResponse == null) return
                try {
                    // A null items list counts as an empty page.
                    val items = ArrayList<ProcedureList>(gtsProcedureResponse.items ?: emptyList())
                    // Without a total the page's own size is used: a first page of 12 rows and no
                    // total gives mTotal 12, which equals the row count, so the scroll listener
                    // stops.
                    mTotal = gtsProcedureResponse.total ?: items.size
                    adapter.updateTotalList(items, mTotal, offset > 0)
                    adapter.notifyDataSetChanged()
                    mOffset = offset + items.size
                    // The server's result text shows only when the total is 0; otherwise the empty
                    // label is blanked.
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_tv_empty).text =
                        if (mTotal == 0) gtsProcedureResponse.result ?: "" else ""
                } catch (e: Exception) {
                    // An error while applying the reply is logged here and not rethrown.
                    Log.e(TAG, "getGtsProcedureListing success Exception $e")
                }
            }

            override fun failure(t: Throwable) {
                MahleApplication.closeProgress()
                // Cleared on failure too, so the next scroll can ask for the same page again.
                bLoading = false
                t.printStackTrace()
            }
        })
        if (MahleApplication.isNetworkConnected(context)) {
            // Set before sending, so scroll events during the request are ignored.
            bLoading = true
            // Only the first page shows the progress; later pages load without it.
            if (offset == 0) MahleApplication.showProgress(context)
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["workstreamId"] = mWorkstreamId
            // A null frame number is sent as an empty string.
            params["frameNo"] = mFrameNo ?: ""
            params["limit"] = PAGE_SIZE.toString()
            params["offset"] = offset.toString()
            params["countryId"] = countryId
            presenter.getGtsProcedureList(params)
        }
    }

    /** The scan for the start dialog: the frame (odometer left out) or the odometer (frame left out). */
    override fun onScanResult(excludeScanString: String) {
        // Any string other than the odometer-exclusion key gives an odometer scan: for "X",
        // excludeOdo is false, so VIN reading is excluded and EXTRA_IS_ODO_METER is true.
        val excludeOdo = excludeScanString == "EXTRA_EXCLUDE_ODO_READING"
        val intent = Intent(context, OcrCaptureActivity2::class.java)
        intent.putExtra("AutoFocus", true)
        intent.putExtra("UseFlash", false)
        intent.putExtra("EXTRA_EXCLUDE_ODO_READING", excludeOdo)
        intent.putExtra("EXTRA_EXCLUDE_VIN_READING", !excludeOdo)
        intent.putExtra("EXTRA_IS_ODO_METER", !excludeOdo)
        intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamId)
        // No frame number is passed here, unlike onOpenFrameDialog, which passes what was typed.
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", "")
        startActivityForResult(intent, RC_OCR_CAPTURE)
    }

    /** Opens the scan screen's entry dialog on the frame number typed so far. */
    override fun onOpenFrameDialog(frameNoVal: String) {
        val intent = Intent(context, OcrCaptureActivity2::class.java)
        // Always a frame-number capture: odometer excluded, VIN reading kept.
        intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
        intent.putExtra("EXTRA_EXCLUDE_VIN_READING", false)
        intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamId)
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", frameNoVal)
        startActivityForResult(intent, RC_OCR_CAPTURE)
    }

    /** A valid frame number and odometer start the procedure (action mode "2"). */
    override fun onValidateFrameNo(frameNoVal: String, odometerVal: String, procedureId: String, processId: String, procedureList: ProcedureList, bNoFrameNo: Boolean) {
        frameNoStatic = frameNoVal
        odoValueStatic = odometerVal
        // The adapter's dialog is closed before the procedure screen starts.
        adapter.cancelDialog()
        MahleApplication.isStartGts = false
        val intent = Intent(context, GtsActivity::class.java)
        val bundle = Bundle()
        // The workstream comes from the tapped procedure, not from this fragment's argument.
        bundle.putString("EXTRA_WORKSTREAM_ID", procedureList.workstreamId.toString())
        bundle.putString("KEY_GTS_ID", "")
        bundle.putString("PROCEDURE_ID", procedureId)
        bundle.putString("PROCESS_ID", processId)
        bundle.putString("KEY_ACTION_MODE", "2")
        bundle.putString("KEY_FRAME_NO", frameNoVal)
        bundle.putString("KEY_ODOMETER", odometerVal)
        bundle.putBoolean("KEY_REVIEW_RESOLUTION_GTS", false)
        // Carries third-party mode on to GtsActivity.
        bundle.putBoolean("KEY_GTS_THIRD_PARTY", bThirdParty)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OCR results that carry data are read; a capture that returns no data changes
        // nothing.
        if (requestCode != RC_OCR_CAPTURE || data == null) return
        // EXTRA_IS_ODO picks which reading came back, and a missing flag means a frame number; a
        // null reading or value is skipped.
        if (data.getBooleanExtra("EXTRA_IS_ODO", false)) {
            data.getParcelableExtra<OdoReading>("extra_odo")?.odoValue?.let { adapter.updateOdoReading(it) }
        } else {
            data.getParcelableExtra<VinModelData>("extra_vin")?.vinNo?.let { adapter.updateFrameNo(it) }
        }
    }
}
