/*
 * Binds saved new-thread drafts into RecyclerView rows, each showing up to three workstream chips,
 * a thread type label, a relative creation date, a make/model/year breadcrumb and an attachment
 * count. onCreateViewHolder inflates a row for the view type and onBindViewHolder fills it through
 * getNewThreadDraft. That method builds the breadcrumb as HTML with inline drawable chevrons and
 * hands it to updateHtmlTextContentImage to render. Clicks on the row's root layout are sent to
 * the OnClickListener given through setOnClickListener, and MyViewHolder hands that same layout to
 * DraftRecyclerItemTouchHelper as the foreground view.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter.WorkstreamFlowAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.DraftRecyclerItemTouchHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * context may be null; it is used for the flexbox layout manager and for drawable lookup, and a
 * null value makes breadcrumb rendering throw inside a caught block. list backs both getItemCount
 * and each bind.
 */
class DraftAdapter(private val context: Context?, private var list: ArrayList<NewThreadDraftEntity>, private var totalDraftList: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes compared in onCreateViewHolder and onBindViewHolder; getItemViewType returns
     * VIEW_TYPE_ITEM for every position, so each row gets the draft layout.
     */
    private val VIEW_TYPE_LOADING = 1
    private var VIEW_TYPE_ITEM=0
    /**
     * Stays null until setOnClickListener is called; the ?. call in the click handler makes row
     * clicks do nothing until then.
     */
    private var onClickListener: OnClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.getItemViewType()
        if (viewType == VIEW_TYPE_ITEM) {
            val mData: NewThreadDraftEntity = list[position]
            getNewThreadDraft(holder, mData)

            // A new listener replaces the old one on each bind; it captures the position of this
            // bind, while draftId is read from list at click time.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_draft_rl).setOnClickListener {
                onClickListener?.onItemClickDraft(position, list[position].draftId)
            }

        } else if (viewType == VIEW_TYPE_LOADING) {
            // This cast only runs for the loading type, whose holders come from onCreateViewHolder
            // as LoadingViewHolder.
            val viewLoading: LoadingViewHolder? = holder as LoadingViewHolder?
            viewLoading?.showDetails()
        }
    }

    private fun getNewThreadDraft(holder: RecyclerView.ViewHolder, newThreadDraftEntity: NewThreadDraftEntity) {
        try {
            if(newThreadDraftEntity.workstreamList!=null && !newThreadDraftEntity.workstreamList.isNullOrEmpty()) {
                val workstreamList = newThreadDraftEntity.workstreamList
                val mMyWorkstreamList: ArrayList<WorkstreamDatum> = arrayListOf()
                if (workstreamList!!.size > 2) {
                    // Show the first two workstreams, the third one carries the "+N" count of the rest
                    for (i in 0..workstreamList!!.size - 1) {
                        // For example, 5 workstreams keep indices 0 and 1, index 2 is renamed "+3"
                        // (5 minus the two shown), and indices 3 and 4 are dropped, giving three
                        // chips.
                        if (i <= 2) {
                            if (i == 2) {
                                val value: WorkstreamDatum = workstreamList[i]
                                value.setWorkstreamName("+" + (workstreamList!!.size - 2))
                                mMyWorkstreamList!!.add(value)
                            } else {
                                mMyWorkstreamList!!.add(workstreamList[i])
                            }
                        }
                    }
                } else {
                    // Two or fewer workstreams are shown unchanged with no count chip.
                    mMyWorkstreamList.addAll(workstreamList!!)
                }

                val workstreamAdapter2: WorkstreamFlowAdapter?
                workstreamAdapter2 = WorkstreamFlowAdapter(context, mMyWorkstreamList!!, false, true, true)
                // A row-direction flexbox starting at the left lets the chips sit side by side and
                // wrap to the next line when they run out of width.
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager?.flexDirection = FlexDirection.ROW
                layoutManager?.justifyContent = JustifyContent.FLEX_START
                holder.itemView.findViewById<RecyclerView>(R.id.item_draft_rv).layoutManager = layoutManager
                holder.itemView.findViewById<RecyclerView>(R.id.item_draft_rv).adapter = workstreamAdapter2
            } else {
                // Clearing the adapter keeps a recycled row from showing the chips of the draft it
                // was last bound to.
                holder.itemView.findViewById<RecyclerView>(R.id.item_draft_rv).adapter = null
            }

            // "share" maps to Shared Fix and "techSubmit" to Tech Submit Fix. Any other non-empty
            // value shows Post Thread. The label text is cleared when threadType is empty.
            if(!DeviceUtil.isEmptyString( newThreadDraftEntity?.threadType)){
                var threadTypeText = "Thread Type: Post Thread"
                if( newThreadDraftEntity?.threadType == "share"){
                    threadTypeText  = "Thread Type: Shared Fix"
                }else if( newThreadDraftEntity?.threadType == "techSubmit"){
                    threadTypeText  = "Thread Type: Tech Submit Fix"
                }
                // The visibility set here is overridden by the title block below, which shows this
                // label only when the title is empty.
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setText(threadTypeText)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setText("")
            }

            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.createdDate)) {
                // createdDate is non-empty here, so the !! cannot fail on null; the text shown is
                // whatever DeviceUtil.convertDateToTimeAgo returns.
                val dateText = DeviceUtil.convertDateToTimeAgo(newThreadDraftEntity?.createdDate!!, false)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_date).setText(dateText)
            } else {
                // Reset so a recycled row does not keep an earlier draft's date.
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_date).setText("")
            }

            // Built as HTML so the chevron images can sit between parts. For make "Ford", model
            // "F150", year "2019" the result is Ford, chevron, F150, chevron, 2019. If make is
            // empty but model is set, the string starts with a chevron.
            var mMakeModelYear:String = ""

            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.make)) {
                mMakeModelYear = newThreadDraftEntity?.make!!
                // When make is the only part, a different chevron drawable is appended after it,
                // so a make-only breadcrumb still ends with an image.
                if (DeviceUtil.isEmptyString(newThreadDraftEntity?.model) && DeviceUtil.isEmptyString(newThreadDraftEntity?.year)){
                    mMakeModelYear = mMakeModelYear + " <img src='ic_chevron_right_trans_19dp' style=\"vertical-align: middle;\"> "
                }
            }
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.model)) {
                mMakeModelYear = mMakeModelYear + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> " + newThreadDraftEntity?.model
            }
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.year)) {
                mMakeModelYear = mMakeModelYear + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "  + newThreadDraftEntity?.year
            }
            // An empty breadcrumb hides the view instead of leaving the old text of a recycled
            // row.
            if (!DeviceUtil.isEmptyString(mMakeModelYear)) {
                updateHtmlTextContentImage(holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make), mMakeModelYear, context)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make).setVisibility(View.VISIBLE)
            }else{
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make).setVisibility(View.GONE)
            }

            // Title and thread type share the slot: a title shows and hides the type label, and
            // with no title the type label shows instead.
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.title)) {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setText(newThreadDraftEntity?.title)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setVisibility(View.GONE)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setVisibility(View.VISIBLE)
            }
            val imageList = newThreadDraftEntity?.threadImages
            if (!imageList.isNullOrEmpty()) {
                // Singular and plural labels: 1 image gives "1 Attachment", 3 give "3
                // Attachments".
                var imageCountText = imageList.size.toString() + " Attachments"
                if (imageList.size == 1) {
                    imageCountText = imageList.size.toString() + " Attachment"
                }
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setText(imageCountText)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.VISIBLE)
            }else{
                // The "No Attachments" text is set either way, but the view only shows when the
                // draft has a title.
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setText("No Attachments")
                if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.title)) {
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.VISIBLE)
                }else{
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.GONE)
                }
            }
        }catch (exception:Exception){
            // An exception stops the bind partway, so views after the failing step keep the values
            // of the previous draft this holder showed.
            Log.e("Mahle","getNewThread1Draft "+exception)
        }
    }

    /**
     * Builds the same make/model/year breadcrumb as getNewThreadDraft, except that a make-only
     * string gets no trailing chevron.
     */
    private fun getNewThread2Draft(holder: RecyclerView.ViewHolder, newThreadDraftEntity: NewThreadDraftEntity) {
        try {
            var mMakeModelYear:String = ""
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.make)) {
                mMakeModelYear = newThreadDraftEntity?.make!!
            }
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.model)) {
                mMakeModelYear = mMakeModelYear + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> " + newThreadDraftEntity?.model
            }
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.year)) {
                mMakeModelYear = mMakeModelYear + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> "  + newThreadDraftEntity?.year
            }
            if (!DeviceUtil.isEmptyString(mMakeModelYear)) {
                updateHtmlTextContentImage(holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make), mMakeModelYear, context)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make).setVisibility(View.VISIBLE)
            }else{
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_make).setVisibility(View.GONE)
            }
        }catch (exception:Exception){
            Log.e("Mahle","getNewThread2Draft "+exception)
        }
    }

    /**
     * Applies the same title, thread-type visibility and attachment rules as the second half of
     * getNewThreadDraft.
     */
    private fun getNewThread3Draft(holder: RecyclerView.ViewHolder, newThreadDraftEntity: NewThreadDraftEntity) {
        try {
            if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.title)) {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setText(newThreadDraftEntity?.title)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_title).setVisibility(View.GONE)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_thread_type).setVisibility(View.VISIBLE)
            }
            val imageList = newThreadDraftEntity?.threadImages
            if (!imageList.isNullOrEmpty()) {
                var imageCountText = imageList.size.toString() + " Attachments"
                if (imageList.size == 1) {
                    imageCountText = imageList.size.toString() + " Attachment"
                }
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setText(imageCountText)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.VISIBLE)
            }else{
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setText("No Attachments")
                if (!DeviceUtil.isEmptyString(newThreadDraftEntity?.title)) {
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.VISIBLE)
                }else{
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_draft_tv_attachment).setVisibility(View.GONE)
                }
            }
        }catch (exception:Exception){
            Log.e("Mahle","getNewThread3Draft "+exception)
        }
    }

    /**
     * Renders the breadcrumb HTML into tvContent and resolves each img source through the
     * context's drawable resources; an empty string returns without touching the view, and any
     * failure is caught and printed.
     */
    private fun  updateHtmlTextContentImage(tvContent:MyTextView_Roboto_Regular?, mMakeModelYear:String, context: Context? ){
        try {
            if (DeviceUtil.isEmptyString(mMakeModelYear)) {
                return
            }

            // <img> sources are drawable resource names
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the flag overload is used with compact mode; fromHtml calls the
                // ImageGetter once for each img tag it meets.
                tvContent?.setText(Html.fromHtml(mMakeModelYear, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                    val id = context!!.resources.getIdentifier(
                        source,
                        "drawable",
                        context.packageName
                    )
                    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
                    // Resources.NotFoundException, which leaves fromHtml and reaches the catch
                    // below, so the text is not set.
                    val d = context.applicationContext.resources.getDrawable(id)
                    // A new drawable's bounds are all zero, so without this the image would take
                    // no space; intrinsic size keeps the drawable's own dimensions.
                    d.setBounds(
                        0, 0, d.intrinsicWidth,
                        d.intrinsicHeight
                    )
                    d
                }, null))
            } else {
                // Below API 24 the older overload without mode flags is used, with the same image
                // lookup.
                tvContent?.setText(Html.fromHtml(mMakeModelYear, Html.ImageGetter { source ->
                    val id = context!!.resources.getIdentifier(
                        source,
                        "drawable",
                        context.packageName
                    )
                    val d = context.applicationContext.resources.getDrawable(id)
                    d.setBounds(
                        0, 0, d.intrinsicWidth,
                        d.intrinsicHeight
                    )
                    d
                }, null))

            }

        }catch (exception:Exception){
            // Errors are only printed, so the text view keeps whatever it showed before.
            exception.printStackTrace()
        }
    }

    /**
     * Every position reports the item type, so no loading row is ever created through this
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    /**
     * The count is the draft list size alone; no extra row is added for a loading footer.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    /**
     * Holds the row's root layout, the same view whose clicks onBindViewHolder reports.
     */
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view), DraftRecyclerItemTouchHelper.DraftForegroundViewHolderCallback{
        internal var rlMain: RelativeLayout

        init {
            rlMain = itemView.findViewById<RelativeLayout>(R.id.item_draft_rl)
        }
        /**
         * The view DraftRecyclerItemTouchHelper reads through its callback interface; it returns
         * item_draft_rl.
         */
        override val foregroundViewHolder: View
            get() = rlMain
    }

    /**
     * Receives the bound position and the draft's draftId, which may be null.
     */
    interface OnClickListener {
        fun onItemClickDraft(position: Int, draftId: Int?)
    }

    /**
     * Inflates item_draft for the item type and the progress-bar layout for the loading type,
     * never attaching to parent since RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val v: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_draft, parent, false)
            viewHolder = MyViewHolder(v)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            viewHolder = LoadingViewHolder(v)
        }
        // Any view type other than the two codes leaves viewHolder null, and the !! then throws.
        return viewHolder!!
    }
    /**
     * Holder for the progress-bar row used by the loading view type.
     */
    class LoadingViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun showDetails() {
        }
    }

    fun updateTotalList(totalDraftListTemp:  Int) {
        totalDraftList =totalDraftListTemp
    }
}
