/*
 * Routes an incoming Android intent, either a deep-link URI or a share action, to a screen in
 * MainActivity. handleDeepLink reads the intent. When no user id is stored, only reset-password
 * and verification links open at once, and any other link is saved in UniversalPreferences for
 * handleDeepLinkSaved to replay after login. openDeepLinkUri splits the URI into path segments and
 * query names and picks a view method. Each view method checks the link's domain id against the
 * stored one, may post a sticky EventBus event, and switches fragments through a Handler and the
 * UI thread. The companion object starts the flow and copies link data from one intent to another.
 */
package com.misarel.mahleforum.links

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil

import androidx.fragment.app.Fragment

import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.LoginFragmentNew
import com.misarel.mahleforum.view.fragment.ResetPasswordFragment
import com.misarel.mahleforum.view.fragment.SpeakerDetailFragment
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot

import org.greenrobot.eventbus.EventBus

class DeepLinkUtil {

    /**
     * Nullable: when it is null, every fragment switch, popup and restart is skipped without
     * error, but preferences and EventBus posts still happen.
     */
    private val mainActivity: MainActivity?
    private val intent: Intent?
    private val mHandler = Handler()


    constructor(
        mainActivity: MainActivity?,
        _intent: Intent? = null
    ) {
        intent = _intent
        this.mainActivity = mainActivity
    }


    /**
     * Posting first and then calling runOnUiThread defers the switch until the current message
     * finishes, so callers never swap fragments in the middle of their own work. By default the
     * switch is animated and added to the back stack.
     */
    private fun switchFragment(fragment: Fragment, isAnimation: Boolean = true, isBackStack: Boolean = true) {
        mHandler.post {
            mainActivity?.runOnUiThread {
                mainActivity?.switchFragment(fragment, isAnimation, isBackStack);
            }
        }
    }

    /**
     * Replays a link that handleDeepLink stored while no user was logged in. It does nothing until
     * a user id exists, so it is meant to be called after login.
     */
    fun handleDeepLinkSaved() {

        val userId: String = UniversalPreferences.getInstance()["_SharedUserId", "" ] as String

        if (TextUtils.isEmpty(userId)) {
            return
        }


        val deepLink: String = UniversalPreferences.getInstance()[EXTRA_DEEP_LINK, ""] as String

        if (!TextUtils.isEmpty(deepLink) && URLUtil.isValidUrl(deepLink)) {
            // The stored link is cleared before it is opened, so it is replayed at most once even
            // if opening fails.
            UniversalPreferences.getInstance().put(EXTRA_DEEP_LINK, "")
            openDeepLinkUri(Uri.parse(deepLink))
        }
    }

    fun handleDeepLink() {
        val userId: String = UniversalPreferences.getInstance()["_SharedUserId", ""] as String

        try {
            // With no intent there is nothing to route, so the method returns before any URI or
            // share handling.
            val appLinkIntent = intent ?: return

            // Handle deep link
            val uriData = appLinkIntent.data

            if (uriData != null) {
                val url: String = uriData.toString()
                // The URL is parsed in its encoded form, so path segments and query values are
                // decoded one at a time by Uri. An encoded "%2F" stays inside its segment.
                val uri = Uri.parse(url)

                // Logged-out branch. These checks are case-sensitive substring tests on the whole
                // URI, unlike the case-insensitive last-segment test in openDeepLinkUri. For
                // example, ".../Reset-Password" is saved here rather than opened.
                if (TextUtils.isEmpty(userId)) {

                    val isResetPassword =
                        uri.toString().contains("reset-password") || uri.toString().contains("reset_password.html") || uri.toString().contains("emailverification.html")
                    val isVerification =
                        uri.toString().contains("verification.html") || uri.toString().contains("emailverification")
                    if (isResetPassword || isVerification) {
                        openDeepLinkUri(uri)
                    } else {
                        // This overwrites any link saved earlier, so only the most recent one is
                        // replayed.
                        UniversalPreferences.getInstance().put(EXTRA_DEEP_LINK, uri.toString())
                    }

                    return
                }

                openDeepLinkUri(uri)
            } else if (appLinkIntent.action == Intent.ACTION_SEND || appLinkIntent.action == Intent.ACTION_SEND_MULTIPLE) {
                if (mainActivity != null) {
                    SendToWorkStreamChat(appLinkIntent, mainActivity!!).show()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun openDeepLinkUri(uri: Uri) {

        Log.d("ForumApp", "DeepLinkUtil openDeepLinkUri uri $uri")

        val path: List<String> = uri.pathSegments
        val queryNames = uri.queryParameterNames

        // A URI with no path segments matches no branch and is ignored.
        if (path.isNotEmpty()) {
            if (path.last().equals("emailverification.html", ignoreCase = true) || path.last()
                    .equals("reset_password.html", ignoreCase = true) || path.last()
                    .equals("reset-password", ignoreCase = true) || path.last()
                    .equals("verification.html", ignoreCase = true) || path.last()
                    .equals("emailverification", ignoreCase = true)
            ) {

                // The check above ignores case, and the name is lower-cased so the when branches
                // below match it in any case.
                val emailVerificationUser = path.last().lowercase()

                // The check above ignores case, and the name is lower-cased so these branches
                // match it in any case.
                when (emailVerificationUser) {
                    "reset_password.html", "reset-password", "emailverification.html" -> if (!queryNames.isNullOrEmpty()) {
                        var domainId = ""
                        if (queryNames.contains("domainId")) {
                            // The !! relies on the contains check above, which guarantees that the
                            // parameter name is present.
                            domainId = uri.getQueryParameter("domainId")!!
                        }

                        if (queryNames.contains("userid")) {
                            resetPassword(uri.getQueryParameter("userid"), domainId)
                        }
                    }

                    "verification.html", "emailverification" -> {

                        // Unlike reset, verification goes ahead without a userid and passes "".
                        var encodedUserId = ""

                        if (!queryNames.isNullOrEmpty()) {
                            if (queryNames.contains("userid")) {
                                encodedUserId = uri.getQueryParameter("userid")!!
                            }
                        }
                        viewEmailVerifyNotification(encodedUserId)
                    }

                }
            } else {
                // Links to content use fixed positions. For /threads/a/123/456/9, viewThread
                // receives the thread id "123", the post id "456" and the domain id "9". Links
                // with fewer than five segments are dropped silently.
                when (path[0]) {
                    "threads", "thread-view" -> {
                        if (path.size > 4) {
                            viewThread(path[2], path[3], path[4])
                        }
                    }

                    "workstream-chats" -> {
                    }

                    "manuals-view", "documents" -> {
                        if (path.size > 4)
                            // path[2] is the item id and path[4] is the domain id; path[3] is not
                            // used.
                            viewTechDataDetail(path[2], path[4])
                    }

                    "announcement-view", "announcements" -> {
                        if (path.size > 4)
                            viewAnnouncement(path[2], path[4])
                    }
                }
            }
        }
    }


    private fun resetPassword(userId: String?, domainId: String) {
        val fragment = ResetPasswordFragment.newInstance(userId, domainId)
        switchFragment(fragment)
    }


    private fun viewAnnouncement(
        announcementId: String,
        domainId: String?
    ) {
        // The request is posted as a sticky event, so a subscriber that registers after the
        // fragment switch still receives it. A domain mismatch shows a popup instead of the
        // screen.
        if (checkValidDomain(domainId)) {
            val tech_data_p_Call = Tech_Data_Detail_Page_Call()
            tech_data_p_Call.setResourceId(announcementId)
            tech_data_p_Call.setCurrentTechDataType("")
            MahleApplication.activityResumed()
            EventBus.getDefault().postSticky(tech_data_p_Call)

            val fragment = SpeakerDetailFragment.newInstance()
            switchFragment(fragment)
        } else {
            val mMessage = "Access Denied! \n Invalid Credentials"
            mainActivity?.runOnUiThread {
                mainActivity?.inValidDomainPopup(mMessage)
            }
        }
    }


    /**
     * Follows the same steps as viewAnnouncement, but it opens TechDataDetailsFragment for manuals
     * and documents.
     */
    private fun viewTechDataDetail(dataId: String, domainId: String) {
        if (checkValidDomain(domainId)) {
            val tech_data_p_Call = Tech_Data_Detail_Page_Call()
            tech_data_p_Call.setResourceId(dataId)
            tech_data_p_Call.setCurrentTechDataType("")
            MahleApplication.activityResumed()
            EventBus.getDefault().postSticky(tech_data_p_Call)

            val fragment = TechDataDetailsFragment.newInstance()
            switchFragment(fragment)
        } else {
            val mMessage = "Access Denied! \n Invalid Credentials"
            mainActivity?.runOnUiThread {
                mainActivity?.inValidDomainPopup(mMessage)
            }
        }
    }

    /**
     * This passes only when the link's domain equals the stored domain. Domains "0" and "2" then
     * use a sticky thread event plus ThreadDetailsFragment, with the post id in its arguments. Any
     * other domain passes the ids directly, and the stored display type "4" selects
     * ThreadDetailsFragment2 over ThreadDetailsFragmentKot.
     */
    private fun viewThread(dataId: String?, postId: String?, domainId: String?) {
        if (checkValidDomain(domainId)) {
            // Because of the domain check above, this branch runs only when the stored domain id
            // is itself "0" or "2".
            if(domainId.equals("0",ignoreCase = true) || domainId.equals("2",ignoreCase = true)){
                val thread_detail_p_Call = Thread_Detail_Page_Call()
                thread_detail_p_Call.thread_Id = dataId
                thread_detail_p_Call.statusCurrentThreadType = "Notification"
                MahleApplication.activityResumed()
                EventBus.getDefault().postSticky(thread_detail_p_Call)

                val fragment = ThreadDetailsFragment.newInstance()
                val args = Bundle()
                args.putString("KEY_POST_ID", postId)
                fragment.arguments = args
                switchFragment(fragment)
            } else {
                val isThemeDefault =
                    (UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String).equals("4", ignoreCase = true)
                if (isThemeDefault) {
                    switchFragment(ThreadDetailsFragment2.newInstanceReply(dataId!!, postId!!), true, true)
                } else {
                    switchFragment(ThreadDetailsFragmentKot.newInstanceReply(dataId!!, postId!!), true, true)
                }
            }
        } else {
            val mMessage = "Access Denied! \n Invalid Credentials"
            mainActivity?.runOnUiThread {
                mainActivity?.inValidDomainPopup(mMessage)
            }
        }
    }


    private fun viewWorkStreamChat(dataId: String, workStreamId: String) {

    }


    /**
     * With no logged-in user, this opens the login screen with blank business and user arguments.
     * Otherwise it asks MainActivity to restart with the encoded user id from the link and the
     * mode value 5.
     */
    private fun viewEmailVerifyNotification(mEncodedUserId: String) {
        val userId: String =
            UniversalPreferences.getInstance()["_SharedUserId", ""] as String

        if (TextUtils.isEmpty(userId)) {
            val bundle = Bundle()
            bundle.putString("KEY_BUSINESS_NAME", "")
            bundle.putString("KEY_BUSINESS_LOGO", "")
            bundle.putString("KEY_SUB_DOMAIN_NAME", "")
            bundle.putString("KEY_SUB_DOMAIN_ID", "")
            bundle.putString("KEY_EMAIL", "")
            bundle.putBoolean("KEY_SIGN_UP", false)
            bundle.putString("KEY_USER_TYPE", "")
            bundle.putBoolean("KEY_GTS_ACCESS", false)
            val fragment: Fragment = LoginFragmentNew.newInstance(false)
            fragment.arguments = bundle
            switchFragment(fragment, true, true)
        } else {
            mainActivity?.runOnUiThread {
                mainActivity?.restartMainActivity(
                    mEncodedUserId,
                    5
                )
            }
        }
    }

    private fun checkValidDomain(domainIdReceived: String?): Boolean {
        // Reads the domain id saved in preferences, falling back to "" when none is stored.
        val APPLICATION_ID: String = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        // Plain, case-sensitive string equality, so "09" does not match "9", and a null argument
        // never equals the stored string.
        return APPLICATION_ID == domainIdReceived
    }

    companion object {
        /**
         * Preference key holding a link that is waiting for login, and "" when nothing is pending.
         */
        private const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"

        /**
         * One-shot entry point: it builds a helper for this activity and intent and routes the
         * intent immediately.
         */
        fun handleDeepLink(mainActivity: MainActivity?, intent: Intent?) {
            DeepLinkUtil(mainActivity, intent).handleDeepLink()
        }

        /**
         * Copies the action, the data URI, the share text, the added-files extra and the
         * media-share flag, so that a new intent can be routed the same way. With a null toIntent
         * nothing happens. With a null fromIntent, the action and data are cleared.
         */
        fun transferDataUri(fromIntent: Intent?, toIntent: Intent?) {
            toIntent?.action = fromIntent?.action
            toIntent?.data = fromIntent?.data
            toIntent?.putExtra(
                "EXTRA_SEND_TO_INTENT_TEXT",
                fromIntent?.getStringExtra("EXTRA_SEND_TO_INTENT_TEXT")
            )
            toIntent?.putExtra(
                "EXTRA_SEND_TO_INTENT_ADD_FILES",
                fromIntent?.getSerializableExtra("EXTRA_SEND_TO_INTENT_ADD_FILES")
            )
            toIntent?.putExtra("KEY_MEDIA_SHARE", fromIntent?.getBooleanExtra("KEY_MEDIA_SHARE", false))
        }
    }

}
