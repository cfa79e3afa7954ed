/*
 * Shows the home sections in a list that is rebuilt from HomePageViewModel's LiveData, and checks
 * whether the signed-in user's email is verified. On view creation, and again on each swipe, it
 * asks the server for the landing page widgets, passes them to the view model and starts
 * HomeApiService once for each content type it knows. In parallel it loads the profile. An
 * unverified profile opens a full-screen dialog that cannot be cancelled, where the user can
 * re-check, resend, change the address or log out. The companion's mEncodedUserId, from a mail
 * link, is checked only after that profile answer arrives and is then cleared. Item clicks go to
 * detail or list screens through MainActivity.switchFragment.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.HomePageEntity
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.model.response.home.HomeWidgetsData
import com.misarel.mahleforum.model.response.home.LandingPage
import com.misarel.mahleforum.model.response.profile.ProfileLandingPage
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.TokenKeyPresenter
import com.misarel.mahleforum.presenter.UserVerificationPresenter
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.HomeApiService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.HomeAdapter
import com.misarel.mahleforum.viewmodels.HomePageViewModel
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * The version 2 home tab: one section per landing page widget the server lists (announcements 23,
 * threads 2, tech data 4, recently viewed and shortcuts 0), each filled by HomeApiService and kept
 * in the home page table, which HomePageViewModel observes. It also runs the email verification
 * check that EmailVerificationListener applies.
 */
class HomeFragment : Fragment(), HomeAdapter.OnClickListener {

    /**
     * lateinit: it is injected at the top of onCreateView, and every request in this class goes
     * through it, so no call may run before that.
     */
    @Inject
    lateinit var iapiServiceInterface: IAPIServiceInterface

    /**
     * Created in onCreateView; the Retrofit callback reaches it through ?. so a null model only
     * skips the store calls.
     */
    private var homePageViewModel: HomePageViewModel? = null
    /**
     * Handed to HomeAdapter by reference and refilled in place by the LiveData observer, so it is
     * cleared and added to rather than replaced.
     */
    private val list = ArrayList<HomePageEntity>()
    private val urlInfoList = ArrayList<CommonUrlInfo>()
    private var adapter: HomeAdapter? = null

    /**
     * True from verificationPopUp until cancelVerificationDialog. Fields outlive the view, so a
     * later onCreateView whose profile answer again says unverified does not stack a second
     * dialog.
     */
    var isdialogVerificationCreated = false
    var textViewVerification: TextView? = null
    /**
     * The most recent verification dialog; cancelVerificationDialog dismisses only this one, and
     * each verificationPopUp overwrites it.
     */
    private var dialogVerification: Dialog? = null
    /**
     * The message dialog from dialogEmailSent, kept so logout can dismiss it too.
     */
    private var dialogVerifyEmail: Dialog? = null
    /**
     * Set to "0" when the profile reports isVerified 0, or through setVerificationStatus. Continue
     * treats "0" as unverified and any other value as verified.
     */
    private var verificationStatus = ""
    /**
     * The user, domain and country are read from preferences in each onCreateView, with an empty
     * default, and sent as they are in every request.
     */
    private var mUserId = ""
    private var domainId = ""
    private var countryId = ""

    companion object {
        /** Set to 1 by NewFeatureFragment once the user has seen the feature popup. */
        var featurePopupUpdate = -1
        /**
         * Held in the companion, so it is shared by every instance and outlives the fragment that
         * received it; checkEmailVerificationStatus reads it once and clears it.
         */
        private var mEncodedUserId = ""

        /**
         * Leaves any pending mEncodedUserId in place, so a link stored earlier is still checked by
         * this instance.
         */
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()

        /** Opened from the verification mail's link: the status is checked with the encoded id. */
        @JvmStatic
        fun verifyEmailInstance(encodedUserId: String?): HomeFragment {
            // A null argument is stored as an empty string, so the field is never null.
            mEncodedUserId = encodedUserId ?: ""
            return HomeFragment()
        }
    }

    /**
     * Injection comes first because the requests started below use the lateinit service, and the
     * preference reads come before the requests that send them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity().application as MahleApplication).component.inject(this)
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        (activity as MainActivity).bottombar.visibility = View.VISIBLE
        val recyclerView = view.findViewById<RecyclerView>(R.id.home_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the screen width in pixels, along with both lists.
        adapter = HomeAdapter(context, list, urlInfoList, requireActivity(), resources.displayMetrics.widthPixels)
        adapter!!.setOnClickListener(this)
        recyclerView.adapter = adapter

        // Scoped to the fragment, so the model survives view recreation, while the observer below
        // is bound to viewLifecycleOwner and goes away with the view.
        homePageViewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)
        homePageViewModel!!.registerLiveObserver()
        // Each emission rebuilds the list from scratch. For example, 5 stored rows of which 1 has
        // no landingPage give 4 sections, and null data leaves the list empty.
        homePageViewModel!!.homePageLiveData.observe(viewLifecycleOwner) { data ->
            list.clear()
            // A section shows once its landing page is known; widget data may follow later.
            data?.filter { it.landingPage != null }?.let { list.addAll(it) }
            adapter?.notifyDataSetChanged()
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.home_swipe_refresh)
        swipeRefresh.setOnRefreshListener {
            // The spinner is turned off immediately rather than when the data arrives; a refresh
            // refetches only the widgets, not the profile.
            swipeRefresh.isRefreshing = false
            getLandingPageWidgets()
        }
        // The widget request and the profile request run independently; neither waits for the
        // other.
        getLandingPageWidgets()
        getProfile()
        return view
    }

    /** Stores the server's sections, drops the ones it no longer lists, and fetches each one's widgets. */
    private fun getLandingPageWidgets() {
        // Offline, nothing is requested and nothing is shown; the stored sections stay as they
        // are.
        if (!MahleApplication.isNetworkConnected(context)) return
        iapiServiceInterface.getLandingPageWidgets("dG9wZml4MTIz", mUserId, domainId, countryId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A non-2xx answer ends quietly and leaves the stored sections unchanged.
                        if (!response.isSuccessful) return
                        // Expects a JSON object with a "data" array. A null body or a missing key
                        // throws, and the catch below takes it; the array is turned back into text
                        // for Gson.
                        val data = JSONObject(response.body()!!.string()).getJSONArray("data").toString()
                        // The anonymous TypeToken keeps the List<LandingPage> element type, which
                        // a plain class literal would lose.
                        val pages: List<LandingPage> = Gson().fromJson(data, object : TypeToken<List<LandingPage>>() {}.type)
                        homePageViewModel?.deleteLandingPage(pages)
                        homePageViewModel?.updateLandingPage(pages)
                        for (page in pages) {
                            // One service start per page with a known type. For example, types
                            // [23, 9, 2] start two services; 9 is stored with the rest but fetches
                            // nothing here. Type "0" always maps to TYPE_RECENT_VIEWS.
                            val action = when (page.contentTypeId) {
                                "23" -> HomeApiService.TYPE_ANNOUNCEMENT
                                "2" -> HomeApiService.TYPE_THREAD
                                "4" -> HomeApiService.TYPE_TECHDATA
                                "0" -> HomeApiService.TYPE_RECENT_VIEWS
                                else -> null
                            } ?: continue
                            val intent = Intent(context, HomeApiService::class.java)
                            intent.action = action
                            intent.putExtra("KEY_CONTENT_TYPE", page.contentTypeId)
                            // requireContext throws if the fragment has been detached before the
                            // answer arrives; the catch below absorbs it and later pages are
                            // skipped.
                            requireContext().startService(intent)
                        }
                    } catch (e: Exception) {
                        // A parse failure or a detached fragment is only logged.
                        e.printStackTrace()
                    }
                }

                // A network failure is only logged; the list keeps showing what is stored.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * The profile says whether the mail is verified, whether the feature popup is due and whether
     * the articles open by category (KnowledgeArticleFragment reads it). Asked for the verification
     * dialog, it only shows the user there: name, address (also in the resend and edit panels) and
     * stage name.
     */
    private fun getProfile(verificationDialog: Dialog? = null) {
        // Offline, neither the verification popup nor the mail link check runs, and mEncodedUserId
        // stays set.
        if (!MahleApplication.isNetworkConnected(context)) return
        iapiServiceInterface.getProfilePageLand("dG9wZml4MTIz", mUserId, domainId, "1",
            DeviceUtil.getDeviceId(context), DeviceUtil.getCurrentVersionCode(context), countryId)
            .enqueue(object : Callback<ProfileLandingPage> {
                override fun onResponse(call: Call<ProfileLandingPage>, response: Response<ProfileLandingPage>) {
                    // A missing body, for example on a non-2xx answer, ends the callback with
                    // nothing changed.
                    val body = response.body() ?: return
                    // In dialog mode only the dialog's fields and the stored user name are filled,
                    // and the return skips the preference, popup and link logic below.
                    if (verificationDialog != null) {
                        val user = body.data
                        verificationDialog.findViewById<TextView>(R.id.user_verify_tv_firstName).text = "${user.firstName} ${user.lastName}"
                        verificationDialog.findViewById<TextView>(R.id.textViewEmail).text = user.emailAdress
                        verificationDialog.findViewById<TextView>(R.id.textViewStageName).text = user.username
                        verificationDialog.findViewById<TextView>(R.id.user_verify_tv_sent_email).text = "We sent the email to\n${user.emailAdress}"
                        verificationDialog.findViewById<EditText>(R.id.user_verify_edit_email_et).setText(user.emailAdress)
                        UniversalPreferences.getInstance().put("SharedPref_UserName", user.username)
                        return
                    }
                    UniversalPreferences.getInstance().put("SharedPref_KACategoryOption", body.kaCategoryOption)
                    // Once set to 1 it stays 1 for the process, because the companion outlives the
                    // fragment. A server value of 0 opens the feature screen only while it has not
                    // been marked seen.
                    if (featurePopupUpdate != 1) featurePopupUpdate = body.featurePopupUpdate
                    // Verification comes first: an unverified answer never opens the feature
                    // screen in the same pass.
                    if (body.isVerified == 0) {
                        verificationStatus = "0"
                        if (!isdialogVerificationCreated) verificationPopUp()
                    } else if (featurePopupUpdate == 0 && activity != null) {
                        (activity as MainActivity).switchFragment(NewFeatureFragment.newInstance(0), false, true)
                    }
                    // A mail link's code is checked once this answer is in: checked alongside, it could verify the
                    // address first and this answer then open the dialog as still unverified.
                    if (!DeviceUtil.isEmptyString(mEncodedUserId)) checkEmailVerificationStatus(false, false)
                }

                // On failure the mail link is not checked either, since only onResponse triggers
                // it; mEncodedUserId stays set for a later profile answer.
                override fun onFailure(call: Call<ProfileLandingPage>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * Both flags are passed unchanged to EmailVerificationListener, along with this fragment.
     * Continue passes (true, false); the profile answer and the resend path pass (false, false).
     * The progress is opened here and not closed in this method, and nothing happens while
     * offline.
     */
    fun checkEmailVerificationStatus(bAlert: Boolean, bCancelDialog: Boolean) {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            UserVerificationPresenter(iapiServiceInterface, EmailVerificationListener(bAlert, this, bCancelDialog))
                .emailVerificationStatus(mUserId, mEncodedUserId, domainId, "", countryId)
            // Cleared as soon as the request is sent, not when it answers, so a link's code is
            // checked at most once even if that check fails.
            mEncodedUserId = ""
        }
    }

    fun setVerificationStatus(status: String) {
        verificationStatus = status
    }

    /**
     * Builds a new dialog on each call and needs an attached fragment, because requireContext
     * throws otherwise. Its name and address fields stay blank until getProfile(dialog) answers.
     */
    fun verificationPopUp() {
        val dialog = Dialog(requireContext(), R.style.Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.user_verification_popup)
        // Without cancel, back and outside taps leave it open. It closes through logout, through
        // Continue once verified, or through the resend path.
        dialog.setCancelable(false)
        dialogVerification = dialog
        // The flag is set before the dialog is shown, so a profile answer arriving meanwhile sees
        // it.
        isdialogVerificationCreated = true
        textViewVerification = dialog.findViewById(R.id.textViewVerificationEmail)
        // The underline spans the whole text, from 0 to its length.
        textViewVerification!!.text = SpannableString("Did not get the Verification Email?").apply { setSpan(UnderlineSpan(), 0, length, 0) }
        dialog.findViewById<TextView>(R.id.user_verify_tv_return_login).setOnClickListener { logout() }
        // The link opens the resend panel in place of Continue; its Edit email swaps the dialog for the address field.
        val continueRow = dialog.findViewById<View>(R.id.user_verify_ll_continue)
        val resendPanel = dialog.findViewById<View>(R.id.user_verify_rl_confirm_email)
        val userPanel = dialog.findViewById<View>(R.id.user_verify_ll_verify_popup)
        val editPanel = dialog.findViewById<View>(R.id.user_verify_edit_email_rl)
        textViewVerification!!.setOnClickListener { continueRow.visibility = View.GONE; resendPanel.visibility = View.VISIBLE }
        dialog.findViewById<View>(R.id.user_verify_iv_confirm_close).setOnClickListener { continueRow.visibility = View.VISIBLE; resendPanel.visibility = View.GONE }
        dialog.findViewById<View>(R.id.user_verify_tv_confirm_email).setOnClickListener { updateVerifyEmail("", "1") }
        dialog.findViewById<View>(R.id.user_verify_tv_edit_email).setOnClickListener { userPanel.visibility = View.INVISIBLE; editPanel.visibility = View.VISIBLE }
        dialog.findViewById<View>(R.id.user_verify_edit_email_iv_close).setOnClickListener { userPanel.visibility = View.VISIBLE; editPanel.visibility = View.GONE }
        dialog.findViewById<View>(R.id.user_verify_edit_email_tv_submit).setOnClickListener {
            val newEmail = dialog.findViewById<EditText>(R.id.user_verify_edit_email_et).text.toString()
            // textViewEmail holds the address that getProfile(dialog) filled in; before that
            // answer it holds whatever the layout gives it.
            val current = dialog.findViewById<TextView>(R.id.textViewEmail).text.toString()
            if (Patterns.EMAIL_ADDRESS.matcher(newEmail).matches() && !newEmail.equals(current, ignoreCase = true)) updateVerifyEmail(newEmail, "0")
        }
        // Continue re-checks while unverified; once verified it moves on to the verified screen.
        dialog.findViewById<TextView>(R.id.textViewContinue).setOnClickListener {
            if (verificationStatus.equals("0", ignoreCase = true)) {
                checkEmailVerificationStatus(true, false)
            } else {
                callAccountVerfiedManagerScreen(false)
            }
        }
        // Offline this returns at once, and the dialog opens with empty user fields.
        getProfile(dialog)
        dialog.show()
        // Set after show so the dialog window fills the screen in both directions.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Keeps the address (updateStatus "1") or replaces it with newEmail ("0"), then mails the link again. */
    private fun updateVerifyEmail(newEmail: String, updateStatus: String) {
        // The progress opened here is closed by the failure callbacks or by
        // resendVerificationEmail's success; the update always leads into the resend.
        MahleApplication.showProgress(context)
        UserVerificationPresenter(iapiServiceInterface, object : CommonListener {
            // The update's response body is not read; any success goes straight on to the resend.
            override fun success(response: Response<ResponseBody>) = resendVerificationEmail()
            override fun failure() = MahleApplication.closeProgress()
        }).updateUserSignupInfo(mUserId, domainId, "", newEmail, updateStatus, countryId)
    }

    /** The dialog closes; an address already verified re-checks the status, else the server's message leads back to it. */
    private fun resendVerificationEmail() {
        // Expects a JSON body with an int "isVerified" and a string "result".
        UserVerificationPresenter(iapiServiceInterface, object : CommonListener {
            override fun success(response: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                val answer = JSONObject(response.body()!!.string())
                // The verification dialog is closed before either branch. For example, isVerified
                // 0 shows the message, and its OK builds a fresh verification dialog through
                // verificationPopUp.
                cancelVerificationDialog()
                if (answer.getInt("isVerified") == 1) checkEmailVerificationStatus(false, false) else dialogEmailSent(answer.getString("result"), false)
            }
            override fun failure() = MahleApplication.closeProgress()
        }).resendVerificationEmail(mUserId, domainId, countryId)
    }

    /**
     * The flag is cleared even when no dialog exists; dismiss acts only on the last stored dialog.
     */
    fun cancelVerificationDialog() {
        isdialogVerificationCreated = false
        dialogVerification?.dismiss()
    }

    /** Shows the server's message; in logout mode its button signs the user out. */
    fun dialogEmailSent(message: String, bLogout: Boolean) {
        // Reuses the login-success layout with its URL and domain rows hidden, leaving only the
        // message and the OK button.
        val dialog = Dialog(requireContext(), R.style.Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_login_success)
        dialog.findViewById<View>(R.id.dialog_login_tv_url).visibility = View.GONE
        dialog.findViewById<View>(R.id.dialog_login_tv_domain).visibility = View.GONE
        dialog.findViewById<TextView>(R.id.dialog_login_tv_found).text = message
        dialog.findViewById<TextView>(R.id.dialog_login_tv_ok).setOnClickListener {
            dialog.dismiss()
            if (bLogout) logout() else verificationPopUp()
        }
        dialogVerifyEmail = dialog
        dialog.show()
    }

    /** The verified (or waiting for approval) screen takes the verification dialog's place. */
    fun callAccountVerfiedManagerScreen(bApproval: Boolean) {
        // Closes the progress left open by the status check and removes the verification dialog so
        // it cannot sit over the new screen.
        MahleApplication.closeProgress()
        cancelVerificationDialog()
        val bundle = Bundle()
        bundle.putInt("KEY_MANAGER_OPTION", 0)
        bundle.putBoolean("KEY_WAITING_APPROVAL", bApproval)
        val fragment = AccountVerifiedFragment()
        fragment.arguments = bundle
        (activity as MainActivity).switchFragment(fragment, true, true)
    }

    /** Unregisters the push token, forgets the user and returns to the business screen. */
    private fun logout() {
        // Both dialogs are dismissed before the screen changes, since neither is tied to the
        // fragment's view.
        cancelVerificationDialog()
        dialogVerifyEmail?.dismiss()
        // The same token call login makes, but with 0 where login passes 1. Its arguments,
        // including the stored token, are read before the preferences are cleared on the next
        // line.
        TokenKeyPresenter(iapiServiceInterface, HomeTokenListener()).sendTokentoServer(
            UniversalPreferences.getInstance().get("shared_token_Id", "") as String, mUserId,
            Build.MANUFACTURER + " " + Build.MODEL, DeviceUtil.getCurrentVersionCode(context),
            DeviceUtil.getDeviceId(context), domainId, 0, countryId)
        // Wipes every stored preference; the fragment's own id fields still hold their values in
        // memory.
        UniversalPreferences.getInstance().clear()
        (activity as MainActivity).bottombar.visibility = View.GONE
        (activity as MainActivity).switchFragment(BusinessFragment(), false, false)
    }

    /**
     * Chooses the destination from contentTypeId. For threads, a display type of "4" opens
     * ThreadDetailsFragment2 and any other value opens ThreadDetailsFragmentKot.
     */
    override fun onItemClick(position: Int, contentTypeId: String, type: String, id: String, homeWidgetsData: HomeWidgetsData) {
        val mainActivity = activity as MainActivity
        val displayType = UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String
        when (contentTypeId) {
            "2" -> mainActivity.switchFragment(if (displayType.equals("4", true)) ThreadDetailsFragment2.newInstance(id) else ThreadDetailsFragmentKot.newInstance(id), true, true)
            "23", "4" -> {
                val pageCall = Tech_Data_Detail_Page_Call()
                pageCall.resourceId = id
                pageCall.currentTechDataType = ""
                // Posted as a sticky event before the switch, so the detail fragment receives the
                // id even if it subscribes after this post.
                EventBus.getDefault().postSticky(pageCall)
                mainActivity.switchFragment(
                    if (contentTypeId == "23") SpeakerDetailFragment.newInstance() else TechDataDetailsFragment.newInstance(),
                    true, true)
            }
            // A recently viewed row opens as its kind (typeId 2 a thread, 4 a document); a shortcut
            // opens its content type's list.
            "0" -> if (homeWidgetsData.recentViews != null) {
                // Re-dispatches with the row's own typeId; for example, typeId "4" opens
                // TechDataDetailsFragment with the same id, and a null typeId becomes "" and opens
                // nothing.
                onItemClick(position, homeWidgetsData.recentViews.typeId ?: "", type, id, homeWidgetsData)
            } else if (homeWidgetsData.shortCuts != null) {
                // A shortcut opens a list screen, passing an empty LandingPage, which
                // onItemClickAll does not read.
                onItemClickAll(position, homeWidgetsData.shortCuts.contentTypeId.toString(), LandingPage())
            }
        }
    }

    /**
     * Only type decides the screen: announcements reuse ThreadFragment with a "message" argument,
     * threads open it without arguments, and other types open nothing.
     */
    override fun onItemClickAll(position: Int, type: String, landingPage: LandingPage) {
        val mainActivity = activity as MainActivity
        when (type) {
            "23" -> {
                val bundle = Bundle()
                bundle.putString("message", "Announcements")
                val fragment = ThreadFragment()
                fragment.arguments = bundle
                mainActivity.switchFragment(fragment, true, true)
            }
            "2" -> mainActivity.switchFragment(ThreadFragment(), true, true)
            "4" -> mainActivity.switchFragment(TechDataFragment(), true, true)
        }
    }

    /**
     * Opens the tapped user's profile by the id the adapter passes.
     */
    override fun onProfileClick(position: Int, userIdProfile: String) {
        (activity as MainActivity).switchFragment(ProfileFragment.newInstanceProfileId(userIdProfile), true, true)
    }
}
