/*
 * Shows the list of workstreams in a RecyclerView fed by LiveData from the activity-scoped
 * WorkStreamViewModel, and opens WorkstreamGridFragment when a row is tapped or when the launch
 * arguments ask for a new thread or workstream. onCreate reads the arguments and resets the flags.
 * onCreateView then reads user, domain and country ids from UniversalPreferences, injects the API
 * service, builds the adapter and runs init and listeners. onViewCreated starts observing the
 * list. When the view is rebuilt after a row tap, the server list is fetched once and written to
 * the local database.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.databinding.WorkStreamFragmentView
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse
import com.misarel.mahleforum.network.AppConfig
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.WorkstreamAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.NotificationFragment
import com.misarel.mahleforum.viewmodels.WorkStreamViewModel
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkstreamFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before the observer in onViewCreated calls
     * notifyDataSetChanged on it.
     */
    lateinit var adapter: WorkstreamAdapter
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private var mWorkStreamViewModel: WorkStreamViewModel? = null
    private var mWorkstream: WorkstreamDatum? = null
    private var bNewThread: Boolean = false
    private var bNewWorkstream: Boolean = false
    /**
     * The same instance is handed to the adapter, so the observer clears and refills it in place
     * rather than replacing it.
     */
    private val list = ArrayList<WorkstreamDatum>()
    private var mContext: Context? = null
    /**
     * Set true on a row tap. Returning from the back stack rebuilds the view without rerunning
     * onCreate, so the flag is still true there and triggers one fetch.
     */
    var bCallApi = false
    internal var viewMain: View? = null
    internal var mUserId: String = ""
    internal var domainId: String = ""
    internal var countryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mWorkstream =
                arguments?.getParcelable("EXTRA_WORKSTREAM") as WorkstreamDatum?
            bNewThread = requireArguments().getBoolean("KEY_NEW_THREAD")
            bNewWorkstream = requireArguments().getBoolean("KEY_NEW_WORKSTREAM")
        }
        // Only a tap made after this instance was created can request the fetch.
        bCallApi = false
        NotificationFragment.notificationItemClicked = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppConfig.END_POINTS =
            UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "") as String

        (activity?.application as MahleApplication).component.inject(this)
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        // Activity scope means the instance outlives this fragment being replaced, and every
        // fragment of the same activity gets the same one.
        mWorkStreamViewModel = activity?.let { ViewModelProviders.of(it).get(WorkStreamViewModel::class.java) }
        // Relies on the inject call above having filled mApiServiceInterface; the view model has
        // no service before this assignment.
        mWorkStreamViewModel?.apiServiceInterface = mApiServiceInterface
        mContext = context

        val binding = WorkStreamFragmentView.inflate(layoutInflater)
        val view = binding.root

        if(activity != null) {
            (activity as MainActivity).bottombar.visibility = View.VISIBLE
            (activity as MainActivity).rlFloatingMenu.visibility = View.VISIBLE
        }

        (activity as MainActivity).notificationCountUpdate()

        view.findViewById<RecyclerView>(R.id.rvWorkstream).layoutManager = LinearLayoutManager(context)
        // The lambda receives the tapped WorkstreamDatum as it and passes it to the grid fragment.
        adapter = WorkstreamAdapter(requireContext(), list) {
            val fragment = WorkstreamGridFragment()
            bCallApi = true
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_WORKSTREAM", it)
            fragment.arguments = bundle
            (context as MainActivity).switchFragment(fragment, true, true)
        }

        view.findViewById<RecyclerView>(R.id.rvWorkstream).adapter = adapter


        init(view)
        listeners(view)

        if (bCallApi) {
            // Cleared before fetching so later view rebuilds do not repeat the request without a
            // new tap.
            bCallApi = false
            getWorkStreamList()
        }
        if(MahleApplication.tabPosition != 3) {
            MahleApplication.onlineStatusUpdate(mApiServiceInterface, mUserId, domainId, 103, 1, 0,0,3, 0,countryId,"","","")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWorkStreamViewModel?.workstreamId = ""
        // workstreamId is emptied first so the view model request starts with an empty id.
        mWorkStreamViewModel?.getWorkStreamList("", true)?.observe(viewLifecycleOwner) { workstreamData ->
            list.clear()
            // A null result adds nothing, leaving the list empty.
            workstreamData?.map { list.add(it) }
            adapter.notifyDataSetChanged()

            // The spinner stays visible whenever the list is empty, including when the server
            // returns no workstreams.
            view.findViewById<ProgressBar>(R.id.rvWorkstream_Progress_Bar).setVisibility(if (list.isEmpty()) View.VISIBLE else View.GONE)
        }
    }

    private fun init(view: View) {
        view.findViewById<MyTextView_Roboto_Regular>(R.id.tvTitle).text = "Workstreams"
        view.findViewById<LinearLayout>(R.id.edSearch_container).visibility = View.GONE
        view.findViewById<EditText>(R.id.edSearch).isEnabled = false

        // If both flags are true, only the new-thread branch navigates: callWorkstreamGrid clears
        // bNewWorkstream before the second check is reached.
        if (bNewThread) {
            callWorkstreamGrid(true)
        }
        if (bNewWorkstream) {
            callWorkstreamGrid(false)
        }
    }

    private fun callWorkstreamGrid(bNewThreadValue: Boolean) {
        val fragment = WorkstreamGridFragment()
        val bundle = Bundle()
        // mWorkstream is null when the fragment was created without that argument, and it is
        // passed on as is.
        bundle.putParcelable("EXTRA_WORKSTREAM", mWorkstream)
        bundle.putBoolean("KEY_NEW_THREAD", bNewThreadValue)
        fragment.arguments = bundle
        (activity as MainActivity).switchFragment(fragment, false, true)
        // Cleared so a later call to init does not navigate again.
        bNewThread = false
        bNewWorkstream = false
    }

    private fun listeners(view: View) {
        view.findViewById<ImageView>(R.id.ivPlus).setOnClickListener {
            (context as MainActivity).newThread2("")
        }
    }

    // Fetches the workstreams and stores them in the local database (update, else insert).
    private fun getWorkStreamList() {
        // When offline nothing is requested. bCallApi is already false, so no fetch happens until
        // another row tap.
        if (MahleApplication.isNetworkConnected(context)) {
            val UserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            val DomainId =
                UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String

            val call = mApiServiceInterface.postWorkstreamResponse(
                "dG9wZml4MTIz",
                UserId, DomainId, "", "", "1", "", 0, countryId
            )
            call?.enqueue(object : Callback<WorkstreamResponse> {

                override fun onResponse(
                    call: Call<WorkstreamResponse>,
                    response: Response<WorkstreamResponse>
                ) {
                    // Only status 200 is handled. Other successful codes are ignored like
                    // failures.
                    if (response.isSuccessful && response.code() == 200) {
                        val workstreamResponse = response.body()
                        // This local shadows the field of the same name, so the adapter's list is
                        // not touched here.
                        val list = workstreamResponse?.data

                        try {
                            // The try only wraps posting the work to DatabaseRunner.
                            DatabaseRunner.post {
                                val workStreamDao = AppDatabase.getInstance().workStreamDao
                                list?.map { data ->
                                    val affectedRow = workStreamDao.update(data)
                                    // A zero count means no stored row matched this object's key.
                                    // The row is then looked up by workstreamId. For example, if a
                                    // workstream with id 42 is already stored as rowId 7, rowId
                                    // becomes 7 and the second update hits that row. Otherwise the
                                    // object is inserted.
                                    if (affectedRow == 0) {
                                        val countWorkStream =
                                            workStreamDao.selectWorkStream(data.workstreamId.toString())

                                        if (countWorkStream.isEmpty()) {
                                            workStreamDao.insert(data)
                                        } else {
                                            data.rowId = countWorkStream.first().rowId
                                            workStreamDao.update(data)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

                // Errors are dropped silently, with no retry and no message to the user.
                override fun onFailure(call: Call<WorkstreamResponse>, t: Throwable) {

                }
            })
        }
    }

}
