/*
 * Shows a knowledge list in a RecyclerView in one of two modes chosen by categoryType: category
 * folders when it is 1, article cards for any other value. getItemViewType picks the row kind for
 * each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by
 * looking up views by id on every bind. When the list has more than nine entries and fewer than
 * totalArticleList, the last position is drawn as a loading row, so callers keep that total
 * current through updateTotalList. Row taps go to the OnClickListener passed to
 * setOnClickListener; until one is set, taps do nothing.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.knowledge.ArticlesDatum
import com.misarel.mahleforum.model.response.knowledge.Category
import com.misarel.mahleforum.model.response.knowledge.MakeModelsNew
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso

/**
 * list and categoryList are read but never changed here, and only the one picked by categoryType
 * is shown. totalArticleList is the server-side total, compared with the shown size to decide on
 * the loading row. actionType only picks the date formatter.
 */
class KnowledgeArticleAdapter(private val context: Context,
                              private val list: List<ArticlesDatum>,
                              private val categoryList: List<Category>,
                              private val categoryType: Int,
                              private var totalArticleList: Int,
                              private val actionType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The three view-type codes must stay distinct, because onCreateViewHolder and
     * onBindViewHolder branch on exact equality with them.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_CATEGORY = 2

    /**
     * Both article and category rows use MyViewHolder, so the casts in onBindViewHolder hold. The
     * final !! throws only for a viewType other than these three, and getItemViewType never
     * returns one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_article, parent, false)
            viewHolder = MyViewHolder(itemView)
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_category, parent, false)
            viewHolder = MyViewHolder(itemView)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false)
            viewHolder = LoadingViewHolder(itemView)
        }
        return viewHolder!!
    }

    /**
     * The count is the size of the active list only. No extra slot is added for the loading row,
     * so that row takes the place of the last entry.
     */
    override fun getItemCount(): Int {
        return if (categoryType == 1) {
            categoryList.size
        } else {
            list.size
        }
    }

    /**
     * The loading row is returned only when every test fails: the position is not 0, it is the
     * last index, the list has at least 10 entries and fewer than totalArticleList. Example: 10
     * articles with a total of 25 make position 9 a loading row, while 9 articles, or 25 of 25,
     * keep every row as an article.
     */
    override fun getItemViewType(position: Int): Int {
        if (categoryType == 1) {
            return if (position == 0 || position != itemCount - 1 || categoryList.size <= 9 || categoryList.size >= totalArticleList) {
                VIEW_TYPE_CATEGORY
            } else VIEW_TYPE_LOADING
        } else {
            return if (position == 0 || position != itemCount - 1 || list.size <= 9 || list.size >= totalArticleList) {
                VIEW_TYPE_ITEM
            } else VIEW_TYPE_LOADING

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are recycled, so every visibility and text below is set in both branches to clear
        // what an earlier binding left behind.
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            var obj: ArticlesDatum = list.get(position)

            // The spacer below the card shows only on the last article so the list ends with extra
            // room.
            if (position == list.size - 1) { //last position
                holder.itemView.findViewById<View>(R.id.item_article_view_empty).visibility = View.VISIBLE
            }
            else
            {
                holder.itemView.findViewById<View>(R.id.item_article_view_empty).visibility = View.GONE
            }

            // Default images are only downsized to 500×500 with no crop. Custom banners are
            // center-cropped and given rounded top corners.
            if(obj.isDefaultImg!=null && obj.isDefaultImg==1)
            {
                Glide.with(context)
                        .load(obj.bannerImage)
                        .apply(
                                RequestOptions()
                                .override(500, 500)
                        )
                        .into(holder.itemView.findViewById<ImageView>(R.id.item_article_iv_thumbnail))
            }
            else
            {
                Glide.with(context)
                        .load(obj.bannerImage)
                        .apply(
                                RequestOptions()
                                        .transforms(
                                                CenterCrop(),
                                                RoundedCornersTransformation(50, 0, RoundedCornersTransformation.CornerType.TOP)
                                        )
                        )
                        .into(holder.itemView.findViewById<ImageView>(R.id.item_article_iv_thumbnail))

            }

            // colorValues must be a colour string that Color.parseColor accepts, or it throws and
            // the bind fails. The background is tinted with SRC_ATOP, then set to alpha 230 of 255
            // so it is slightly see-through.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_article_rl_bg).getBackground().setColorFilter(Color.parseColor(obj.colorValues), PorterDuff.Mode.SRC_ATOP)
            holder.itemView.findViewById<RelativeLayout>(R.id.item_article_rl_bg).getBackground().setAlpha(230);

            // The profile picture is loaded with Picasso and drawn as a circle, while the banner
            // above uses Glide.
            Picasso.get()
                    .load(obj.profileImage)
                    .transform(CircleTransform())
                    .into(holder.itemView.findViewById<ImageView>(R.id.item_article_iv_profile))

            (holder as MyViewHolder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_thread_id).setText("ID# " + obj.threadId) //ID
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_user_name).setText(obj.userName) //user name
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_user_status).setText(obj.userRole) //user role

            // actionType 2 selects convertToCurrentTimeZone4 and any other value selects
            // convertToCurrentTimeZone for the same createdOn value.
            if (actionType == 2)
            {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_date).setText(DeviceUtil.convertToCurrentTimeZone4(obj.createdOn)) //date and time
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_date).setText(DeviceUtil.convertToCurrentTimeZone(obj.createdOn)) //date and time
            }

            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_title).setText(obj.threadTitle) // title

            var mMakeModelsNewList: List<MakeModelsNew>? = obj.makeModelsNew
            // Only the first make/model entry is shown. It is limited to one line ending in an
            // ellipsis, and the row is hidden when the list is null or empty.
            if (mMakeModelsNewList != null && mMakeModelsNewList.size > 0) {
                var mMakeModelsNewObj: MakeModelsNew = mMakeModelsNewList.get(0)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_make).setMaxLines(1)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_make).setEllipsize(TextUtils.TruncateAt.END)

                updateHtmlTextContentImage(
                        (holder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_make),
                        mMakeModelsNewObj, context)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_make).setVisibility(View.VISIBLE)//make
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_make).setVisibility(View.GONE)
            }

            var pinCount: Int = obj.pinCount
            var viewCount: Int = obj.viewCount

            // Counts below 2 take the singular, so 1 gives "1 Pin" and 5 gives "5 Pins". A count
            // of 0 would read "0 Pin" but is hidden below.
            var pinStr: String = if (pinCount < 2) " Pin" else " Pins"
            var pinAndViewStr: String = pinCount.toString() + pinStr
            var viewStr: String = if (viewCount < 2) " View" else " Views"
            var pinAndViewStrView: String = viewCount.toString() + viewStr

            (holder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_pin).setText(pinAndViewStr)// pin
            (holder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_view).setText(pinAndViewStrView)//view

            // Each counter is hidden on its own when it is zero, so a card with views but no pins
            // shows only the view count.
            if (pinCount != 0) {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_pin).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_pin).setVisibility(View.GONE)
            }

            if (viewCount != 0) {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_view).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_article_tv_view).setVisibility(View.GONE)
            }

            if (pinCount == 0 && viewCount == 0) {
                // no pins and no views: hide the counters row
                holder.itemView.findViewById<LinearLayout>(R.id.item_article_ll_pin_view).setVisibility(View.GONE)
                holder.itemView.findViewById<View>(R.id.item_article_view_line).setVisibility(View.GONE)
            } else { //visible
                holder.itemView.findViewById<LinearLayout>(R.id.item_article_ll_pin_view).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.item_article_view_line).setVisibility(View.VISIBLE)
            }

            (holder).itemView.findViewById<ImageView>(R.id.item_article_iv_profile).setOnClickListener {
                // The listener gets the position and item captured at bind time, and the user id
                // is passed on as a string.
                onClickListener?.onProfileClick(position, obj.userId.toString())
            }

            (holder).itemView.findViewById<RelativeLayout>(R.id.item_article_rl_main).setOnClickListener {
                onClickListener?.onItemClickArticle(position, obj)
            }
        }
        else if(holder.itemViewType==VIEW_TYPE_CATEGORY) {
            // Category rows use the mirror-image spacer, which shows only above the first entry.
            var obj: Category = categoryList.get(position)

            if (position == 0) { //first position
                holder.itemView.findViewById<View>(R.id.item_ka_category_view_empty).visibility = View.VISIBLE
            }
            else
            {
                holder.itemView.findViewById<View>(R.id.item_ka_category_view_empty).visibility = View.GONE
            }

            // Folders with no files are dimmed to half opacity but are still clickable.
            if (obj.getFileCount() > 0) {
                holder.itemView.findViewById<LinearLayout>(R.id.item_ka_category_ll_main).setAlpha(1.0f);
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.item_ka_category_ll_main).setAlpha(0.5f);
            }

            // System folders always get the default icon even when they have a logo. Other folders
            // fall back to it only when the logo is empty.
            if (obj.isSystemFolder != null && obj.isSystemFolder == 1) {
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv_default).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv).setVisibility(View.GONE)
            } else if (obj.getLogo().isEmpty()) { //no logo
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv_default).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv).setVisibility(View.GONE)
            } else { //logo
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv_default).setVisibility(View.GONE)
                holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv).setVisibility(View.VISIBLE)
                updateThumbnail(holder.itemView.findViewById<ImageView>(R.id.item_ka_category_iv), obj.getLogo()!!)
            }

            holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_ka_category_tv_title).setText(
                    obj.getCategoryName())
            // The file count is written as coloured HTML by updateFileFolderCount.
            updateFileFolderCount(holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_ka_category_tv_files), obj)

            (holder as MyViewHolder).itemView.findViewById<LinearLayout>(R.id.item_ka_category_ll_main).setOnClickListener {
                onClickListener?.onItemClickCategory(position, obj)
            }
        }
        else if (holder.itemViewType == this.VIEW_TYPE_LOADING) {
            (holder as LoadingViewHolder).showDetails()
            // The loading text colour is set on each bind of this row.
            holder.itemView.findViewById<TextView>(R.id.textViewLoading_Notify).setTextColor(context.getResources().getColor(R.color.light_grey_2))
        }


    }

    // Updates the total item count used to decide whether the loading row is shown
    public fun updateTotalList(totalArticleListTemp: Int) {
        // Only the field is changed and the adapter is not notified, so the loading row appears or
        // disappears only when getItemViewType runs again for that position.
        this.totalArticleList = totalArticleListTemp
    }

    // ROW item click listeners
    private var onClickListener: OnClickListener? = null

    /**
     * Replaces any earlier listener; the adapter holds one at a time.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    // Builds the manufacturer / product / model / year path as HTML, separated by chevron images
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, mMakeModelObj: MakeModelsNew, context: Context?) {
        // Each part that is present is appended in order, and a chevron image tag comes before
        // each one except the first. Example: manufacturer "A", no product name, model ["X"] and
        // year ["0"] give "A <chevron> X <chevron> All".
        try {
            var mContent: String = ""
            if (!DeviceUtil.isEmptyString(mMakeModelObj.manufacturer)) {
                mContent = mMakeModelObj.manufacturer
            }

            if (!DeviceUtil.isEmptyString(mMakeModelObj.genericProductName)) {
                if (DeviceUtil.isEmptyString(mContent))
                    mContent = mMakeModelObj.genericProductName
                else
                    mContent = mContent + " <img src='ic_chevron_right_lgrey2_19dp' style=\"vertical-align: middle;\"> " + mMakeModelObj.genericProductName
            }

            // Only the first model and the first year are used, and empty arrays are skipped.
            if (mMakeModelObj.model.size > 0 && !DeviceUtil.isEmptyString(mMakeModelObj.model[0])) {
                if (DeviceUtil.isEmptyString(mContent))
                    mContent = mMakeModelObj.model[0]
                else
                    mContent = mContent + " <img src='ic_chevron_right_lgrey2_19dp' style=\"vertical-align: middle;\"> " + mMakeModelObj.model[0].toString()
            }

            if (mMakeModelObj.year.size > 0 && !DeviceUtil.isEmptyString(mMakeModelObj.year[0].toString())) {
                var mTemp: String = mMakeModelObj.year[0].toString()
                // A year of "0" is shown as "All".
                if (mMakeModelObj.year[0] != null && mMakeModelObj.year[0] == "0") {
                    mTemp = "All"
                }
                if (DeviceUtil.isEmptyString(mContent))
                    mContent = mTemp
                else
                    mContent = mContent + " <img src='ic_chevron_right_lgrey2_19dp' style=\"vertical-align: middle;\"> " + mTemp
            }

            // Nothing is set when every part is empty. API 24 and later use the flag-taking
            // fromHtml, and older versions use the older overload with the same image getter.
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT, { source ->
                        val id = context!!.getResources().getIdentifier(source, "drawable", context.getPackageName())
                        val d = context.getApplicationContext().getResources().getDrawable(id)
                        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        d
                    }, null))
                } else {
                    tvContent?.setText(Html.fromHtml(mContent, { source ->
                        val id = context!!.getResources().getIdentifier(source, "drawable", context.getPackageName())
                        val d = context.getApplicationContext().getResources().getDrawable(id)
                        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        d
                    }, null))
                }
            }
        } catch (ex: Exception) {
            // Any failure while building or rendering is only logged, so a bad entry leaves the
            // row without a make line rather than crashing the list.
            ex.printStackTrace()
        }
    }

    /**
     * Category logos are center-cropped with the OTHER_BOTTOM_LEFT corner style. A null ImageView
     * makes the !! throw, which the catch only logs.
     */
    private fun updateThumbnail(ivThumbnail: ImageView?, articleLogo: String) {
        try {
            val requestBuilder: RequestBuilder<Drawable>

            requestBuilder = Glide.with(context)
                    .load(articleLogo)
                    .apply(RequestOptions().transforms(
                            CenterCrop(),
                            RoundedCornersTransformation(50, 0, RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT)
                    ))

            requestBuilder.into(ivThumbnail!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateFileFolderCount(tvFiles: MyTextView_Roboto_Medium, categoryObj: Category?) {
        // Only a count of exactly 1 takes the singular "File". For example, 3 becomes a green "3"
        // followed by a grey "Files".
        var mTempTxt: String = if (categoryObj?.fileCount == 1) " File" else " Files"
        var mTemp: String = "<font color=#469073> " + categoryObj?.fileCount + " </font> <font color=#777777> " + mTempTxt + "</font>"
        // A count of zero replaces the text with the R.string.empty text in light grey italics.
        if (categoryObj?.fileCount == 0) {
            var mEmpty: String = context.resources.getString(R.string.empty)
            mTemp = "<font color=#DBDBDB> <i>" + mEmpty + "</i> </font>"
        }
        updateHtmlTextContent(tvFiles, mTemp)
    }

    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Medium?, mContent: String) {
        // An empty string leaves the TextView untouched. API 24 and later use compact mode, and
        // older versions use the one-argument fromHtml.
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvContent?.setText(Html.fromHtml(mContent))
            }
        }
    }

    /**
     * Callbacks for the three tappable parts of a row: an article card, a category folder and an
     * author's profile picture. Each gets the adapter position from bind time.
     */
    interface OnClickListener {
        fun onItemClickArticle(position: Int, articlesDatum: ArticlesDatum)
        fun onItemClickCategory(position: Int, category: Category)
        fun onProfileClick(position: Int, userId: String)
    }


    /**
     * Holds no view references; every view is found by id each time a row is bound.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        public fun showDetails() {
        }
    }


}
