/*
 * Binds SibDatum records to a RecyclerView, each row using either the standard SIB card or the
 * recommend card depending on sibType, and shows a loading row at the end while totalList reports
 * more records than the list holds. getItemViewType picks the row type, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills in the text, the thumbnail and the
 * tap handler. Text values pass through the checkNotAvailable helpers, so an empty value hides its
 * view instead of leaving a blank gap. Callers register an OnClickListener to receive taps and
 * call updateTotalList when the known total changes.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.sib.SibDatum
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * mContext is force-unwrapped when thumbnails load, so it must be non-null by the time any item
 * row is bound.
 */
class SibAdapter(private val mContext: Context?, private var list: List<SibDatum>, private var totalList: Int, private var sibType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_ITEM_RECOMMEND = 2
    /**
     * Stays null until setOnClickListener is called, and taps made before then are ignored.
     */
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount equals list.size, so the loading row takes the slot of the last element
        // instead of adding a row. For example, with 10 items and totalList 25, position 9 is the
        // loading row. With 9 items it never appears, and once list.size reaches totalList it
        // disappears.
        return if (position != 0 && position == itemCount - 1 && list.size > 9 && list.size < totalList) {
            VIEW_TYPE_LOADING
        } else if (sibType==2){
            VIEW_TYPE_ITEM_RECOMMEND
            }else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sib, parent, false)
            viewHolder = MyViewHolder(view)
        } else if (viewType == VIEW_TYPE_ITEM_RECOMMEND) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_sib, parent, false)
            viewHolder = MyViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false)
            viewHolder = LoadingViewHolder(view)
        }
        // Only the three types returned by getItemViewType reach this point, so each call assigns
        // a holder before the unwrap.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            val sibDatum = list[position]
            // The spacer view is shown only under the final row. Both branches set visibility
            // because recycled holders keep the state of their previous row.
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_sib_view_empty).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.item_sib_view_empty).visibility = View.GONE
            }
            (holder as MyViewHolder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_sib_tv_id).text = "ID# " + sibDatum.id!!
            val complaintCategoryList = sibDatum.complaintCategoryList
            val commaSepValues_Category = getCommaSepValues(complaintCategoryList)
            val modelDataList = sibDatum.modelData
            val commaSepValues_Model = getCommaSepValues(modelDataList)
            val date = DeviceUtil.convertUTCDateToCurrentDate(sibDatum.releaseDate)
            checkNotAvailableBold(holder.itemView.findViewById(R.id.item_sib_tv_category), commaSepValues_Category)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_sib_tv_symptom), sibDatum.symptom!!)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_sib_tv_model), commaSepValues_Model)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_sib_tv_ref), sibDatum.sibRef!!)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_sib_tv_release_date), date!!)
            // Any value other than exactly 1, including null, counts as a server image. Each
            // branch sets both image views because a holder may be recycled from the other case.
            if (sibDatum.isDefaultImg == null || sibDatum.isDefaultImg != 1) {
                // Applies a center crop and then rounded corners of radius 30 with no margin on
                // all four corners. The default image below is loaded without transforms.
                Glide.with(mContext!!).load(sibDatum.sibImageMobile).apply(RequestOptions().transforms(CenterCrop(), RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_api))
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_api).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_default).visibility = View.GONE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_api).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_default).visibility = View.VISIBLE
                Glide.with(mContext!!).load(sibDatum.sibImageMobile).into(holder.itemView.findViewById<AppCompatImageView>(R.id.item_sib_iv_thumbnail_default))
            }
            // The position is captured when the row is bound and passed back with the datum it was
            // bound to.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_sib_rl_main).setOnClickListener { onClickListener?.onItemClickSib(position, sibDatum) }
        }else if (holder.itemViewType == VIEW_TYPE_ITEM_RECOMMEND) {
            // Mirrors the standard branch using the recommend layout's view ids, but has no spacer
            // view to toggle.
            val sibDatum = list[position]
            (holder as MyViewHolder).itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_recommend_sib_tv_id).text = "ID# " + sibDatum.id!!
            val complaintCategoryList = sibDatum.complaintCategoryList
            val commaSepValues_Category = getCommaSepValues(complaintCategoryList)
            val modelDataList = sibDatum.modelData
            val commaSepValues_Model = getCommaSepValues(modelDataList)
            val date = DeviceUtil.convertUTCDateToCurrentDate(sibDatum.releaseDate)
            checkNotAvailableBold(holder.itemView.findViewById(R.id.item_recommend_sib_tv_category), commaSepValues_Category)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_recommend_sib_tv_symptom), sibDatum.symptom!!)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_recommend_sib_tv_model), commaSepValues_Model)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_recommend_sib_tv_ref), sibDatum.sibRef!!)
            checkNotAvailable(holder.itemView.findViewById(R.id.item_recommend_sib_tv_release_date), date!!)
            if (sibDatum.isDefaultImg == null || sibDatum.isDefaultImg != 1) {
                Glide.with(mContext!!).load(sibDatum.sibImageMobile).apply(RequestOptions().transforms(CenterCrop(), RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_api))
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_api).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_default).visibility = View.GONE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_api).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_default).visibility = View.VISIBLE
                Glide.with(mContext!!).load(sibDatum.sibImageMobile).into(holder.itemView.findViewById<AppCompatImageView>(R.id.item_recommend_sib_iv_thumbnail_default))
            }
            holder.itemView.findViewById<RelativeLayout>(R.id.item_recommend_sib_rl_main).setOnClickListener { onClickListener?.onItemClickSib(position, sibDatum) }
        } else if (holder.itemViewType == VIEW_TYPE_LOADING) {
            (holder as LoadingViewHolder).showDetails()
        }

    }

    /**
     * Joins the entries with ", ". For example, ["A", "B", "C"] becomes "A, B, C", and an empty
     * list gives "", which the helpers then hide.
     */
    private fun getCommaSepValues(arrList: List<String>): String {
        var tagsCommaSep: String = ""
        try {
            for (i in arrList.indices) {
                tagsCommaSep += arrList[i]
                if (i != arrList.size - 1) {
                    tagsCommaSep += ", "
                }
            }
        } catch (e: Exception) {
            // If an exception occurs, the text joined so far is returned instead of failing the
            // bind.
            e.printStackTrace()
        }
        return tagsCommaSep
    }

    /**
     * Clears and hides the bold text view for empty content and shows it otherwise, so a recycled
     * view never keeps stale text or visibility.
     */
    private fun checkNotAvailableBold(tvValue: MyTextView_Roboto_Bold, mContent: String) {
        if (mContent.length == 0) {
            tvValue.text = ""
            tvValue.visibility = View.GONE
        } else {
            tvValue.text = mContent
            tvValue.visibility = View.VISIBLE
        }
    }

    /**
     * Does the same as checkNotAvailableBold, but for the regular-weight text views.
     */
    private fun checkNotAvailable(tvValue: MyTextView_Roboto_Regular, mContent: String) {
        if (mContent.length == 0) {
            tvValue.text = ""
            tvValue.visibility = View.GONE
        } else {
            tvValue.text = mContent
            tvValue.visibility = View.VISIBLE
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    interface OnClickListener {
        fun onItemClickSib(position: Int, sibDatum: SibDatum)

    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showDetails() {}
    }

    /**
     * This only changes the threshold that getItemViewType checks. No notify call is made here, so
     * rows already bound keep their current type until they are rebound.
     */
    fun updateTotalList(totalListTemp: Int) {
        totalList = totalListTemp
    }
}
