/*
 * Fills a RecyclerView list of similar-thread cards. Each card shows the thread ID, a banner
 * image, the unescaped title, a product and model line rendered from HTML with an inline chevron
 * drawable, and the first diagnostic code with its code part coloured yellow. The adapter holds
 * only the list and an optional click listener, and it hands both to the holder on every bind. The
 * holder looks up its views and fills them in order. Image fallbacks depend on three preference
 * values that the companion object reads once and every holder shares. Each row captures the
 * listener that was current when it was bound, so register the listener before the list is shown.
 */
package com.misarel.mahleforum.view.adapter2

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread.CurrentDtc
import com.misarel.mahleforum.model.response.thread_detail.SimilarThreadDatum
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.squareup.picasso.Picasso

import org.apache.commons.lang3.StringEscapeUtils

/**
 * The list is kept by reference and never replaced here, so `position` indexes straight into it
 * and `getItemCount` reports its current size.
 */
class RecommendThreadAdapter(private var similarThreadDataList: List<SimilarThreadDatum>) :
    RecyclerView.Adapter<RecommendThreadAdapter.ThreadViewHolder>() {

    /**
     * Stays null until `setOnClickListener` runs; rows bound while it is null get a click handler
     * whose safe call does nothing.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Receives the full item of the tapped row, not its position.
     */
    interface OnClickListener {
        fun onItemClickThread(similarThreadDatum: SimilarThreadDatum)
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): ThreadViewHolder {
        return ThreadViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        holder.bind(similarThreadDataList[position], onClickListener)
    }

    override fun getItemCount(): Int {
        return similarThreadDataList.size
    }

    /**
     * These values are read from the preferences once, when the companion is first initialised, so
     * later preference changes reach the holders only if these vars are reassigned.
     */
    companion object {
        var mDomainId: String? = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String?
        var mDomainType: String? = UniversalPreferences.getInstance()["SharedPref_Domain_Type", ""] as String?
        var mDisplayType: String? = UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String?
    }

    class ThreadViewHolder : RecyclerView.ViewHolder {

        constructor(itemView: View) : super(itemView)

        /**
         * Inflates with `attachToRoot` false because RecyclerView attaches the returned item view
         * itself.
         */
        constructor(parent: ViewGroup) :
                this(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_recommend_thread, parent, false)
                )

        fun bind(
            similarThreadDatumObj: SimilarThreadDatum,
            onClickListener: OnClickListener?
        ) {
            // An exception in any step is printed and the remaining steps are skipped. A recycled
            // row can then still show the previous item's values in the views not yet updated.
            try {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_recommend_thread_tv_id).text =
                    "ID# ${similarThreadDatumObj.threadId}"


                updateHeaderImage(
                    ivHeader = itemView.findViewById<ImageView>(R.id.item_recommend_thread_iv_thumbnail),
                    similarThreadDatumObj.bannerImage
                )

                val mVehicleTitle = StringEscapeUtils.unescapeJava(similarThreadDatumObj.threadTitle)


                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_recommend_thread_tv_title).text = mVehicleTitle


                updateHtmlTextContentImage(
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_recommend_thread_tv_make), similarThreadDatumObj)


                updateErrorCode(
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_recommend_thread_tv_error_code), similarThreadDatumObj.currentDtc)

                itemView.findViewById<LinearLayout>(R.id.item_recommend_thread_ll_main).setOnClickListener {
                    onClickListener?.onItemClickThread(similarThreadDatumObj)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }



        /**
         * Uses case-insensitive matches. If domain id or display type is "4", the image loads only
         * when the path is non-empty, with no fallback drawable. Otherwise the fallback is
         * `motor_cycle_default` when domain id is "5" or domain type is "2", and `no_car` in all
         * other cases. The fallback serves as placeholder and error image when a path exists, and
         * is set directly when the path is empty. Example: domain id "5" with an empty path shows
         * `motor_cycle_default` at once.
         */
        private fun updateHeaderImage( ivHeader: ImageView, mVehicleImagePath: String ) {
            try {
                if (mDomainId.equals("4", true)
                    || mDisplayType.equals("4", true)
                ) {
                    if (!DeviceUtil.isEmptyString(mVehicleImagePath)) {
                        Picasso.get().load(mVehicleImagePath).into(ivHeader)
                    }
                } else {
                    if (!DeviceUtil.isEmptyString(mVehicleImagePath)) {
                        if (mDomainId.equals("5", true) || mDomainType.equals(
                                "2", true
                            )
                        ) {
                            Picasso.get().load(mVehicleImagePath)
                                .error(R.drawable.motor_cycle_default)
                                .placeholder(R.drawable.motor_cycle_default).into(ivHeader)
                        } else {
                            Picasso.get().load(mVehicleImagePath).error(R.drawable.no_car)
                                .placeholder(R.drawable.no_car).into(ivHeader)
                        }
                    } else {
                        if (mDomainId.equals("5", true) || mDomainType.equals(
                                "2", true
                            )
                        ) {
                            ivHeader.setImageDrawable(ivHeader.context?.resources?.getDrawable(R.drawable.motor_cycle_default))
                        } else {
                            ivHeader.setImageDrawable(ivHeader.context?.resources?.getDrawable(R.drawable.no_car))
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun updateHtmlTextContentImage(
            tvContent: MyTextView_Roboto_Regular?,
            similarThreadDatumObj: SimilarThreadDatum?
        ) {
            try {
                val genericProductName: String = similarThreadDatumObj?.genericProductName.toString()
                val model: String = similarThreadDatumObj?.model.toString()

                var similarThread: String = if (DeviceUtil.isEmptyString(genericProductName)) {
                    ""
                } else (genericProductName)

                // Example: product "Brake Pad" and model "X1" give "Brake Pad <img …> X1". Model
                // alone gives "X1", with no chevron. Product alone gives "Brake Pad".
                similarThread = if (DeviceUtil.isEmptyString(model)) {
                    similarThread
                } else {
                    similarThread + (if (DeviceUtil.isEmptyString(genericProductName)) "" else " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> ") + model
                }

                // When both parts are empty the text view is not touched.
                if (!DeviceUtil.isEmptyString(similarThread)) {
                    // <img> sources are resolved as drawable resource names
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // API 24 and above use the flags overload; older versions use the
                        // two-argument-plus-getter overload. The image getter looks up each
                        // `<img>` src as a drawable name in the app package. An unknown name makes
                        // `getDrawable` throw, and the outer catch then leaves the text as it was.
                        tvContent?.text = Html.fromHtml(
                            similarThread, Html.FROM_HTML_MODE_COMPACT,
                            { source ->
                                val resources = tvContent?.context!!.resources
                                val resourceId = resources.getIdentifier(source, "drawable", tvContent.context.packageName)
                                val dr = ResourcesCompat.getDrawable(resources, resourceId, tvContent.context.theme)!!
                                // Html image spans draw with the drawable's bounds, so without
                                // intrinsic-size bounds the chevron would have zero size.
                                dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight); dr }, null)
                    } else tvContent?.text = Html.fromHtml(similarThread, { source ->
                        val resources = tvContent?.context!!.resources
                        val resourceId = resources.getIdentifier(source, "drawable", tvContent.context.packageName)
                        val dr = ResourcesCompat.getDrawable( resources, resourceId, tvContent.context.theme)!!
                        dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight); dr
                    }, null)
                }

            }catch (e: Exception){ e.printStackTrace() }

        }

         /**
          * Only the first entry of the list is shown. Example: code "P0300" and description
          * "Misfire" give "P0300 - Misfire", with characters 0 to 5 coloured yellow. An empty
          * description leaves just "P0300".
          */
         private fun updateErrorCode( tvErrorCode: MyTextView_Roboto_Regular, currentDtc: List<CurrentDtc> ) {
             try {
                 if (currentDtc.size > 0) {
                     val code: String = currentDtc[0].code
                     val description: String = currentDtc[0].description
                     val Content = code + (if (!DeviceUtil.isEmptyString(description)) " - $description" else
                         "")
                     val spannable = SpannableString(Content)
                     val backgroundPriceColor = tvErrorCode.context?.resources?.getColor(R.color.yellow3)!!
                     // `indexOf(code)` is always 0 because the text starts with the code, so the
                     // span covers exactly the code's length.
                     spannable.setSpan(
                         ForegroundColorSpan(backgroundPriceColor),
                         Content.indexOf(code), Content.indexOf(code) + code.length,
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
                     tvErrorCode.text = spannable
                 } else {
                     // Clearing the text here stops a recycled row from keeping the previous
                     // item's code.
                     tvErrorCode.text = ""
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
             }

         }

    }


}
