/*
 * Shows a list of FolderSolr rows in a RecyclerView in four layouts: plain folders, manufacturer
 * or make folders, tech-data document cards, and a loading footer. getItemViewType picks a layout
 * from each row's flags and from the paging state, which is the list size compared with
 * totalDirectoryList. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it and wires clicks to the OnClickListener registered through setOnClickListener. Private
 * helpers build HTML strings for counts and for the make/model/year line, and load images with
 * Glide or Picasso. The list comes from the constructor, and the caller moves the paging total
 * forward through updateTotalList.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.FoldersAndDocuments.DocumentData
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FolderSolr
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso

class TechDataAdapterKot(context: Context?, list: List<FolderSolr>, totalDirectoryList: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable, but tech-data card binding uses context!! for text colors, so binding that layout
     * with a null context throws. The image helpers also read resources and the package name from
     * it.
     */
    private val context: Context?
    private var list: List<FolderSolr>
    /**
     * onCreateViewHolder and onBindViewHolder both compare against these four values, so they must
     * stay distinct and must match what getItemViewType returns.
     */
    private var VIEW_TYPE_FOLDER = 0
    private val VIEW_TYPE_TECHDATA = 1
    private val VIEW_TYPE_LOADING = 2
    private val VIEW_TYPE_MFG = 3
    /**
     * Count the footer logic compares list.size against. While the list holds fewer items than
     * this, the last row may become the loading footer.
     */
    private var totalDirectoryList: Int
    /**
     * Null until setOnClickListener is called. Every click handler checks for null first, so
     * clicks before registration do nothing.
     */
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * onItemClick fires from the main area of folder, manufacturer and tech-data rows.
     * onAttachmentClick fires only from a tech-data card's attachment-count area and receives that
     * row's DocumentData.
     */
    interface OnClickListener {
        fun onItemClick(position: Int, folderObj: FolderSolr)
        fun onAttachmentClick(position: Int, documentDetail: DocumentData)
    }

    /**
     * Keeps no child view references, so each bind finds every child again with findViewById on
     * itemView.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * showDetails has an empty body, so binding the footer leaves the inflated progress layout as
     * it is.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails() {

        }
    }

    /**
     * The viewType values come from getItemViewType. A value outside the four constants leaves
     * holder null, and the non-null assertion at the return throws a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_FOLDER) {
            val directoryView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_techdata_folder, parent, false)
            holder = MyViewHolder(directoryView)
        }
        else if (viewType == VIEW_TYPE_MFG) {
            val mfgView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_techdata_mfg, parent, false)
            holder = MyViewHolder(mfgView)
        }
        else if (viewType == VIEW_TYPE_TECHDATA) {
            val directoryView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_enhanced_techdata, parent, false)
            holder = MyViewHolder(directoryView)
        }
        else if (viewType == VIEW_TYPE_LOADING) {
            val loadingView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false)
            holder = LoadingViewHolder(loadingView)
        }
        return holder!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: with 20 items loaded and a total of 45, position 19 returns VIEW_TYPE_LOADING, so
     * that row shows the footer instead of its item. Once the total drops to 20 or below, or the
     * list has 9 or fewer items, or position is 0, the row uses its own type.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row becomes a loading footer while more items remain to be fetched
        return if ((position != 0) && (position == itemCount - 1) && (list.size > 9) && (list.size < totalDirectoryList)) {
            VIEW_TYPE_LOADING
        }
        else if (list[position].isFolder) {
            if (list[position].isMfg ||
                list[position].isMake) {
                VIEW_TYPE_MFG
            }
            else {
                VIEW_TYPE_FOLDER
            }
        }
        else {
            VIEW_TYPE_TECHDATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // holder.itemViewType is the value from getItemViewType when this holder was created, so
        // it always matches the inflated layout's view ids.
        if (holder.itemViewType == VIEW_TYPE_FOLDER) {
            val folderObj : FolderSolr  = list[position]
            val folderInfo = folderObj.folderInfoStrArr
            // The spacer is visible only on the first row. Both branches are set because holders
            // are recycled and may carry a previous row's visibility.
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.item_techdata_folder_view_empty).visibility =
                        View.VISIBLE
            }
            else {
                holder.itemView.findViewById<View>(R.id.item_techdata_folder_view_empty).visibility =
                        View.GONE
            }
            // Only a systemFolder value of exactly 1 gets the default icon. Null and any other
            // value get the custom icon.
            if ((folderInfo.getSystemFolder() != null) && (folderInfo.getSystemFolder() == 1)) {
                (holder.itemView.findViewById<View>(R.id.item_techdata_folder_iv_folder) as ImageView).setImageResource(
                        R.drawable.ic_folder_default_round_svg
                )
            }
            else {
                (holder.itemView.findViewById<View>(R.id.item_techdata_folder_iv_folder) as ImageView).setImageResource(
                        R.drawable.ic_folder_custom_round_svg
                )
            }
            val title: String = if ((folderInfo.getName() != null)) folderInfo.getName() else ""
            (holder.itemView.findViewById<View>(R.id.item_techdata_folder_tv_title) as MyTextView_Roboto_Medium).setText(
                    title
            )
            var count = 0
            // A missing facet count becomes 0, which updateFileFolderCount renders as the italic
            // "empty" string instead of a file count.
            count = if ((folderInfo != null && folderInfo.getFacetCount() != null)) {
                folderInfo.getFacetCount()
            }
            else {
                0
            }
            updateFileFolderCount(
                    holder.itemView.findViewById<View>(R.id.item_techdata_folder_tv_files) as MyTextView_Roboto_Medium,
                    count
            )
            ((holder as MyViewHolder).itemView.findViewById<View>(R.id.item_techdata_folder_ll_main) as LinearLayout)
                 .setOnClickListener(View.OnClickListener { v ->
                     if ((onClickListener != null)) {
                         onClickListener!!.onItemClick(position, folderObj)
                     }
                 })
        }
        else if (holder.itemViewType == VIEW_TYPE_MFG) {
            val folderObj : FolderSolr  = list[position]
            val makeStrArr  = folderObj.getMakeStrArr()
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.item_techdata_mfg_view_empty).visibility =
                        View.VISIBLE
            }
            else {
                holder.itemView.findViewById<View>(R.id.item_techdata_mfg_view_empty).visibility =
                        View.GONE
            }
            // An absent logo becomes "", which updateThumbnail treats as empty and replaces with
            // the gallery placeholder.
            val logoUrl = if ((makeStrArr.getLogo() != null)) makeStrArr.getLogo() else ""
            updateThumbnail(
                    holder.itemView.findViewById<View>(R.id.item_techdata_mfg_iv) as ImageView,
                    logoUrl
            )
            val name = if ((makeStrArr.getName() != null)) makeStrArr.getName() else ""
            (holder.itemView.findViewById<View>(R.id.item_techdata_mfg_tv_title) as MyTextView_Roboto_Medium).setText(
                    name
            )
            var count = 0
            count = if ((makeStrArr != null && (makeStrArr.getFacetCount() != null))) {
                makeStrArr.getFacetCount()
            }
            else {
                0
            }
            updateFileFolderCount(
                    holder.itemView.findViewById<View>(R.id.item_techdata_mfg_tv_files) as MyTextView_Roboto_Medium,
                    count
            )
            ((holder as MyViewHolder).itemView.findViewById<View>(R.id.item_techdata_mfg_ll_main) as LinearLayout)
                .setOnClickListener(View.OnClickListener { v ->
                    if ((onClickListener != null)) {
                        onClickListener!!.onItemClick(position, folderObj)
                    }
                })
        }
        else if (holder.itemViewType == VIEW_TYPE_TECHDATA) {
            val folderObj : FolderSolr = list[position]
            val documentDetail = folderObj.documentData
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_view_empty).visibility =
                        View.VISIBLE
            }
            else {
                holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_view_empty).visibility =
                        View.GONE
            }
            // The profile image is cropped into a circle by CircleTransform. A null path is
            // replaced with "" before loading.
            try {
                val imagePath = if ((documentDetail.getProfileImage() != null)) documentDetail.getProfileImage() else ""
                // An exception thrown while starting the load is logged and, like load failures
                // reported by Picasso, shows the profile_user drawable instead.
                Picasso.get().load(imagePath).fit().centerCrop().noFade()
                    .error(R.drawable.profile_user)
                    .transform(CircleTransform()).into(
                            holder.itemView.findViewById<View>(R.id.layout_profile_iv_profile) as ImageView
                    )
            }
            catch (e: Exception) {
                // Cancelling the pending request stops an earlier Picasso load from later
                // overwriting the fallback drawable set on the next line.
                e.printStackTrace()
                val ivProfile = holder.itemView.findViewById<View>(R.id.layout_profile_iv_profile) as ImageView
                Picasso.get().cancelRequest(ivProfile)
                ivProfile.setImageResource(R.drawable.profile_user)
            }
            // 0 maps to offline, 1 to online and 2 to inactive. Any other number sets no icon, so
            // the view keeps whatever the recycled holder last showed.
            val availabilityStatus = if ((documentDetail.getAvailability() != null)) documentDetail.getAvailability() else 0
            if ((availabilityStatus != null) && (availabilityStatus == 0)) {
                (holder.itemView.findViewById<View>(R.id.layout_profile_iv_OnlineStatus) as ImageView).setImageResource(
                        R.drawable.user_status_offline
                )
            }
            else if ((availabilityStatus != null) && (availabilityStatus == 1)) {
                (holder.itemView.findViewById<View>(R.id.layout_profile_iv_OnlineStatus) as ImageView).setImageResource(
                        R.drawable.user_status_online
                )
            }
            else if ((availabilityStatus != null) && (availabilityStatus == 2)) {
                (holder.itemView.findViewById<View>(R.id.layout_profile_iv_OnlineStatus) as ImageView).setImageResource(
                        R.drawable.user_status_inactive
                )
            }
            val userName = if ((documentDetail.getStageName() != null)) documentDetail.getStageName() else ""
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_user_name) as MyTextView_Roboto_Medium).setText(
                    userName
            )
            val rank = if ((documentDetail.getBadgeStatus() != null)) documentDetail.getBadgeStatus() else ""
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_badgestatus) as MyTextView_Roboto_Regular).setText(
                    rank
            )
            // The "ID# " prefix is always present, so a missing resource id displays as "ID# "
            // alone.
            val resourceId =
                    "ID# " + if ((documentDetail.getResourceID() != null)) documentDetail.getResourceID() else ""
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_thread_id) as MyTextView_Roboto_Regular).setText(
                    resourceId
            )
            val date = if ((documentDetail.getCreatedOnNew() != null)) documentDetail.getCreatedOnNew() else ""
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_date) as MyTextView_Roboto_Regular).setText(
                    DeviceUtil.convertToCurrentTimeZone(date)
            )
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_esc_label) as MyTextView_Roboto_Medium).setVisibility(
                    View.GONE
            )
            holder.itemView.findViewById<View>(R.id.layout_profile_view_line)
                    .setVisibility(View.GONE)
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_user_name) as MyTextView_Roboto_Medium).setTextColor(
                    context!!.resources.getColor(R.color.white_color)
            )
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_badgestatus) as MyTextView_Roboto_Regular).setTextColor(
                    context!!.resources.getColor(R.color.blue5)
            )
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_thread_id) as MyTextView_Roboto_Regular).setTextColor(
                    context!!.resources.getColor(R.color.blue5)
            )
            (holder.itemView.findViewById<View>(R.id.layout_profile_tv_date) as MyTextView_Roboto_Regular).setTextColor(
                    context!!.resources.getColor(R.color.blue5)
            )

            // Renders the make, model and year line with chevron images between the parts, using
            // updateHtmlTextContentImage.
            val tvMake = holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_enhanced_techdata_tv_make)
            updateHtmlTextContentImage(tvMake, documentDetail)

            val title = if ((documentDetail.getTitle() != null)) documentDetail.getTitle() else ""
            (holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_tv_title) as MyTextView_Roboto_Regular).setText(title)

            // Shows or hides the attachment badge from the upload list size.
            updateAttachmentCount(holder.itemView, documentDetail)

            // Missing counts default to 0, and updateLikePin hides the text view for any zero
            // count.
            val likeCountVal: Int = if ((documentDetail.getLikeCount() != null)) documentDetail.getLikeCount() else 0
            val viewCountVal: Int = if ((documentDetail.getViewCount() != null)) documentDetail.getViewCount() else 0
            val pinCountVal: Int = if ((documentDetail.getPinCount() != null)) documentDetail.getPinCount() else 0
            val tvLike = holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_enhanced_techdata_tv_likes)
            val tvViews = holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_enhanced_techdata_tv_views)
            val tvPins = holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_enhanced_techdata_tv_pins)
            val llLikeViews = holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_ll_like_views) as LinearLayout
            val viewLine = holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_view_line)

            updateLikePin(likeCountVal, viewCountVal, pinCountVal, tvLike, tvViews, tvPins, llLikeViews, viewLine)

            //Other Click Action
            (holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_ll_main) as LinearLayout)
                .setOnClickListener(View.OnClickListener { v ->
                    if ((onClickListener != null)) {
                        onClickListener!!.onItemClick(position, folderObj)
                    }
                })
            (holder.itemView.findViewById<View>(R.id.item_enhanced_techdata_ll_attach_count) as LinearLayout)
                .setOnClickListener(View.OnClickListener { v ->
                    if ((onClickListener != null)) {
                        onClickListener!!.onAttachmentClick(position, folderObj.documentData)
                    }
                })
        }
        else if (holder.itemViewType == VIEW_TYPE_LOADING) {
            (holder as LoadingViewHolder).showDetails()
        }
    }

    /**
     * A non-empty logo URL is loaded with Glide; otherwise the gallery drawable is shown.
     * Exceptions, including those from the !! on context or the view, are printed and the image is
     * left unchanged.
     */
    private fun updateThumbnail(ivThumbnail: ImageView?, logo: String?) {
        try {

            if (!DeviceUtil.isEmptyString(logo)) {
                Glide.with(context!!).load(logo).into(ivThumbnail!!)
            }
            else {
                ivThumbnail?.setImageResource(R.drawable.ic_gallery_theme_svg)
            }
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On API 24 and above the HTML is parsed with FROM_HTML_MODE_COMPACT; older versions use the
     * single-argument fromHtml. Empty content leaves the view's existing text untouched.
     */
    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Medium?, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text =
                        Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT)
            }
            else {
                tvContent?.text = Html.fromHtml(mContent)
            }
        }
    }

    /**
     * Example: facetCount 3 yields "<font color=#e4ac1c> 3 </font> <font color=#fbe1e1>
     * Files</font>", and 1 yields the singular " File". For 0 the whole string is replaced with
     * the italic R.string.empty text.
     */
    private fun updateFileFolderCount(tvFiles: MyTextView_Roboto_Medium, facetCount: Int?) {
        var content = ""
        var typeLevel: String
        typeLevel = if ((facetCount != null && (facetCount == 1))) {
            " File"
        }
        else {
            " Files"
        }

        //Html Type
        content += "<font color=#e4ac1c> $facetCount </font>" + " " + "<font color=#fbe1e1> " +
                typeLevel + "</font>"
        if ((facetCount != null && (facetCount == 0))) {
            content = "<font color=#8f7a7a> <i>" + context?.resources?.getString(R.string.empty) +
                    "</i> </font>"
        }
        updateHtmlTextContent(tvFiles, content)
    }

    /**
     * Each count follows the same pattern: 0 hides its view, 1 gives the singular label and
     * anything else gives the plural. Example: like=2, viewCount=0, pinCount=1 shows "2 Likes",
     * hides the views text and shows "1 Pin". The container and divider are hidden only when all
     * three are zero.
     */
    private fun updateLikePin(
            like: Int,
            viewCount: Int,
            pinCount: Int,
            tvLike: MyTextView_Roboto_Regular,
            tvViews: MyTextView_Roboto_Regular,
            tvPins: MyTextView_Roboto_Regular,
            llLikeViews: LinearLayout,
            viewLine: View
    ) {

        // Likes
        var likeType = ""
        when (like) {
            0 -> {
                tvLike.visibility = View.GONE
            }
            1 -> {
                tvLike.visibility = View.VISIBLE
                likeType = like.toString() + " Like"
            }
            else -> {
                tvLike.visibility = View.VISIBLE
                likeType = like.toString() + " Likes"
            }
        }
        // Text is assigned even for a hidden view, which clears the label left over from a
        // recycled row.
        tvLike.text = likeType

        // Views
        var viewsType = ""
        when (viewCount) {
            0 -> {
                tvViews.visibility = View.GONE
            }
            1 -> {
                tvViews.visibility = View.VISIBLE
                viewsType = viewCount.toString() + " View"
            }
            else -> {
                tvViews.visibility = View.VISIBLE
                viewsType = viewCount.toString() + " Views"
            }
        }
        tvViews.text = viewsType

        // Pins
        var pinsType = ""
        when (pinCount) {
            0 -> {
                tvPins.visibility = View.GONE
            }
            1 -> {
                tvPins.visibility = View.VISIBLE
                pinsType = pinCount.toString() + " Pin"
            }
            else -> {
                tvPins.visibility = View.VISIBLE
                pinsType = pinCount.toString() + " Pins"
            }
        }
        tvPins.text = pinsType
        if ((like == 0) && (viewCount == 0) && (pinCount == 0)) {
            llLikeViews.visibility = View.GONE
            viewLine.visibility = View.GONE
        }
        else {
            llLikeViews.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty upload list hides the badge. Otherwise the badge is shown with the list size
     * as text. Exceptions from the view lookups or casts are printed, leaving the badge as it was.
     */
    private fun updateAttachmentCount(itemView: View, documentDetail: DocumentData) {
        try {
            if (((documentDetail.getUploadContents() != null) &&
                            (documentDetail.getUploadContents().size > 0))
            ) {
                itemView.findViewById<LinearLayout>(R.id.item_enhanced_techdata_ll_attach_count)
                        .visibility = View.VISIBLE
                (itemView.findViewById<View>(R.id.item_enhanced_techdata_tv_count) as MyTextView_Roboto_Medium).text =
                        documentDetail.getUploadContents().size.toString()
            }
            else {
                (itemView.findViewById<View>(R.id.item_enhanced_techdata_ll_attach_count) as LinearLayout).visibility =
                        View.GONE
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds make, then " <img> model", then " <img> year", skipping empty parts. Example: make
     * "A", model "B" and no year give "A <img…> B". With no make the string starts with the
     * chevron image.
     */
    private fun updateHtmlTextContentImage(tvMake: MyTextView_Roboto_Regular, documentDetail: DocumentData) {
        var mContent = ""
        mContent = if (!DeviceUtil.isEmptyString(documentDetail.getMake())) {
            documentDetail.getMake()
        } else        {
            ""
        }
        if (!DeviceUtil.isEmptyString(documentDetail.getModel())) {
            mContent += (" <img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> "
                    + documentDetail.getModel())
        }
        if (!DeviceUtil.isEmptyString(documentDetail.getYear())) {
            mContent += (" <img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> "
                    + documentDetail.getYear())
        }
        // The ImageGetter resolves each img src as a drawable name in this package and gives it
        // its intrinsic bounds so it renders at natural size. Any lookup failure thrown inside
        // fromHtml is caught below and printed, leaving the view's text unchanged.
        try {
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvMake.text = Html.fromHtml(
                            mContent,
                            Html.FROM_HTML_MODE_COMPACT,
                            Html.ImageGetter { source ->
                                val id = context?.resources?.getIdentifier(
                                        source,
                                        "drawable",
                                        context.packageName
                                )
                                val d: Drawable? =
                                        context?.applicationContext?.resources?.getDrawable(id!!)
                                d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                                d
                            },
                            null
                    )
                }
                else {
                    tvMake.text = Html.fromHtml(mContent, Html.ImageGetter { source ->
                        val id = context?.resources?.getIdentifier(
                                source,
                                "drawable",
                                context.packageName
                        )
                        val d: Drawable? =
                                context?.applicationContext?.resources?.getDrawable(id!!)
                        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        d
                    }, null)
                }
            }
            else {
                // Clearing the text keeps a recycled card from showing the previous row's make
                // line.
                tvMake.text = ""
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stores the new total and does not refresh the list. The footer decision changes the
     * next time getItemViewType runs for the last position.
     */
    fun updateTotalList(totalDirectoryListTemp: Int) {
        totalDirectoryList = totalDirectoryListTemp
    }

    /**
     * Copies the constructor arguments into the fields. Field initializers above run first, so
     * nothing reads these values before this block sets them.
     */
    init {
        this.context = context
        this.list = list
        this.totalDirectoryList = totalDirectoryList
    }
}
