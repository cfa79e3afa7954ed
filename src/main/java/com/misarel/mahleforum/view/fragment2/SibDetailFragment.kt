/*
 * Loads one SIB by its id and shows it, with like and pin toggles. onCreateView reads the id from
 * the arguments and the user, domain and country ids from UniversalPreferences, wires the back,
 * like and pin icons, then starts getSibDetails. Its callback fills sibDataDetailObj and calls
 * showDetails, which fills every view and ends with updateLikeStatus. Both toggles stay inert
 * until sibDataDetailObj is set, because each one reads the current state to ask for its opposite.
 * The listeners receive this fragment so they can refresh the icons and counts after the server
 * answers.
 */
package com.misarel.mahleforum.view.fragment2

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.sib.SibDataDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * One SIB: reference, status (in its colour), symptom, complaint categories, models, release date
 * and actions, with like and pin. A like or pin tap sends the new state as status ("Liked" /
 * "Disliked", "Pined" / "Dispined"); SibDetailLikeListener / SibDetailPinListener store the
 * server's counts and call updateLikeStatus.
 */
class SibDetailFragment : Fragment() {

    companion object {
        /**
         * A null sibId is stored as it is; onCreateView later turns a missing id into "".
         */
        @JvmStatic fun newInstance(sibId: String?): SibDetailFragment {
            val fragment = SibDetailFragment()
            val bundle = Bundle()
            bundle.putString("KEY_SIB_ID", sibId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val TAG = "Mahle"

    /**
     * Filled by the application component at the start of onCreateView, before any request or tap
     * can use it.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    /**
     * Set only when getSibDetails gets a "Success" answer that has a data object; the like and pin
     * taps check isInitialized before reading it.
     */
    lateinit var sibDataDetailObj: SibDataDetail
    /** The state the last like or pin tap asked for. */
    var status = ""
    /**
     * These ids are read once in onCreateView and sent with the detail request and every like or
     * pin request.
     */
    internal var mSibId = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        // A missing argument becomes "", which is still sent as the sibId.
        mSibId = arguments?.getString("KEY_SIB_ID") ?: ""
        val view = inflater.inflate(R.layout.fragment_sib_detail, container, false)
        // An unset preference falls back to "", so these casts hold a String even before the user
        // data is saved.
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        view.findViewById<ImageView>(R.id.frag_sib_detail_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        view.findViewById<ImageView>(R.id.frag_sib_detail_iv_like).setOnClickListener {
            if (!::sibDataDetailObj.isInitialized) return@setOnClickListener
            // A likeStatus of 1 means liked, so a tap asks for the opposite: 1 gives "Disliked",
            // and any other value gives "Liked".
            status = if (sibDataDetailObj.likeStatus == 1) "Disliked" else "Liked"
            // Each tap builds a new presenter and listener; the request type is "like" here and
            // "Pin" for the pin tap.
            LikePinPresenter(apiServiceInterface, SibDetailLikeListener(this))
                .getSibLikePinStatus(mUserId, mDomainId, mSibId, mSibId, "1", status, "like", countryId)
        }
        view.findViewById<ImageView>(R.id.frag_sib_detail_iv_pin).setOnClickListener {
            if (!::sibDataDetailObj.isInitialized) return@setOnClickListener
            // The same rule applies to the pin: a pinStatus of 1 gives "Dispined", and anything
            // else gives "Pined".
            status = if (sibDataDetailObj.pinStatus == 1) "Dispined" else "Pined"
            LikePinPresenter(apiServiceInterface, SibDetailPinListener(this))
                .getSibLikePinStatus(mUserId, mDomainId, mSibId, mSibId, "1", status, "Pin", countryId)
        }
        // The request starts only after the listeners are wired; a tap before its answer arrives
        // is dropped by the isInitialized check.
        getSibDetails(view)
        return view
    }

    private fun getSibDetails(view: View) {
        // When offline, nothing is requested and no progress is shown, so the screen stays empty
        // and the toggles stay inert.
        if (!MahleApplication.isNetworkConnected(context)) return
        // The progress indicator is closed again in both onResponse and onFailure.
        MahleApplication.showProgress(context)
        val map = HashMap<String, String>()
        map["apiKey"] = "dG9wZml4MTIz"
        map["userId"] = mUserId
        map["domainId"] = mDomainId
        map["sibId"] = mSibId
        map["countryId"] = countryId
        apiServiceInterface.getSibDetails(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                try {
                    // A null body makes the !! throw, and a body that is not JSON also throws;
                    // both cases end in the catch, which only logs.
                    val root = JSONObject(response.body()!!.string())
                    // The status is compared without regard to case, so "success" also passes;
                    // without a data object nothing is shown.
                    if (root.optString("status").equals("Success", true) && root.has("data")) {
                        sibDataDetailObj = Gson().fromJson(root.getJSONObject("data").toString(), SibDataDetail::class.java)
                        showDetails(view)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "getSibDetails success Exception $e")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                MahleApplication.closeProgress()
                t.printStackTrace()
            }
        })
    }

    private fun showDetails(view: View) {
        val sib = sibDataDetailObj
        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_sib_detail_tv_ref).text = sib.sibRef
        val tvStatus = view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_status)
        tvStatus.text = sib.status
        try {
            // An empty colour keeps the layout's colour. A value that Color.parseColor cannot read
            // throws IllegalArgumentException, which is logged, and the text keeps its default
            // colour.
            if (!DeviceUtil.isEmptyString(sib.statusColor)) tvStatus.setTextColor(Color.parseColor(sib.statusColor))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "showDetails statusColor ${sib.statusColor}")
        }
        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_sib_detail_tv_symptom).text = sib.symptom
        // A null list shows as empty; for example, ["Noise", "Leak"] shows "Noise, Leak". The
        // models line follows the same rule.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_category).text =
            sib.complaintCategoryList?.joinToString(", ") ?: ""
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_model).text =
            sib.modelData?.joinToString(", ") ?: ""
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_release_date).text =
            DeviceUtil.convertToCurrentTimeZoneDate(sib.releaseDate)
        // Each action name goes on its own line, and an action with a null name gives an empty
        // line.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_actions).text =
            sib.sibActions?.joinToString("\n") { it.name ?: "" } ?: ""
        updateLikeStatus()
    }

    /** Shows the like / pin state and counts of sibDataDetailObj. */
    fun updateLikeStatus() {
        // Returns without change when the fragment has no view, for example when a listener
        // answers after the view is gone.
        val view = view ?: return
        val sib = sibDataDetailObj
        // A value of 1 selects the icon, and any other value shows it unselected; the pin icon
        // follows the same rule.
        view.findViewById<ImageView>(R.id.frag_sib_detail_iv_like).setImageResource(
            if (sib.likeStatus == 1) R.drawable.ic_gts_like_select_svg else R.drawable.ic_gts_like_unselect_svg
        )
        view.findViewById<ImageView>(R.id.frag_sib_detail_iv_pin).setImageResource(
            if (sib.pinStatus == 1) R.drawable.ic_gts_pin_select_svg else R.drawable.ic_gts_pin_unselect_svg
        )
        // A null count shows as 0.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_like_count).text = (sib.likeCount ?: 0).toString()
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_sib_detail_tv_pin_count).text = (sib.pinCount ?: 0).toString()
    }
}
