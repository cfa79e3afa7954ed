/*
 * Shows the detail screen for one procedure run: it loads the run's history from the server once
 * the view is created and lays it out as a sectioned, single-column list. The entry point is
 * onCreateView, which injects the API service, reads the IDs from the arguments and from
 * preferences, styles the toolbar and starts the request. The response callback copies the history
 * into gtsHistoryList, builds HistorySection objects into the shared adapter, and attaches that
 * adapter through updateAdapter. Each section renders either a procedure summary or a notes panel
 * as its header, followed by one row per attachment. Taps open other screens, and onResume uses
 * flags held on the application class either to move to a filtered list or to reload this screen.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.gts.Attachment
import com.misarel.mahleforum.model.response.gts.GtsDetailResponse
import com.misarel.mahleforum.model.response.gts.GtsHistory
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.listener.GtsProcedureDetailListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.GtsActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.squareup.picasso.Picasso

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

import java.io.Serializable
import java.text.DecimalFormat

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Fragment that owns the adapter, the grid layout manager and the history list, so every inner
 * section and view holder reads its state directly.
 */
class GtsDetailFragment : Fragment() {
    /**
     * Replaced with a fresh instance before each rebuild, so sections from an earlier response are
     * not appended a second time.
     */
    private var adapter: SectionedRecyclerViewAdapter? = null
    /**
     * Captured in onCreateView and used later for intents and Glide loads; it is null until then.
     */
    private var mContext: Context? = null
    private var mProcedureList: ProcedureList? = null

    /**
     * Two-span grid, but updateAdapter gives every position both spans, so rows always fill the
     * full width.
     */
    internal lateinit var glm: GridLayoutManager
    private val TAG = "Mahle"

    /**
     * Filled by the application component in onCreateView; it must be injected before
     * getGtsProcedureDetail builds its presenter, or the lateinit read throws.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Survives reloads: it is cleared only when a response brings a non-empty history, so an empty
     * or missing history leaves the earlier entries to be rebuilt into sections.
     */
    private val gtsHistoryList: ArrayList<GtsHistory> = ArrayList()

    /**
     * These three come from preferences and default to an empty string; the other IDs come from
     * the fragment arguments.
     */
    internal var mUserId: String = ""
    internal var mDomainId: String = ""
    internal var countryId: String = ""
    internal var mWorkstreamId: String = ""
    /**
     * mGtsNo is also used as the toolbar title when it is not empty.
     */
    internal var mGtsId: String = ""
    internal var mGtsNo: String = ""
    internal var mProcedureId: String = ""
    internal var mProcessId: String = ""



    /**
     * The order matters: injection first, then the IDs, then the adapter and grid, and the request
     * last, because the request needs the IDs and its callback fills the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)

        // With arguments present, Kotlin's toString on a missing (null) value yields the text
        // "null" rather than an empty string; without arguments the IDs stay empty.
        if (arguments != null) {
            mWorkstreamId = (arguments?.getString("EXTRA_WORKSTREAM_ID")).toString()
            mGtsId = (arguments?.getString("KEY_GTS_ID")).toString()
            mGtsNo = (arguments?.getString("KEY_GTS_NO")).toString()
            mProcedureId = (arguments?.getString("PROCEDURE_ID")).toString()
            mProcessId = (arguments?.getString("PROCESS_ID")).toString()
        }

        // Kept for use inside the sections, which build intents and image loads from it.
        mContext = context

        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_gts_detail, container, false)

        // Preference reads fall back to an empty string when a key was never stored.
        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        // Created before the request so that the first response has an adapter to add sections to.
        adapter = SectionedRecyclerViewAdapter()
        glm = GridLayoutManager(context, 2)

        init(rootView)

        listeners(rootView)

        // Starts the network call; the list shows nothing until its success callback runs
        // updateAdapter.
        getGtsProcedureDetail()

        return rootView
    }

    /**
     * Applies the toolbar's light background, black title and icons, and hides the title icon.
     */
    private fun init(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar_gts_toolbar).setBackgroundColor(
            resources.getColor(
                R.color.white_50_opacity
            )
        )

        // The title keeps its layout default when no number was passed.
        if (!DeviceUtil.isEmptyString(mGtsNo)) {
            view.findViewById<MyTextView_Roboto_Bold>(
                R.id.toolbar_gts_tv_title
            ).text = mGtsNo
        }
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_back)
            .setImageResource(R.drawable.back_black)
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_title_icon).visibility = View.GONE
        view.findViewById<MyTextView_Roboto_Bold>(
            R.id.toolbar_gts_tv_title
        ).setTextColor(resources.getColor(R.color.black_color))

        view.findViewById<ImageView>(R.id.toolbar_gts_iv_plus)
            .setImageResource(R.drawable.menu_black)
    }

    /**
     * Wires the toolbar buttons.
     */
    private fun listeners(view: View) {
        // Back pops this fragment off the activity's back stack at once; the context is cast, so
        // the host must be an AppCompatActivity.
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        view.findViewById<ImageView>(R.id.toolbar_gts_iv_plus).setOnClickListener {

        }
    }

    /**
     * Attaches the grid and the current adapter to the list; assigning the adapter again makes the
     * list bind every row from scratch.
     */
    private fun updateAdapter() {

        // Headers, footers and items all return 2, the full span count, so the grid acts as a
        // single column.
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (adapter?.getSectionItemViewType(position)) {
                    SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> return 2
                    SectionedRecyclerViewAdapter.VIEW_TYPE_FOOTER -> return 2

                }
                return 2
            }
        }

        // The fragment's view property is null until onCreateView has returned, so this call only
        // attaches the list when it runs after that point.
        view?.findViewById<RecyclerView>(R.id.frag_gts_detail_rv)?.layoutManager = glm
        view?.findViewById<RecyclerView>(R.id.frag_gts_detail_rv)?.adapter = adapter
    }

    /**
     * Builds a presenter whose listener renders the response, and sends the request only when a
     * network connection is present.
     */
    private fun getGtsProcedureDetail() {
        // The anonymous listener is the only consumer of the response; each of its paths closes
        // the progress dialog opened below.
        val mPresenter = GtsPresenter(
            mApiServiceInterface,
            object : GtsProcedureDetailListener {
                // mStr may be null; in that case the progress dialog is closed and the screen is
                // left unchanged.
                override fun success(mStr: GtsDetailResponse?) {
                    MahleApplication.closeProgress()
                    if (mStr != null) {
                        try {
                            Log.d(TAG, "getGtsProcedureDetail success ${mStr.status}")

                            val gtsHistory: List<GtsHistory>? = mStr.gtsHistory

                            // A history with at least one entry replaces the stored list, while a
                            // null or empty history keeps what was there before.
                            if (gtsHistory != null) {
                                if (gtsHistory.isNotEmpty()) {
                                    // A non-empty stored list means an earlier response was
                                    // already rendered, so a fresh adapter avoids duplicated
                                    // sections.
                                    if (gtsHistoryList.size > 0)
                                        adapter = SectionedRecyclerViewAdapter()

                                    gtsHistoryList.clear()
                                    gtsHistoryList.addAll(gtsHistory)
                                }
                            }

                            // An empty list passed to the first "History" section, so that section
                            // shows a header and footer but no item rows.
                            val attachments: List<Attachment> = ArrayList()

                            // Add your Sections
                            var index = 0
                            // Builds the sections. The first entry gets a "History" summary
                            // section plus an "Attachment" section, and every later entry gets
                            // only an "Attachment" section. For example, three entries yield four
                            // sections: History(0), Attachment(0), Attachment(1), Attachment(2).
                            while (index < gtsHistoryList.size) {
                                if (index == 0) {
                                    adapter?.addSection(
                                        HistorySection(
                                            "History",
                                            gtsHistoryList[index], attachments
                                        )
                                    )

                                    adapter?.addSection(
                                        HistorySection(
                                            "Attachment", gtsHistoryList[index],
                                            gtsHistoryList[index].attachments
                                        )
                                    )

                                } else {
                                    adapter?.addSection(
                                        HistorySection(
                                            "Attachment", gtsHistoryList[index],
                                            gtsHistoryList[index].attachments
                                        )
                                    )
                                }

                                index += 1
                            }

                            // A total of 0 shows the server's result message in the empty-state
                            // text, and any other total clears that text.
                            if (mStr.total == 0) {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_detail_tv_empty)
                                    ?.text = mStr.result
                            } else {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_detail_tv_empty)
                                    ?.text = ""
                            }


                            // Runs only if nothing above threw; any exception is logged and the
                            // list is left as it was.
                            updateAdapter()
                        } catch (e: Exception) {
                            Log.d(TAG, "getGtsProcedureDetail success Exception $e")
                        }
                    }
                }

                // On failure the dialog is closed and the error is logged, and the list is not
                // changed.
                override fun failure(error: Throwable) {
                    Log.d(TAG, "getGtsProcedureDetail failure ")
                    MahleApplication.closeProgress()
                    error.printStackTrace()
                }
            }
        )

        // With no connection, no request is sent and no dialog is shown, so the screen stays empty
        // with no message.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)

            // Query parameters for the request; offset 0 with limit 20 asks for the first page
            // only.
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["workstreamId"] = mWorkstreamId
            params["procedureId"] = mProcedureId
            params["gtsId"] = mGtsId
            params["limit"] = "20"
            params["offset"] = "0"
            params["exitStatus"] = ""
            params["countryId"] = countryId

            // The log line leaves out the apiKey entry.
            Log.d(TAG, "getGtsProcedureDetail params ${params.filterKeys { it != "apiKey" }}")

            // The result arrives through the success or failure method of the listener above.
            mPresenter.getGtsProcedureDetail(params)
        }
    }

    /**
     * Holds the views of one attachment row.
     */
    private inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The whole row view is kept so that onBindItemViewHolder can make the entire row
         * clickable.
         */
        internal val rootView: View = view
        internal var rlMain: RelativeLayout
        internal var tvFileCaption: TextView
        internal var tvFileSize: TextView
        internal var ivThumbnail: ImageView
        internal var ivVideo: ImageView

        init {
            rlMain = view.findViewById(R.id.gts_detail_item_attachment)
            tvFileCaption = view.findViewById(R.id.gts_detail_item_tv_file_caption)
            tvFileSize = view.findViewById(R.id.gts_detail_item_tv_file_size)
            ivThumbnail = view.findViewById(R.id.gts_detail_item_iv_thumbnail)
            ivVideo = view.findViewById(R.id.gts_detail_item_iv_video)
        }
    }

    /**
     * Holds the views of a section header; rlGts and rlNotes are alternate panels, and only one of
     * them is shown, depending on the section type.
     */
    private inner class HeaderViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        internal var rlGts: RelativeLayout
        internal var tvProcedure: MyTextView_Roboto_Bold
        internal var tvStatusData: MyTextView_Roboto_Regular
        internal var ivStatusAction: ImageView
        internal var tvFrameNo: MyTextView_Roboto_Regular
        internal var tvDate: MyTextView_Roboto_Regular
        internal var tvTimeTaken: MyTextView_Roboto_Regular
        internal var tvModel: MyTextView_Roboto_Bold
        internal var rlNotes: RelativeLayout
        internal var tvNotesDate: MyTextView_Roboto_Regular
        internal var tvDescription: MyTextView_Roboto_Regular
        internal var viewLine2: View

        init {
            rlGts = view.findViewById(R.id.gts_item_detail_header_rl_gts)
            tvProcedure = view.findViewById(R.id.gts_item_detail_header_tv_procedure)
            tvStatusData = view.findViewById(R.id.gts_item_detail_header_tv_status)
            ivStatusAction = view.findViewById(R.id.gts_item_detail_header_iv_status_action)
            tvFrameNo = view.findViewById(R.id.gts_item_detail_header_tv_frame_no)
            tvDate = view.findViewById(R.id.gts_item_detail_header_tv_date)
            tvTimeTaken = view.findViewById(R.id.gts_item_detail_header_tv_time_taken)
            tvModel = view.findViewById(R.id.gts_item_detail_header_tv_model)
            rlNotes = view.findViewById(R.id.gts_item_detail_header_rl_notes)
            tvNotesDate = view.findViewById(R.id.gts_item_detail_header_tv_notes_date)
            tvDescription = view.findViewById(R.id.gts_item_detail_header_tv_description)
            viewLine2 = view.findViewById(R.id.gts_item_detail_header_view_line2)
        }
    }

    /**
     * The footer has no bound data; its layout is shown unchanged.
     */
    private inner class FooterViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * One section of the list, built from a single history entry: type picks the header panel, and
     * attachments supplies the item rows. All three layouts are fixed in the SectionParameters
     * passed to the base class.
     */
    internal inner class HistorySection constructor(
        type: String,
        gtsHistory: GtsHistory,
        attachments: List<Attachment>
    ) :
        StatelessSection(
            SectionParameters.Builder(R.layout.activity_gts_detail_item2)
                .headerResourceId(R.layout.fragment_gts_detail_header)
                .footerResourceId(R.layout.fragment_gts_detail_footer)
                .build()
        ) {

        /**
         * Only the exact value "History" selects the summary panel; any other text gets the notes
         * panel.
         */
        private var type: String = ""
        internal var gtsHistory: GtsHistory
        internal var attachments: List<Attachment>

        init {
            this.type = type
            this.gtsHistory = gtsHistory
            this.attachments = attachments
        }

        /**
         * Gives zero for the "History" section, because it receives an empty list.
         */
        override fun getContentItemsTotal(): Int {
            return attachments.size // number of items of this section
        }

        override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
            // return a custom instance of ViewHolder for the items of this section
            return ItemViewHolder(view)
        }

        /**
         * Binds one attachment row and sets what a tap on that row does; position is the item's
         * index inside this section.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder

            // Reached only when attachments exist, because the section reports zero items
            // otherwise; flagId and fileSize are force-unwrapped and throw if null.
            if (attachments.size > 0) {
                val mFlagId: Int = attachments[position].flagId!!
                val mThumbFilePath: String = attachments[position].thumbFilePath
                val mPosterImage: String = attachments[position].posterImage
                val mFilePath: String = attachments[position].filePath
                val mFileCaption: String = attachments[position].fileCaption
                // Converted to whole kilobytes by getFileSizeKiloBytes.
                val mFileSize: String = getFileSizeKiloBytes(attachments[position].fileSize!!)

                // For flag 6 the row shows the file path where the caption normally goes and the
                // caption where the size goes; other flags show caption and size.
                if (mFlagId == 6) {
                    itemHolder.tvFileCaption.text = mFilePath
                    itemHolder.tvFileSize.text = mFileCaption
                } else {
                    itemHolder.tvFileCaption.text = mFileCaption
                    itemHolder.tvFileSize.text = mFileSize
                }

                // Picks the thumbnail or icon from the same flag.
                updateThumbnail(
                    itemHolder.ivThumbnail, itemHolder.ivVideo, mFlagId,
                    mThumbFilePath, mPosterImage, mFilePath
                )
            }

            itemHolder.rlMain.setBackgroundColor(resources.getColor(R.color.white_85_opacity))

            // The flag is read again when the tap happens, so the click uses the data present at
            // that moment.
            itemHolder.rootView.setOnClickListener {
                val flagId = attachments[position].flagId!!
                // Flags 4 and 5 open the web view screen with the file URL, its size, caption,
                // original name and attachment ID, and with this screen's mGtsId as the item ID.
                if (flagId == 4 || flagId == 5) {
                    val i = Intent(mContext, WebViewActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putString("webUrl", attachments[position].filePath)
                    mBundle.putString(
                        "KEY_DOC_FILE_SIZE",
                        "" + attachments[position].fileSize
                    )
                    // The content ID "6" is the same fixed value that the image screen receives
                    // below.
                    mBundle.putString("KEY_DOC_CONTENT_ID", "6")
                    mBundle.putString("KEY_DOC_ITEM_ID", mGtsId)
                    mBundle.putString(
                        "KEY_DOC_ATTACHMENT_ID",
                        "" + attachments[position].fileId
                    )
                    mBundle.putString(
                        "KEY_DOC_FILE_CAPTION",
                        attachments[position].fileCaption
                    )
                    mBundle.putString(
                        "KEY_DOC_FILE_NAME",
                        attachments[position].originalName
                    )
                    i.putExtras(mBundle)
                    startActivity(i)
                } else if (flagId == 6) {
                    // Flag 6 paths without the text "resource_id" open the zoom screen; paths with
                    // it open the tech-data detail screen.
                    val filePath = attachments[position].filePath
                    if (!filePath.contains("resource_id")) {
                        val mIntent = Intent(mContext, ThreadDetailsImageZoomFragment::class.java)
                        mIntent.putExtra("GTS", true)
                        mIntent.putExtra("KEY_CHAT", false)
                        mIntent.putExtra("KEY_CHAT_IMAGE", false)
                        mIntent.putExtra("KEY_ATTACHMENTS", attachments as Serializable)
                        mIntent.putExtra("fileId", position)
                        mIntent.putExtra("KEY_DOC_CONTENT_ID", "6")
                        startActivity(mIntent)
                    } else {
                        // The resource id follows the last '=' of the link
                        val index = filePath.lastIndexOf("=") + 1
                        // If the path has no '=', lastIndexOf gives -1, the index becomes 0, and
                        // the whole path is used as the ID. A link ending in "resource_id=42"
                        // yields "42".
                        val resourceId = filePath.substring(index)

                        // The tech-data type is left empty and only the resource ID is set.
                        val techDataDetailPageCall = Tech_Data_Detail_Page_Call()
                        techDataDetailPageCall.resourceId = resourceId
                        techDataDetailPageCall.currentTechDataType = ""

                        MahleApplication.activityResumed()

                        // Posted as sticky so that the detail fragment receives the event even
                        // though it registers after this post; it is posted before the switch for
                        // that reason.
                        EventBus.getDefault().postSticky(techDataDetailPageCall)

                        (activity as MainActivity).switchFragment(TechDataDetailsFragment.newInstance(),
                            true,
                            true
                        )
                    }
                } else {
                    // Every other flag also opens the zoom screen, passing the whole attachment
                    // list and the tapped index so that screen can start at this item.
                    val mIntent = Intent(mContext, ThreadDetailsImageZoomFragment::class.java)
                    mIntent.putExtra("GTS", true)
                    mIntent.putExtra("KEY_CHAT", false)
                    mIntent.putExtra("KEY_CHAT_IMAGE", false)
                    mIntent.putExtra("KEY_ATTACHMENTS", attachments as Serializable)
                    mIntent.putExtra("fileId", position)
                    mIntent.putExtra("KEY_DOC_CONTENT_ID", "6")
                    startActivity(mIntent)
                }
            }


        }

        /**
         * Divides by 1024 using integer division before formatting, so 1536 bytes gives "1 KB" and
         * 1023 bytes gives "0 KB". On an exception the result is an empty string.
         */
        private fun getFileSizeKiloBytes(size: Int): String {
            val df = DecimalFormat("0")
            var mSize = ""
            try {
                mSize = df.format((size / 1024).toDouble()) + " KB"
            } catch (e: Exception) {
                Log.e(TAG, "getFileSizeKiloBytes Exception $e")
            }

            return mSize
        }

        /**
         * Sets the two image views by flag: ivThumbnail holds a picture or document icon, and
         * ivVideo holds an overlay or a fixed icon.
         */
        private fun updateThumbnail(
            ivThumbnail: ImageView?,
            ivVideo: ImageView?,
            mFlagId: Int,
            mThumbFilePath: String?,
            mPosterImage: String?,
            mFilePath: String?
        ) {
            // Flag 1 loads thumbFilePath with no overlay, and flag 2 loads posterImage with the
            // ivVideo overlay visible.
            if (mFlagId == 1 || mFlagId == 2) {
                ivThumbnail?.visibility = View.VISIBLE

                val thumbPath: String? = if (mFlagId == 1) {
                    ivVideo?.visibility = View.GONE
                    mThumbFilePath
                } else {
                    ivVideo?.visibility = View.VISIBLE
                    mPosterImage
                }

                // With an empty path nothing is loaded, so the view keeps whatever image it had.
                if (!DeviceUtil.isEmptyString(thumbPath)) {
                    Glide.with(mContext!!).load(thumbPath).into(ivThumbnail!!)
                }
            } else if (mFlagId == 3) {
                // Flag 3 hides the thumbnail and shows a fixed audio icon in ivVideo.
                ivThumbnail?.visibility = View.GONE
                ivVideo?.visibility = View.VISIBLE
                ivVideo?.setImageResource(R.drawable.audio_thumb)
            } else if (mFlagId == 6) {
                // Flag 6 hides the thumbnail and shows the link icon in ivVideo.
                ivThumbnail?.visibility = View.GONE
                ivVideo?.visibility = View.VISIBLE
                ivVideo?.setImageResource(R.drawable.ic_link_108)

            } else {
                // Any other flag gets an icon chosen from the file extension.
                ivVideo?.visibility = View.GONE
                ivThumbnail?.visibility = View.VISIBLE
                updateDocumentIcon(ivThumbnail, mFilePath)
            }
        }

        /**
         * Chooses a preview icon from the extension of the path; any failure is printed and leaves
         * the view unchanged.
         */
        private fun updateDocumentIcon(imageViewDoc: ImageView?, mFilePathUrl: String?) {
            try {
                // An empty path falls back to the generic preview icon.
                if (DeviceUtil.isEmptyString(mFilePathUrl)) {
                    Picasso.get().load(R.drawable.res_others_preview).fit()
                        .centerInside().noFade().into(imageViewDoc)
                } else {
                    // The extension is the text after the last '.', or the whole path when there
                    // is no dot. The comparison ignores case, so "PDF" matches "pdf".
                    val index = mFilePathUrl!!.lastIndexOf(".") + 1
                    val mExtension = mFilePathUrl.substring(index)
                    if (mExtension.equals("docx", ignoreCase = true) || mExtension.equals(
                            "doc",
                            ignoreCase = true
                        )
                    ) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit()
                            .centerInside().noFade().into(imageViewDoc)
                    } else if (mExtension.equals("xlsx", ignoreCase = true) || mExtension.equals(
                            "xls",
                            ignoreCase = true
                        )
                    ) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit()
                            .centerInside().noFade().into(imageViewDoc)
                    } else if (mExtension.equals("pptx", ignoreCase = true) || mExtension.equals(
                            "ppt",
                            ignoreCase = true
                        )
                    ) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit()
                            .centerInside().noFade().into(imageViewDoc)
                    } else if (mExtension.equals("pdf", ignoreCase = true)) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit()
                            .centerInside().noFade().into(imageViewDoc)
                    } else if (mExtension.equals("tif", ignoreCase = true)) {
                        // Only "tif" matches this branch, and its icon is resolved from a theme
                        // attribute, not a fixed drawable; any other extension, "tiff" included,
                        // gets the generic icon.
                        imageViewDoc?.setImageResource(
                            ThemeChange.getResourceFromAttr(
                                context, R.attr.ic_tiff_preview
                            )
                        )
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit()
                            .centerInside().noFade().into(imageViewDoc)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
            return HeaderViewHolder(view)
        }

        /**
         * Fills the header for either panel and wires the status button, which reopens this
         * procedure in the GTS activity.
         */
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
            val headerHolder = holder as HeaderViewHolder

            // The summary panel shows the model and year, the procedure name, the pause or
            // resolved status, the time taken, the frame number and the creation date.
            if (type == "History") {
                headerHolder.rlGts.visibility = View.VISIBLE
                headerHolder.rlNotes.visibility = View.GONE

                // Builds HTML text: the model, then an inline chevron image and the year. The img
                // source is a drawable name that updateHtmlContentImage resolves.
                var mModel = ""

                if (!DeviceUtil.isEmptyString(gtsHistory.model))
                    mModel = gtsHistory.model

                if (!DeviceUtil.isEmptyString("" + gtsHistory.year))
                    mModel += " <img src='ic_chevron_right_black_24dp' style=\"vertical-align: middle;\"> " + gtsHistory.year


                // The bold model line is rendered through Html.fromHtml so the inline image shows.
                updateHtmlContentImage(headerHolder.tvModel, mModel)

                headerHolder.tvProcedure.text = gtsHistory.name

                // Exit status 4 shows "Paused" with a play action and timeTaken; any other status
                // shows "Resolved" with a review action and totalTimeTaken.
                if (gtsHistory.exitStatus == 4) {
                    headerHolder.tvStatusData.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.ic_gts_pause_svg),
                        null,
                        null,
                        null
                    )

                    headerHolder.tvStatusData.text = "Paused"
                    headerHolder.ivStatusAction.setImageResource(R.drawable.ic_gts_play_svg)

                    headerHolder.tvTimeTaken.text = "Time taken: " + gtsHistory.timeTaken
                } else {
                    headerHolder.tvStatusData.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.ic_gts_resolved_svg),
                        null,
                        null,
                        null
                    )

                    headerHolder.tvStatusData.text = "Resolved"
                    headerHolder.ivStatusAction.setImageResource(R.drawable.ic_gts_review_svg)

                    headerHolder.tvTimeTaken.text = "Time taken: " + gtsHistory.totalTimeTaken

                }

                headerHolder.tvFrameNo.text = gtsHistory.frameNo

                // createdOn is converted to the device's time zone before display.
                val date = DeviceUtil.convertToCurrentTimeZoneDate(gtsHistory.createdOn)
                headerHolder.tvDate.text = date

            } else {
                // Attachment sections show the notes panel: the entry date plus the description,
                // or an italic grey "No Notes Added" when there is no description.
                headerHolder.rlGts.visibility = View.GONE
                headerHolder.rlNotes.visibility = View.VISIBLE

                headerHolder.tvNotesDate.text =
                    DeviceUtil.convertToCurrentTimeZoneDate(gtsHistory.createdOn)

                if (!DeviceUtil.isEmptyString(gtsHistory.description)) {
                    headerHolder.tvDescription.text = gtsHistory.description
                    headerHolder.tvDescription.setTypeface(null, Typeface.NORMAL)
                    headerHolder.tvDescription.setTextColor(resources.getColor(R.color.edittext_color))
                } else {
                    headerHolder.tvDescription.text = "No Notes Added"
                    headerHolder.tvDescription.setTypeface(null, Typeface.ITALIC)
                    headerHolder.tvDescription.setTextColor(resources.getColor(R.color.grey_light_3))
                }

                // The divider line is hidden when attachment rows follow the header and shown when
                // the section has none.
                if (attachments.size > 0) {
                    headerHolder.viewLine2.visibility = View.GONE
                } else {
                    headerHolder.viewLine2.visibility = View.VISIBLE
                }
            }

            // Opens the GTS activity for this entry's IDs and passes fixed empty frame and
            // odometer values.
            headerHolder.ivStatusAction.setOnClickListener {
                // Sets the flag that onResume checks, so this screen reloads its data when the
                // user returns.
                MahleApplication.isStartGtsHistory = true

                val i = Intent(context, GtsActivity::class.java)

                val gData = Bundle()
                gData.putString(
                    "EXTRA_WORKSTREAM_ID",
                    mWorkstreamId
                )
                gData.putString("KEY_GTS_ID", "" + gtsHistory.gtsId)
                gData.putString("PROCEDURE_ID", "" + gtsHistory.procedureId)
                gData.putString("PROCESS_ID", "" + gtsHistory.processId)
                gData.putString("PROCESS_ID", "" + gtsHistory.processId)

                gData.putString("KEY_FRAME_NO", "")

                gData.putString("KEY_ODOMETER", "")

                gData.putBoolean("KEY_REVIEW_RESOLUTION_GTS", false)

                gData.putBoolean("KEY_GTS_THIRD_PARTY", false)

                // Status 4 and status 1 both send action mode "2", and status 1 also turns on the
                // review-resolution flag; every other status sends "1".
                if (gtsHistory.exitStatus == 4) {
                    gData.putString(
                        "KEY_ACTION_MODE",
                        "2"
                    )
                } else {
                    if (gtsHistory.exitStatus == 1) {
                        gData.putString(
                            "KEY_ACTION_MODE",
                            "2"
                        )
                        gData.putBoolean("KEY_REVIEW_RESOLUTION_GTS", true)
                    } else {
                        gData.putString(
                            "KEY_ACTION_MODE",
                            "1"
                        )
                    }
                }

                gData.putString("KEY_FRAME_NO", "")
                gData.putString("KEY_ODOMETER", "")

                // Later puts under the same key overwrite earlier ones, so the bundle holds each
                // key once.
                i.putExtras(gData)
                activity?.startActivity(i)
            }
        }

        /**
         * Renders HTML into the text view and resolves each img source as a drawable name in the
         * app's package. Empty content leaves the view as it is, and any exception is logged.
         */
        private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Bold?, mContent: String?) {
            try {
                if (!DeviceUtil.isEmptyString(mContent)) {

                    // The compact-mode overload needs API 24 or newer; older devices use the
                    // three-argument form with the same image getter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvContent?.text = Html.fromHtml(mContent,
                            Html.FROM_HTML_MODE_COMPACT, { source ->
                                val id =
                                    context?.resources
                                        ?.getIdentifier(
                                            source,
                                            "drawable",
                                            context?.packageName
                                        )
                                // The drawable is looked up by the resolved identifier; it is null
                                // only when the context is gone.
                                val d =
                                    if (id != null) {
                                        context?.applicationContext?.resources?.getDrawable(
                                            id
                                        )
                                    } else {
                                        null
                                    }
                                // Bounds set to the intrinsic size, because an image from the
                                // getter without bounds takes up no space.
                                d?.setBounds(
                                    0,
                                    0,
                                    d.intrinsicWidth,
                                    d.intrinsicHeight
                                )
                                d
                            }, null
                        )
                    } else {
                        // Same image lookup as above, for devices below API 24.
                        tvContent?.text = Html.fromHtml(mContent, { source ->
                            val id =
                                context?.resources
                                    ?.getIdentifier(
                                        source,
                                        "drawable",
                                        context?.packageName
                                    )
                            val d =
                                if (id != null) {
                                    context?.applicationContext?.resources?.getDrawable(
                                        id
                                    )
                                } else {
                                    null
                                }
                            d?.setBounds(
                                0,
                                0,
                                d.intrinsicWidth,
                                d.intrinsicHeight
                            )
                            d
                        }, null)

                    }
                }
            } catch (e: Exception) {
                Log.e("Mahle", "updateHtmlTextContentImage Exception $e")
            }
        }


        override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
            return FooterViewHolder(view)
        }

        /**
         * Nothing to bind; the footer only spaces and closes the section.
         */
        override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {

        }
    }

    /**
     * Checks two flags held on the application class to decide between leaving for a filtered list
     * and reloading this screen.
     */
    override fun onResume() {
        super.onResume()

        try {
            Log.d(TAG, "getGtsExitStatus ${MahleApplication.getGtsExitStatus}")
            // Only the values "1" and "4" trigger navigation; any other non-empty value does
            // nothing, and the reload branch is skipped as well.
            if (!DeviceUtil.isEmptyString(MahleApplication.getGtsExitStatus)) {
                if (MahleApplication.getGtsExitStatus == "1" ||
                    MahleApplication.getGtsExitStatus == "4") {
                    val mTypeFragment = GtsTypeFragment()
                    val mGtsData = Bundle()
                    mGtsData.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
                    mGtsData.putString("PROCEDURE_ID", "")
                    mGtsData.putString("KEY_SEARCH", "")
                    mGtsData.putString("KEY_FILTER", "")

                    // "1" opens "Previous Resolutions" with exit status 1, and "4" opens "Paused
                    // GTS" with exit status 4.
                    if (MahleApplication.getGtsExitStatus == "1") {
                        mGtsData.putString(
                            "EXTRA_TITLE",
                            "Previous Resolutions"
                        )

                        mGtsData.putString(
                            "KEY_EXIT_STATUS",
                            "1"
                        )
                    } else {
                        mGtsData.putString("EXTRA_TITLE", "Paused GTS")
                        mGtsData.putString(
                            "KEY_EXIT_STATUS",
                            "4"
                        )
                    }

                    mTypeFragment.arguments = mGtsData
                    // Cleared before switching, so returning to this screen later does not
                    // navigate again.
                    MahleApplication.getGtsExitStatus = ""

                    (context as MainActivity).switchFragment(
                        mTypeFragment,
                        true,
                        true
                    )
                }
            } else {
                // Set by the status button in a header; it is reset here so that only one reload
                // follows each launch.
                if (MahleApplication.isStartGtsHistory) {
                    MahleApplication.isStartGtsHistory = false

                    // A fresh adapter comes before the request so that the rebuilt sections
                    // replace the old ones.
                    adapter = SectionedRecyclerViewAdapter()

                    getGtsProcedureDetail()
                }
            }
        } catch (ignore: Exception) {

        }

        try {
            // The key handling below needs a view; before creation or after destruction it is
            // skipped.
            if (view == null) return
            val view = view
            view!!.isFocusableInTouchMode = true
            view!!.requestFocus()
            // The listener returns false, so key events, back included, continue to default
            // handling after it runs.
            view!!.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {

                        }
                    }
                }
                false
            })
        } catch (ignore: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
    }
}
