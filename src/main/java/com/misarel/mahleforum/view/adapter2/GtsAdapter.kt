/*
 * Shows a growing list of GTS procedures in a RecyclerView, one card per procedure with its name,
 * SIB count, release date and version, model and year, optional extra info, and like, pin and view
 * counters. The adapter owns the list and replaces or extends it through updateTotalList, whose
 * total count decides when the last row becomes a loading row. Tapping a card either opens
 * GtsActivity directly for third-party use or shows an option dialog, whose "Start GTS" entry
 * opens a second dialog that collects a 17-character frame number and an odometer reading. That
 * start dialog's views are kept in fields so the host can fill them through updateFrameNo and
 * updateOdoReading, while scan, frame-entry and validation requests go out through GtsListener; if
 * no listener is set, those requests do nothing. Like and pin taps change the row at once, then
 * call the server through LikePinPresenter and overwrite the counts with the server's values on
 * success.
 */
package com.misarel.mahleforum.view.adapter2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.GtsActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.GtsFragment
import com.misarel.mahleforum.view.fragment2.GtsTypeFragment
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

/**
 * TOTAL_VALUE is the full number of procedures the server reports, and updateTotalList replaces
 * it. mMakeModelYear is HTML that may hold an img tag naming a drawable. mFrameNumber pre-fills
 * the start dialog. The context is later cast to MainActivity, so it must be one.
 */
class GtsAdapter(private val context: Context, private val mWorkstreamId: String, private var mMakeModelYear: String?, private val mFrameNumber: String?, private var TOTAL_VALUE: Int, private var isThirdParty: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type ids must differ; getItemViewType returns one of them and
     * onCreateViewHolder picks a layout by comparing against both.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1

    /**
     * The only data source for every row. Only updateTotalList changes its contents, and like and
     * pin clicks change its elements in place.
     */
    private val procedureList: MutableList<ProcedureList> = ArrayList()

    /**
     * Both ids are re-read from preferences in each onCreateViewHolder call. mLoginUserId is
     * compared with each procedure's createdById so that the author of a procedure cannot like or
     * pin it.
     */
    var mLoginUserId: String = ""
    var mDomainId: String = ""

    /**
     * Filled by the component injection in onCreateViewHolder. The like and pin handlers use it,
     * and those handlers only exist on rows that have already been created, so it is set before
     * they run.
     */
    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface
    /**
     * One field for every row and for both like and pin. A click stores the status it sends, such
     * as "Liked" or "Pined", and the success callback reads it back when the response arrives to
     * decide the final like or pin state.
     */
    var likePinApiStatus = ""

    /**
     * Preferences are read and injection runs on every holder creation, not once. This keeps the
     * user and domain ids current with the stored values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mLoginUserId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
        mDomainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")

        // Throws ClassCastException if the adapter was built with any context other than
        // MainActivity. The whole call then fails before a holder is made.
        val activity = context as MainActivity
        (activity.application as MahleApplication).component.inject(this)
        var holder: RecyclerView.ViewHolder? = null

        if (viewType == VIEW_TYPE_ITEM) {
            val directoryView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_gts_row, parent, false)
            holder = MyViewHolder(directoryView)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val loadingView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false)
            holder = LoadingViewHolder(loadingView)
        }
        // getItemViewType only returns the two known ids, so one branch above always sets holder.
        return holder!!
    }

    override fun getItemCount(): Int {
        return procedureList.size
    }

    /**
     * Returns the loading type for the last row when that row is not the first and the list is not
     * yet complete. For example, with TOTAL_VALUE 50 and 20 loaded items, position 19 is a loading
     * row. With all 50 loaded, position 49 equals TOTAL_VALUE - 1 and shows as an item. A one-item
     * list always shows its single row as an item.
     */
    override fun getItemViewType(position: Int): Int {
        if (position != 0 && position == itemCount - 1 && position != TOTAL_VALUE - 1) {
            return VIEW_TYPE_LOADING
        }
        return VIEW_TYPE_ITEM
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is MyViewHolder) {

            // The element is used by reference, so the like and pin handlers below change the
            // stored object. A later rebind shows the changed values.
            val list = procedureList[position]

            (viewHolder.itemView.findViewById<View>(R.id.gts_item_name) as MyTextView_Roboto_Bold).text = list.name
            // The SIB label shows only for a non-empty sibArr, for example "3 SIB". It is hidden
            // otherwise, so a recycled view does not keep a count from another procedure.
            if (list.sibArr.size > 0) {
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_sib_count) as MyTextView_Roboto_Bold).text = list.sibArr.size.toString() + " SIB"
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_sib_count) as MyTextView_Roboto_Bold).visibility = View.VISIBLE
            } else {
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_sib_count) as MyTextView_Roboto_Bold).visibility = View.GONE
            }

            //---------------------------------------------------------------------

            val mIssueReleaseDate = DeviceUtil.convertToCurrentTimeZoneDate(list.createdOn)

            // For version 2 and a converted date D, the line reads "Release date D   Ver 2", with
            // three spaces before the version.
            val mIssueVersion = "Ver " + list.version
            val mIssueDateVersion = "Release date $mIssueReleaseDate   $mIssueVersion"

            (viewHolder.itemView.findViewById<View>(R.id.gts_item_date) as MyTextView_Roboto_Regular).text = mIssueDateVersion

            //---------------------------------------------------------------------

            val mCarModel = if (!DeviceUtil.isEmptyString(list.model)) list.model else ""
            // mCarModelYear starts as the model alone and only gets the chevron and year appended
            // when a year string is present.
            var mCarYear = ""
            var mCarModelYear = mCarModel

            // A year of 0 leaves mCarYear empty, so only the model is shown. Any other value,
            // including null, is turned into text.
            if (list.year == null || list.year != 0) { //if year==0 then will not display
                mCarYear = list.year.toString()
            }

            if (DeviceUtil.isEmptyString(mCarYear).not()) {
                // The img src names a drawable resource; updateHtmlContentImage resolves it by
                // name and draws it inline. For model "X5" and year 2018 the HTML becomes "X5 <img
                // …> 2018", which shows the model, a chevron icon and the year.
                mCarModelYear += " <img src=\'ic_chevron_right_black_24dp\' style=\"vertical-align: middle;\"> " + mCarYear.trim { it <= ' ' }
            }

            // The HTML is rendered rather than set as plain text, so the img tag becomes an icon.
            // Empty content leaves the view's previous text unchanged.
            updateHtmlContentImage(viewHolder.itemView.findViewById(R.id.gts_item_tv_model), mCarModelYear)

            //---------------------------------------------------------------------

            if (DeviceUtil.isEmptyString(list.additionalInfo).not()) {
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_additional_info) as MyTextView_Roboto_Regular).visibility = View.VISIBLE
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_additional_info) as MyTextView_Roboto_Regular).text = list.additionalInfo
            } else {
                (viewHolder.itemView.findViewById<View>(R.id.gts_item_tv_additional_info) as MyTextView_Roboto_Regular).visibility = View.GONE
            }

            //---------------------------------------------------------------------

            updateLikeStatus(viewHolder.itemView, list)

            (viewHolder.itemView.findViewById<View>(R.id.gts_item_card_view) as CardView).setOnClickListener {
                // Any exception from building the intent or the dialog is caught and printed, so a
                // tap never crashes the list.
                try {
                    MahleApplication.isStartGts = false
                    // The third-party path skips the option dialog. It starts a GTS at once with
                    // action mode "2" and the frame number and odometer held statically by
                    // GtsFragment, and it uses the row's own workstream id instead of
                    // mWorkstreamId.
                    if (isThirdParty) {
                        val intent = Intent(context, GtsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("EXTRA_WORKSTREAM_ID", list.workstreamId.toString())
                        bundle.putString("KEY_GTS_ID", "")
                        bundle.putString("PROCEDURE_ID", list.procedureId.toString())
                        bundle.putString("PROCESS_ID", list.processId.toString())
                        bundle.putString("KEY_ACTION_MODE", "2")

                        bundle.putString("KEY_FRAME_NO", GtsFragment.Companion.frameNoStatic)
                        bundle.putString("KEY_ODOMETER", GtsFragment.Companion.odoValueStatic)
                        bundle.putBoolean("KEY_REVIEW_RESOLUTION_GTS", false)
                        bundle.putBoolean("KEY_GTS_THIRD_PARTY", true)

                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        // Both ids pass as strings, and a null id becomes the text "null" through
                        // toString.
                        optionDialog(list.procedureId.toString(), list.processId.toString(), list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (viewHolder.itemView.findViewById<View>(R.id.gts_item_iv_like) as ImageView).setOnClickListener {

                // Likes are only sent when the logged-in user is not the procedure's creator; the
                // comparison ignores case. For the creator the tap does nothing, and
                // updateLikeStatus shows disabled icons for that user.
                if (!mLoginUserId.equals(list.createdById, ignoreCase = true)) { //If the same userLoggedIn and userCreated then can't "Like" or "Dislike"

                    // A new presenter is made on each tap. Its callbacks re-enable the like icon,
                    // which is disabled below until a success or failure arrives, so a second tap
                    // cannot be sent while one request is pending.
                    val likePinPresenter = LikePinPresenter(iApiServiceInterface, object : LikePinListener {
                        override fun success(t: Response<ResponseBody>) {
                            try {
                                (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_like)).isEnabled = true

                                // A non-2xx response or a non-"Success" status leaves the
                                // optimistic change made before the call. The callback still
                                // re-enables the icon.
                                if (t.isSuccessful) {
                                    val response = t.body()!!
                                    val responseString = response.string()
                                    val returned = JSONObject(responseString)
                                    val strStatus = returned.getString("status")

                                    if (strStatus.equals("Success", ignoreCase = true)) {
                                        // The final like state comes from the shared
                                        // likePinApiStatus at the time the response arrives, not
                                        // from a value captured when this request was sent.
                                        if (likePinApiStatus.equals("Liked", ignoreCase = true)) {
                                            list.likeStatus = 1
                                        } else {
                                            list.likeStatus = 0
                                        }
                                        // getJSONObject throws if "data" is missing, and the
                                        // surrounding catch then skips the count update. optInt
                                        // returns 0 for a missing count, so a present "data" with
                                        // no counts sets both counts to 0.
                                        val obj = returned.getJSONObject("data")
                                        val Like_Count: Int = obj.optInt("threadLike", 0)
                                        val Pin_Count: Int = obj.optInt("threadPin", 0)

                                        //Like and Pin value updating from the server to locally
                                        if (Like_Count >= 0) {
                                            // Negative server counts are ignored, so the local
                                            // count stays as it was.
                                            list.likeCount = Like_Count
                                        }
                                        if (Pin_Count >= 0) {
                                            list.pinCount = Pin_Count
                                        }
                                        updateLikeStatus(viewHolder.itemView, list)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // A failed call only re-enables the icon. The optimistic like state and
                        // count from the tap stay in place.
                        override fun failure(t: Throwable) {
                            (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_like)).isEnabled = true
                        }
                    })

                    //Updating the value instant the UI
                    if (list.likeStatus == 1) {
                        // Unlike at once: the count drops by one but never below zero, so a count
                        // of 0 stays 0. The !! throws if likeCount is null.
                        likePinApiStatus = "Disliked"
                        list.likeStatus = 0
                        val LikCount = list.likeCount
                        list.likeCount = if (LikCount!! > 0) LikCount - 1 else 0
                    } else {
                        // Like at once: a count of 4 becomes 5 before the server replies, and the
                        // server's count replaces it on success.
                        likePinApiStatus = "Liked"
                        list.likeStatus = 1
                        list.likeCount = list.likeCount!! + 1
                    }

                    updateLikeStatus(viewHolder.itemView, list)

                    (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_like)).isEnabled = false
                    // The request goes out after the row is redrawn and the icon is disabled. It
                    // carries the status just stored in likePinApiStatus and the type "like".
                    likePinPresenter.gtsAddLikePins(mLoginUserId, mDomainId, list.procedureId.toString(), list.procedureId.toString(), "1", likePinApiStatus, "like")
                }
            }

            (viewHolder.itemView.findViewById<View>(R.id.gts_item_iv_pin) as ImageView).setOnClickListener {

                // Same author rule and request flow as the like handler. Here the pin icon is the
                // one disabled and re-enabled, and the type sent is "Pin".
                if (!mLoginUserId.equals(list.createdById, ignoreCase = true)) { //If the same userLoggedIn and userCreated then can't "Pin" or "DisPin"

                    // The pin callbacks re-enable only the pin icon, so a like request and a pin
                    // request can be pending on the same row at the same time.
                    val likePinPresenter = LikePinPresenter(iApiServiceInterface, object : LikePinListener {
                        override fun success(t: Response<ResponseBody>) {
                            try {
                                (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_pin)).isEnabled = true

                                if (t.isSuccessful) {
                                    val response = t.body()!!
                                    val responseString = response.string()
                                    val returned = JSONObject(responseString)
                                    val strStatus = returned.getString("status")

                                    if (strStatus.equals("Success", ignoreCase = true)) {
                                        // The pin state is final only when the shared status reads
                                        // "Pined". Any other value, including one left by a later
                                        // like tap, clears it.
                                        if (likePinApiStatus.equals("Pined", ignoreCase = true)) {
                                            list.pinStatus = 1
                                        } else {
                                            list.pinStatus = 0
                                        }
                                        val obj = returned.getJSONObject("data")
                                        val Like_Count: Int = obj.optInt("threadLike", 0)
                                        val Pin_Count: Int = obj.optInt("threadPin", 0)

                                        //Like and Pin value updating from the server to locally
                                        if (Like_Count >= 0) {
                                            list.likeCount = Like_Count
                                        }
                                        if (Pin_Count >= 0) {
                                            list.pinCount = Pin_Count
                                        }
                                        updateLikeStatus(viewHolder.itemView, list)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun failure(t: Throwable) {
                            (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_pin)).isEnabled = true
                        }
                    })

                    //Updating the value instant the UI
                    if (list.pinStatus == 1) {
                        // Unpin at once: the pin count drops by one and never goes below zero. The
                        // !! throws if pinCount is null.
                        likePinApiStatus = "Dispined"
                        list.pinStatus = 0
                        val PinCount = list.pinCount
                        list.pinCount = if (PinCount!! > 0) PinCount - 1 else 0
                    } else {
                        // Pin at once: a pin count of 2 shows 3 until the server replies.
                        likePinApiStatus = "Pined"
                        list.pinStatus = 1
                        list.pinCount = list.pinCount!! + 1
                    }

                    updateLikeStatus(viewHolder.itemView, list)

                    (viewHolder.itemView.findViewById<ImageView>(R.id.gts_item_iv_pin)).isEnabled = false
                    // Sends the pin change with the status just stored in likePinApiStatus and the
                    // type "Pin"; the success callback reads that status back.
                    likePinPresenter.gtsAddLikePins(mLoginUserId, mDomainId, list.procedureId.toString(), list.procedureId.toString(), "1", likePinApiStatus, "Pin")
                }
            }
        } else if (viewHolder is LoadingViewHolder) {

            // The loading row only sets its text. Loading the next page is left to the caller,
            // which then calls updateTotalList.
            viewHolder.textViewLoading.text = "loading..."
        }
    }


    /**
     * Redraws a row's like and pin icons and its three counters from the procedure alone, so it is
     * called after binding, after the optimistic change and after the server reply. The !! reads
     * throw if likeCount, pinCount or viewCount is null.
     */
    private fun updateLikeStatus(itemView: View, procedureList: ProcedureList) {
        // The creator of a procedure sees disabled icons whatever its like or pin state. Other
        // users see selected icons only for a status of exactly 1.
        if (mLoginUserId.equals(procedureList.createdById, ignoreCase = true)) { //If the same userLoggedIn and userCreated then can't "Like" or "Dislike"
            //For disable Like and Pin
            (itemView.findViewById<View>(R.id.gts_item_iv_like) as ImageView).setImageResource(R.drawable.ic_gts_like_disable_svg)
            (itemView.findViewById<View>(R.id.gts_item_iv_pin) as ImageView).setImageResource(R.drawable.ic_gts_pin_disable_svg)

            Log.d("Mahle", "updateLikeStatus mLoginUserId " + mLoginUserId + " createdById " + procedureList.createdById)
        } else {
            Log.d("Mahle", "updateLikeStatus likeStatus " + procedureList.likeStatus + " pinStatus " + procedureList.pinStatus)
            //For enable Like and Pin
            if (procedureList.likeStatus != null && procedureList.likeStatus == 1) {
                (itemView.findViewById<View>(R.id.gts_item_iv_like) as ImageView).setImageResource(R.drawable.ic_gts_like_select_svg)
            } else {
                (itemView.findViewById<View>(R.id.gts_item_iv_like) as ImageView).setImageResource(R.drawable.ic_gts_like_unselect_svg)
            }

            if (procedureList.pinStatus != null && procedureList.pinStatus == 1) {
                (itemView.findViewById<View>(R.id.gts_item_iv_pin) as ImageView).setImageResource(R.drawable.ic_gts_pin_select_svg)
            } else {
                (itemView.findViewById<View>(R.id.gts_item_iv_pin) as ImageView).setImageResource(R.drawable.ic_gts_pin_unselect_svg)
            }
        }

        //"likes", "pins" and "views" added dynamically at the GTS's main page
        val likeVal = if (procedureList.likeCount!! > 1) " Likes" else " Like"
        // A count above 1 takes the plural form: 1 gives "1 Like" and 2 gives "2 Likes". A count
        // of 0 would read "0 Like", but that label is hidden below.
        val string = procedureList.likeCount.toString() + likeVal
        val pinVal = if (procedureList.pinCount!! > 1) " Pins" else " Pin"
        val Pin = procedureList.pinCount.toString() + pinVal
        val viewVal = if (procedureList.viewCount!! > 1) " Views" else " View"
        val view = procedureList.viewCount.toString() + viewVal

        (itemView.findViewById<View>(R.id.gts_item_tv_like_count) as MyTextView_Roboto_Regular).text = string
        (itemView.findViewById<View>(R.id.gts_item_tv_pin_count) as MyTextView_Roboto_Regular).text = Pin
        (itemView.findViewById<View>(R.id.gts_item_tv_view_count) as MyTextView_Roboto_Regular).text = view

        // Each counter is shown unless it is exactly 0, so likes 0, pins 3, views 1 shows only "3
        // Pins" and "1 View".
        if (procedureList.likeCount == null || procedureList.likeCount != 0) { //if LikeCount is 0 , we wouldn't show in UI
            (itemView.findViewById<View>(R.id.gts_item_tv_like_count) as MyTextView_Roboto_Regular).visibility = View.VISIBLE
        } else {
            (itemView.findViewById<View>(R.id.gts_item_tv_like_count) as MyTextView_Roboto_Regular).visibility = View.GONE
        }

        if (procedureList.pinCount == null || procedureList.pinCount != 0) { //if PinCount is 0 , we wouldn't show in UI
            (itemView.findViewById<View>(R.id.gts_item_tv_pin_count) as MyTextView_Roboto_Regular).visibility = View.VISIBLE
        } else {
            (itemView.findViewById<View>(R.id.gts_item_tv_pin_count) as MyTextView_Roboto_Regular).visibility = View.GONE
        }

        if (procedureList.viewCount == null || procedureList.viewCount != 0) { //if ViewCount is 0 , we wouldn't show in UI
            (itemView.findViewById<View>(R.id.gts_item_tv_view_count) as MyTextView_Roboto_Regular).visibility = View.VISIBLE
        } else {
            (itemView.findViewById<View>(R.id.gts_item_tv_view_count) as MyTextView_Roboto_Regular).visibility = View.GONE
        }

        // After the log, the whole counter row is hidden when no count exceeds 1. With likes 1,
        // pins 0 and views 1 the row is hidden even though the single like and view labels were
        // made visible; with views 2 it stays visible.
        Log.d("Mahle", "updateLikeStatus likeCount " + procedureList.likeCount + " pinCount " + procedureList.pinCount + " viewCount " + procedureList.viewCount)
        //Hiding the LL if no count is above 1
        if (procedureList.likeCount!! <= 1 && procedureList.pinCount!! <= 1 && procedureList.viewCount!! <= 1)
            (itemView.findViewById<View>(R.id.gts_item_ll_like_view) as LinearLayout).visibility = View.GONE
        else
            (itemView.findViewById<View>(R.id.gts_item_ll_like_view) as LinearLayout).visibility = View.VISIBLE
    }

    //Prepare the HTML content with Images and updating the UI
    private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Bold, mContent: String?) {
        // Any exception from parsing or from the image lookup is logged and skipped, and the view
        // keeps whatever text it had before.
        try {
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.text = Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT, { s ->
                        var drawable: Drawable? = null
                        // Each img src is used as a drawable resource name in this app's package.
                        // getIdentifier returns 0 for an unknown name, so every src in the content
                        // must name an existing drawable for the lookup to succeed.
                        val id = context.getResources()?.getIdentifier(s, "drawable", context.packageName)
                        if (id != null) {
                            // The drawable is loaded through the application context's resources,
                            // while the id was looked up through the given context's resources.
                            drawable = context.applicationContext?.resources?.getDrawable(id)
                        }
                        // Html needs bounds on each drawable to draw it. The intrinsic size is
                        // used, so the icon appears at its resource size inside the text line.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        }
                        drawable
                    }, null)
                } else {
                    // Before Android N, the two-argument fromHtml overload with the same image
                    // lookup is used, because the flags parameter does not exist there.
                    tvContent.text = Html.fromHtml(mContent, { s ->
                        var drawable: Drawable? = null
                        val id = context.getResources()?.getIdentifier(s, "drawable", context.packageName)
                        if (id != null) {
                            drawable = context.applicationContext?.resources?.getDrawable(id)
                        }
                        if (drawable != null) {
                            drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                        }
                        drawable
                    }, null)
                }
            }
        } catch (exception: Exception) {
            Log.e("Mahle", "updateHtmlTextContentImage Exception $exception")
        }
    }

    //For normal font
    private fun updateHtmlContentImage2(tvContent: MyTextView_Roboto_Regular, mContent: String?) {
        // Same rendering as updateHtmlContentImage, but for a regular-weight text view. It is used
        // for the start dialog's model line.
        try {
            if (!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.text = Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT, { s ->
                        var drawable: Drawable? = null
                        val id = context.getResources()?.getIdentifier(s, "drawable", context.packageName)
                        if (id != null) {
                            drawable = context.applicationContext?.resources?.getDrawable(id)
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        }
                        drawable
                    }, null)
                } else {
                    tvContent.text = Html.fromHtml(mContent, { s ->
                        var drawable: Drawable? = null
                        val id = context.getResources()?.getIdentifier(s, "drawable", context.packageName)
                        if (id != null) {
                            drawable = context.applicationContext?.resources?.getDrawable(id)
                        }
                        if (drawable != null) {
                            drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                        }
                        drawable
                    }, null)
                }
            }
        } catch (exception: Exception) {
            Log.e("Mahle", "updateHtmlTextContentImage Exception $exception")
        }
    }

    /**
     * Shows the four-way choice for a non-third-party tap: review, start, previous resolutions and
     * paused GTS. Each choice first closes this dialog, then either starts GtsActivity, opens the
     * start dialog, or switches MainActivity to a GtsTypeFragment.
     */
    private fun optionDialog(procedureId: String, processId: String, procedureList: ProcedureList) {
        try {
            // The dialog cannot be dismissed by a touch outside it, but the back key still cancels
            // it because it is cancelable.
            val dialogExit = Dialog(context, R.style.Dialog)
            dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Every view below is looked up from this layout and cast with as. A missing id
            // throws, and the catch at the end then skips showing the dialog.
            dialogExit.setContentView(R.layout.dialog_gts_exit)
            dialogExit.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogExit.setCancelable(true)
            dialogExit.setCanceledOnTouchOutside(false)

            val dialogGTSExitTvAlertTitle = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_alert_title) as MyTextView_Roboto_Bold
            val dialogGTSExitRlAlert1 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_rl_alert1) as RelativeLayout
            val dialogGTSExitRlAlert2 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_rl_alert2) as RelativeLayout
            val dialogGTSExitRlAlert3 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_rl_alert3) as RelativeLayout
            val dialogGTSExitRlAlert4 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_rl_alert4) as RelativeLayout
            val dialogGTSExitIvAlert1 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_iv_alert1) as ImageView
            val dialogGTSExitIvAlert2 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_iv_alert2) as ImageView
            val dialogGTSExitIvAlert3 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_iv_alert3) as ImageView
            val dialogGTSExitIvAlert4 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_iv_alert4) as ImageView
            val dialogGTSExitTvAlert1 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_alert1) as MyTextView_Roboto_Regular
            val dialogGTSExitTvAlert2 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_alert2) as MyTextView_Roboto_Regular
            val dialogGTSExitTvAlert3 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_alert3) as MyTextView_Roboto_Regular
            val dialogGTSExitTvAlert4 = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_alert4) as MyTextView_Roboto_Regular
            val dialogGTSExitTvReview = dialogExit.findViewById<View>(R.id.dialog_gts_exit_tv_review) as MyTextView_Roboto_Regular

            // The same exit-dialog layout is reused here, so every label and icon is set in code
            // to turn it into an option menu.
            dialogGTSExitTvAlertTitle.text = "Select"
            dialogGTSExitTvAlert1.text = "Review GTS"
            dialogGTSExitTvAlert2.text = "Start GTS"
            dialogGTSExitTvAlert3.text = "View Previous Resolutions"
            dialogGTSExitTvAlert4.text = "View Paused GTS"
            dialogGTSExitIvAlert1.setImageResource(R.drawable.ic_gts_review_svg)
            dialogGTSExitIvAlert2.setImageResource(R.drawable.ic_gts_play_svg)
            dialogGTSExitIvAlert3.setImageResource(R.drawable.gts_resolved_grey)
            dialogGTSExitIvAlert4.setImageResource(R.drawable.ic_gts_pause_svg)

            dialogGTSExitTvReview.setOnClickListener {
                dialogExit.dismiss()
            }

            //Review GTS
            dialogGTSExitRlAlert1.setOnClickListener {
                // Review opens GtsActivity in action mode "1" with the review flag set, no frame
                // number and no odometer. It uses the adapter's mWorkstreamId rather than the
                // row's.
                dialogExit.dismiss()

                val intent2 = Intent(context, GtsActivity::class.java)
                val b2 = Bundle()
                b2.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
                b2.putString("KEY_GTS_ID", "")
                b2.putString("PROCEDURE_ID", procedureId)
                b2.putString("PROCESS_ID", processId)
                // Action mode "1" here and "2" on the third-party path are the only two modes this
                // adapter sends to GtsActivity.
                b2.putString("KEY_ACTION_MODE", "1")

                b2.putString("KEY_FRAME_NO", "")
                b2.putString("KEY_ODOMETER", "")
                // The review flag is true only on this path; the third-party start sends false.
                b2.putBoolean("KEY_REVIEW_RESOLUTION_GTS", true)
                b2.putBoolean("KEY_GTS_THIRD_PARTY", false)

                intent2.putExtras(b2)
                context.startActivity(intent2)
            }

            //Start GTS
            dialogGTSExitRlAlert2.setOnClickListener {
                // Start does not open GtsActivity directly. It goes through the start dialog,
                // which needs a valid frame number and odometer reading before the host is asked
                // to validate.
                dialogExit.dismiss()
                startGtsDialog(procedureId, processId, procedureList)
            }

            // Previous resolutions and paused GTS open the same fragment and differ only in title
            // and KEY_EXIT_STATUS, "1" here and "4" below. Search and filter start empty.
            dialogGTSExitRlAlert3.setOnClickListener {
                dialogExit.dismiss()
                val f = GtsTypeFragment()
                val bundle = Bundle()
                bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
                bundle.putString("PROCEDURE_ID", procedureId)
                bundle.putString("EXTRA_TITLE", "Previous Resolutions")
                bundle.putString("KEY_EXIT_STATUS", "1")
                bundle.putString("KEY_SEARCH", "")
                bundle.putString("KEY_FILTER", "")
                f.setArguments(bundle)
                (context as MainActivity).switchFragment(f, true, true)
            }

            dialogGTSExitRlAlert4.setOnClickListener {
                dialogExit.dismiss()
                val f = GtsTypeFragment()
                val bundle = Bundle()
                bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
                bundle.putString("PROCEDURE_ID", procedureId)
                bundle.putString("EXTRA_TITLE", "Paused GTS")
                bundle.putString("KEY_EXIT_STATUS", "4")
                bundle.putString("KEY_SEARCH", "")
                bundle.putString("KEY_FILTER", "")
                f.setArguments(bundle)
                (context as MainActivity).switchFragment(f, true, true)
            }

            // The dialog window is sized relative to the screen: on a 1080×1920 display it is 972
            // wide and 1152 tall, from 0.9 and 0.60 of the screen size.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogExit.window!!.attributes)
            val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            val height = (context.resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height
            dialogExit.window!!.attributes = lp
            dialogExit.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The item holder keeps no view references, so binding looks up each child view by id every
     * time.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Looks up the loading text view once when the holder is made. onBindViewHolder only sets its
     * text.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewLoading: TextView = view.findViewById<View>(com.collabtic.mahleforum.R.id.textViewLoading_Notify) as TextView

    }

    /**
     * Stores i as the new total for getItemViewType. When bAdd is true the new page is appended;
     * otherwise the list is replaced so it equals procedureListTemp. Nothing is redrawn here, so
     * the caller must notify the adapter afterwards.
     */
    fun updateTotalList(procedureListTemp: ArrayList<ProcedureList>, i: Int, bAdd: Boolean) {
        TOTAL_VALUE = i
        if (bAdd) {
            procedureList.addAll(procedureListTemp)
        } else {
            // Both branches leave the list equal to procedureListTemp; clearing only matters when
            // the list already has items.
            if (procedureList.isNullOrEmpty()) {
                procedureList.addAll(procedureListTemp)
            } else {
                procedureList.clear()
                procedureList.addAll(procedureListTemp)
            }
        }
    }

    /**
     * Showing VIN comparing dialog
     */
    internal var dialogStartGts: Dialog? = null
    /**
     * These views belong to the start dialog created most recently. They stay null until the first
     * startGtsDialog call, so updateFrameNo, updateOdoReading and hideCursor do nothing before
     * that.
     */
    internal var etFrameNo: EditText? = null
    internal var etOdometer: EditText? = null
    internal var tvStartGts: TextView? = null
    internal var tvFrameCount: TextView? = null
    internal var tilFrameNo: TextInputLayout? = null
    internal var tilOdometer: TextInputLayout? = null

    /**
     * Builds the start dialog and keeps its views in the fields above, so the host can fill the
     * frame number or odometer after a scan. The start button only forwards the values to
     * GtsListener.onValidateFrameNo when the frame number has exactly 17 characters and the
     * odometer is not empty.
     */
    private fun startGtsDialog(procedureId: String, processId: String, procedureList: ProcedureList) {
        try {
            // Each call replaces dialogStartGts, so cancelDialog and the update methods reach only
            // the newest dialog.
            dialogStartGts = Dialog(context, R.style.Dialog)
            dialogStartGts!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogStartGts!!.setContentView(R.layout.dialog_gts_start)
            dialogStartGts!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogStartGts!!.setCancelable(true)
            dialogStartGts!!.setCanceledOnTouchOutside(false)
            val dialogGTSStartRlMain = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_rl_main) as RelativeLayout?
            val dialogGTSStartTvCancel = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_tv_cancel) as MyTextView_Roboto_Regular?
            tilFrameNo = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_til_frame_no) as TextInputLayout?
            etFrameNo = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_et_frame_no) as EditText?
            val dialog_gts_start_tv_model = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_tv_model) as MyTextView_Roboto_Regular?
            tilOdometer = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_til_odometer) as TextInputLayout?
            etOdometer = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_et_odometer) as EditText?
            val dialogGTSStartIvBarCode = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_iv_barCode_Search) as ImageView?
            dialogGTSStartIvBarCode?.setOnClickListener {
                // The barcode button asks the host to scan the frame number, and the string tells
                // it to leave out the odometer reading.
                gtsListener?.onScanResult("EXTRA_EXCLUDE_ODO_READING")
            }
            val dialogGTSStartIvOdo = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_iv_odo_scan)
            dialogGTSStartIvOdo?.setOnClickListener {
                // The odometer button asks for the opposite scan, leaving out the frame number.
                gtsListener?.onScanResult("EXTRA_EXCLUDE_VIN_READING")
            }
            // The button starts greyed out, because the frame number text below is set before its
            // text watcher is added and so does not update the button.
            tvStartGts = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_tv_start) as TextView?
            enableStartButton(tvStartGts, false)
            tvFrameCount = dialogStartGts!!.findViewById<View>(R.id.dialog_gts_start_tv_frame_count) as TextView?
            if (!DeviceUtil.isEmptyString(mMakeModelYear) && mMakeModelYear!!.contains("ic_chevron_right_white_24dp")) {
                mMakeModelYear = mMakeModelYear!!.replace("ic_chevron_right_white_24dp", "ic_chevron_right_black_17dp")
            }
            if (dialog_gts_start_tv_model != null) {
                updateHtmlContentImage2(dialog_gts_start_tv_model, mMakeModelYear)
            }
            // The given frame number is shown in upper case using the default locale. Later values
            // from updateFrameNo pass through the watcher and so update the count and the button.
            etFrameNo?.setText(mFrameNumber?.uppercase(Locale.getDefault()))
            // The counter stays empty for a zero-length frame number; for "WDB1234567890ABCD" it
            // shows 17.
            if (mFrameNumber?.length.toString() == "0") {
                tvFrameCount?.text = ""
            } else {
                tvFrameCount?.text = mFrameNumber?.length.toString()
            }
            // The odometer hint is shortened once the field has focus or holds text, by the focus
            // listener below.
            tilFrameNo?.hint = "Enter 17 Digit Frame Number"
            tilOdometer?.hint = "Enter Odometer Reading (KMs)"

            etFrameNo?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                // Focus changes of the frame number need no handling
            }

            // The frame number watcher and the odometer watcher apply the same rule, so whichever
            // field changes last decides the button state.
            etFrameNo?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Enabled only when the frame number has exactly 17 characters and the
                    // odometer is not empty: 16 characters with an odometer of 12000 stays grey,
                    // and 17 characters turns it blue.
                    if (DeviceUtil.isEmptyString(s.toString()) || s.length != 17 || DeviceUtil.isEmptyString(etOdometer?.text.toString())) {
                        enableStartButton(tvStartGts, false)
                    } else {
                        enableStartButton(tvStartGts, true)
                    }
                    // The frame counter is emptied rather than showing 0, matching the initial
                    // setup above.
                    if (s.length.toString() == "0") {
                        tvFrameCount?.text = ""
                    } else {
                        tvFrameCount?.text = s.length.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {}
            })

            // A click on the field asks the host to open its own frame-number dialog with the
            // current text. The result comes back through updateFrameNo.
            etFrameNo?.setOnClickListener {
                val strFrameNo = etFrameNo?.text.toString()
                gtsListener?.onOpenFrameDialog(strFrameNo)
            }

            // Touches are not consumed, so the default handling still runs
            etFrameNo?.setOnTouchListener(View.OnTouchListener { view, event ->
                return@OnTouchListener false
            })

            // The shorter hint is used while focused or filled, and the longer "Enter" hint only
            // when the field is empty and unfocused.
            etOdometer?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    tilOdometer?.hint = "Odometer Reading (KMs)"
                } else {
                    if (DeviceUtil.isEmptyString(etOdometer?.text.toString())) {
                        tilOdometer?.hint = "Enter Odometer Reading (KMs)"
                    } else {
                        tilOdometer?.hint = "Odometer Reading (KMs)"
                    }
                }
            }
            // Same enable rule as the frame number watcher, checked from the odometer side.
            etOdometer?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val et_frame_no_length = etFrameNo?.text?.length
                    // The length is compared with 17 as a nullable Int, so a missing frame field
                    // also counts as invalid.
                    if (DeviceUtil.isEmptyString(s.toString()) || DeviceUtil.isEmptyString(etFrameNo?.text.toString()) || et_frame_no_length != 17) {
                        enableStartButton(tvStartGts, false)
                    } else {
                        enableStartButton(tvStartGts, true)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {}
            })

            //Enable cursor after clicking the area
            etOdometer?.setOnClickListener { etOdometer?.isCursorVisible = true }
            //Enable cursor on an editor action
            etOdometer?.setOnEditorActionListener { v, actionId, event ->
                etOdometer?.isCursorVisible = true
                // Returns false so the default editor action still runs after the cursor is shown.
                false
            }
            //Enable cursor after clicking the Edittext
            etOdometer?.setOnTouchListener { v, event ->
                etOdometer?.isCursorVisible = true
                // Returns false so the touch still reaches the EditText and focuses it; hideCursor
                // can turn the cursor off again.
                false
            }

            // The keyboard is hidden before dismissing, so it does not stay open over the list.
            dialogGTSStartTvCancel?.setOnClickListener {
                MahleApplication.hideKeyboardFromDialog(context, dialogGTSStartRlMain)
                dialogStartGts?.dismiss()
            }

            // The button stays clickable while grey, so the same 17-character and non-empty checks
            // are repeated here. A click with invalid input does nothing.
            tvStartGts?.setOnClickListener {
                if (!DeviceUtil.isEmptyString(etOdometer?.text.toString()) && !DeviceUtil.isEmptyString(etFrameNo?.text.toString()) && etFrameNo?.text?.length == 17) {
                    MahleApplication.hideKeyboardFromDialog(context, dialogGTSStartRlMain)
                    // bFromFrameNo is true when the adapter was built without a frame number,
                    // which means the user entered or scanned it in this dialog.
                    val bFromFrameNo = DeviceUtil.isEmptyString(mFrameNumber) //True when the adapter got no frame number
                    gtsListener?.onValidateFrameNo(etFrameNo?.text.toString(), etOdometer?.text.toString(), procedureId, processId, procedureList, bFromFrameNo)
                }
            }

            // Only the width is set, to 90% of the screen, so the height follows the content.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogStartGts!!.window!!.attributes)
            val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.width = width
            dialogStartGts!!.window!!.attributes = lp

            // Asks for the soft keyboard to show as soon as the dialog opens.
            dialogStartGts!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            dialogStartGts!!.show()
        } catch (e: Exception) {
            Log.e("Mahle", "startGtsDialog $e")
        }
    }

    /**
     * Only changes the look of the button; the click handler above does its own input check.
     * Enabled is blue and fully opaque, and disabled is grey at half opacity.
     */
    private fun enableStartButton(tvStartGts: TextView?, bEnable: Boolean) {
        if (bEnable) {
            tvStartGts?.setBackgroundResource(R.drawable.rounded_rectangle_blue_40)
            tvStartGts?.background?.alpha = 255
        } else {
            tvStartGts?.setBackgroundResource(R.drawable.rounded_rectangle_grey_40)
            // Alpha runs from 0 (clear) to 255 (opaque), so 128 is about half.
            tvStartGts?.background?.alpha = 128 // 128 - 50% transparent
        }
    }


    /**
     * Updates the start dialog's fields from outside the adapter
     */
    fun updateFrameNo(barcodeNumber: String) {
        // The frame number is stored in upper case, and the text watcher recounts the characters
        // and re-checks the start button.
        etFrameNo?.setText(barcodeNumber.uppercase(Locale.getDefault()))
    }

    /**
     * Setting the text fires the odometer watcher, so the start button state is re-checked.
     */
    fun updateOdoReading(odoReading: String) {
        etOdometer?.setText(odoReading)
    }

    /**
     * Safe to call when no start dialog exists; any exception from dismissing is ignored.
     */
    fun cancelDialog() {
        try {
            dialogStartGts?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Only a false argument has an effect: it hides the odometer cursor. True does nothing, and
     * the cursor comes back on the next click, touch or editor action.
     */
    fun hideCursor(bVisible: Boolean) {
        if (!bVisible) {
            try {
                etOdometer?.isCursorVisible = false
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stays null until setGtsListener is called. Every use is a safe call, so scan, frame dialog
     * and validate requests are dropped without a listener.
     */
    private var gtsListener: GtsListener? = null

    /**
     * Should be called before the start dialog is shown, so its buttons can reach the host.
     */
    fun setGtsListener(gtsListener: GtsListener) {
        this.gtsListener = gtsListener
    }

    /**
     * The start dialog's link to its host. It asks for a scan, for the frame-number dialog, or for
     * validation of the entered values before a GTS starts.
     */
    interface GtsListener {
        /**
         * @param excludeScanString tells which reading is left out of the scan
         */
        fun onScanResult(excludeScanString: String)// open scanner

        /**
         * Receives the frame number currently in the field, possibly empty, when the frame field
         * is clicked.
         */
        fun onOpenFrameDialog(frameNoVal: String)

        /**
         * @param bNoFrameNo true when the adapter got no frame number
         */
        fun onValidateFrameNo(frameNoVal: String, odometerVal: String, procedureId: String, processId: String, procedureList: ProcedureList, bNoFrameNo: Boolean)
    }

}
