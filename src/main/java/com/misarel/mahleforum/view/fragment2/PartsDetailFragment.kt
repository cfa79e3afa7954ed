/*
 * Shows the detail screen of one part: the part and thread ids come from the fragment arguments,
 * the user, domain, country and display-type values come from UniversalPreferences, and
 * getPartsDetail requests the part over Retrofit. On a successful answer, displayPartsDetail fills
 * a long layout from the first returned record, with helpers that write plain values, build HTML
 * make/model text, add chip rows and add dynamic rows. It then calls updateLikeStatus and
 * scrollToTop2, which reveals the scroll view and closes the progress indicator. The loaded record
 * is kept in partsDataDetailObj, and later taps read it: the source thread link, the pin toggle,
 * and the attachment and related-thread rows whose adapters call back into this fragment.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.content_detail.TwoWayBindValue
import com.misarel.mahleforum.model.response.parts.CommonData
import com.misarel.mahleforum.model.response.parts.GetPartsDetailsResponse
import com.misarel.mahleforum.model.response.parts.MakeModelsNew
import com.misarel.mahleforum.model.response.parts.PartLikePinResponse
import com.misarel.mahleforum.model.response.parts.PartsDataDetail
import com.misarel.mahleforum.model.response.parts.UploadContent
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter2.PartsAttachmentAdapterNew
import com.misarel.mahleforum.view.adapter2.PartsErrorCodeAdapterNew
import com.misarel.mahleforum.view.adapter2.PartsThreadsAdapter
import com.misarel.mahleforum.view.adapter2.TagFlowAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.NonScrollListView
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import java.io.Serializable

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Besides being the screen, the fragment is the click listener for the related-threads adapter and
 * the attachments adapter; displayPartsDetail registers it on both once their lists are filled.
 */
class PartsDetailFragment : Fragment(), PartsThreadsAdapter.OnClickListener, PartsAttachmentAdapterNew.OnClickListener

{
    // Null until displayPartsDetail stores the first record of the response. The thread-source tap
    // and the pin tap read it after that, and so do updateLikeStatus and scrollToTop2.
    var partsDataDetailObj: PartsDataDetail? = null
    private var uploadContents: List<UploadContent>? = null

    internal var mContext: Context? = null
    // Both lateinit ids are read from preferences in onCreateView; reading either before that
    // throws UninitializedPropertyAccessException.
    private lateinit var domainId: String
    private lateinit var userId: String
    // Compared case-insensitively with "4" to choose which thread detail fragment opens: "4" gives
    // ThreadDetailsFragment2, and any other value, empty included, gives ThreadDetailsFragmentKot.
    var displayType = ""
    internal var countryId: String = ""
    // Stays empty until a record is shown, and the contributor tap does nothing while it is empty.
    private var contributorId: String = ""
    internal var partsId: String = ""
    // Comes only from the arguments. The "Source: Thread ID#" text shows the record's own thread
    // id, but a tap on it opens this argument value.
    internal var threadId: String = ""
    // Holds the last pin action sent, "Dispined" or "Pined", chosen from the pin status of the
    // loaded record.
    internal var status: String = ""

    // Filled by the application component in onCreateView; getPartsDetail needs it, so the
    // injection has to run first.
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    companion object {

        /**
         * Puts both ids in the argument bundle under the keys that onCreate reads, so the fragment
         * framework keeps them when the fragment is recreated.
         */
        @JvmStatic fun newInstance(partsId: String, threadId: String): PartsDetailFragment {
            val partsDetailFragment = PartsDetailFragment()
            val args = Bundle()
            args.putString("KEY_PARTS_ID", partsId)
            args.putString("KEY_THREAD_ID", threadId)
            partsDetailFragment.arguments = args
            return partsDetailFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // arguments!! requires creation through newInstance or some other code that sets
        // arguments. A key that is absent leaves the field as "", and a key stored with a null
        // value makes getString()!! throw.
        if (arguments!!.containsKey("KEY_PARTS_ID"))
        {
            partsId = arguments!!.getString("KEY_PARTS_ID")!!
        }
        if (arguments!!.containsKey("KEY_THREAD_ID"))
        {
            threadId = arguments!!.getString("KEY_THREAD_ID")!!
        }
    }

    // The host has to be MainActivity, because the context is cast to it to reach the injection
    // component. The order matters: inject, inflate, read preferences, set mContext, then init,
    // listeners and the request that uses all of them.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        (((context as MainActivity).application) as MahleApplication).getComponent().inject(this)
        val view = inflater.inflate(R.layout.fragment_parts_detail, container, false)
        userId = UniversalPreferences.getInstance().get("_SharedUserId", "")
        domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "")
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "")
        displayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "")
        // Set before init, which dereferences mContext!! for the toolbar color.
        mContext = activity
        init(view)
        listeners(view)
        // Runs each time a view is created, so coming back to this fragment from the back stack
        // builds a fresh, hidden layout and requests the part again.
        getPartsDetail()
        return view
    }

    // Sets up the toolbar with a back arrow and no menu, and the title reads "ID# " plus the
    // argument, e.g. "ID# 1234". The scroll view starts INVISIBLE, and only scrollToTop2 or the
    // catch in displayPartsDetail shows it, so a half-filled layout is not seen while loading.
    private fun init(view: View)
    {
        view.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).text = "ID# $partsId"
        (view.findViewById<ImageView>(R.id.toolbar_common_iv_back)).visibility = View.VISIBLE
        (view.findViewById<ImageView>(R.id.toolbar_common_iv_menu)).visibility = View.GONE
        val relativelayout = view.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)
        relativelayout.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
        (view.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView)).visibility = View.INVISIBLE
    }

    // Wires the back arrow, the contributor and thread-source texts and the pin icon. Each handler
    // reads fragment state when tapped, not when it is wired, so each one picks up data loaded
    // later.
    private fun listeners(view: View)
    {
        (view.findViewById<ImageView>(R.id.toolbar_common_iv_back)).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        // Opens the contributor's profile on top of this screen through
        // MainActivity.switchFragment, once displayPartsDetail has set contributorId.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_contributor).setOnClickListener()
        {
            if (!DeviceUtil.isEmptyString(contributorId))
            {
                (mContext as MainActivity).switchFragment(ProfileFragment.newInstanceProfileId(contributorId), true, true)
            }
        }
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_threadId).setOnClickListener()
        {
            // Acts only when the loaded record has isFromThread 1, the same case in which
            // displayPartsDetail writes "Source: Thread ID#". Before a record loads, objThread is
            // null and the tap is ignored.
            val objThread: Int? = partsDataDetailObj?.getIsFromThread()
            if ((objThread != null) && (objThread == 1))
            {
                if (!DeviceUtil.isEmptyString(threadId))
                {
                    try
                    {
                        // Uses the same displayType choice as onItemClickThread, so both ways into
                        // a thread open the same kind of detail screen.
                        if (displayType.equals("4", true))
                        {
                            (activity as MainActivity?)!!.switchFragment(ThreadDetailsFragment2.newInstance(threadId), true, true)
                        }
                        else
                        {
                            (activity as MainActivity?)!!.switchFragment(ThreadDetailsFragmentKot.newInstance(threadId), true, true)
                        }
                    } catch (e: Exception)
                    {
                        // A failed switch, such as a null activity hitting the !! cast, is only
                        // printed, and the screen stays as it is.
                        e.printStackTrace()
                    }
                }
            }
        }

        view.findViewById<ImageView>(R.id.frag_parts_detail_iv_pin).setOnClickListener()
        {
            // A new presenter is built on every click. A failure is ignored, so the icon
            // and count stay as they were.
            var likePinPresenter: LikePinPresenter =
                    LikePinPresenter((context as MainActivity).iapiServiceInterface,
                            PartsDetailLikePinListener(this@PartsDetailFragment))

            // Toggles the pin: a pin status of 1 sends "Dispined", and any other value, null
            // included, sends "Pined". Each call sends the part id, the post id from the record,
            // the fixed "1", the action name "Pin" and the country id.
            val objLike: Int? = partsDataDetailObj?.getPinStatus()
            if ((objLike != null) && (objLike == 1))
            {
                status = "Dispined"
                likePinPresenter.getPartsLikePinStatus(userId, domainId, partsId, partsDataDetailObj?.getPostId()!!, "1",
                        status, "Pin", countryId)
            }
            else
            {
                status = "Pined"
                likePinPresenter.getPartsLikePinStatus(userId, domainId, partsId, partsDataDetailObj?.getPostId()!!, "1",
                        status, "Pin", countryId)
            }
        }
    }

    // Posts to the scroll view so fullScroll runs after pending layout; it uses view!!, so the
    // fragment's view has to exist both when this is called and when the runnable runs.
    fun scrollToBottom()
    {
        view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).post(Runnable
        {
            view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).fullScroll(View.FOCUS_DOWN)
        })
    }

    private fun scrollToTop()
    {
        val handler = Handler()
        handler.postDelayed(
                Runnable {
                    if (partsDataDetailObj?.getUploadContents()!!.size > 0)
                    {
                        view!!.findViewById<RecyclerView>(R.id.frag_parts_detail_rv).smoothScrollToPosition(0)
                    }
                    view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).scrollTo(0, 0)
                    view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).visibility = View.VISIBLE

                }, 1000)
    }

    // Reveals the filled layout scrolled to the top and closes the progress indicator. The wait is
    // 1 ms, or 1000 ms when the record has error codes or attachments, which gives the lists that
    // have rows time to lay out before the scroll. If partsDataDetailObj is null, the !! throws
    // into the catch and nothing is posted.
    private fun scrollToTop2()
    {
        try
        {
            var delay: Long = 1

            // Example: 0 error codes and 2 attachments give a delay of 1000; 0 and 0 keep the
            // delay at 1.
            if ((partsDataDetailObj?.getErrorCode()!!.getErrorCode().size > 0) ||
                    (partsDataDetailObj?.getUploadContents()!!.size > 0))
            {
                delay = 1000
            }

            val handler = Handler()
            handler.postDelayed(
                    Runnable {
                        // Called from the Retrofit callback, which runs on the Android main
                        // thread, so Handler() is bound to the main looper. The extra post waits
                        // for the layout pass the handler delay did not cover.
                        // The view is gone when the screen was left during the delay (the screen
                        // turned, say); nothing is shown then.
                        view?.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView)?.post(Runnable {
                            // The overlay is made VISIBLE and then GONE inside this one runnable,
                            // so it ends GONE. fullScroll(FOCUS_UP) followed by scrollTo(0, 0)
                            // leaves the position at the very top.
                            view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).visibility = View.VISIBLE
                            view!!.findViewById<RelativeLayout>(R.id.frag_parts_detail_rl_empty_overlay).visibility = View.VISIBLE
                            view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).fullScroll(View.FOCUS_UP)
                            view!!.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView).scrollTo(0, 0)

                            view!!.findViewById<RelativeLayout>(R.id.frag_parts_detail_rl_empty_overlay).visibility = View.GONE
                            // This is the close for the success path, which runs only after the
                            // view has been shown.
                            MahleApplication.closeProgress()
                        })

                    }, delay)
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun getPartsDetail()
    {
        // The progress indicator is closed from several places: onFailure, an error status, the
        // empty-list branch, the catch of displayPartsDetail, and the posted runnable in
        // scrollToTop2 once details are shown. Any new exit path from this call has to close it too.
        val call: Call<GetPartsDetailsResponse> = apiServiceInterface.getPartsDetails("dG9wZml4MTIz", userId, domainId, partsId, countryId)
        // Shown before enqueue, so the indicator is already up when any of the callbacks below can
        // close it.
        MahleApplication.showProgress(mContext)
        call.enqueue(object : Callback<GetPartsDetailsResponse>
        {
            // A successful HTTP status is not enough to show details: the body also has to hold at
            // least one partsData entry.
            override fun onResponse(call: Call<GetPartsDetailsResponse>, response: Response<GetPartsDetailsResponse>)
            {
                Log.d("Mahle", "getPartsDetail onResponse")
                if (response.isSuccessful)
                {
                    val resObj = response.body()
                    // No body, or a "Failure" answer without partsData, is shown as an empty list.
                    if ((resObj?.partsData?.size ?: 0) > 0)
                    {
                        // Only the first record is displayed, and any later entries in partsData
                        // are ignored.
                        displayPartsDetail(resObj!!.partsData.get(0))
                    }
                    else
                    {
                        // On a first load, partsDataDetailObj is still null at this point, so
                        // scrollToTop2 throws inside its own catch and posts nothing; the
                        // closeProgress on the next line is what ends the indicator here.
                        scrollToTop2()
                        MahleApplication.closeProgress()
                    }
                }
                else
                {
                    // A non-2xx answer only closes the indicator; the scroll view stays INVISIBLE
                    // from init.
                    MahleApplication.closeProgress()
                }
            }

            // Network or conversion failures log, print the stack trace and close the indicator,
            // and nothing else changes on screen.
            override fun onFailure(call: Call<GetPartsDetailsResponse>, t: Throwable)
            {
                Log.d("Mahle", "getPartsDetail onFailure")
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }

    // Fills every section from one record and expects the containers it adds views to to be empty,
    // as they are on a freshly inflated view; a second call on the same view would add chips and
    // rows again. requireView() throws IllegalStateException when the view is gone, and the catch
    // at the end handles that.
    private fun displayPartsDetail(partsDataObj: PartsDataDetail?)
    {
        try
        {
            // Stored before the null check, so the tap handlers see exactly what was passed, null
            // included.
            partsDataDetailObj = partsDataObj
            if (partsDataDetailObj != null)
            {
                val obj: CommonData? = partsDataObj?.getCommonData()
                val ivBanner: ImageView
                // isDefaultImg 1 puts the banner in the default image view and hides the landscape
                // view; any other value, null included, shows the landscape view and hides the
                // default one.
                if ((obj?.getIsDefaultImg() != null) && (obj?.getIsDefaultImg() == 1))
                {
                    ivBanner = requireView().findViewById<ImageView>(R.id.item_parts_header_iv_banner_default)
                    requireView().findViewById<ImageView>(R.id.item_parts_header_iv_land)!!.visibility = View.GONE
                }
                else
                {
                    ivBanner = requireView().findViewById<ImageView>(R.id.item_parts_header_iv_land)
                    requireView().findViewById<ImageView>(R.id.item_parts_header_iv_land)!!.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.item_parts_header_iv_banner_default)!!.visibility = View.GONE
                }

                // Checks the same condition again to pick how the image loads: the default view
                // gets the plain image, and the landscape view is center-cropped and then given
                // the project's RoundedCornersTransformation built from 50, 0 and all corners.
                if ((obj?.getIsDefaultImg() != null) && (obj?.getIsDefaultImg() == 1))
                {
                    Glide.with(mContext!!).load(obj?.partBannerImg).into(ivBanner)
                }
                else
                {
                    var cornersTransformation = RoundedCornersTransformation(50, 0,
                            RoundedCornersTransformation.CornerType.ALL)
                    Glide.with(mContext!!).load(obj?.partBannerImg)
                            .apply(RequestOptions().transforms(CenterCrop(), cornersTransformation)).into(ivBanner)
                }
                // The header's thread id and placeholder texts are always hidden on this screen.
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_thread_id).visibility = View.GONE
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_placeholder).visibility = View.GONE

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_no).text = obj?.partNo
                // toString on a null description yields the text "null", which checkNotAvailable
                // treats as a value, so the dash appears only for an empty string.
                checkNotAvailable(requireView().findViewById(R.id.item_parts_header_tv_part_description), obj?.partDesc.toString())
                // obj!! throws when commonData is null. The catch then skips every section below.
                val modelObjList: List<MakeModelsNew> = obj!!.makeModelsNew
                // The header shows only the first make/model entry, built as HTML by
                // updateHtmlTextContentImage; with no entries the text reads "All Models".
                if (modelObjList.size > 0)
                {
                    val modelObj: MakeModelsNew = modelObjList.get(0)
                    updateHtmlTextContentImage(requireView().findViewById(R.id.item_parts_header_tv_part_make),
                            modelObj, context)
                }
                else
                {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).text = "All Models"
                }

                // Taken from commonData, so the contributor tap works once this line has run, even
                // if a later step throws.
                contributorId = obj!!.contributedById.toString()
                // isFromThread 1 shows "Contributed by: " plus the name and "Source: Thread ID# "
                // plus the record's thread id. Any other value hides the contributor and shows the
                // placeholder text as the source.
                if ((partsDataDetailObj!!.getIsFromThread() != null) &&
                        (partsDataDetailObj!!.getIsFromThread() == 1))
                {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_contributor)
                            .text = ("Contributed by: " + obj!!.contributedBy)
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_contributor).visibility =
                            View.VISIBLE
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_threadId)
                            .text = ("Source: Thread ID# " + partsDataDetailObj!!.getThreadId())
                }
                else
                {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_contributor).visibility =
                            View.GONE
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_threadId)
                            .text = ("Source: ${partsDataDetailObj!!.getPlaceHolderText()}")
                    // Clears every compound drawable on the source text in the non-thread case,
                    // taking away whatever icon the layout gave it.
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_threadId)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    null, null, null)
                }

                // Each block below follows one pattern: the section title goes into its label, and
                // the section value goes through checkNotAvailable. A null section object fails at
                // its !! and ends the whole fill in the catch.
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_desc).text =
                        partsDataDetailObj?.getPartDescription()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_desc_value),
                        partsDataDetailObj!!.getPartDescription()!!.getDesc())

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_type).text =
                        partsDataDetailObj?.getPartType()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_type_value),
                        partsDataDetailObj!!.getPartType()!!.getPartType())

                // partStatus 1 gets the active icon, and any other value, null included, gets the
                // discontinued icon; the status name text is set either way.
                if ((partsDataDetailObj!!.getPartStatus() != null) &&
                        (partsDataDetailObj!!.getPartStatus() == 1))
                {
                    val drawable = mContext?.resources?.getDrawable(R.drawable.ic_parts_active_svg)
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_status)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
                else
                {
                    val drawable = mContext?.resources?.getDrawable(R.drawable.ic_parts_discontinued_svg)
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_status)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
                requireView().findViewById<MyTextView_Roboto_Medium>(R.id.frag_parts_detail_tv_part_status_value).text =
                        partsDataDetailObj!!.getPartStatusName()

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_alternative).text =
                        partsDataDetailObj?.getAlternatePartNo()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_alternative_value),
                        partsDataDetailObj!!.getAlternatePartNo()!!.getDesc())

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_system).text =
                        partsDataDetailObj?.getPartSystem()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_system_value),
                        partsDataDetailObj!!.getPartSystem()!!.getDesc())

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_assembly).text =
                        partsDataDetailObj?.getPartAssembly()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_assembly_value),
                        partsDataDetailObj!!.getPartAssembly()!!.getDesc())

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_fig).text =
                        partsDataDetailObj?.getPartFig()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_fig_value),
                        partsDataDetailObj!!.getPartFig()!!.getDesc())

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_part_ref).text =
                        partsDataDetailObj?.getPartRef()?.getTitle()
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_ref_value),
                        partsDataDetailObj!!.getPartRef()!!.getDesc())

                // getTagsNames()!! throws when the list is null. An empty list shows the "not
                // available" text instead of the tag grid.
                if (partsDataDetailObj!!.getTagsNames()!!.size > 0)
                {
                    // Tags flow in rows from left to right through a FlexboxLayoutManager; the
                    // TagFlowAdapter gets mode 1 and an empty list of bind values.
                    var flowAdapter = TagFlowAdapter(context, 1, partsDataDetailObj!!.getTagsNames(),
                            ArrayList<TwoWayBindValue>())
                    var layoutManager = FlexboxLayoutManager(mContext)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_part_tags).layoutManager = layoutManager
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_part_tags).adapter = flowAdapter
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_part_tags).visibility = View.VISIBLE
                }
                else
                {
                    requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_tags_not_available).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_part_tags).visibility = View.GONE
                }

                requireView().findViewById<MyTextView_Roboto_Medium>(R.id.frag_parts_detail_tv_applicaton).text =
                        partsDataDetailObj?.getApplication()?.getTitle()
                // Every application make/model entry becomes its own inflated block in the make
                // container, and the plain "All Models" text is shown only when there are none.
                val allmmObjList: List<MakeModelsNew> = partsDataDetailObj!!.getApplication()!!.getMakeModelsNew()
                if (allmmObjList.size > 0)
                {
                    displayAllMakeModels(requireView().findViewById(R.id.frag_parts_detail_ll_make),
                            allmmObjList, mContext)
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_make).visibility = View.GONE
                }
                else
                {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_make).text = "All Models"
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_make).visibility = View.VISIBLE
                }

                // Only the color names are kept, in order, and each one becomes a chip through
                // addFlowData.
                var colorList = ArrayList<String>()
                partsDataDetailObj!!.getCommonData()!!.getColorInfo().forEach { colorObj ->
                    colorList.add(colorObj.name)
                }
                if (colorList.size > 0)
                {
                    addFlowData(requireView().findViewById<FlexboxLayout>(R.id.frag_parts_detail_fl_part_color), colorList)
                }
                else
                {
                    requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_color_not_available).visibility = View.VISIBLE
                }

                // displayAdditionalInfo catches its own exceptions, so a failure there does not
                // stop the sections below.
                val llAddInfo: LinearLayout = requireView().findViewById<LinearLayout>(R.id.frag_parts_detail_ll_part_add_info_list)
                displayAdditionalInfo(llAddInfo, partsDataDetailObj!!.getCommonData()!!)

                // Attachments use a vertical list whose taps come back through
                // onItemClickAttachmentNew. With none, the attachments heading is hidden.
                if (partsDataDetailObj!!.getUploadContents()!!.size > 0)
                {
                    val layoutManager = LinearLayoutManager(context)
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv).layoutManager = layoutManager
                    val adapter =
                            PartsAttachmentAdapterNew(mContext!!, partsDataDetailObj!!.getUploadContents())
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv).adapter = adapter
                    adapter.setOnClickListener(this)
                }
                else
                {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_attachments).visibility = View.GONE
                }

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_error_code).text =
                        partsDataDetailObj?.getErrorCode()?.getTitle()
                // Error codes use a vertical list, and an empty list shows the "not available"
                // text instead.
                if (partsDataDetailObj!!.getErrorCode()!!.getErrorCode().size > 0)
                {
                    val layoutManager = LinearLayoutManager(context)
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_error_oode).layoutManager = layoutManager
                    val adapter = PartsErrorCodeAdapterNew(mContext!!,
                            partsDataDetailObj!!.getErrorCode()!!.getErrorCode())
                    requireView().findViewById<RecyclerView>(R.id.frag_parts_detail_rv_error_oode).adapter = adapter
                }
                else
                {
                    requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_error_code_not_available).visibility = View.VISIBLE
                }

                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_related_threads).text =
                        partsDataDetailObj?.getRelatedThreads()?.getTitle()
                // The adapter is built before the size check, but it is attached, with this
                // fragment as its listener, only when there is at least one thread; getThreads()!!
                // throws when the list is null.
                var adapter = PartsThreadsAdapter(context,
                        partsDataDetailObj?.getRelatedThreads()?.getThreads())
                if (partsDataDetailObj!!.getRelatedThreads()!!.getThreads()!!.size > 0)
                {
                    requireView().findViewById<NonScrollListView>(R.id.frag_parts_detail_nslv_related_threads).adapter = adapter
                    adapter.setOnClickListener(this)
                }
                else
                {
                    requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_related_threads_not_available).visibility = View.VISIBLE
                }

                // These six fields are always given "", so each one shows the italic grey dash.
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_company), "")
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_website), "")
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_source), "")
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_phone), "")
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_estimatePrice), "")
                checkNotAvailable(requireView().findViewById<TextView>(R.id.frag_parts_detail_tv_part_soldAs), "")

                // Like status is drawn before the reveal, so counts and the pin icon are in place
                // when scrollToTop2 shows the view.
                updateLikeStatus()
                scrollToTop2()
            }
        } catch (e: Exception)
        {
            // Any !! that fails above lands here. Everything after the failing line is then
            // skipped, including updateLikeStatus and scrollToTop2, so the sections filled so far
            // are shown here and the progress is closed.
            Log.e("Mahle", "displayPartsDetail Exception " + e)
            view?.findViewById<NestedScrollView>(R.id.frag_parts_detail_scrollView)?.visibility = View.VISIBLE
            MahleApplication.closeProgress()
        }

    }

    // An empty string writes "-" in italic with the grey59 color. Anything else is written as-is
    // in the normal style with white_color, so a reused view can switch between the two states.
    private fun checkNotAvailable(tvValue: TextView, mContent: String)
    {
        if (mContent.length == 0)
        {
            tvValue.text = "-"
            tvValue.setTypeface(tvValue.getTypeface(), Typeface.ITALIC)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.grey59))
        }
        else
        {
            tvValue.text = mContent
            tvValue.setTypeface(tvValue.getTypeface(), Typeface.NORMAL)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.white_color))
        }
    }

    // Builds one HTML line from the first product name, the first model and the first year, with a
    // chevron image between the parts. Example: name "Scooter", models ["X"] and years [0] give
    // "Scooter <img…> X <img…> All". With an empty name and models ["X"] the line starts with "X".
    // An empty result leaves the text view untouched.
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, mMakeModelObj: MakeModelsNew, context: Context?)
    {
        try
        {
            var makeModel: String = ""

            if (!DeviceUtil.isEmptyString(mMakeModelObj.getGenericProductName()))
            {
                makeModel = mMakeModelObj.getGenericProductName()
            }

            // The chevron goes in only when a product name comes before the model; without one,
            // the model replaces the empty text.
            if (mMakeModelObj.model.size > 0)
            {
                if (!DeviceUtil.isEmptyString(mMakeModelObj.model.get(0)))
                {
                    if (!DeviceUtil.isEmptyString(mMakeModelObj.getGenericProductName()))
                    {
                        makeModel = makeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " +
                                mMakeModelObj.model.get(0)
                    }
                    else
                    {
                        makeModel = mMakeModelObj.model.get(0)
                    }
                }
            }

            // The year always gets a chevron in front, even when nothing comes before it, so a
            // line with only year 2015 starts with " <img…> 2015".
            if (mMakeModelObj.year.size > 0)
            {
                if (!DeviceUtil.isEmptyString(mMakeModelObj.year.get(0).toString()))
                {
                    var year = mMakeModelObj.year.get(0).toString()
                    // A year of 0 reads "All".
                    if ((mMakeModelObj.year.get(0) != null) && (mMakeModelObj.year.get(0) == 0))
                    {
                        year = "All"
                    }
                    makeModel = makeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " +
                            year
                }
            }

            if (DeviceUtil.isEmptyString(makeModel))
            {
                return
            }

            // From Android N on, the overload with FROM_HTML_MODE_COMPACT is used; older versions
            // take the overload that has no flags. Both resolve img tags through the same getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                tvContent?.text = (Html.fromHtml(makeModel, Html.FROM_HTML_MODE_COMPACT,
                        Html.ImageGetter()
                        {
                            // The img src is looked up by name as a drawable of this package and
                            // drawn at its intrinsic size. getIdentifier returns 0 for an unknown
                            // name, getDrawable(0) then throws, and because fromHtml calls the
                            // getter synchronously the outer catch receives it.
                            s: String? ->

                            var id: Int = resources.getIdentifier(s, "drawable", requireContext().packageName)
                            var drawable = requireContext().getApplicationContext().getResources().getDrawable(id)
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                            return@ImageGetter drawable
                        }, null))
            }
            else
            {
                tvContent?.text = (Html.fromHtml(makeModel, Html.ImageGetter()
                {
                    s: String? ->

                    var id: Int = resources.getIdentifier(s, "drawable", requireContext().packageName)
                    var drawable = requireContext().getApplicationContext().getResources().getDrawable(id)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    return@ImageGetter drawable
                }, null))
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun updateHtmlTextContentImageList(tvContent: MyTextView_Roboto_Regular?,
                                               mMakeModelList: List<MakeModelsNew>, context: Context?)
    {
        try
        {
            var makeModel: String = ""

            for (mMakeModelObj in mMakeModelList)
            {
                if (!DeviceUtil.isEmptyString(mMakeModelObj.getGenericProductName()))
                {
                    makeModel = mMakeModelObj.getGenericProductName()
                }

                if (mMakeModelObj.model.size > 0)
                {
                    for (i in mMakeModelObj.model.indices)
                    {
                        if (i == 0)
                        {
                            if (!DeviceUtil.isEmptyString(mMakeModelObj.getGenericProductName()))
                            {
                                makeModel = makeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " +
                                        mMakeModelObj.model.get(i)
                            }
                            else
                            {
                                makeModel = mMakeModelObj.model.get(i)
                            }
                        }
                        else
                        {
                            makeModel = makeModel + " , " + mMakeModelObj.model.get(i)
                        }
                    }
                }

                if (mMakeModelObj.year.size > 0)
                {
                    for (i in mMakeModelObj.year.indices)
                    {
                        var year = mMakeModelObj.year.get(i).toString()
                        if ((mMakeModelObj.year.get(i) != null) && (mMakeModelObj.year.get(i) == 0))
                        {
                            year = "All"
                        }
                        if (i == 0)
                        {
                            makeModel = makeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " +
                                    year
                        }
                        else
                        {
                            makeModel = makeModel + " , " + year
                        }
                    }
                }
            }

            if (DeviceUtil.isEmptyString(makeModel))
            {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                tvContent?.text = (Html.fromHtml(makeModel, Html.FROM_HTML_MODE_COMPACT,
                        Html.ImageGetter()
                        {
                            s: String? ->

                            var id: Int = resources.getIdentifier(s, "drawable", requireContext().packageName)
                            var drawable = requireContext().getApplicationContext().getResources().getDrawable(id)
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                            return@ImageGetter drawable
                        }, null))
            }
            else
            {
                tvContent?.text = (Html.fromHtml(makeModel, Html.ImageGetter()
                {
                    s: String? ->

                    var id: Int = resources.getIdentifier(s, "drawable", requireContext().packageName)
                    var drawable = requireContext().getApplicationContext().getResources().getDrawable(id)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    return@ImageGetter drawable
                }, null))
            }
        } catch (e: Exception)
        {
            Log.e("Mahle", "updateHtmlTextContentImageList Exception " + e)
            e.printStackTrace()
        }
    }

    // Turns each string into a chip, a TextView inside a LinearLayout with the
    // round_rectangle_blue13_30 background, and appends the chips to the flexbox in list order.
    // The flexbox becomes VISIBLE only when at least one chip is added, so an empty list leaves it
    // as the layout set it.
    private fun addFlowData(flLayout: FlexboxLayout, arrList: List<String>)
    {
        arrList.forEach { colorValue ->

            val params: LinearLayout.LayoutParams
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            layout.setBackgroundResource(R.drawable.round_rectangle_blue13_30)
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // setMargins takes pixels: each chip has 20 px above it and 20 px to its right, so the
            // gaps do not scale with screen density.
            params.setMargins(0, 20, 20, 0)
            layout.layoutParams = params

            val itemRoot = TextView(context)
            val tagLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The text sits 20 px in from the chip's left and right edges, with 5 px and 1 px of
            // padding on the sides and on top and bottom.
            tagLayoutParams.setMargins(20, 0, 20, 0)
            itemRoot.layoutParams = tagLayoutParams

            itemRoot.setPadding(5, 1, 5, 1)

            itemRoot.text = colorValue
            // mContext!! requires the fragment to be attached, which holds while
            // displayPartsDetail runs.
            itemRoot.setTextColor(mContext!!.resources.getColor(R.color.white_color))

            layout.addView(itemRoot)

            flLayout.addView(layout)
            flLayout.visibility = View.VISIBLE
        }
    }

    // Adds one inflated block for each entry, in list order; a null container adds nothing. An
    // exception is printed, and any blocks added before it stay.
    private fun displayAllMakeModels(fragPartsDetailLlMake: LinearLayout?, mMakeModelList: List<MakeModelsNew>, mContext: Context?)
    {
        try
        {
            for (mMakeModelObj in mMakeModelList)
            {
                if (fragPartsDetailLlMake != null)
                {
                    addMakeToView(fragPartsDetailLlMake, mMakeModelObj)
                }
            }

        } catch (e: Exception)
        {
            Log.e("Mahle", "updateHtmlTextContentImageList Exception " + e)
            e.printStackTrace()
        }
    }

    // Inflates dynamic_make_model without a parent, so it gets default LinearLayout params. It
    // appends the block at the end and then looks it up again as the last child to fill it.
    private fun addMakeToView(fragPartsDetailLlMake: LinearLayout, mMakeModelObj: MakeModelsNew)
    {
        fragPartsDetailLlMake.addView(LayoutInflater.from(mContext)
                .inflate(R.layout.dynamic_make_model, null), fragPartsDetailLlMake.childCount)

        val makemodelObj =
                fragPartsDetailLlMake.getChildAt(fragPartsDetailLlMake.childCount - 1)!!
        makemodelObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make).text =
                mMakeModelObj.getGenericProductName()

        // The icon is picked by case-sensitive substring, and the first match wins: "Scooter",
        // then "Moped", then "Three", with the motorcycle icon otherwise. Example: "Three Wheeler
        // Scooter" gets the scooter icon.
        if (mMakeModelObj.getGenericProductName().contains("Scooter"))
        {
            makemodelObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make)
                    .setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_parts_scooter_svg), null, null, null)
        }
        else if (mMakeModelObj.getGenericProductName().contains("Moped"))
        {
            makemodelObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make)
                    .setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_parts_moped_svg), null, null, null)
        }
        else if (mMakeModelObj.getGenericProductName().contains("Three"))
        {
            makemodelObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make)
                    .setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_parts_threewheeler_svg), null, null, null)
        }
        else
        {

            makemodelObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_make_model_tv_make)
                    .setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_parts_motorcycle_svg), null, null, null)
        }

        // Every model becomes a chip in the block's model flexbox, and an empty list leaves that
        // flexbox as inflated.
        if (mMakeModelObj.model.size > 0)
        {
            var list = mMakeModelObj.model
            addFlowData(makemodelObj.findViewById<FlexboxLayout>(R.id.dynamic_make_model_fl_model), list)
        }

        // Every year becomes a chip, with 0 written as "All". Example: years [0, 2019] give the
        // chips "All" and "2019".
        if (mMakeModelObj.year.size > 0)
        {
            var list = ArrayList<String>()
            for (i in mMakeModelObj.year.indices)
            {
                if ((mMakeModelObj.year.get(i) != null) &&
                        (mMakeModelObj.year.get(i) == 0))
                {
                    list.add("All")
                }
                else
                {
                    list.add(mMakeModelObj.year.get(i).toString())
                }
            }
            addFlowData(makemodelObj.findViewById<FlexboxLayout>(R.id.dynamic_make_model_fl_year), list)
        }
    }

    // Looks at six additional-info lists. If any one has entries, the section is shown and the
    // default block hidden; each non-empty list then adds one row, in the order 1 to 6, built from
    // its first entry's name and part quantity. Later entries in each list are not shown.
    private fun displayAdditionalInfo(llAddInfo: LinearLayout, commonData: CommonData)
    {
        try
        {
            // If all six lists are empty, the else branch hides the section and shows the default
            // block.
            if (commonData.getTadditionalInfoData1().size > 0 || commonData.getTadditionalInfoData2().size > 0 ||
                    commonData.getTadditionalInfoData3().size > 0 || commonData.getTadditionalInfoData4().size > 0 ||
                    commonData.getTadditionalInfoData5().size > 0 || commonData.getTadditionalInfoData6().size > 0)
            {
                requireView().findViewById<LinearLayout>(R.id.frag_parts_detail_ll_part_add_info).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.frag_parts_detail_ll_part_add_info_default).visibility = View.GONE
                if (commonData.getTadditionalInfoData1().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    // The row just added is the last child, so getChildAt(childCount - 1) finds it
                    // right after addView.
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData1().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData1().get(0).getPartQuantity()
                    }
                }
                if (commonData.getTadditionalInfoData2().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData2().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData2().get(0).getPartQuantity()
                    }
                }
                if (commonData.getTadditionalInfoData3().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData3().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData3().get(0).getPartQuantity()
                    }
                }
                if (commonData.getTadditionalInfoData4().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData4().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData4().get(0).getPartQuantity()
                    }
                }
                if (commonData.getTadditionalInfoData5().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData5().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData5().get(0).getPartQuantity()
                    }
                }
                if (commonData.getTadditionalInfoData6().size > 0)
                {
                    llAddInfo.addView(LayoutInflater.from(mContext)
                            .inflate(R.layout.dynamic_add_info, null), llAddInfo.childCount)
                    llAddInfo.getChildAt(llAddInfo.childCount - 1).let { addInfoObj ->
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value1).text =
                                commonData.getTadditionalInfoData6().get(0).getName()
                        addInfoObj.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_add_info_tv_value2).text =
                                commonData.getTadditionalInfoData6().get(0).getPartQuantity()
                    }
                }
            }
            else
            {
                requireView().findViewById<LinearLayout>(R.id.frag_parts_detail_ll_part_add_info).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.frag_parts_detail_ll_part_add_info_default).visibility = View.VISIBLE
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Opens the thread tapped in the related-threads list with the same displayType choice as the
    // thread-source tap. A null thread id fails at the !! and is only printed.
    override fun onItemClickThread(position: Int, mThread: String?)
    {
        try
        {
            if (displayType.equals("4", true))
            {
                (activity as MainActivity?)!!.switchFragment(ThreadDetailsFragment2.newInstance(mThread!!), true, true)
            }
            else
            {
                (activity as MainActivity?)!!.switchFragment(ThreadDetailsFragmentKot.newInstance(mThread!!), true, true)
            }

        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Hands adapter taps straight to onItemClickAttachment, which gets the position and the
    // adapter's whole list.
    override fun onItemClickAttachmentNew(position: Int, uploadContents: List<UploadContent>?)
    {
        onItemClickAttachment(position, uploadContents)
    }

    // Routes an attachment by flagId. Flags 4 and 5 are documents, flag 6 is opened as a URI, and
    // any other value, null included, goes to the image viewer. Within each branch, a path ending
    // in "tif" opens through ACTION_VIEW instead. Exceptions such as a bad position or a null path
    // are printed and logged, and nothing opens.
    private fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>?)
    {
        try
        {
            if (uploadContents == null)
            {
                return
            }
            // An index outside the list throws here, before any flag is read, and the outer catch
            // handles it.
            if (uploadContents!![position] == null)
            {
                return
            }
            if (((uploadContents!![position].getFlagId() != null) &&
                            (uploadContents!![position].getFlagId() == 4)) ||
                    ((uploadContents!![position].getFlagId() != null) &&
                            (uploadContents!![position].getFlagId() == 5)))
            {
                // getFilePath()!! throws for a null path, so a document with no path opens
                // nothing.
                var webUrl = uploadContents!![position].getFilePath()!!
                // The extension is the text after the last dot: "report.pdf" gives "pdf",
                // "scan.TIF" gives "TIF" and matches "tif" case-insensitively, and a name without
                // a dot gives the whole string.
                var strDocType = webUrl.substring(webUrl.lastIndexOf(".") + 1)
                if (strDocType.equals("tif", true))
                {
                    // This empty check runs only on the tif path; a non-tif empty path still goes
                    // to WebViewActivity.
                    if (webUrl.equals("", true))
                    {
                        return
                    }
                    try
                    {
                        // ActivityNotFoundException, thrown when no app can view the file, is
                        // printed in the inner catch and never reaches the outer one.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        mContext?.startActivity(intent)
                    } catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                    return
                }
                // Documents other than tif open in WebViewActivity with the path, size, caption,
                // original name, file id, part id and the fixed content id "11" in the bundle.
                val i = Intent(activity, WebViewActivity::class.java)
                val b = Bundle()
                b.putString("webUrl", webUrl)
                b.putString("KEY_DOC_FILE_SIZE", uploadContents!![position].getFileSize())
                b.putString("KEY_DOC_CONTENT_ID", "11")
                b.putString("KEY_DOC_ITEM_ID", partsId)
                b.putString("KEY_DOC_ATTACHMENT_ID", uploadContents!![position].getFileId().toString())
                b.putString("KEY_DOC_FILE_CAPTION", uploadContents!![position].getFileCaption())
                b.putString("KEY_DOC_FILE_NAME", uploadContents!![position].getOriginalName())
                i.putExtras(b)
                requireActivity().startActivity(i)
                return
            }
            else if (((uploadContents!![position].getFlagId() != null) &&
                            (uploadContents!![position].getFlagId() == 6)))
            {
                // A null path returns at the elvis and an empty one returns at the check below, so
                // flag 6 opens an external viewer only for a non-empty path.
                try
                {
                    val fullUrl = uploadContents!![position].getFilePath() ?: return
                    if (fullUrl.equals("", true))
                    {
                        return
                    }
                    try
                    {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
                        mContext?.startActivity(intent)
                    } catch (e: java.lang.Exception)
                    {
                        e.printStackTrace()
                    }

                } catch (e: java.lang.Exception)
                {
                    Log.e("Mahle", "Exception " + e)
                }
            }
            else
            {
                // Everything not flagged 4, 5 or 6 is treated as an image; tif files go to an
                // external viewer like documents do.
                var webUrl = uploadContents!![position].getFilePath()!!
                var strDocType = webUrl.substring(webUrl.lastIndexOf(".") + 1)
                if (strDocType.equals("tif", true))
                {
                    if (webUrl.equals("", true))
                    {
                        return
                    }
                    try
                    {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        mContext?.startActivity(intent)
                    } catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                    return
                }
                // ThreadDetailsImageZoomFragment is started through startActivity with the whole
                // attachment list and the tapped position, so the viewer can page through every
                // attachment starting at this one.
                val intent = Intent(activity, ThreadDetailsImageZoomFragment::class.java)
                intent.putExtra("KEY_PARTS", true)
                intent.putExtra("KEY_CHAT", false)
                intent.putExtra("KEY_CHAT_IMAGE", false)
                intent.putExtra("fileId", position)
                // The cast throws ClassCastException if the adapter's list type is not
                // Serializable, and the outer catch handles it.
                intent.putExtra("KEY_ATTACHMENTS", uploadContents as Serializable)
                intent.putExtra("KEY_DOC_CONTENT_ID", "11")
                activity?.startActivity(intent)
            }

        } catch (e: Exception)
        {
            e.printStackTrace()
            Log.e("Mahle", "onItemClickAttachment Exception " + e)
        }

    }

    // Redraws the pin and view counts and the pin icon from partsDataDetailObj; because it is
    // public, other code can rerun it after the record changes. A null pin or view count fails at
    // the !! and is caught, so nothing on screen changes.
    fun updateLikeStatus()
    {
        try
        {
            // Counts below 2 take the singular form: 1 gives "1 Pin", 5 gives "5 Pins", and 0
            // gives "0 Pin", which is hidden further down.
            val pinCountPrefix: String = if (partsDataDetailObj?.getPinCount()!! < 2)
            {
                " Pin"
            }
            else
            {
                " Pins"
            }
            val viewCountPrefix: String = if (partsDataDetailObj?.getViewCount()!! < 2)
            {
                " View"
            }
            else
            {
                " Views"
            }
            val pinCount = partsDataDetailObj?.getPinCount().toString() + pinCountPrefix
            val viewCount = partsDataDetailObj?.getViewCount().toString() + viewCountPrefix

            requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_pin).text = pinCount
            requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_view).text = viewCount
            // Pin status 1 selects the filled pin icon, and any other value, null included,
            // selects the outline icon. This is the same status the pin tap reads to choose its
            // action.
            if ((partsDataDetailObj?.getPinStatus() != null) && (partsDataDetailObj?.getPinStatus() == 1))
            {
                (requireView().findViewById<ImageView>(R.id.frag_parts_detail_iv_pin)).setImageResource(R.drawable.ic_parts_pin_select_svg)
            }
            else
            {
                (requireView().findViewById<ImageView>(R.id.frag_parts_detail_iv_pin)).setImageResource(R.drawable.ic_parts_pin_unselect_svg)
            }

            // A count of exactly 0 hides its own text, and any other count shows it.
            if ((partsDataDetailObj?.getPinCount() != null) && (partsDataDetailObj?.getPinCount() == 0))
            {
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_pin).visibility = View.GONE
            }
            else
            {
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_pin).visibility = View.VISIBLE
            }
            if ((partsDataDetailObj?.getViewCount() != null) && (partsDataDetailObj?.getViewCount() == 0))
            {
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_view).visibility = View.GONE
            }
            else
            {
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_detail_tv_view).visibility = View.VISIBLE
            }
            // The whole pin/view row is hidden only when both counts are 0; if either is non-zero,
            // the row stays and only the zero count is hidden.
            if (((partsDataDetailObj?.getPinCount() != null) && (partsDataDetailObj?.getPinCount() == 0)) &&
                    ((partsDataDetailObj?.getViewCount() != null) && (partsDataDetailObj?.getViewCount() == 0)))
            {
                requireView().findViewById<RelativeLayout>(R.id.frag_parts_detail_ll_pin_views).visibility = View.GONE
            }
            else
            {
                requireView().findViewById<RelativeLayout>(R.id.frag_parts_detail_ll_pin_views).visibility = View.VISIBLE
            }

        } catch (e: java.lang.Exception)
        {
            e.printStackTrace()
        }


    }

    private fun displayScrollView()
    {
    }
}
