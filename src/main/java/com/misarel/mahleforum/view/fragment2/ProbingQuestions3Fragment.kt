/*
 * Shows the voice-of-customer entries under one probing question and opens
 * ProbingQuestions4Fragment for a tapped entry. onCreateView reads the arguments, including the
 * model-year HTML passed in, and the stored ids, then builds the adapter over voiceOfCustomerList
 * and calls getVoiceOfCustomer. The entries come from the first question in the reply. The adapter
 * calls back through HideContentListener: onClickListener forwards the workstream, probing,
 * model-year and filter values plus the entry's id and name, and onShowContent redraws one row.
 */
package com.misarel.mahleforum.view.fragment2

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
import com.misarel.mahleforum.model.response.probing_questions.GetProbingQuestionsResponse
import com.misarel.mahleforum.model.response.probing_questions.VoiceOfCustomer
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ProbingQuestionsPresenter
import com.misarel.mahleforum.presenter.listener.ProbingQuestionsListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ProbingQuestions3Adapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject

/**
 * The customer complaints (voice of customer) of one probing question. A tap on one opens its
 * actions (ProbingQuestions4Fragment).
 */
class ProbingQuestions3Fragment : Fragment(), ProbingQuestions3Adapter.HideContentListener {
    lateinit var adapter: ProbingQuestions3Adapter
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private val TAG = "Mahle"
    /** The adapter holds this list; it is changed in place. */
    private val voiceOfCustomerList = ArrayList<VoiceOfCustomer>()
    internal var mWorkstreamId = ""
    /**
     * Sent as probingId and passed on to the next screen; a null id is sent as the text "null".
     */
    internal var mProbingId: String? = ""
    internal var mProbingTitle: String? = ""
    /**
     * Already HTML, rendered as it is in the header and passed on unchanged.
     */
    internal var mModelYear: String? = ""
    internal var mFilter = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID") ?: ""
            mProbingId = arguments?.getString("KEY_PROBING_ID")
            mProbingTitle = arguments?.getString("KEY_PROBING_TITLE")
            mModelYear = arguments?.getString("KEY_PROBING_MODEL_YEAR")
            mFilter = arguments?.getString("KEY_FILTER") ?: ""
        }
        val view = inflater.inflate(R.layout.fragment_probing_questions3, container, false)

        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        view.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_probing_question_tv_title).text = "Probing Questions"
        // A null model-year gives an empty header.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question3_tv_model).text =
            Html.fromHtml(mModelYear ?: "", Html.FROM_HTML_MODE_COMPACT, null, null)
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question3_tv_probing_title).text = mProbingTitle ?: ""
        view.findViewById<ImageView>(R.id.toolbar_probing_question_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.frag_probing_question3_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ProbingQuestions3Adapter(requireContext(), voiceOfCustomerList, -1)
        // Taps and content changes on rows come back through this fragment.
        adapter.setOnHideContentListener(this)
        recyclerView.adapter = adapter

        // Asked for after the adapter is attached, since the reply writes into the adapter's list.
        getVoiceOfCustomer(view)
        return view
    }

    /**
     * Sends one request; with no network nothing is sent, no progress shows and the list stays
     * empty.
     */
    private fun getVoiceOfCustomer(view: View) {
        val listener = object : ProbingQuestionsListener {
            override fun success(getProbingQuestionsResponse: GetProbingQuestionsResponse?) {
                MahleApplication.closeProgress()
                try {
                    val questions = getProbingQuestionsResponse?.probingQuestions
                    voiceOfCustomerList.clear()
                    // Only the first question's entries are used and any further questions in the
                    // reply are ignored; an empty reply, or a first question without entries,
                    // leaves the list empty.
                    if (!questions.isNullOrEmpty() && questions[0].voiceOfCustomer != null) {
                        voiceOfCustomerList.addAll(questions[0].voiceOfCustomer)
                    }
                    adapter.notifyDataSetChanged()
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question3_tv_empty).text =
                        if (voiceOfCustomerList.isEmpty()) getString(R.string.no_probing_questions) else ""
                } catch (e: Exception) {
                    Log.e(TAG, "getVoiceOfCustomer success Exception $e")
                }
            }

            override fun failure(throwable: Throwable?) {
                // On failure only the progress closes; the list and the empty label stay as they
                // were.
                MahleApplication.closeProgress()
                throwable?.printStackTrace()
            }
        }
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["workStreamId"] = mWorkstreamId
            // Same call and keys as ProbingQuestions2Fragment, differing only in this probingId.
            params["probingId"] = mProbingId.toString()
            params["voiceOfCustomerId"] = ""
            params["filterOption"] = mFilter
            params["countryId"] = countryId
            ProbingQuestionsPresenter(mApiServiceInterface, listener).getProbingQuestions(params)
        }
    }

    /**
     * postion indexes voiceOfCustomerList, so it must name a current row; an index at or past the
     * list size throws.
     */
    override fun onClickListener(postion: Int) {
        val voiceOfCustomer = voiceOfCustomerList[postion]
        val fragment = ProbingQuestions4Fragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
        bundle.putString("KEY_PROBING_ID", mProbingId)
        bundle.putString("KEY_PROBING_TITLE", mProbingTitle)
        // The id is sent on as a string.
        bundle.putString("KEY_VOICE_OF_CUSTOMER_ID", voiceOfCustomer.id.toString())
        bundle.putString("KEY_VOICE_OF_CUSTOMER_NAME", voiceOfCustomer.name)
        bundle.putString("KEY_PROBING_MODEL_YEAR", mModelYear)
        bundle.putString("KEY_FILTER", mFilter)
        // The arguments are attached before the switch; the host must be MainActivity, or the cast
        // on the next line fails.
        fragment.arguments = bundle
        (context as MainActivity).switchFragment(fragment, true, true)
    }

    override fun onShowContent(postion: Int) {
        // Redraws only the reported row, so a content change in one row does not rebind the rest.
        adapter.notifyItemChanged(postion)
    }
}
