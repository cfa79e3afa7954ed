/*
 * Binds a content thread's rows. getItemViewType gives the thread layout to entries with isThread
 * 1 and the reply layout to the rest, and onBindViewHolder fills each layout and sends its taps to
 * the OnClickListener the owner sets. The menu lambdas read bReadOnly when tapped rather than when
 * bound, so a later updateRefreshStatus takes effect without a rebind. The thread row's body is
 * every section's rows flattened into one list, shown by a nested DynamicContentRowAdapter.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.view.fragment.ThreadContentFragment
import javax.inject.Inject

/**
 * Rows of a content thread: isThread 1 is the content itself (its DataInfo, the rows of its
 * sections through DynamicContentRowAdapter), any other value a reply post. In read-only mode the
 * row menus do nothing.
 */
class ThreadContentAdapter(
    private val mContext: Context?,
    private var list: List<ThreadDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * position is the adapter position at bind time. isMain is "1" for the thread row and "0" for
     * a reply, and threadType is 1 or 0 in the same way.
     */
    interface OnClickListener {
        fun onProfileClickThread(position: Int, userId: String)
        fun onItemClickDashboard(position: Int, postId: String, isMain: String)
        fun onShareClickThread(position: Int, threadObj: DataInfo)
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)
        fun onEditMenu(view: View, position: Int, itemId: Int, threadType: Int)
    }

    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface

    /**
     * These are the view-type codes returned by getItemViewType; onCreateViewHolder inflates the
     * reply layout for any code other than VIEW_TYPE_THREAD.
     */
    private val VIEW_TYPE_THREAD = 1
    private val VIEW_TYPE_REPLY = 2
    private var onClickListener: OnClickListener? = null
    private var threadContentFragment: ThreadContentFragment? = null
    private var bRefreshThread = false
    private var bReadOnly = false

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setThreadFragment(threadContentFragment: ThreadContentFragment) {
        this.threadContentFragment = threadContentFragment
    }

    /**
     * bReadOnly gates both edit menus; bRefreshThread is stored here and cleared whenever the
     * thread row is bound.
     */
    fun updateRefreshStatus(bRefreshThread: Boolean, bReadOnly: Boolean) {
        this.bRefreshThread = bRefreshThread
        this.bReadOnly = bReadOnly
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        if (list[position].isThread == 1) VIEW_TYPE_THREAD else VIEW_TYPE_REPLY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_THREAD) {
            ThreadViewHolder(inflater.inflate(R.layout.item_thread_detail_white, parent, false))
        } else {
            ReplyViewHolder(inflater.inflate(R.layout.item_thread_reply_white, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (holder is ThreadViewHolder) {
            val dataInfo = list[position].dataInfo
            val share = dataInfo.threadShare
            itemView.findViewById<TextView>(R.id.item_thread_det_tv_des)?.text = share?.threadTitle ?: ""
            itemView.findViewById<View>(R.id.item_thread_det_tv_des)?.visibility = View.VISIBLE
            // Joins the non-null product, model and year with " > ". For example "Pump", null,
            // 2015 gives "Pump > 2015", and all null gives an empty line.
            itemView.findViewById<TextView>(R.id.item_thread_det_tv_make)?.text =
                listOfNotNull(share?.genericProductName, share?.modelName, share?.modelYear).joinToString(" > ")
            // The first common value supplies the post id and user id for the menu and profile
            // taps; with no common values these become 0 and an empty user id.
            val main = if (dataInfo.commonValues.isNullOrEmpty()) null else dataInfo.commonValues[0]
            itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv)?.let { rv ->
                rv.layoutManager = LinearLayoutManager(mContext)
                // All sections' rows are flattened into one list, and a null sections list or
                // rowData adds nothing. mContext must be non-null here or the !! throws.
                rv.adapter = DynamicContentRowAdapter(mContext!!, dataInfo.sections.orEmpty().flatMap { it.rowData.orEmpty() })
            }
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.setOnClickListener {
                // itemId is the main post id, or 0 when there is none; threadType 1 marks the
                // thread row.
                if (!bReadOnly) onClickListener?.onEditMenu(it, position, main?.postId ?: 0, 1)
            }
            itemView.findViewById<View>(R.id.item_thread_det_tv_view_count)?.setOnClickListener {
                onClickListener?.onItemClickDashboard(position, "", "1")
            }
            itemView.findViewById<View>(R.id.layout_profile_tv_label_userName)?.setOnClickListener {
                onClickListener?.onProfileClickThread(position, main?.userId?.toString() ?: "")
            }
            bRefreshThread = false
        } else {
            val post = list[position].post
            // A translated reply shows its translation in place of the original.
            val content = if (post.translateContent.isNullOrEmpty()) post.content else post.translateContent
            itemView.findViewById<TextView>(R.id.item_thread_reply_tv_content)?.text =
                Html.fromHtml(content ?: "", Html.FROM_HTML_MODE_LEGACY)
            // The reply row's layout hides this menu icon and shows ThreadDetailAdapter2's (layout_profile3_iv_menu, its name
            // line and date) and its comment block (fix bulb, labels, closed notice), none of which this row uses.
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layout_profile3_iv_menu)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile3_ll_user_name)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile3_tv_date)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.item_thread_reply_fl_comment)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.setOnClickListener {
                // The reply's post id is text here, and a value that is not an integer is sent as
                // 0; threadType 0 marks a reply.
                if (!bReadOnly) onClickListener?.onEditMenu(it, position, post.postId?.toIntOrNull() ?: 0, 0)
            }
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like_views)?.setOnClickListener {
                // Sends isMain "0" with the reply's post id, or an empty id when it has none,
                // whereas the thread row sends an empty id with "1".
                onClickListener?.onItemClickDashboard(position, post.postId ?: "", "0")
            }
        }
    }
}
