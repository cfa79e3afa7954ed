/*
 * Reads the vehicle and search context from its arguments. It shows make, model and year as one
 * HTML line, shows the frame number, and fetches the model's problem categories through
 * GtsPresenter into problemCatList. Tapping the category row opens those categories in a dialog,
 * or fetches them again while none have loaded. The adapter's click stores the pick in
 * mProblemCat. Next requires that pick and passes the vehicle line, the model and the category id
 * on to Gts2Fragment.
 */
package com.misarel.mahleforum.view.fragment2

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeData
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeResponse
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.listener.GTSProdCategoryAndTypeListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.Gts1Adapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject

/**
 * The first GTS step after the vehicle: the problem category for the product, model and year the
 * start screen found. Next opens the category's problem types (Gts2Fragment).
 */
class Gts1Fragment : Fragment(), Gts1Adapter.ClickListener {

    /**
     * This tag is used for the failure log.
     */
    private val TAG = "Mahle"

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Only a non-empty reply replaces the contents; an empty or failed reply leaves the earlier
     * categories in place. The list is a field of the fragment, so it outlives a view recreated on
     * return from the back stack.
     */
    private val problemCatList = ArrayList<GTSProdCategoryAndTypeData>()
    /**
     * This stays null until a category is tapped in the dialog; Next refuses to continue while it
     * is null.
     */
    private var mProblemCat: GTSProdCategoryAndTypeData? = null
    private var mWorkstream: WorkstreamDatum? = null
    /**
     * These are read from the arguments and become null when a key is missing.
     */
    internal var mMake: String? = ""
    internal var mModel: String? = ""
    internal var mYear: String? = ""
    internal var mFrameNo: String? = ""
    internal var mFilter: String? = ""
    internal var mContentType: String? = ""
    /**
     * This is rebuilt in every onCreateView. It is passed on as "KEY_PROBING_MAKE", so the next
     * screen receives the whole HTML line rather than the bare make.
     */
    internal var mMakeModelYear = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        // Without arguments the fields keep their "" defaults.
        if (arguments != null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mMake = arguments?.getString("KEY_PROBING_MAKE")
            mModel = arguments?.getString("KEY_PROBING_MODEL")
            mYear = arguments?.getString("KEY_PROBING_YEAR")
            mFrameNo = arguments?.getString("KEY_FRAME_NO")
            mFilter = arguments?.getString("KEY_FILTER")
            mContentType = arguments?.getString("KEY_CONTENT_TYPE")
        }
        // "make > model > year", the chevrons drawn from their drawable; empty parts are left out.
        mMakeModelYear = listOf(mMake, mModel, mYear).filter { !DeviceUtil.isEmptyString(it) }
            .joinToString(" <img src='ic_chevron_right_black_24dp' style=\"vertical-align: middle;\"> ") { it!!.trim() }
        val view = inflater.inflate(R.layout.fragment_gts1, container, false)

        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts1_tv_make_model).text =
            Html.fromHtml(mMakeModelYear, Html.FROM_HTML_MODE_COMPACT, { source ->
                val id = resources.getIdentifier(source, "drawable", requireContext().packageName)
                val drawable = if (id != 0) resources.getDrawable(id, null) else null
                // A drawable's bounds are empty until they are set, so without this line the image
                // would take no space.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable
            }, null)
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts1_tv_frame_no).text = mFrameNo ?: ""

        view.findViewById<ImageView>(R.id.frag_gts1_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        view.findViewById<RelativeLayout>(R.id.frag_gts1_rl_problem_cat).setOnClickListener {
            // When the categories are still empty after a failed or empty fetch, a tap retries the
            // fetch instead of opening an empty dialog.
            if (problemCatList.isEmpty()) getGTSProdCategory() else showProblemCatDialog()
        }
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts1_tv_next).setOnClickListener { openProblemTypes() }

        // When the view is rebuilt with categories already kept, no new fetch is made.
        if (problemCatList.isEmpty()) getGTSProdCategory()
        return view
    }

    /** The categories of the vehicle's model (catId empty asks for categories, not types). */
    private fun getGTSProdCategory() {
        val presenter = GtsPresenter(mApiServiceInterface, object : GTSProdCategoryAndTypeListener {
            override fun success(gtsProdCategoryAndTypeResponse: GTSProdCategoryAndTypeResponse?) {
                MahleApplication.closeProgress()
                val catData = gtsProdCategoryAndTypeResponse?.catData
                if (!catData.isNullOrEmpty()) {
                    problemCatList.clear()
                    problemCatList.addAll(catData)
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d(TAG, "getGTSProdCategory failure " + throwable.message)
                MahleApplication.closeProgress()
            }
        })
        // Offline, nothing is sent and no message is shown, so the list stays empty and the row
        // tap retries.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            // With no workstream this sends the string "null", and the same holds for a null model
            // below.
            params["workstreamId"] = mWorkstream?.workstreamId.toString()
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["modelName"] = mModel.toString()
            params["catId"] = ""
            params["countryId"] = countryId
            presenter.getGTSProdCategoryAndType(params)
        }
    }

    private fun showProblemCatDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_gts1_problem_cat)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.dialog_gts1_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = Gts1Adapter(requireContext(), problemCatList, dialog)
        adapter.setClickListener(this)
        recyclerView.adapter = adapter
        dialog.show()
    }

    override fun onClickListener(postion: Int) {
        // The position indexes problemCatList, the same list the dialog's adapter was built over.
        mProblemCat = problemCatList[postion]
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts1_tv_problem_cat)?.text = mProblemCat?.name
    }

    /** Needs a category; the types screen gets the vehicle, the model and the category id. */
    private fun openProblemTypes() {
        // The local copy allows a smart cast after the null check.
        val problemCat = mProblemCat
        if (problemCat == null) {
            Toast.makeText(context, R.string.gts_select_problem_category, Toast.LENGTH_SHORT).show()
            return
        }
        val fragment = Gts2Fragment()
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_WORKSTREAM", mWorkstream)
        bundle.putString("KEY_PROBING_MAKE", mMakeModelYear)
        bundle.putString("KEY_PROBING_MODEL", mModel)
        // Only the category id is passed on; the category name stays on this screen.
        bundle.putString("KEY_GTS_PROBLEM_CAT", problemCat.id)
        fragment.arguments = bundle
        (context as MainActivity).switchFragment(fragment, true, true)
    }
}
