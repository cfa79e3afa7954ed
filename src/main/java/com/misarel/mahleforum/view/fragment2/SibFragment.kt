/*
 * Lists SIBs in pages in a RecyclerView. onCreateView reads the workstream, thread id and first
 * count from the arguments, sets the title, builds SibAdapter over sibList and loads offset 0 if
 * the list is empty. A scroll listener asks for the next page at offset sibList.size when the last
 * row is visible, no load is running and fewer than mTotal rows are held. Each answer updates
 * mTotal, the list, the adapter and the count text. bLoading is set before each request and
 * cleared in both callbacks, so scrolling never starts a second request while one is running.
 */
package com.misarel.mahleforum.view.fragment2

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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.sib.SibDatum
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.SibAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * The SIBs of a workstream, or (with a thread id) the SIBs similar to that thread, 10 at a time;
 * the next page loads when the list is scrolled to its end. A tap opens the SIB's detail.
 */
class SibFragment : Fragment(), SibAdapter.OnClickListener {

    companion object {
        /**
         * This is both the limit of each request and the step between offsets.
         */
        private const val PAGE_SIZE = 10

        /**
         * An empty threadId lists the workstream's SIBs; sibCount is shown as given until the
         * first answer replaces it with the server's total.
         */
        fun newInstance(workstream: WorkstreamDatum?, threadId: String, sibCount: String): SibFragment {
            val fragment = SibFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_WORKSTREAM", workstream)
            bundle.putString("KEY_THREAD_ID", threadId)
            bundle.putString("KEY_SIB_COUNT", sibCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val TAG = "Mahle"

    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    lateinit var adapter: SibAdapter
    /**
     * The list lives in the fragment, not the view, so it survives the view being rebuilt, for
     * example on return from the detail screen.
     */
    private val sibList = ArrayList<SibDatum>()
    private var mWorkstream: WorkstreamDatum? = null
    internal var mThreadId = ""
    internal var mSibCount = ""
    /**
     * This stays 0 until the first answer, so the scroll check sibList.size < mTotal cannot load a
     * page before then.
     */
    private var mTotal = 0
    private var bLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mThreadId = arguments?.getString("KEY_THREAD_ID") ?: ""
            mSibCount = arguments?.getString("KEY_SIB_COUNT") ?: ""
        }
        val view = inflater.inflate(R.layout.fragment_sib, container, false)
        // The workstream name is used only when there is no thread id and the name is not empty;
        // otherwise the title is "SIB". For example, thread "42" shows "SIB" even when a
        // workstream is set.
        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_sib_tv_title).text =
            if (mThreadId.isEmpty() && !mWorkstream?.workstreamName.isNullOrEmpty()) mWorkstream?.workstreamName else "SIB"
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_tv_count).text = mSibCount
        view.findViewById<ImageView>(R.id.frag_sib_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.frag_sib_rv)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The adapter gets sibList itself, so addAll followed by notifyDataSetChanged shows the
        // new rows; its total is updated later through updateTotalList.
        adapter = SibAdapter(context, sibList, mTotal, 1)
        adapter.setOnClickListener(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, with mTotal 25, holding 10 rows with the last visible at index 9
                // asks for offset 10, then offset 20, and at 25 rows the size check stops the
                // paging.
                if (!bLoading && sibList.size < mTotal && layoutManager.findLastVisibleItemPosition() == sibList.size - 1) {
                    getSibListing(view, sibList.size)
                }
            }
        })
        // The first page loads only when nothing is held yet, so a rebuilt view keeps the rows it
        // already has.
        if (sibList.isEmpty()) getSibListing(view, 0)
        return view
    }

    private fun getSibListing(view: View, offset: Int) {
        // When offline, no request is sent and bLoading stays false, so a later scroll can try
        // again.
        if (!MahleApplication.isNetworkConnected(context)) return
        bLoading = true
        // The progress indicator is shown only for the first page, but closeProgress is called for
        // every answer.
        if (offset == 0) MahleApplication.showProgress(context)
        val map = HashMap<String, String>()
        map["apiKey"] = "dG9wZml4MTIz"
        map["userId"] = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        map["domainId"] = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        map["countryId"] = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        map["workstreamId"] = mWorkstream?.workstreamId ?: ""
        map["threadId"] = mThreadId
        map["limit"] = PAGE_SIZE.toString()
        map["offset"] = offset.toString()
        apiServiceInterface.getSibListing(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                bLoading = false
                try {
                    val root = JSONObject(response.body()!!.string())
                    // A non-"Success" answer leaves the list as it is; bLoading was already
                    // cleared, so scrolling can retry.
                    if (!root.optString("status").equals("Success", true)) return
                    // A missing items array is read as "[]", which gives an empty page.
                    val items: List<SibDatum> = Gson().fromJson(
                        root.optJSONArray("items")?.toString() ?: "[]",
                        object : TypeToken<List<SibDatum>>() {}.type
                    )
                    // A missing total falls back to the size of this page; on a first page of 7,
                    // mTotal becomes 7 and paging ends.
                    mTotal = root.optInt("total", items.size)
                    // Offset 0 replaces the list instead of appending, so a reload does not
                    // duplicate rows.
                    if (offset == 0) sibList.clear()
                    sibList.addAll(items)
                    adapter.updateTotalList(mTotal)
                    adapter.notifyDataSetChanged()
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_tv_count).text = mTotal.toString()
                    // The server's "result" text is shown only when no SIB is held; otherwise the
                    // empty text is cleared.
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_tv_empty).text =
                        if (sibList.isEmpty()) root.optString("result") else ""
                } catch (e: Exception) {
                    Log.e(TAG, "getSibListing success Exception $e")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                MahleApplication.closeProgress()
                bLoading = false
                t.printStackTrace()
            }
        })
    }

    /**
     * The host must be a MainActivity for this cast; the detail screen receives the SIB id as a
     * string.
     */
    override fun onItemClickSib(position: Int, sibDatum: SibDatum) {
        (context as MainActivity).switchFragment(SibDetailFragment.newInstance(sibDatum.id.toString()), true, true)
    }
}
