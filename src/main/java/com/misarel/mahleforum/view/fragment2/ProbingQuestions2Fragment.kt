/*
 * Shows the probing questions for one workstream and filter, fetched each time the view is
 * created, under a header with the model, the year and the probing title. onCreateView reads the
 * arguments and the stored user, domain and country ids, builds the model-year HTML, then hands
 * probingQuestionList, mModelYear, the workstream and the filter to the adapter.
 * getProbingQuestions refills that same list from the reply and notifies the adapter. Injection
 * must run before getProbingQuestions, which uses mApiServiceInterface.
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
import com.misarel.mahleforum.model.response.probing_questions.ProbingQuestion
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ProbingQuestionsPresenter
import com.misarel.mahleforum.presenter.listener.ProbingQuestionsListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.ProbingQuestions2Adapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject

/**
 * The probing questions for the vehicle picked on the start screen (model, year and the filter
 * built there). A tap on a question opens its customer complaints (ProbingQuestions3Fragment).
 */
class ProbingQuestions2Fragment : Fragment() {
    lateinit var adapter: ProbingQuestions2Adapter
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private val TAG = "Mahle"
    /** The adapter holds this list; it is changed in place. */
    private val probingQuestionList = ArrayList<ProbingQuestion>()
    internal var mWorkstreamId = ""
    internal var mProbingTitle: String? = ""
    internal var mModel: String? = ""
    internal var mYear: String? = ""
    /**
     * HTML text: the model, followed by an image tag and the trimmed year when a year is given;
     * handed to the adapter.
     */
    internal var mModelYear = ""
    /**
     * Filter text from the start screen, sent as filterOption and handed to the adapter.
     */
    internal var mFilter = ""
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID") ?: ""
            mProbingTitle = arguments?.getString("KEY_PROBING_TITLE")
            mModel = arguments?.getString("KEY_PROBING_MODEL")
            mYear = arguments?.getString("KEY_PROBING_YEAR")
            mFilter = arguments?.getString("KEY_FILTER") ?: ""
        }
        // The model and year as the later screens show them: "model > year", the chevron drawn
        // from its drawable by the image getter.
        mModelYear = mModel ?: ""
        if (!DeviceUtil.isEmptyString(mYear)) {
            // Model "A" and year " 2019 " give "A", the image tag, then "2019"; when isEmptyString
            // accepts the year, only the model stays, and a null model starts the text empty.
            mModelYear += " <img src='ic_chevron_right_black_24dp' style=\"vertical-align: middle;\"> " + mYear!!.trim()
        }
        val view = inflater.inflate(R.layout.fragment_probing_questions2, container, false)

        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        view.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_probing_question_tv_title).text = "Probing Questions"
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question2_tv_model).text =
            Html.fromHtml(mModelYear, Html.FROM_HTML_MODE_COMPACT, null, null)
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question2_tv_probing_title).text = mProbingTitle ?: ""
        view.findViewById<ImageView>(R.id.toolbar_probing_question_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.frag_probing_question2_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The list is still empty when these values reach the adapter; rows appear only after the
        // reply.
        adapter = ProbingQuestions2Adapter(requireContext(), probingQuestionList, mModelYear, mWorkstreamId, mFilter)
        recyclerView.adapter = adapter

        // Asked for after the adapter is attached, since the reply writes into the adapter's list.
        getProbingQuestions(view)
        return view
    }

    /**
     * Sends one request; with no network nothing is sent, no progress shows and the list stays
     * empty.
     */
    private fun getProbingQuestions(view: View) {
        val listener = object : ProbingQuestionsListener {
            override fun success(getProbingQuestionsResponse: GetProbingQuestionsResponse?) {
                MahleApplication.closeProgress()
                try {
                    val questions = getProbingQuestionsResponse?.probingQuestions
                    // Cleared before the refill, so a null reply or null question list leaves the
                    // list empty rather than keeping old rows.
                    probingQuestionList.clear()
                    if (questions != null) {
                        probingQuestionList.addAll(questions)
                    }
                    adapter.notifyDataSetChanged()
                    // The no-questions text shows only when nothing came back; otherwise the label
                    // is blanked.
                    view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question2_tv_empty).text =
                        if (probingQuestionList.isEmpty()) getString(R.string.no_probing_questions) else ""
                } catch (e: Exception) {
                    Log.e(TAG, "getProbingQuestions success Exception $e")
                }
            }

            // On failure only the progress closes; the list and the empty label stay as they were.
            override fun failure(throwable: Throwable?) {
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
            // Both ids are sent empty here; ProbingQuestions3Fragment makes the same call with
            // probingId set and reads the first question's voiceOfCustomer list.
            params["probingId"] = ""
            params["voiceOfCustomerId"] = ""
            params["filterOption"] = mFilter
            params["countryId"] = countryId
            ProbingQuestionsPresenter(mApiServiceInterface, listener).getProbingQuestions(params)
        }
    }
}
