/*
 * Shows a searchable list of names fetched from the server for the workstream, model and problem
 * category passed in the fragment arguments. onCreateView injects dependencies, reads the
 * arguments and stored preferences, and builds the view. It then requests the data, but only while
 * the full list is empty; the presenter callback copies the result into both the full and filtered
 * lists and rebuilds the adapter. Each change to the search text refilters the full list into the
 * filtered list and rebuilds the adapter again. A global layout listener on the activity's content
 * view infers keyboard visibility and hides the search cursor when the keyboard closes;
 * onDestroyView unregisters it.
 */
package com.misarel.mahleforum.view.fragment2

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeData
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.listener.GTSProdCategoryAndTypeListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.Gts2Adapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import javax.inject.Inject

/**
 * Implements OnKeyboardVisibilityListener so that setKeyboardVisibilityListener can pass the
 * fragment itself as the callback target for onVisibilityChanged.
 */
class Gts2Fragment : Fragment(), OnKeyboardVisibilityListener {

    ////// /////  UI  ///// //////
    lateinit var adapter: Gts2Adapter

    private val TAG = "Mahle"
    /**
     * Set in onCreateView and read later by the Html image getter in updateHtmlContentImage to
     * resolve drawable names; stays null until onCreateView runs.
     */
    private var mContext: Context? =null
    /**
     * Both are kept so that onDestroyView can remove the exact listener from the exact view it was
     * added to; both are null when registration failed or after the view is destroyed.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardParentView: View? = null

    /**
     * Filled by the component injection at the start of onCreateView; must be set before
     * getGTSProdCategory builds the presenter, or the lateinit access throws.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Full result of the last successful request; fields survive view recreation, so when the
     * fragment returns from the back stack this list is already filled and the request is skipped.
     */
    private val gtsProdCatTypeList:ArrayList<GTSProdCategoryAndTypeData> = ArrayList()
    /**
     * Subset of the full list matching the current search text; its names are what the adapter
     * receives.
     */
    private val filteredGTSProdCatTypeList:ArrayList<GTSProdCategoryAndTypeData> = ArrayList()

    internal var mMakeModelYear: String? = ""
    internal var mModel: String? = ""
    internal var mProblemCatId: String? = ""

    private var mWorkstream:WorkstreamDatum? = null

    internal var mUserId: String = ""
    internal var mDomainId: String = ""
    internal var countryId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        // Arguments are read before init because init shows mMakeModelYear and updateAdapter
        // passes mWorkstream, mModel and mProblemCatId on to the adapter.
        if (getArguments() != null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mMakeModelYear = arguments?.getString("KEY_PROBING_MAKE")
            mModel = arguments?.getString("KEY_PROBING_MODEL")
            mProblemCatId = arguments?.getString("KEY_GTS_PROBLEM_CAT")
        }
        mContext=this.context
        val view = inflater.inflate(R.layout.fragment_gts2, container, false)

        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        init(view)
        listeners(view)
        setKeyboardVisibilityListener(this)

        // An empty list means no data has been loaded yet; a failed or empty response leaves it
        // empty, so the next onCreateView retries.
        if(gtsProdCatTypeList!!.size==0)getGTSProdCategory(view)

        return view
    }

    override fun onDestroyView() {
        // The listener is registered on the activity's view tree, which outlives this fragment's
        // view, so without removal it would keep calling onVisibilityChanged after this view is
        // gone.
        keyboardLayoutListener?.let { keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardParentView = null
        super.onDestroyView()
    }

    private fun init(view: View) {
        updateHtmlContentImage(view.findViewById(R.id.frag_gts2_tv_make_model),mMakeModelYear)

        val mLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.frag_gts2_rv).layoutManager = mLayoutManager
        updateAdapter(view)
    }

    private fun listeners(view: View) {
        // Closes this screen by popping the activity's back stack at once; this assumes the host
        // context is an AppCompatActivity.
        view!!.findViewById<ImageView>(R.id.frag_gts2_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        view!!.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Filters on every keystroke, so each character typed rebuilds the adapter through
                // updateSearchFilter.
                updateSearchFilter(view,s.toString())
            }
        })

        // The cursor is hidden by onVisibilityChanged when the keyboard closes, and is shown again
        // whenever the field is clicked or touched.
        view.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search).setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search).isCursorVisible = true
        }
        view.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search).setOnTouchListener { v, event ->
            view.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search).isCursorVisible = true
            // Returning false leaves the touch unconsumed, so the field still does its normal
            // focus and keyboard handling.
            false
        }
    }

    /**
     * Renders mContent as HTML; an empty value leaves the text view unchanged, and any exception
     * is only logged.
     */
    private fun updateHtmlContentImage(tvContent: MyTextView_Roboto_Regular, mContent: String?) {
        try {
            if(!DeviceUtil.isEmptyString(mContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // images in the HTML are resolved from the app's drawable resources
                    tvContent.text = Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT,
                        Html.ImageGetter { source ->
                            var drawable: Drawable ? =null
                            // getIdentifier returns 0 when no drawable has that name, so an
                            // unknown image source yields a null drawable and no picture is shown.
                            val resId = mContext?.resources?.getIdentifier(source, "drawable", getContext()?.packageName)
                            if(resId!=null && resId!=0) {

                                drawable = mContext?.applicationContext?.resources?.getDrawable(resId)
                            }
                            // Bounds must be set to the intrinsic size, or the span has a
                            // zero-sized area and the image is not drawn.
                            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            drawable
                        }, null)
                } else {
                    // Devices below Android N use the older fromHtml overload, which has no mode
                    // flag; the image lookup is the same.
                    tvContent.text = Html.fromHtml(mContent,
                        Html.ImageGetter { source ->
                            var drawable: Drawable ?=null
                            val resId = mContext?.resources?.getIdentifier(source, "drawable", getContext()?.packageName)
                            if(resId!=null && resId!=0) {

                                drawable = mContext?.applicationContext?.resources?.getDrawable(resId)
                            }
                            drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                            drawable
                        }, null)
                }
            }
        } catch (e:Exception){
            Log.e(TAG, "updateHtmlTextContentImage Exception " + e)
        }
    }

    /**
     * Rebuilds filteredGTSProdCatTypeList from the full list and then replaces the adapter; the
     * full list itself is never changed here.
     */
    private fun updateSearchFilter(view: View,mSearchText: String?) {
        filteredGTSProdCatTypeList!!.clear()
        val searchResults = ArrayList<GTSProdCategoryAndTypeData>()

        if(!DeviceUtil.isEmptyString(mSearchText)){
            // Case-insensitive substring match on name: the search text "oil" keeps "Oil Filter"
            // and "Engine oil", but drops "Air Filter".
            val filterList = gtsProdCatTypeList.filter {
                it.name.toLowerCase().contains(mSearchText!!.toLowerCase())
            }
            searchResults.addAll(filterList)
            filteredGTSProdCatTypeList!!.addAll(searchResults)
        } else {
            // Empty search text restores every item, in server order.
            filteredGTSProdCatTypeList!!.addAll(gtsProdCatTypeList)
        }
        updateAdapter(view)
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // Watches the first child of the activity's content frame, so layout changes anywhere
            // in the window trigger the check.
            val parentView = activity!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            val layoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
                private var alreadyOpen = false
                private val defaultKeyboardHeightDP = 100
                // Threshold in dp: 100, plus 48 from Lollipop on, making 148 dp.
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
                private val rect: Rect = Rect()

                override fun onGlobalLayout() {
                    // Converts the dp threshold to pixels; at density 2.0, 148 dp becomes 296 px.
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        EstimatedKeyboardDP.toFloat(),
                        parentView.resources.displayMetrics
                    ).toInt()

                    parentView.getWindowVisibleDisplayFrame(rect)

                    // The gap between the root view height and the visible frame counts as the
                    // keyboard; for example 1920 minus a visible frame of 1000 gives 920, which is
                    // at least 296, so the keyboard counts as shown.
                    val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight
                    // Reports only transitions, so repeated layouts with the same state do not
                    // call the callback again.
                    if(isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }
            parentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            keyboardLayoutListener = layoutListener
            keyboardParentView = parentView
        } catch (e:Exception){
            Log.e(TAG, "setKeyboardVisibilityListener Exception "+e)
        }
    }

    override fun onVisibilityChanged(bVisible: Boolean) {
        // hide the cursor present in the edittext
        if(!bVisible){
            try {
                // this.view is null once the view is destroyed, and the safe calls then skip the
                // update.
                this.view?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts2_et_search)?.isCursorVisible = false
            } catch (e: Exception){}
        }
    }

    private fun getGTSProdCategory(view: View){
        val mPresenter = GtsPresenter(mApiServiceInterface, object :
            GTSProdCategoryAndTypeListener {
            override fun success(gtsProdCategoryAndTypeResponse: GTSProdCategoryAndTypeResponse?) {
                // The progress indicator shown before the request is closed in both success and
                // failure.
                MahleApplication.closeProgress()
                if (gtsProdCategoryAndTypeResponse != null) {
                    try {
                        Log.d(TAG, "getGTSProdCategory success " + gtsProdCategoryAndTypeResponse.status)
                        val catData = gtsProdCategoryAndTypeResponse.catData
                        // A null or empty category list leaves the current lists and adapter
                        // unchanged.
                        if (catData != null
                            && catData.size != 0
                        ) {
                            gtsProdCatTypeList.clear()
                            gtsProdCatTypeList.addAll(catData)

                            // for search
                            filteredGTSProdCatTypeList.clear()
                            filteredGTSProdCatTypeList.addAll(gtsProdCatTypeList)
                            updateAdapter(view)
                        }
                    }catch (e: Exception){
                        Log.d(TAG, "getGTSProdCategory success Exception "+e)
                    }
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d(TAG, "getGTSProdCategory failure " + throwable.message)
                MahleApplication.closeProgress()
                throwable.printStackTrace()
            }

        })

        // Without a network connection no request is made and no progress is shown, so the list
        // stays empty.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val params = HashMap<String, String?>()
            params["apiKey"] = "YOUR_API_KEY"
            // toString on a null value gives the text "null", so a missing workstream, model or
            // category is sent as that text rather than left out.
            params["workstreamId"] = mWorkstream?.workstreamId.toString()
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["modelName"] = mModel.toString()
            params["catId"] = mProblemCatId.toString()
            params["countryId"] = countryId

            Log.d(TAG, "getGTSProdCategory params " + params)
            mPresenter.getGTSProdCategoryAndType(params)
        }
    }

    /** The names of the types that match the search; the adapter dismisses its dialog on a tap, and this screen shows none. */
    private fun updateAdapter(view: View){
        adapter = Gts2Adapter(requireContext(), ArrayList(filteredGTSProdCatTypeList.map { it.name }), mWorkstream, mModel, mProblemCatId, Dialog(requireContext()))
        view.findViewById<RecyclerView>(R.id.frag_gts2_rv).adapter = adapter
    }
}
