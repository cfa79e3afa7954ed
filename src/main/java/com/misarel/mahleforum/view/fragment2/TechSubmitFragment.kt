/*
 * Shows a workstream's name in a transparent toolbar with a back arrow and a create-new button.
 * The workstream is passed as a parcelable argument, written by newInstance and read in onCreate
 * before any view exists. onCreateView injects dependencies, then inflates and wires the layout
 * only once. Later calls return the cached view, so the toolbar and listeners are not rebuilt when
 * the fragment comes back from the back stack. onResume checks a shared flag in Constants, clears
 * it, and pops two back-stack entries.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import javax.inject.Inject

/**
 * View Workstream details header and tech submit list
 *
 * @property viewMain Main View
 * @property mContext Context
 * @property mWorkstream Post Workstream details
 *
 */
class TechSubmitFragment : Fragment() {

    /**
     * Filled by the application component's inject call in onCreateView. Reading it earlier
     * throws, because it is lateinit.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    internal var viewMain: View? = null
    internal var mContext: Context? = null
    /**
     * Stays null if the arguments lack the key. The title then shows no text, and
     * newThreadTechSubmit receives a null id.
     */
    private var mWorkstream: WorkstreamDatum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWorkstream = it.getParcelable("EXTRA_WORKSTREAM")

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Only the first call builds the view. Injection, inflation and listener setup run once
        // for each fragment instance.
        if (viewMain == null) {
            (context as MainActivity).application.let{
                (it as MahleApplication).component.inject(this)
            }

            viewMain=inflater.inflate(R.layout.fragment_tech_submit, container, false)
            // This must be set before initViews, which dereferences mContext with !! to look up
            // the background colour.
            mContext = activity

            initViews(viewMain)
            listeners(viewMain)
        }
        return viewMain
    }

    private fun initViews(view: View?) {
        if (view != null) {
            view.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)
                    .run {
                        text = mWorkstream?.workstreamName
                    }
            view.findViewById<ImageView>(R.id.toolbar_common_iv_back).visibility=View.VISIBLE
            view.findViewById<ImageView>(R.id.toolbar_common_iv_menu).visibility=View.GONE

            view.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main).run {
                setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
            }
        }
    }

    private fun listeners(view: View?){
        // popBackStackImmediate removes this fragment's entry at once rather than queuing the pop.
        view?.findViewById<ImageView>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        view?.findViewById<RelativeLayout>(R.id.frag_tech_submit_rl_create_new)?.setOnClickListener {
            (context as MainActivity).newThreadTechSubmit(mWorkstream?.workstreamId)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (Constants.bCreateTechSubmit) {
                // The flag is reset before popping, so one flag setting triggers the double pop
                // only once.
                Constants.bCreateTechSubmit = false
                (mContext as MainActivity).supportFragmentManager.popBackStack()
                (mContext as MainActivity).supportFragmentManager.popBackStack()

            }
        } catch (e: Exception) {
            Log.e("Mahle", "TechSubmitFragment onResume Exception $e ")
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(mWorkstreamDatum: WorkstreamDatum): TechSubmitFragment {
            val fragment = TechSubmitFragment()
            val args = Bundle()
            // This key must match the one read in onCreate, or mWorkstream stays null.
            args.putParcelable("EXTRA_WORKSTREAM", mWorkstreamDatum)

            fragment.arguments = args

            return fragment
        }

    }
}
