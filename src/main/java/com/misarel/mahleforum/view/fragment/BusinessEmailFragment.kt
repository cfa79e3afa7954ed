/*
 * Collects an email address, checks its format locally, and asks the account-check API which
 * domains the address belongs to, then routes the user to the matching login or user-type screen.
 * onCreateView injects dependencies, reads the flags passed in arguments, forces the keyboard up
 * and wires the send button. A valid email switches AppConfig.END_POINTS to TECH_PRO_URL,
 * re-injects, and calls checkAccountInfo. A single returned domain goes straight to updateDomain
 * and any other count goes through popupList; both paths end in dialogDomain or callLoginScreen,
 * which repoints END_POINTS at the chosen domain's apiURL before switching fragments. A
 * global-layout listener is registered in onCreateView and removed in onDestroyView, and it hides
 * the email cursor when the keyboard closes.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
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
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.common.CommonUserType
import com.misarel.mahleforum.model.response.login.CheckAccountInfoResponse
import com.misarel.mahleforum.model.response.login.DataInfo
import com.misarel.mahleforum.network.AppConfig
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LoginPresenter
import com.misarel.mahleforum.presenter.listener.CheckAccountListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.DomainInfoAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_business_email.view.*

import retrofit2.Response

/**
 * Implements OnKeyboardVisibilityListener so the layout listener built in
 * setKeyboardVisibilityListener can report keyboard changes back to onVisibilityChanged.
 */
class BusinessEmailFragment : Fragment(), OnKeyboardVisibilityListener {

    internal lateinit var mContext: Context
    /**
     * Set only when the send button accepts an address, and forwarded as KEY_EMAIL in the bundle
     * built by callLoginScreen.
     */
    var mEmail = ""
    internal var bSignUp = false
    /**
     * Read from arguments (defaults to false) and passed on unchanged as KEY_GTS_ACCESS to the
     * next login screen.
     */
    internal var bGtsAccess = false
    /**
     * Injected in onCreateView and injected again right after each change of AppConfig.END_POINTS,
     * in the send handler and in callLoginScreen.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Domains from the latest successful account check; cleared and refilled on each such
     * response, and indexed by position in updateDomain and in the picker list.
     */
    internal var dataInfoList = ArrayList<DataInfo>()
    /**
     * Handed to LoginUserTypeFragment when the chosen domainId is "52"; stays empty when the
     * response carries no user types.
     */
    internal var userTypes = ArrayList<CommonUserType>()
    /**
     * This view and the listener below are kept together so onDestroyView can unregister the exact
     * listener from the same view tree.
     */
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The order matters: injection must run before listeners can trigger checkAccountInfo, and the
     * arguments are read before init and listeners run; the casts require the host to be a
     * MainActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mappComponent = (activity?.application as MahleApplication).component
        mappComponent.inject(this)
        mContext = activity as FragmentActivity
        val view = inflater.inflate(R.layout.fragment_business_email, container, false)
        (activity as MainActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        arguments?.apply {
            // A missing key reads as false.
            bSignUp = getBoolean("KEY_SIGN_UP")
            bGtsAccess = getBoolean("KEY_GTS_ACCESS", false)
        }
        init(view)
        listeners(view)
        setKeyboardVisibilityListener(this)
        return view
    }

    private fun init(view: View) {
        // Alpha 50 of 255 gives the dimmed look; the text watcher raises it to 255 only while the
        // input matches emailValidator.
        view.frag_business_email_tv_send.background.alpha = 50
        view.frag_business_email_tv_alert.visibility = View.GONE
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open as soon as the screen appears; onPause hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        view.frag_business_email_et_email.setCursorVisible(true);
        view.frag_business_email_et_email.requestFocus()
    }

    private fun listeners(view: View) {
        // Pops the back stack synchronously, returning to whatever screen pushed this fragment.
        view.frag_business_email_iv_cancel.setOnClickListener {
            (this@BusinessEmailFragment.context as MainActivity).supportFragmentManager.popBackStackImmediate()
        }
        view.frag_business_email_et_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (emailValidator(s.toString()) && s!!.length > 0) {
                    view.frag_business_email_tv_send.background.alpha = 255
                } else {
                    view.frag_business_email_tv_send.background.alpha = 50
                }
            }
        })

        // The cursor is shown again on click or touch because onVisibilityChanged hides it
        // whenever the keyboard closes.
        view.frag_business_email_et_email.setOnClickListener {
            view.frag_business_email_et_email.setCursorVisible(true)
        }
        view.frag_business_email_et_email.setOnTouchListener { _, _ ->
            view.frag_business_email_et_email.setCursorVisible(true)
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // cursor placement itself.
            return@setOnTouchListener false
        }
        // Empty or invalid input does nothing and shows no message, and any exception is swallowed
        // silently.
        view.frag_business_email_tv_send.setOnClickListener {
            try {
                val mCurrentUrl = view.frag_business_email_et_email.getText().toString()
                if (!DeviceUtil.isEmptyString(mCurrentUrl) && mCurrentUrl.length > 0) {
                    if (emailValidator(mCurrentUrl)) {
                        DeviceUtil.hideKeyboard1(activity)
                        mEmail = mCurrentUrl
                        // The account lookup is sent to TECH_PRO_URL; the base is saved to
                        // preferences and dependencies are re-injected before the request is
                        // built.
                        AppConfig.END_POINTS = AppConfig.TECH_PRO_URL
                        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.END_POINTS)
                        val appDeps = (activity?.application as MahleApplication).component
                        appDeps.inject(this)
                        checkAccountInfo(mCurrentUrl)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun emailValidator(email: String): Boolean {
        val pattern: Pattern
        val EMAIL_PATTERN = "^[_A-Za-z0-9-]+" + "(\\.[_A-Za-z0-9-]+)*" + "@" + "[A-Za-z0-9]+" + "(\\.[A-Za-z0-9]+)*" + "(\\.[A-Za-z]{2,})$"
        pattern = Pattern.compile(EMAIL_PATTERN)
        return pattern.matcher(email).matches()
    }

    /**
     * Detects the keyboard by comparing the root view's height with the window's visible frame
     * after every layout pass.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = (activity?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            val viewTreeObserver = parentView.getViewTreeObserver()
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private var alreadyOpen: Boolean = false
                private val defaultKeyboardHeightDP = 100
                // The threshold is 100 dp, plus 48 dp on API 21 and above.
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                private val rect = Rect()
                override fun onGlobalLayout() {
                    // The keyboard counts as shown once the visible frame shrinks by at least the estimated keyboard height
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            parentView.getResources().getDisplayMetrics()).toInt()
                    parentView.getWindowVisibleDisplayFrame(rect)
                    // With a root 1920 px tall and a visible frame 1100 px tall, the difference is
                    // 820, above the 148 dp threshold (444 px at density 3), so the keyboard
                    // counts as shown; a 72 px difference counts as hidden.
                    val heightDiff = parentView.getRootView()
                            .getHeight() - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight
                    // Only changes of state are reported. Since alreadyOpen starts false, the
                    // first callback fires when the keyboard is first seen open.
                    if (isShown === alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            keyboardParentView = parentView
            keyboardLayoutListener = layoutListener
        } catch (e: Exception) {
            Log.e("PortalApp", "setKeyboardVisibilityListener Exception " + e)
        }

    }

    /**
     * Only the closing transition acts; the click and touch handlers turn the cursor back on.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            if (!bVisible) {
                view?.frag_business_email_et_email?.setCursorVisible(false)
            }
        } catch (e: Exception) {
            Log.e("PortalApp", "onVisibilityChanged Exception " + e)
        }

    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that init forced open, so it does not stay up once the fragment
        // leaves the foreground.
        DeviceUtil.hideKeyboard1(activity)
    }

    override fun onDestroyView() {
        // The listener is removed from the same view it was added to, and both references are
        // dropped so the detached layout is not held.
        keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardParentView = null
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Confirms the chosen domain. On OK it either opens the SSO web URL in an external viewer, or
     * shows the registration message when isUserExist and isNewRegister are both 0, or else goes
     * to callLoginScreen. Back dismisses the dialog, but a touch outside does not. bSignUpOrLogin
     * passes through as KEY_SIGN_UP.
     */
    fun dialogDomain(dataInfoObj: DataInfo, bSignUpOrLogin: Boolean) {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_login_success)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)

            val tvDomain = dialog.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_domain)
            val tvOk = dialog.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_ok)

            // The subdomain is lowercased, for example "Acme" becomes "acme.portal.example".
            tvDomain.text = dataInfoObj.subDomain.toLowerCase() + ".portal.example"

            tvOk.setOnClickListener {
                dialog.dismiss()
                if (dataInfoObj.sso.equals("1")) {
                    val sso = Intent(Intent.ACTION_VIEW, Uri.parse(dataInfoObj.ssowebURL))
                    mContext.startActivity(sso)
                } else {
                    val isUserExist = dataInfoObj.isUserExist
                    val isNewRegister = dataInfoObj.isNewRegister
                    if (isUserExist != null && isUserExist == 0
                            && isNewRegister != null && isNewRegister == 0) {
                        updateErrorMessage(dataInfoObj.isNewRegisterMessage)
                    } else
                        callLoginScreen(dataInfoObj, bSignUpOrLogin)
                }
            }
            // The attributes are copied and set back unchanged, so unlike popupList the dialog
            // keeps the size from its style.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.getAttributes())
            dialog.window!!.setAttributes(lp)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Empty content leaves the text view as it was; API 24 and above use compact HTML mode, older
     * versions use the single-argument call.
     */
    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Regular?, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvContent?.setText(Html.fromHtml(mContent))
            }
        }
    }


    /**
     * Points END_POINTS at the domain's own apiURL, saves it and re-injects before navigating, so
     * later screens start from that base. The bundle carries the domain details, the email and the
     * flags; KEY_USER_TYPE is always empty here.
     */
    private fun callLoginScreen(dataInfoObj: DataInfo, bSignUpOrLogin: Boolean) {
        AppConfig.END_POINTS = dataInfoObj.apiURL
        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.END_POINTS)
        val appDeps = (activity?.application as MahleApplication).component
        appDeps.inject(this)

        val mBundle = Bundle()
        mBundle.putString("KEY_BUSINESS_NAME", dataInfoObj.businessName)
        mBundle.putString("KEY_BUSINESS_LOGO", dataInfoObj.businessLogo)
        mBundle.putString("KEY_SUB_DOMAIN_NAME", dataInfoObj.subDomain)
        mBundle.putString("KEY_SUB_DOMAIN_ID", dataInfoObj.domainId)
        mBundle.putString("KEY_EMAIL", mEmail)
        mBundle.putBoolean("KEY_SIGN_UP", bSignUpOrLogin)
        mBundle.putString("KEY_USER_TYPE", "")
        mBundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess)
        // Domain id "52" goes to the user-type picker with the userTypes from the last response;
        // every other domain opens LoginFragmentNew.
        if(dataInfoObj.domainId.equals("52")) {
            val loginUserTypeFragment = LoginUserTypeFragment.newInstance(userTypes, true, "", "","")
            loginUserTypeFragment.arguments = mBundle
            (activity as MainActivity).switchFragment(loginUserTypeFragment, true, false)
        }else{
            val mLoginFragmentNew = LoginFragmentNew.newInstance(false)
            mLoginFragmentNew.arguments = mBundle
            (activity as MainActivity).switchFragment(mLoginFragmentNew, true, false)
        }
    }

    /**
     * Offline, only a toast is shown and no request is made. Otherwise the progress indicator
     * shown before the call is closed in both success and failure. A non-successful HTTP response
     * closes it without any message, and any exception in handling is swallowed.
     */
    private fun checkAccountInfo(mEmail: String) {
        if (MahleApplication.isNetworkConnected(context)) {
            val mLoginPresenter = LoginPresenter(mApiServiceInterface, object : CheckAccountListener {
                override fun success(response: Response<CheckAccountInfoResponse>) {
                    try {
                        MahleApplication.closeProgress()
                        if (response.isSuccessful) {
                            val mResponse = response.body()
                            // The status match is case-sensitive; a null body or any other status
                            // falls to the error branch.
                            if (mResponse?.status.equals("Success", ignoreCase = false)) {
                                dataInfoList.clear()
                                mResponse!!.dataInfo?.let { dataInfoList.addAll(it) }
                                userTypes.clear()
                                // If userTypes is null, the userTypes list is left empty.
                                mResponse.userTypes?.let { userTypes.addAll(it) }
                                // Exactly one domain goes to updateDomain(0, true), which always
                                // shows a confirmation dialog. Zero or several domains open
                                // popupList, which shows "No Record" when the list is empty.
                                if (dataInfoList.size == 1) {
                                    updateDomain(0, true)
                                } else {
                                    popupList()
                                }
                            } else {
                                updateErrorMessage(mResponse?.message.toString())
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun failure(throwable: Throwable?) {
                    MahleApplication.closeProgress()
                }
            })
            MahleApplication.showProgress(mContext)
            val mAppVersion=DeviceUtil.getCurrentVersionCode(mContext)
            // The device id and the app's version code are sent along with the email.
            mLoginPresenter.checkAccountInfo("", "", mEmail, "2", "", DeviceUtil.getDeviceId(mContext), mAppVersion)
        } else {
            Toast.makeText(this@BusinessEmailFragment.context, Constants.InternetNotConnected + "", Toast.LENGTH_SHORT).show()
        }
    }


    private fun checkDomainUrl(email: String) {

    }

    private fun checkSignUpUrl(email: String) {

    }

    /**
     * Shakes the email field, gives it a red-bordered background and shows the message rendered as
     * HTML in the alert view.
     */
    private fun updateErrorMessage(message: String) {
        val animShake = AnimationUtils.loadAnimation(mContext, R.anim.shake)
        view?.frag_business_email_et_email?.startAnimation(animShake)
        view?.frag_business_email_et_email?.setBackground(resources.getDrawable(R.drawable.round_rectangle_white_red_40))
        updateHtmlTextContent(view?.frag_business_email_tv_alert, message.toString())
        view?.frag_business_email_tv_alert?.visibility = View.VISIBLE
    }

    /**
     * Reuses a generic list-dialog layout with its search field and "other" option hidden. Back
     * does not close it; only the close button or picking an item does.
     */
    fun popupList() {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_thread_step_two_alert)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
            val landmark_optionlist = dialog.findViewById<ListView>(R.id.landmark_optionlist)
            val header_text = dialog.findViewById<TextView>(R.id.header_text)
            val call_close = dialog.findViewById<LinearLayout>(R.id.closeLandmark)
            val textViewEmpty = dialog.findViewById<TextView>(R.id.textViewEmptyMakeSearch)
            val textViewMakeOther = dialog.findViewById<TextView>(R.id.textViewMakeOther)
            val editText = dialog.findViewById<EditText_Roboto_Regular>(R.id.editTextMake_Search)
            textViewMakeOther.visibility = View.GONE
            editText.visibility = View.GONE
            header_text.text = "Select Account"
            if (dataInfoList.size == 0) {
                textViewEmpty.text = "No Record"
                textViewEmpty.visibility = View.VISIBLE
            } else {
                textViewEmpty.text = "We found multiple domains for your email address. \n\nPlease select one to continue"
                textViewEmpty.visibility = View.VISIBLE
                // The adapter is built from dataInfoList itself, so a clicked position indexes
                // that same list in updateDomain.
                landmark_optionlist.adapter = DomainInfoAdapter(this@BusinessEmailFragment.context, dataInfoList)
            }
            call_close.setOnClickListener { view ->
                MahleApplication.hideKeyboardFromDialog(mContext, view)
                dialog.dismiss() }
            landmark_optionlist.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                dialog.dismiss()
                // bShowPopup is false here, so a non-SSO pick goes straight to callLoginScreen
                // without a second confirmation.
                updateDomain(i, false)
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.getAttributes())
            // Fills 85% of the screen width and 80% of its height, for example 918 by 1536 px on a
            // 1080 by 1920 screen.
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            lp.width = width
            lp.height = height
            dialog.window!!.setAttributes(lp)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * SSO domains always get the confirmation dialog. Otherwise isUserExist == 0 means sign-up
     * (true): with isNewRegister == 0 the dialog is always shown, and its OK then shows the error
     * message. Any other isUserExist, including null, means login (false). In the remaining cases
     * bShowPopup decides between the dialog and direct navigation. For example, a single result
     * with isUserExist 1 shows the dialog, and OK calls callLoginScreen(dataInfoObj, false).
     */
    private fun updateDomain(position: Int, bShowPopup: Boolean) {
        val dataInfoObj = dataInfoList.get(position)
        if (dataInfoObj.sso.equals("1")) {
            dialogDomain(dataInfoObj, false)
        } else {
            val isUserExist = dataInfoObj.isUserExist
            val isNewRegister = dataInfoObj.isNewRegister
            if (isUserExist != null && isUserExist == 0) {
                if (isNewRegister != null && isNewRegister == 0) {

                    dialogDomain(dataInfoObj, true)
                } else {
                    if (bShowPopup) {
                        dialogDomain(dataInfoObj, true)
                    } else {
                        callLoginScreen(dataInfoObj, true)
                    }
                }
            } else {
                if (bShowPopup) {
                    dialogDomain(dataInfoObj, false)
                } else {
                    callLoginScreen(dataInfoObj, false)
                }
            }
        }

    }

}
