/*
 * Shows a list of probing-question content items for one workstream, probing entry and
 * voice-of-customer selection, read from fragment arguments and user preferences. onCreateView
 * injects the API service, reads the arguments and preferences, binds an adapter to a shared list,
 * then fills the header, wires the back button and starts the network request. The presenter
 * reports back through a listener, which copies the first matching content list into that shared
 * list and refreshes the adapter. Header HTML may embed drawable resources by name.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.probing_questions.Content
import com.misarel.mahleforum.model.response.probing_questions.GetProbingQuestionsResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ProbingQuestionsPresenter
import com.misarel.mahleforum.presenter.listener.ProbingQuestionsListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.ProbingQuestions4Adapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import javax.inject.Inject

class ProbingQuestions4Fragment : Fragment() {
    lateinit var adapter: ProbingQuestions4Adapter
    /**
     * Filled by the injection call at the start of onCreateView, before getProbingQuestions reads
     * it.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private var mContext: Context? = null
    private val TAG = "Mahle"
    /**
     * The adapter holds this same list instance, so the fragment changes it in place and then
     * notifies the adapter.
     */
    private var contentList1 = ArrayList<Content>()
    internal var mWorkstreamId: String = ""
    internal var mProbingTitle: String? = ""
    internal var mProbingId: String? = ""
    internal var mVoiceOfCustomerId: String? = ""
    internal var mVoiceOfCustomerName: String? = ""
    internal var mModelYear: String? = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""
    internal var mFilter = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            // Calling toString on a missing argument gives the text "null", not an empty string.
            // The same applies to mFilter.
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID").toString()
            mProbingTitle = arguments?.getString("KEY_PROBING_TITLE")
            mProbingId = arguments?.getString("KEY_PROBING_ID")
            mVoiceOfCustomerId = arguments?.getString("KEY_VOICE_OF_CUSTOMER_ID")
            mVoiceOfCustomerName = arguments?.getString("KEY_VOICE_OF_CUSTOMER_NAME")
            mModelYear = arguments?.getString("KEY_PROBING_MODEL_YEAR")
            mFilter = arguments?.getString("KEY_FILTER").toString()
        }
        this.mContext = this.context
        val view = inflater.inflate(R.layout.fragment_probing_questions4, container, false)

        // Each preference read falls back to "" and is cast to String.
        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        val mLinearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.frag_probing_question4_recyclerView).layoutManager = mLinearLayoutManager
        // The adapter is created before any data arrives and starts with an empty list.
        adapter = ProbingQuestions4Adapter(context!!, contentList1, 1)
        view.findViewById<RecyclerView>(R.id.frag_probing_question4_recyclerView).adapter = adapter

        // Order matters. init and listeners need the inflated view, and the request runs last,
        // once the adapter exists to take its results.
        init(view)
        listeners(view)
        getProbingQuestions(view)
        return view
    }

    private fun init(view: View) {

        val toolbarTitle =  view.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_probing_question_tv_title)
        toolbarTitle.text = "Probing Questions"

        val tvModel = view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question4_tv_model)
        // The model year string is rendered as HTML and may contain image tags.
        updateHtmlContentImage(tvModel, mModelYear)

        val tvProbingTitle = view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question4_tv_probing_title)
        // For example, title "Brakes" and name "Noise" give "Brakes > Noise". A null part shows as
        // "null".
        tvProbingTitle.text = "$mProbingTitle > $mVoiceOfCustomerName"
    }


    // Renders HTML content; <img> sources are resolved as drawable resource names
    private fun updateHtmlContentImage(tvModel: MyTextView_Roboto_Regular, mContent: String?) {
        // Any exception while parsing or loading images is swallowed, so the text view keeps its
        // previous text.
        try {
            // Null or empty content is skipped and leaves the view unchanged.
            if (!DeviceUtil.isEmptyString(mContent)) {
                // API 24 and higher need the overload that takes a mode flag. Older versions use
                // the legacy two-argument form below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    tvModel.text = Html.fromHtml(mContent!!, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                        val id: Int? = when {
                            // The image source text is looked up as a drawable resource name in
                            // this app's package. There is no lookup without a context.
                            mContext != null && mContext?.resources != null -> mContext?.resources!!.getIdentifier(source, "drawable", context?.packageName)
                            else -> null
                        }
                        val d: Drawable? = if (id != null) mContext?.applicationContext?.resources?.getDrawable(id) else null
                        // A drawable needs bounds to get a size in the text. Here it is drawn at
                        // its intrinsic width and height.
                        d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        d
                    }, null)

                } else {
                    // Same image lookup as above, for versions before API 24.
                    tvModel.text = Html.fromHtml(mContent!!, Html.ImageGetter { source ->
                        val id: Int? = when {
                            mContext != null && mContext?.resources != null -> mContext?.resources!!.getIdentifier(source, "drawable", context?.packageName)
                            else -> null
                        }
                        val d: Drawable? = if (id != null) mContext?.applicationContext?.resources?.getDrawable(id) else null
                        d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        d
                    }, null)
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun listeners(view: View) {

        // Back pops the top fragment off the activity's back stack at once. This assumes the
        // context is an AppCompatActivity.
        view.findViewById<ImageView>(R.id.toolbar_probing_question_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

    }

    private fun getProbingQuestions(view: View) {
        // Both callbacks close the progress dialog opened before the request.
        val iProbingQuestionsListener = object : ProbingQuestionsListener {
            override fun success(getProbingQuestionsResponse: GetProbingQuestionsResponse?) {
                MahleApplication.closeProgress()
                if (getProbingQuestionsResponse != null) {
                    try {
                        // Only the first probing question, its first voice of customer and that
                        // entry's first action are used. If any level is null or empty, the list
                        // is left as it was.
                        if (getProbingQuestionsResponse.probingQuestions != null && getProbingQuestionsResponse.probingQuestions.isNotEmpty()) {
                            if (getProbingQuestionsResponse.probingQuestions[0].voiceOfCustomer != null && getProbingQuestionsResponse.probingQuestions[0].voiceOfCustomer.isNotEmpty()) {
                                if (getProbingQuestionsResponse.probingQuestions[0].voiceOfCustomer[0].actionOfVoice != null && getProbingQuestionsResponse.probingQuestions[0].voiceOfCustomer[0].actionOfVoice.isNotEmpty()) {
                                    // Clearing first means that running this again replaces the
                                    // items instead of adding duplicates.
                                    contentList1.clear()
                                    val list = getProbingQuestionsResponse.probingQuestions[0].voiceOfCustomer[0].actionOfVoice[0].content1
                                    contentList1.addAll(list)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }

                    } catch (e: Exception) {
                        // Errors while reading the response are logged and the list keeps its
                        // current contents.
                        Log.e(TAG, "getProbingQuestions success Exception $e")
                    }
                }
            }

            override fun failure(throwable: Throwable?) {
                MahleApplication.closeProgress()
                // On failure, the stack trace is printed and the list stays unchanged.
                throwable?.printStackTrace()
            }
        }

        // The presenter sends its result back to the listener defined above.
        val probingQuestionsPresenter = ProbingQuestionsPresenter(mApiServiceInterface, iProbingQuestionsListener)

        // With no network, no progress dialog is shown, no request is made and the list stays
        // empty.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["workStreamId"] = mWorkstreamId
            // A null probing or voice id is sent as the text "null".
            params["probingId"] = mProbingId.toString()
            params["voiceOfCustomerId"] = mVoiceOfCustomerId.toString()
            params["filterOption"] = mFilter
            params["countryId"] = countryId

            // The logged map is a copy without the apiKey entry, so the key is kept out of the
            // log.
            Log.d(TAG, "getProbingQuestions params ${params - "apiKey"}")
            probingQuestionsPresenter.getProbingQuestions(params)
        }
    }
}
