/*
 * Shows a workstream's recently looked-up frame numbers in a ListView, loaded in pages. onResume
 * reloads from offset 0 each time the fragment returns to the front. The adapter's load-more
 * callback asks for offset frameNoList.size while bMore holds. Each answer replaces the shared
 * frameNoList at offset 0 or appends to it otherwise, sets bMore from the page size, and installs
 * a new adapter. The scan text opens ScanFrameNoActivity with the workstream id.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.softwareTracker.FrameNoList
import com.misarel.mahleforum.model.response.softwareTracker.GetRecentSoftwareTrackerInfoResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.SoftwareTrackerPresenter
import com.misarel.mahleforum.presenter.listener.GetRecentSoftwareTrackerInfoListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.ScanFrameNoActivity
import com.misarel.mahleforum.view.adapter2.FrameNoSoftwareListAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject

/**
 * The software tracker of a workstream: the frame numbers looked up recently (10 a page, the next
 * when the list reaches its end) and the way into a new look-up (ScanFrameNoActivity).
 */
class SoftwareTrackerFragment : Fragment(), FrameNoSoftwareListAdapter.OnLoadMoreListener {

    private val TAG = "Mahle"
    /**
     * This is both the request limit and the page size that means more rows may follow.
     */
    private val PAGE_SIZE = 10

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    private var adapter: FrameNoSoftwareListAdapter? = null
    /**
     * The list is kept in the fragment and shared with each new adapter.
     */
    private val frameNoList = ArrayList<FrameNoList>()
    private var mWorkstream: WorkstreamDatum? = null
    /**
     * Starts true so the first load-more is allowed, and turns false after a page shorter than
     * PAGE_SIZE.
     */
    private var bMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        // Without arguments the workstream is null, so the title and the workstreamId sent are
        // both "".
        mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
        val view = inflater.inflate(R.layout.fragment_software_tracker, container, false)
        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_software_tracker_tv_title).text = mWorkstream?.workstreamName ?: ""
        view.findViewById<ImageView>(R.id.frag_software_tracker_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_software_tracker_tv_scan).setOnClickListener {
            val intent = Intent(context, ScanFrameNoActivity::class.java)
            // The id is null when there is no workstream.
            intent.putExtra("EXTRA_WORKSTREAM_ID", mWorkstream?.workstreamId)
            startActivity(intent)
        }
        // Nothing is loaded here; the first page comes from onResume, which runs after the view
        // exists.
        return view
    }

    override fun onResume() {
        super.onResume()
        // A look-up made in ScanFrameNoActivity joins the recent list, so it is read afresh.
        view?.let { getRecentSoftwareTrackerInfo(it, 0) }
    }

    override fun onLoadMoreData() {
        // Called by the adapter; it does nothing once bMore is false or when the fragment has no
        // view.
        if (bMore) view?.let { getRecentSoftwareTrackerInfo(it, frameNoList.size) }
    }

    private fun getRecentSoftwareTrackerInfo(view: View, offset: Int) {
        // A presenter is built for each request, and its listener captures view and offset so the
        // answer knows whether to replace or append.
        val presenter = SoftwareTrackerPresenter(mApiServiceInterface, object : GetRecentSoftwareTrackerInfoListener {
            override fun success(response: GetRecentSoftwareTrackerInfoResponse?) {
                MahleApplication.closeProgress()
                // A null or non-"Success" answer leaves the list and adapter untouched, after the
                // progress indicator is closed.
                if (response == null || !response.status.equals("Success", true)) return
                try {
                    val page = response.frameNoList ?: emptyList()
                    if (offset == 0) frameNoList.clear()
                    frameNoList.addAll(page)
                    // A full page of 10 keeps bMore true; a shorter page, including an empty one,
                    // ends paging.
                    bMore = page.size == PAGE_SIZE
                    val listView = view.findViewById<ListView>(R.id.frag_software_tracker_lv)
                    // The adapter fixes its total when made, so it is made again for each page.
                    val total = if (bMore) frameNoList.size + 1 else frameNoList.size
                    adapter = FrameNoSoftwareListAdapter(requireContext(), frameNoList, listView, total)
                    adapter?.setOnLoadMoreListener(this@SoftwareTrackerFragment)
                    // The first visible row is read before the new adapter is set and restored
                    // after, because setting an adapter resets the list to the top.
                    val first = listView.firstVisiblePosition
                    listView.adapter = adapter
                    listView.setSelection(first)
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_software_tracker_tv_empty).text =
                        if (frameNoList.isEmpty()) response.message ?: "" else ""
                } catch (e: Exception) {
                    Log.e(TAG, "getRecentSoftwareTrackerInfo success Exception $e")
                }
            }

            override fun failure(throwable: Throwable?) {
                MahleApplication.closeProgress()
                throwable?.printStackTrace()
            }
        })
        // When offline, no request or progress is shown, and the presenter built above goes
        // unused.
        if (MahleApplication.isNetworkConnected(context)) {
            // The progress indicator is shown only for the first page, while closeProgress runs on
            // every answer.
            if (offset == 0) MahleApplication.showProgress(context)
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            params["domainId"] = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            params["countryId"] = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
            params["workstreamId"] = mWorkstream?.workstreamId ?: ""
            params["limit"] = PAGE_SIZE.toString()
            params["offset"] = offset.toString()
            presenter.getRecentSoftwareTrackerInfo(params)
        }
    }
}
