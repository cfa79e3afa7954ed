/*
 * Loads the users tied to one thread or post and shows them in a bottom sheet, in six lists:
 * resolved by, contributors, likes, pins, views and plus one. onCreate reads the thread id, the
 * main flag and the post id from the arguments. onCreateView injects the API service and reads the
 * user, domain and country ids from preferences. onViewCreated hides every section, shows the
 * progress bar and sends one Retrofit request. A successful reply refills the six lists and binds
 * each to its own RecyclerView, while a failed one hides the bar and shows a toast; tapping any
 * row dismisses the sheet.
 */
package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.collabtic.model.response.dashboard.DashboardResponse
import com.misarel.collabtic.model.response.dashboard.Like
import com.misarel.collabtic.view.adapter.LikeAdapter
import com.misarel.mahleforum.R
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements LikeAdapter.OnClickListener so the fragment itself can be handed to all six adapters
 * as their click listener.
 */
class ThreadDashboardFragment : BottomSheetDialogFragment(),
    LikeAdapter.OnClickListener {

    // API Interface Init
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Set from the host activity in onCreateView and used for resource strings and adapter
     * construction, so it is uninitialized until then and reading it earlier throws.
     */
    internal lateinit var mContext: Context

    /**
     * Both ids come from preferences in onCreateView with an empty-string default; the cast to
     * String assumes the stored value is a String.
     */
    private lateinit var mUserId: String
    private lateinit var mDomainId: String
    /**
     * Defaults to empty and is overwritten from preferences in onCreateView before the request is
     * built.
     */
    internal var countryId: String =""

    // Arguments
    private var threadId = ""
    /**
     * Kept as a string and passed unchanged to the dashboard request.
     */
    private var isMain = ""
    private var postId = ""
    /**
     * Prefix of the sheet title, so the default gives "Thread Dashboard"; initViews replaces it
     * with the feedback string resource for domain "97".
     */
    var mThreadFeedback:String="Thread"

    /**
     * The adapters keep references to these same list instances, so all six are cleared and
     * refilled in place rather than reassigned.
     */
    private val contributerList = ArrayList<Like>()
    private val likeList = ArrayList<Like>()
    private val pinList = ArrayList<Like>()
    private val solvedByList = ArrayList<Like>()
    private val viewList = ArrayList<Like>()
    private val plusOneList = ArrayList<Like>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            // When an arguments bundle exists, all three keys must be present as strings or the !!
            // throws; with no bundle the three fields stay empty strings.
            threadId = requireArguments().getString("KEY_THREAD_ID")!!
            isMain = it.getString("KEY_IS_MAIN")!!
            postId = requireArguments().getString("KEY_POST_ID")!!
        }
    }

    /**
     * Injection happens here, before onViewCreated calls initViews, so mApiServiceInterface is
     * ready when getDashboardUsers uses it; activity!! throws if the fragment is not attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Method injecting
        (activity?.application as MahleApplication).getComponent().inject(this)

        // Init Contexts
        mContext = activity!!

        // Init Shared Preferences
        mUserId = UniversalPreferences.getInstance()
            .get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance()
            .get("_SharedPref_domainId", "") as String
        // Read with the same empty-string default as the user and domain ids.
        countryId = UniversalPreferences.getInstance().get(
            "SharedPref_CountryId",
            ""
        ) as String

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_thread_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        // The fragment's root view sits inside the bottom-sheet container, and that parent is what
        // BottomSheetBehavior is attached to.
        val parent = requireView().parent as View

        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the peek height.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.isHideable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Every section title and divider starts hidden, so nothing but the progress bar shows until
     * the reply arrives and showLikePinPostViewPopup decides which sections to reveal.
     */
    private fun initViews(view: View) {
        // The domain id is compared as a string, so only the exact value "97" switches the title.
        if(mDomainId== "97") {
            mThreadFeedback = mContext.resources.getString(R.string.feedback)
        }
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvThreadDashboardTitle).text =
            "$mThreadFeedback Dashboard"
        requireView().findViewById<ProgressBar>(R.id.dialog_thread_dashboard_Progress_Bar).visibility = View.VISIBLE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvResolvedBy).visibility = View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvContributors).visibility = View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvLikes).visibility = View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvPins).visibility = View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvViews).visibility = View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvPlusOne).visibility = View.GONE

        requireView().findViewById<View>(R.id.view_ResolvedBy).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_Contributors).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_Likes).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_Pins).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_Views).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_PlusOne).visibility = View.GONE

        getDashboardUsers()
    }


    /**
     * Two loading indicators run together: the app-wide one from MahleApplication and the bar
     * inside this layout. Each path (success, error status, exception and network failure) closes
     * the first, and the second is hidden either by showLikePinPostViewPopup or by
     * showDashboardLoadError.
     */
    private fun getDashboardUsers() {
        // Loading Starts here
        MahleApplication.showProgress(context)
        // Arguments are passed by position, so their order must match the service method's
        // parameter order; the first is a fixed string literal sent with every request.
        val call = mApiServiceInterface.showDashboardUsers(
            "dG9wZml4MTIz", threadId, mUserId,
            mDomainId, isMain, postId,countryId
        )

        // Retrofit on Android delivers these callbacks on the main thread, possibly after the
        // sheet has been dismissed.
        call.enqueue(object : Callback<DashboardResponse> {
            override fun onResponse(
                call: Call<DashboardResponse>,
                response: Response<DashboardResponse>
            ) {
                Log.d("Mahle", "getDashboardUsers onResponse ")
                // Loading Stops here
                MahleApplication.closeProgress()

                try {
                    // isSuccessful is true only for HTTP status codes 200 to 299; any other status
                    // takes the else branch, and the lists keep their previous contents.
                    if (response.isSuccessful) {
                        // Clearing first keeps a repeated load from appending duplicates to
                        // entries already shown.
                        contributerList.clear()
                        likeList.clear()
                        pinList.clear()
                        solvedByList.clear()
                        viewList.clear()
                        plusOneList.clear()

                        // A null body throws here. The catch below logs it, the lists stay
                        // cleared, the in-layout progress bar is hidden and a message is shown.
                        val mThreadDetailResponse = response.body()!!
                        val mThreadDetails = mThreadDetailResponse.dashboardData
                        contributerList.addAll(mThreadDetails.contributers)
                        likeList.addAll(mThreadDetails.likes)
                        pinList.addAll(mThreadDetails.pins)
                        solvedByList.addAll(mThreadDetails.solvedby)
                        viewList.addAll(mThreadDetails.views)
                        plusOneList.addAll(mThreadDetails.plusOneUsers)

                        Log.d("Mahle", "getDashboardUsers likeList " + likeList.size)
                        // Called only after all six lists are filled, because it reads their sizes
                        // to decide which sections are visible.
                        showLikePinPostViewPopup()
                    } else {
                        // Handles replies whose HTTP status is outside the success range.
                        showDashboardLoadError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "getDashboardUsers Exception $e")
                    showDashboardLoadError()
                }
            }

            // The shared progress dialog is closed here, the in-layout progress bar is hidden and
            // a message is shown.
            override fun onFailure(call: Call<DashboardResponse>, t: Throwable) {
                Log.d("Mahle", "getDashboardUsers onFailure ")
                t.printStackTrace()
                // Loading Stops here
                MahleApplication.closeProgress()
                showDashboardLoadError()
            }
        })

    }

    /**
     * Returns early when the view is already gone, for example when the sheet was closed before
     * the reply arrived. In that case, if showLikePinPostViewPopup ran, its requireView throws,
     * the catch in onResponse routes here, and nothing is drawn.
     */
    private fun showDashboardLoadError() {
        val root = view ?: return
        root.findViewById<ProgressBar>(R.id.dialog_thread_dashboard_Progress_Bar).visibility = View.GONE
        Toast.makeText(root.context, "Unable to load dashboard", Toast.LENGTH_SHORT).show()

    }

    /**
     * Each RecyclerView gets a new LinearLayoutManager, because one layout manager cannot be
     * attached to two RecyclerViews at once.
     */
    private fun showLikePinPostViewPopup() {
        //Resolved by
        var layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvResolvedBy).layoutManager = layoutManager
        val adapterResolvedBy = LikeAdapter(mContext, solvedByList)
        requireView().findViewById<RecyclerView>(R.id.rvResolvedBy).adapter = adapterResolvedBy
        // Every adapter reports taps back to onItemClick on this fragment.
        adapterResolvedBy.setOnClickListener(this)

        // Contributors
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvContributors).layoutManager = layoutManager
        val adapterContributors = LikeAdapter(mContext, contributerList)
        requireView().findViewById<RecyclerView>(R.id.rvContributors).adapter = adapterContributors
        adapterContributors.setOnClickListener(this)

        //Likes
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvLikes).layoutManager = layoutManager
        val adapterLikes = LikeAdapter(mContext, likeList)
        requireView().findViewById<RecyclerView>(R.id.rvLikes).adapter = adapterLikes
        adapterLikes.setOnClickListener(this)

        //Pins
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvPins).layoutManager = layoutManager
        val adapterPins = LikeAdapter(mContext, pinList)
        requireView().findViewById<RecyclerView>(R.id.rvPins).adapter = adapterPins
        adapterPins.setOnClickListener(this)

        //Views
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvViews).layoutManager = layoutManager
        val adapterViews = LikeAdapter(mContext, viewList)
        requireView().findViewById<RecyclerView>(R.id.rvViews).adapter = adapterViews
        adapterViews.setOnClickListener(this)

        //Plus One
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvPlusOne).layoutManager = layoutManager
        val adapterPlusOne = LikeAdapter(mContext, plusOneList)
        requireView().findViewById<RecyclerView>(R.id.rvPlusOne).adapter = adapterPlusOne
        adapterPlusOne.setOnClickListener(this)

        // Progress Bar Logic
        requireView().findViewById<ProgressBar>(R.id.dialog_thread_dashboard_Progress_Bar).visibility = View.GONE
        // Section titles and dividers are shown only for non-empty lists
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvResolvedBy).visibility =
            if (solvedByList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvContributors).visibility =
            if (contributerList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvLikes).visibility =
            if (likeList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvPins).visibility =
            if (pinList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvViews).visibility =
            if (viewList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<MyTextView_Roboto_Bold>(R.id.tvPlusOne).visibility =
            if (plusOneList.size > 0) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.view_ResolvedBy).visibility =
            if (solvedByList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_Contributors).visibility =
            if (contributerList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_Likes).visibility =
            if (likeList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_Pins).visibility =
            if (pinList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_Views).visibility =
            if (viewList.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_PlusOne).visibility =
            if (plusOneList.size > 0) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.ivThreadDashboardClose).setOnClickListener {
        }
    }

    /**
     * Any tap in any of the six lists closes the whole sheet. dismiss() commits a fragment
     * transaction, which throws IllegalStateException once the host has saved its state; the catch
     * logs that instead of crashing.
     */
    override fun onItemClick() {
        try {
            dismiss()
        } catch (e: Exception) {
            Log.e("Mahle", "onItemClickItem Exception $e")
            e.printStackTrace()
        }

    }
}
