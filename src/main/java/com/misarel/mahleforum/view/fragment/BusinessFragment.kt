/*
 * Sets the app to the TECH_PRO_URL endpoint and shows two entry choices that both open
 * BusinessLoginFragment. onCreate stores the URL as the deep-link preference and posts a job that
 * empties cached database tables. onCreateView switches AppConfig.END_POINTS, asks MainActivity to
 * rebuild its API base URL, and reads the GTS access flag from the arguments. The two click
 * listeners differ only in the KEY_SIGN_UP value they pass on.
 */
package com.misarel.mahleforum.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.network.AppConfig
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium

class BusinessFragment : Fragment() {

    /**
     * Defaults to false. It is set from the KEY_GTS_ACCESS argument in onCreateView, and both
     * buttons forward it unchanged to BusinessLoginFragment.
     */
    var bGtsAccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            UniversalPreferences.getInstance()
                .put(
                    "Shared_Pref_Deep_Link_Url",
                    AppConfig.TECH_PRO_URL
                )

            // Clear cached data from the local database in the background
            DatabaseRunner.post {
                // Runs whenever DatabaseRunner executes the posted block, not inline. It calls
                // deleteAll on nine DAOs, one call each.
                val db = AppDatabase.getInstance()
                db.workStreamDao.deleteAll()
                db.myStuffDataDao.deleteAll()
                db.threadReplyDao.deleteAll()
                db.workStreamChatDao.deleteAll()
                db.newThreadDraftDao.deleteAll()
                db.groupMessageDao.deleteAll()
                db.groupMessageListDao.deleteAll()
                db.homePageDao.deleteAll()
                db.profanityDao.deleteAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val myView = inflater.inflate(R.layout.fragment_business, container, false)
        // END_POINTS must change before updateApiBaseUrl runs on the next line. The !! throws if
        // the fragment has no host activity.
        AppConfig.END_POINTS = AppConfig.TECH_PRO_URL
        (activity as MainActivity?)!!.updateApiBaseUrl()
        val arg = arguments
        // The false default is replaced only when the key is present.
        if (arg != null && arg.containsKey("KEY_GTS_ACCESS")) {
            bGtsAccess = arg.getBoolean("KEY_GTS_ACCESS", false)
        }
        init(myView)
        listeners(myView)
        return myView
    }

    private fun listeners(view: View) {
        val tvNewAccount: MyTextView_Roboto_Medium =
            view.findViewById<View>(R.id.frag_business_tv_new_account) as MyTextView_Roboto_Medium
        // Opens the login fragment in sign-up mode, with KEY_SIGN_UP set to true.
        tvNewAccount.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("KEY_SIGN_UP", true)
            bundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess)
            val frag: Fragment = BusinessLoginFragment()
            frag.arguments = bundle
            (activity as MainActivity).switchFragment(frag, true, true)
        }
        val tvLogin: MyTextView_Roboto_Medium =
            view.findViewById<View>(R.id.frag_business_tv_login) as MyTextView_Roboto_Medium
        // Same navigation as the new-account button, except that KEY_SIGN_UP is false.
        tvLogin.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("KEY_SIGN_UP", false)
            bundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess)
            val frag: Fragment = BusinessLoginFragment()
            frag.arguments = bundle
            (activity as MainActivity).switchFragment(frag, true, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard every time the fragment resumes, including on return from the login
        // screen.
        MahleApplication.hideKeyboard(context)
    }

    private fun init(view: View) {
    }

}
