/*
 * Lets the user type a business subdomain, checks it with the server, and opens the next screen
 * based on the reply. onCreateView reads the sign-up and access flags from the arguments, injects
 * the API service, then wires the input field, the buttons and a layout listener that detects the
 * soft keyboard; onDestroyView removes that listener. Tapping next sends the typed text to
 * checkDomainUrl. Its callback either opens an external login URL or CbaActivity, shows a
 * registration dialog, or stores the returned API base URL and switches MainActivity to a login
 * fragment. That fragment gets the domain details and both flags in a Bundle.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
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
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.login.ValidateSubDomainResponse
import com.misarel.mahleforum.network.AppConfig
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.CbaActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_business_login.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnKeyboardVisibilityListener so the layout listener it registers in
 * setKeyboardVisibilityListener can report keyboard show and hide changes back to
 * onVisibilityChanged.
 */
class BusinessLoginFragment : Fragment(), OnKeyboardVisibilityListener {

    /**
     * Set by the injection in onCreateView before any listener can reach checkDomainUrl. It is
     * injected again right after the API base URL is replaced.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Holds the host activity from onCreateView and is used for system services, toasts, the
     * progress indicator and the dialog.
     */
    internal lateinit var mContext: Context
    /**
     * Read from KEY_SIGN_UP and false by default. When true, a validated domain only proceeds if
     * the server allows registration.
     */
    internal var bSignUp: Boolean = false
    /**
     * Read from KEY_GTS_ACCESS and passed unchanged to whichever fragment is opened next.
     */
    internal var bGtsAccess: Boolean = false
    /**
     * Both references are kept so onDestroyView can remove exactly the listener that was added,
     * from the same view.
     */
    private var mKeyboardParentView: View? = null
    private var mKeyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    /**
     * The host must be a MainActivity, because the window, back stack and fragment switching are
     * all reached through that cast. SOFT_INPUT_ADJUST_PAN makes the window pan above the keyboard
     * instead of resizing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity!!.application as MahleApplication).component.inject(this)
        mContext = activity as FragmentActivity
        val view = inflater.inflate(R.layout.fragment_business_login, container, false)
        (activity as MainActivity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Without arguments both flags stay false.
        val bundle = getArguments()
        if (bundle != null) {
            bSignUp = bundle.getBoolean("KEY_SIGN_UP")
            bGtsAccess = bundle.getBoolean("KEY_GTS_ACCESS", false)
        }

        init(view)
        listeners(view)
        setKeyboardVisibilityListener(this)
        return view
    }

    /**
     * The next button starts faded (alpha 50 of 255) because the field starts empty. The keyboard
     * is forced open and the field gets focus, so typing can start at once.
     */
    private fun init(view: View) {
        view.frag_business_login_tv_next.background.alpha = 50
        (mContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        view.frag_business_login_et_url.isCursorVisible = true
        view.frag_business_login_et_url.requestFocus()

        // Uses the flags overload of Html.fromHtml from Android N on, and the single-argument form
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.frag_business_login_tv_tap_url.text = Html.fromHtml("<u>Don't know the account</u>", Html.FROM_HTML_MODE_COMPACT)
        } else {
            view.frag_business_login_tv_tap_url.text = Html.fromHtml("<u>Don't know the account</u>")
        }

    }

    private fun listeners(view: View) {
        // Hides the keyboard first, then pops the back stack immediately.
        view.frag_business_login_iv_back.setOnClickListener {
            try {
                DeviceUtil.hideKeyboard1(this.activity)
                (this.context as MainActivity).supportFragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        view.frag_business_login_et_url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            // Only changes how the button looks: alpha 50 when the text is empty, 255 otherwise.
            // The next click listener checks the text on its own either way.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 0) {
                    view.frag_business_login_tv_next.background.alpha = 50
                } else {
                    view.frag_business_login_tv_next.background.alpha = 255
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        view.frag_business_login_et_url.setOnClickListener {
            view.frag_business_login_et_url.isCursorVisible = true
        }


        // Returns false so the touch is not consumed and the field still handles focus and cursor
        // placement. This restores the cursor that onVisibilityChanged hides.
        view.frag_business_login_et_url.setOnTouchListener { v, event ->
            view.frag_business_login_et_url.isCursorVisible = true
            false
        }

        view.frag_business_login_tv_next.setOnClickListener {

            try {
                // The text is sent exactly as typed. The background is reset to white here to
                // clear the red error state a failed earlier attempt may have left.
                var sSubDomainUrl2 = view.frag_business_login_et_url.text.toString()
                if (!DeviceUtil.isEmptyString(sSubDomainUrl2) && sSubDomainUrl2.length > 0) {
                    DeviceUtil.hideKeyboard1(this.activity)
                    view?.frag_business_login_rl_url?.setBackgroundResource(R.drawable.round_rectangle_white_40);
                    checkDomainUrl(sSubDomainUrl2)
                }
            }catch (e:Exception){

            }

        }

        // Passes both flags on to BusinessEmailFragment, for users who do not know their
        // subdomain.
        view.frag_business_login_tv_tap_url.setOnClickListener {
            try {
                DeviceUtil.hideKeyboard1(this.activity)

                val bundle = Bundle()
                bundle.putBoolean("KEY_SIGN_UP", bSignUp)
                bundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess)
                val businessEmailFragment = BusinessEmailFragment()
                businessEmailFragment.setArguments(bundle)
                (activity as MainActivity).switchFragment(businessEmailFragment, true, false)
            }catch (e:Exception){

            }

        }


    }

    //region Set KeyBoard Visibility Listener
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // Watches the first child of the activity content view, whose visible frame shrinks
            // when the keyboard covers it.
            val parentView = (activity!!.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            mKeyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

                private var alreadyOpen: Boolean = false
                private val defaultKeyboardHeightDP = 100
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                private val rect = Rect()

                override fun onGlobalLayout() {
                    val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), parentView.getResources().getDisplayMetrics()).toInt()
                    parentView.getWindowVisibleDisplayFrame(rect)
                    // Root height minus visible frame height. For example, a 2280px root with a
                    // 1400px visible frame gives 880px, which is at least 444px, so the keyboard
                    // counts as shown.
                    val heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight

                    // Reports changes only. Because alreadyOpen starts false, a first layout pass
                    // with the keyboard hidden is not reported.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }
            parentView.viewTreeObserver.addOnGlobalLayoutListener(mKeyboardLayoutListener)
            mKeyboardParentView = parentView
        } catch (e: Exception) {
            Log.e("Mahle", "setKeyboardVisibilityListener Exception " + e)
        }
    }

    /**
     * Hides the cursor when the keyboard closes. A showing keyboard needs no action here, since
     * the click and touch listeners turn the cursor back on.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        if (!bVisible) {
            try {
                view?.frag_business_login_et_url?.isCursorVisible = false
            } catch (e: Exception) {
                Log.e("Mahle", "onVisibilityChanged Exception " + e)
            }

        }
    }
    //endregion


    //***********************************************************************************************//
    //******************************* Check Domain Url **********************************************//
    //***********************************************************************************************//
    private fun checkDomainUrl(sSubDomainUrl: String) {
        // When offline, only a toast is shown and no request is made. Otherwise the progress
        // indicator is closed again in both onResponse and onFailure.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)

            val sVersionCode = DeviceUtil.getCurrentVersionCode(mContext)
            val sDeviceId = DeviceUtil.getDeviceId(mContext)
            // The typed subdomain is sent together with the device id and app version code. The
            // other arguments are fixed literals.
            val checkSubDomainCall = mApiServiceInterface.validateSubDomain("dG9wZml4MTIz", "", "", sSubDomainUrl, "2", "", sDeviceId, sVersionCode)
            // Runs asynchronously, and the fragment view may be gone when the reply arrives. This
            // is why the error branch checks view for null before touching it.
            checkSubDomainCall.enqueue(object : Callback<ValidateSubDomainResponse> {
                override fun onResponse(call: Call<ValidateSubDomainResponse>, response: Response<ValidateSubDomainResponse>) {
                    try {
                        MahleApplication.closeProgress()
                        // For an unsuccessful HTTP response, the progress indicator closes and
                        // nothing else happens.
                        if (response.isSuccessful) {
                            val mValidateSubDomain = response.body()
                            // A case-sensitive match on "Success". A null body also falls to the
                            // else branch, where the toast message is then null.
                            if (mValidateSubDomain?.status.equals("Success")) {
                                var sName = ""
                                var sSubDomainName = ""
                                var sLogo = ""
                                var sDomainId = ""
                                var sApiUrl = ""
                                var sIsEnForceLogin = ""
                                var sEnFoceUrl = ""
                                var iRegisterAllow = 0
                                var sRegisterMessage = ""


                                // Only the first domain entry is used. If the list is empty the
                                // defaults stay "" and 0, so the external-login branch is skipped
                                // and sign-up mode is refused.
                                if (mValidateSubDomain?.data!!.size > 0) {
                                    val mDomain = mValidateSubDomain?.data!!.get(0)
                                    sName = mDomain.businessName
                                    sLogo = mDomain.businessLogo
                                    sSubDomainName = mDomain.subDomain
                                    sDomainId = mDomain.domainId

                                    sApiUrl = mDomain.apiURL

                                    sIsEnForceLogin = mDomain.sso
                                    sEnFoceUrl = mDomain.ssowebURL

                                    iRegisterAllow = mDomain.isRegisterAllow.toInt()
                                    sRegisterMessage = mDomain.isRegisterMessage
                                }

                                // External login takes priority over the sign-up and registration
                                // checks.
                                if (sIsEnForceLogin == "1") {
                                    // Only the exact, case-sensitive text "cbatac" opens
                                    // CbaActivity. Every other subdomain opens its login URL with
                                    // ACTION_VIEW.
                                    if (sSubDomainUrl == "cbatac") {
                                        // Open the CBA screen
                                        callCbaNotAvailable()
                                    } else {
                                        // Open Force Login URL
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sEnFoceUrl))
                                        mContext.startActivity(intent)
                                    }
                                } else {

                                    // Blocks only when bSignUp is true and iRegisterAllow is not
                                    // 1. A plain login always proceeds.
                                    var bEmpProceed = true
                                    if (bSignUp) {
                                        if (iRegisterAllow != 1) {
                                            bEmpProceed = false
                                        }
                                    }

                                    if (bEmpProceed) {
                                        // The new endpoint is written to AppConfig.END_POINTS and
                                        // to preferences before the re-injection and
                                        // updateApiBaseUrl run.
                                        AppConfig.END_POINTS = sApiUrl
                                        UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.END_POINTS)
                                        (activity!!.application as MahleApplication).component.inject(this@BusinessLoginFragment)


                                        // KEY_EMAIL and KEY_USER_TYPE are sent empty from this
                                        // screen.
                                        val bundle = Bundle()
                                        bundle.putString("KEY_BUSINESS_NAME", sName)
                                        bundle.putString("KEY_BUSINESS_LOGO", sLogo)
                                        bundle.putString("KEY_SUB_DOMAIN_NAME", sSubDomainName)
                                        bundle.putString("KEY_SUB_DOMAIN_ID", sDomainId)
                                        bundle.putString("KEY_EMAIL", "")
                                        bundle.putBoolean("KEY_SIGN_UP", bSignUp)
                                        bundle.putString("KEY_USER_TYPE", "")
                                        bundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess)

                                        (activity as MainActivity).updateApiBaseUrl()

                                        // Compared ignoring case. Domain id "52" goes to
                                        // LoginUserTypeFragment with the response's userTypes;
                                        // every other id goes to LoginFragmentNew.
                                        if (sDomainId.equals("52", true)) {
                                            val loginUserTypeFragment = LoginUserTypeFragment.newInstance(mValidateSubDomain!!.userTypes, true, "", "", "")
                                            loginUserTypeFragment.setArguments(bundle)
                                            (activity as MainActivity).switchFragment(loginUserTypeFragment, true, false)
                                        } else {
                                            val loginFragmentNew = LoginFragmentNew.newInstance(false)
                                            loginFragmentNew.setArguments(bundle)
                                            (activity as MainActivity).switchFragment(loginFragmentNew, true, false)
                                        }
                                    } else {
                                        // Shows the server's registration message when sign-up is
                                        // not allowed for this domain.
                                        dialogRegistrationStatus(sRegisterMessage)
                                    }
                                }
                            } else {
                                // Shows the server's result text, then marks the field red and
                                // shakes it. The red state is cleared on the next tap of next.
                                val sMessage = if (mValidateSubDomain != null) mValidateSubDomain.result else null
                                Toast.makeText(context, sMessage, Toast.LENGTH_LONG).show()

                                if (view != null) {
                                    view?.frag_business_login_rl_url?.setBackgroundResource(R.drawable.round_rectangle_white_red_40);
                                }

                                var shake = AnimationUtils.loadAnimation(mContext, R.anim.shake)
                                if (view != null) {
                                    view?.frag_business_login_rl_url?.startAnimation(shake)
                                }

                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Mahle","checkDomainUrl Exception "+e)
                    }
                }


                // Closes the progress indicator but shows the user no message.
                override fun onFailure(call: Call<ValidateSubDomainResponse>, t: Throwable) {
                    MahleApplication.closeProgress()
                    t.printStackTrace()
                }
            })
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the keyboard whenever the fragment pauses, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        DeviceUtil.hideKeyboard1(this.activity)
    }

    override fun onDestroyView() {
        // Removes the listener from the stored parent view before the view hierarchy is torn down.
        // This keeps it from calling onVisibilityChanged after the view is gone.
        mKeyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(mKeyboardLayoutListener)
        mKeyboardParentView = null
        mKeyboardLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Reuses the login success layout: the found and domain texts are hidden and the message goes
     * in the url text view. The back button can dismiss the dialog, but touching outside it
     * cannot.
     */
    fun dialogRegistrationStatus(sMessage: String) {
        try {
            val mDialogRegistration = Dialog(mContext, R.style.Dialog)
            mDialogRegistration.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialogRegistration.setContentView(R.layout.dialog_login_success)
            mDialogRegistration.setCancelable(true)
            mDialogRegistration.setCanceledOnTouchOutside(false)

            val mtvFound = mDialogRegistration.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_found)
            val mTvUrl = mDialogRegistration.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_url)
            val mTvDomain = mDialogRegistration.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_domain)
            val mTvOk = mDialogRegistration.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_login_tv_ok)

            mtvFound.visibility = View.GONE
            mTvDomain.visibility = View.GONE
            mTvUrl.setText(sMessage)

            mTvOk.setOnClickListener {
                mDialogRegistration.dismiss()
            }

            val layoutParams = WindowManager.LayoutParams()
            // Copies the window's current attributes before overriding width and height, so only
            // the size changes.
            layoutParams.copyFrom(mDialogRegistration.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            mDialogRegistration.getWindow()!!.setAttributes(layoutParams)
            mDialogRegistration.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The clear-task and new-task flags make CbaActivity the only activity in a new task. The
     * current activity is then finished as well.
     */
    internal fun callCbaNotAvailable() {
        try {
            val intent = Intent(mContext, CbaActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            activity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
