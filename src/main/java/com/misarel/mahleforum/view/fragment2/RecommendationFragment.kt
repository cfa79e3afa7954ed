/*
 * Shows one thread's recommendations: its title, a make/model line, its ID, and two swipeable
 * carousels of related "sib" items and similar threads, each with a count and a "more" link.
 * Thread and post IDs arrive through the argument bundle built by newInstance and are read in
 * onCreate. onCreateView then loads user, domain, display type and country from
 * UniversalPreferences, builds the views, wires clicks and sends one Retrofit request. The
 * response goes to updateData, which fills the text, stores the counts the "more" links reuse, and
 * attaches adapters to two ViewPager2 pagers styled by viewPagerSettings.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Html.ImageGetter
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.sib.SibDatum
import com.misarel.mahleforum.model.response.thread_detail.RecommendationsResponse
import com.misarel.mahleforum.model.response.thread_detail.SimilarThreadDatum
import com.misarel.mahleforum.model.response.thread_detail.ThreadInfo
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.CircleIndicator2
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.RecommendThreadAdapter
import com.misarel.mahleforum.view.adapter2.SibAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot
import javax.inject.Inject
import org.apache.commons.lang3.StringEscapeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both adapter click interfaces so updateData can register this fragment as the
 * listener on each adapter; item taps come back to onItemClickSib and onItemClickThread.
 */
class RecommendationFragment : Fragment(), SibAdapter.OnClickListener,
    RecommendThreadAdapter.OnClickListener {


    /**
     * Filled by component.inject(this) in onCreateView, which must run before getRecommendations
     * uses it.
     */
    @Inject lateinit var iApiServiceInterface: IAPIServiceInterface

    internal var mContext: Context? = null
    /**
     * Cached root view: onCreateView only inflates, binds and fetches while this is null, so
     * returning from the back stack reuses the filled view without a new request.
     */
    internal var viewMain: View? = null

    /**
     * These preference values are sent with the request; displayType "4" also selects
     * ThreadDetailsFragment2 instead of ThreadDetailsFragmentKot when opening a thread.
     */
    var userId: String = ""
    var domainId: String = ""
    var displayType: String = ""
    internal var countryId: String = ""
    /**
     * Set from the last successful response and handed to ThreadFragmentKot by the "more" link; it
     * stays 0 until a response arrives.
     */
    private var threadCount = 0
    private var threadId: String = ""
    private var postId: String = ""
    /**
     * Kept as a string because SibFragment.newInstance takes it that way; it is "0" until a
     * response arrives.
     */
    private var sibCount: String = "0"

    /**
     * Singular and plural captions used in the "View …" and "Similar …" labels; initViews replaces
     * both with string resources when domainId is "97".
     */
    var mThreadFeedback = "Thread"
    var mThreadFeedbacks = "Threads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are written by newInstance; the !! requires an argument bundle, so the
        // fragment is expected to be created through newInstance.
        if (arguments?.containsKey("KEY_THREAD_ID")!!) {
            threadId = arguments?.getString("KEY_THREAD_ID")!!

        }
        if (arguments?.containsKey("KEY_POST_ID")!!) {
            postId = arguments?.getString("KEY_POST_ID")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (viewMain == null) {
            // The host activity is stored and cast to MainActivity for injection and navigation,
            // so this fragment must be hosted by MainActivity.
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication)
                .component
                .inject(this)
            viewMain = inflater.inflate(R.layout.fragment_recommendation, container, false)
            // Each preference is read with an empty-string default and cast to String; the !!
            // rejects a null result.
            userId = (UniversalPreferences.getInstance().get(
                "_SharedUserId",
                ""
            ) as String?)!!
            domainId = (UniversalPreferences.getInstance().get(
                "_SharedPref_domainId",
                ""
            ) as String?)!!
            displayType = (UniversalPreferences.getInstance().get(
                "SharedPref_Display_Type",
                ""
            ) as String?)!!
            countryId = (UniversalPreferences.getInstance().get(
                "SharedPref_CountryId",
                ""
            ) as String?)!!
            // Order matters: initViews reads domainId loaded above, and the request needs the
            // injected service and the preference values.
            initViews(viewMain!!)
            listeners(viewMain!!)
            getRecommendations()
        }
        return viewMain
    }

    private fun initViews(view: View?) {
        // This runs after domainId is loaded, so the label swap applies to the captions set at the
        // end of this method.
        if (domainId.equals("97")) {
            mThreadFeedback = mContext!!.resources.getString(R.string.feedback)
            mThreadFeedbacks = mContext!!.resources.getString(R.string.feedbacks)
        }
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)?.text="Reference Information"
        viewMain?.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)
        ?.setBackgroundColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.blue34_40_opacity
            )
        )

    view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.visibility=View.GONE
    view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setImageResource(R.drawable.ic_tool_close_white_svg)
    // With the default captions this gives "View Thread" and "Similar Threads".
    view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_view_thread)?.text="View " + mThreadFeedback
    view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_threads)?.text="Similar " + mThreadFeedbacks
    }

    private fun listeners(view: View?) {
        // The close icon pops this fragment off the back stack at once.
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_menu)?.setOnClickListener { (mContext as MainActivity?)!!.supportFragmentManager.popBackStackImmediate() }
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_view_thread)
            ?.setOnClickListener {
                // Same display-type rule as onItemClickThread, but it opens the thread this screen
                // was created for.
                if (displayType.equals(
                        "4",
                        ignoreCase = true
                    )
                ) {
                    val threadDetailsFragment = ThreadDetailsFragment2.newInstanceWorkstream(
                        threadId, 0
                    )
                    (mContext as MainActivity?)!!.switchFragment(threadDetailsFragment, true, true)
                } else {
                    val threadDetailsFragmentKot = ThreadDetailsFragmentKot.newInstanceWorkstream(
                        threadId, 0
                    )
                    (mContext as MainActivity?)!!.switchFragment(
                        threadDetailsFragmentKot,
                        true,
                        true
                    )
                }
            }
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_sib_more)
            ?.setOnClickListener {
                // SibFragment receives an empty WorkstreamDatum together with this thread's ID and
                // the stored sibCount.
                val workstreamDatum = WorkstreamDatum()
                workstreamDatum.workstreamId = ""
                workstreamDatum.workstreamName = ""
                val sibFragment = SibFragment.newInstance(workstreamDatum,threadId, sibCount)
                (mContext as MainActivity?)!!.switchFragment(sibFragment, true, true)
            }
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_threads_more)
            ?.setOnClickListener {
                // Passes the stored total so the list screen knows how many similar threads exist;
                // it is 0 if tapped before a response.
                val threadFragment =
                    ThreadFragmentKot.newInstance2SimilarThread(
                        1,
                        threadId,
                        threadCount
                    )
                (mContext as MainActivity?)!!.switchFragment(threadFragment, true, true)
            }
    }

    private fun getRecommendations() {
        // The call takes a fixed first argument, then the user, domain, thread, post and country
        // values loaded earlier.
        val recommendationsCall = iApiServiceInterface.getRecommendations(
            "dG9wZml4MTIz", userId, domainId, threadId, postId,
            countryId
        )
        // The progress indicator is shown before enqueueing, and both callbacks close it.
        MahleApplication.showProgress(mContext)
        recommendationsCall.enqueue(object : Callback<RecommendationsResponse> {
                override fun onResponse(
                    call: Call<RecommendationsResponse>,
                    response: Response<RecommendationsResponse>
                ) {
                    MahleApplication.closeProgress()
                    Log.d("ForumApp", "getRecommendations onResponse")
                    // A non-2xx response only closes the progress indicator and leaves the screen
                    // unfilled; a successful one is handed to updateData, which requires a
                    // non-null body.
                    if (response.isSuccessful) {
                        val recommendationsResponse = response.body()
                        updateData(recommendationsResponse!!)
                    }
                }

                // Failures are logged and the progress indicator closed; the views keep their
                // initial content.
                override fun onFailure(call: Call<RecommendationsResponse>, t: Throwable) {
                    Log.d("ForumApp", "getRecommendations onFailure")
                    t.printStackTrace()
                    MahleApplication.closeProgress()
                }
            })
    }

    private fun updateData(recommendationsResponse: RecommendationsResponse) {
        val dirtyText = recommendationsResponse.threadInfo?.threadTitle
        val mValue: String = StringEscapeUtils.unescapeJava(dirtyText) ?: ""
        updateHtmlTextContentTv(
            viewMain?.findViewById(R.id.frag_recommend_tv_title),
            mValue
        )
        updateHtmlTextContentImage(
            viewMain?.findViewById(R.id.frag_recommend_tv_make),
            recommendationsResponse.threadInfo
        )
        // Example: a threadId of 123 gives "ID# 123"; a missing threadInfo gives "ID# null"
        // through string interpolation.
        var mId = "ID# "
        val internal = recommendationsResponse.threadInfo?.threadId
        mId = "$mId$internal"
        viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.frag_recommend_tv_id)?.text = mId
        // Stored for the "more" click handlers set up in listeners.
        sibCount = recommendationsResponse.totalSimilarSibCount.toString()
        threadCount = recommendationsResponse.totalSimilarThreadCount!!


        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_sib_count)
            ?.text = recommendationsResponse.totalSimilarSibCount.toString()
        viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_threads_count)?.text =
            recommendationsResponse.totalSimilarThreadCount.toString()

        // Each "more" link is shown only when the total exceeds 5: a count of 6 shows it, and 5
        // hides it.
        if (recommendationsResponse.totalSimilarSibCount!! > 5) {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_sib_more)?.visibility = View.VISIBLE
        } else
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_sib_more)?.visibility = View.GONE
        if (recommendationsResponse.totalSimilarThreadCount!! > 5) {
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_threads_more)?.visibility = View.VISIBLE
        } else
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_recommend_tv_threads_more)?.visibility=(View.GONE)

        //        Note: SIB
        if (recommendationsResponse.similarSibData.size > 0) {
            // The sib section is shown only for a non-empty list and hidden otherwise.
            viewMain?.findViewById<RelativeLayout>(R.id.frag_recommend_ll_sib_main)?.visibility = View.VISIBLE
            val mSibDatumList = recommendationsResponse.similarSibData


            //          Adapter
            val sibAdapter = SibAdapter(
                mContext, mSibDatumList!!, 0, 2
            )
            // This fragment is set as the listener so taps reach onItemClickSib; the pager is then
            // styled as type 1.
            viewMain?.findViewById<ViewPager2>(R.id.frag_recommend_viewPager2_sib)?.adapter = (sibAdapter)
            sibAdapter.setOnClickListener(this)
            sibAdapter.notifyDataSetChanged()

            //          Settings
            viewPagerSettings(viewMain!!.findViewById(R.id.frag_recommend_viewPager2_sib), 1)

            //          Multiple
            if (recommendationsResponse.similarSibData.size > 1) {
                // Dots appear only for two or more items; setViewPager binds them to the pager,
                // and the registered observer keeps the dot count matched to later adapter
                // changes.
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_sib)?.setViewPager(
                    viewMain?.findViewById(R.id.frag_recommend_viewPager2_sib)
                )
                sibAdapter.registerAdapterDataObserver(
                    viewMain!!.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_sib)!!
                        .adapterDataObserver)
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_sib)?.visibility=(
                    View.VISIBLE)
            } else {
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_sib)?.visibility=(
                    View.GONE)
            }
        } else {
            viewMain?.findViewById<RelativeLayout>(R.id.frag_recommend_ll_sib_main)?.visibility=(
                View.GONE)
        }


        //        Note: Threads
        if (recommendationsResponse.similarThreadData.size > 0) {
            // The thread section mirrors the sib section, but uses RecommendThreadAdapter and type
            // 2 pager spacing.
            viewMain?.findViewById<RelativeLayout>(R.id.frag_recommend_ll_thread_main)?.visibility=(View.VISIBLE)

            val similarThreadAdapter = RecommendThreadAdapter(
                recommendationsResponse.similarThreadData!!
            )
            viewMain?.findViewById<ViewPager2>(R.id.frag_recommend_viewPager2_threads)?.adapter = (similarThreadAdapter)
            similarThreadAdapter.setOnClickListener(this)
            similarThreadAdapter.notifyDataSetChanged()

            //          Settings
            viewPagerSettings(viewMain!!.findViewById(R.id.frag_recommend_viewPager2_threads), 2)

            //          Multiple
            if (recommendationsResponse.similarThreadData.size > 1) {
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_threads)?.setViewPager(
                    viewMain?.findViewById(R.id.frag_recommend_viewPager2_threads)
                )
                similarThreadAdapter.registerAdapterDataObserver(
                    viewMain!!.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_threads)!!
                        .adapterDataObserver)
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_threads)?.visibility=(
                    View.VISIBLE)
            } else {
                viewMain?.findViewById<CircleIndicator2>(R.id.frag_recommend_indicator_threads)?.visibility=(
                    View.GONE)
            }
        } else {
            viewMain?.findViewById<RelativeLayout>(R.id.frag_recommend_ll_thread_main)?.visibility=(
                View.GONE)
        }
    }

    override fun onItemClickSib(position: Int, sibDatum: SibDatum) {
        // Opens the tapped item's detail screen, passing its id as a string.
        val sibDetailFragment = SibDetailFragment.newInstance(sibDatum.id.toString())
        (mContext as MainActivity).switchFragment(sibDetailFragment, true, true)
    }

    override fun onItemClickThread(similarThreadDatum: SimilarThreadDatum) {
        // Uses the same display-type rule as the "View" caption, but with the tapped thread's ID.
        if (displayType.equals("4", ignoreCase = true)) {
            val threadDetailsFragment = ThreadDetailsFragment2.newInstanceWorkstream(
                similarThreadDatum.threadId.toString(), 0
            )
            (mContext as MainActivity?)!!.switchFragment(threadDetailsFragment, true, true)
        } else {
            val threadDetailsFragment = ThreadDetailsFragmentKot.newInstanceWorkstream(
                similarThreadDatum.threadId.toString(), 0
            )
            (mContext as MainActivity?)!!.switchFragment(threadDetailsFragment, true, true)
        }
    }

    /**
     * ViewPager Settings
     *
     * @param viewPager: ViewPager
     * @param type:      1:Sib; 2:Thread
     */
    private fun viewPagerSettings(viewPager: ViewPager2, type: Int) {
        try { //        To show partial next-prev page
            // Turning clipping off and keeping three pages alive lets the neighbouring pages draw
            // beside the current one.
            viewPager.clipToPadding = false
            viewPager.clipChildren = false
            viewPager.offscreenPageLimit = 3
            val displayMetrics = DisplayMetrics()
            // Spacing is derived from screen width. Example at 1080 px: screenWidth 108 and
            // screenWidth2 162.0; type 1 gives offset 54 and margin 81; type 2 gives offset 86
            // (from 86.4) and margin 129 (from 129.6). The dimension values apply only to other
            // types.
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val screenWidth = width / 10
            val screenWidth2 = screenWidth * 1.5
            var mOffsetPx = resources.getDimensionPixelOffset(R.dimen.size_20)
            var mPagerMarginPx = resources.getDimensionPixelOffset(R.dimen.size_30)
            when (type) {
                1 -> {
                    mOffsetPx = screenWidth / 2
                    mPagerMarginPx = screenWidth2.toInt() / 2
                }
                2 -> {
                    mOffsetPx = (screenWidth * 0.8).toInt()
                    mPagerMarginPx = (screenWidth2 * 0.8).toInt()
                }
            }
            val finalMPagerMarginPx = mPagerMarginPx
            val finalMOffsetPx = mOffsetPx
            viewPager.setPageTransformer { page: View, position: Float ->
                val viewPager2 = page.parent.parent as ViewPager2
                // Each page shifts by its position times -(2·margin + offset). Example for type 1
                // at 1080 px: -(162 + 54) = -216, so the page at position 1 moves 216 px toward
                // the current page and its edge shows.
                val offset = position * -(2 * finalMPagerMarginPx + finalMOffsetPx)
                if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In right-to-left layouts pages run the other way, so the shift is negated.
                    if (ViewCompat.getLayoutDirection(viewPager2) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    // Vertical pagers apply the same shift on the Y axis.
                    page.translationY = offset
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and ignored; the pager keeps whatever settings were applied
            // before the failure.
            e.printStackTrace()
        }
    }

    /**
     * Text message Formatting
     *
     * @param tvContent: TextView Control
     * @param mContent:  String
     */
    private fun updateHtmlTextContentTv(
        tvContent: MyTextView_Roboto_Medium?,
        mContent: String
    ) {
        // Content that DeviceUtil.isEmptyString reports as empty leaves the TextView unchanged.
        if (!DeviceUtil.isEmptyString(mContent)) {
            // API 24 and above use the overload with a mode flag; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text = Html.fromHtml(
                    mContent,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvContent?.text=(Html.fromHtml(mContent))
            }
        }
    }

    /**
     * Text message Formatting
     *
     * @param tvContent:    TextView Control
     * @param threadInfo: Object
     */


    private fun updateHtmlTextContentImage(
        tvContent: MyTextView_Roboto_Medium?,
        threadInfo: ThreadInfo?
    ) {
        try {
            val mContent: String
            var mLine1 = ""
            var mLine2 = ""
            // toString on a null value gives the text "null", so a missing field still produces a
            // non-empty string here.
            mLine1 = threadInfo?.genericProductmake.toString()
            mLine2 = threadInfo?.model.toString()

            // Example: make "A" and model "B" give "A", an inline chevron image, then "B"; an
            // empty model leaves only the make, and an empty make with a model gives the model
            // alone.
            if (!DeviceUtil.isEmptyString(mLine2)) {
                if (!DeviceUtil.isEmptyString(mLine1)) {
                    mLine1 = "$mLine1 <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> $mLine2"
                } else
                    mLine1 = mLine2
            }
            mContent = mLine1

            // Image Handling
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text = Html.fromHtml(
                        mContent,
                        Html.FROM_HTML_MODE_COMPACT,
                        ImageGetter { source ->
                            val mId = mContext!!.resources.getIdentifier(
                                source,
                                "drawable",
                                mContext!!.packageName
                            )
                            // The ImageGetter resolves the img src as a drawable resource name in
                            // the app package and sets its bounds to its intrinsic size, because a
                            // drawable with no bounds is not drawn.
                            val d = ResourcesCompat.getDrawable(
                                mContext!!.resources,
                                mId,
                                mContext!!.theme
                            )
                            val intrinsicWidth = d!!.intrinsicWidth
                            val intrinsicHeight = d.intrinsicHeight
                            d.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            d
                        }, null
                    )
                } else {
                    // Older versions use the same resource-name lookup through the overload
                    // without a mode flag.
                    tvContent?.text=(Html.fromHtml(mContent, ImageGetter { source ->
                        val mId = mContext!!.resources.getIdentifier(
                            source,
                            "drawable",
                            mContext!!.packageName
                        )
                        val d = ResourcesCompat.getDrawable(
                            mContext!!.resources,
                            mId,
                            mContext!!.theme
                        )
                        val intrinsicWidth = d!!.intrinsicWidth
                        val intrinsicHeight = d.intrinsicHeight
                        d.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        d
                    }, null))
                }
            }
        } catch (e: Exception) {
            // Any failure, including a drawable that is not found, is printed, and the TextView
            // keeps its previous text.
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mThreadId: String, mPostId: String): RecommendationFragment {
            // Writes the two keys that onCreate reads, so this is the way to create the fragment
            // with its thread and post IDs.
            val args = Bundle()
            args.putString("KEY_THREAD_ID", mThreadId)
            args.putString("KEY_POST_ID", mPostId)
            val fragment = RecommendationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
