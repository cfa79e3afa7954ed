/*
 * Shows one user's forum profile on two tabs, business (1) and personal (2), loaded from the API.
 * When the profile belongs to the signed-in user, it lets that user edit the fields and the photo.
 * When it belongs to someone else, it lets the viewer follow or unfollow them and dial their
 * numbers. onCreate reads the arguments, and onCreateView injects the service, reads the stored
 * ids, inflates the layout, wires the listeners and starts the first load. Each successful load
 * fills profileData, then displayProfileData, updateFollowers and highlightTab redraw the screen
 * from it. The current tab in selectBusiness, the three CountryDetail fields and actionFollow are
 * shared between listeners and requests. The companion's bFinish flag is shared by every instance
 * and decides whether closing finishes the host activity.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CountryDetail
import com.misarel.mahleforum.model.response.profile.GetUserProfileResponse
import com.misarel.mahleforum.model.response.profile.ProfileData
import com.misarel.mahleforum.model.response.profile.ProfileImageResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ProfileFollowPresenter
import com.misarel.mahleforum.presenter.ProfileImagePresenter
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.presenter.listener.ProfileFollowListener
import com.misarel.mahleforum.presenter.listener.ProfileImageListener
import com.misarel.mahleforum.presenter.listener.PushNotificationListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import com.ybs.countrypicker.CountryPicker

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile_kot.view.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Owner mode is decided everywhere by comparing userIdProfile with userId: equal means the
 * signed-in user is viewing their own profile, which enables editing and hides the follow buttons.
 */
class ProfileFragmentKot : Fragment() {

    /**
     * Filled by the application component in onCreateView; every request below goes through it, so
     * no request may start before that injection.
     */
    @Inject
    lateinit var iapiServiceInterface: IAPIServiceInterface
    /**
     * Set to the host activity in onCreateView and used for the progress dialog, colours, the
     * dialer and the cropper.
     */
    internal lateinit var mContext: Context
    /**
     * Inflated root; every widget lookup goes through it with safe calls, so before onCreateView
     * those lookups do nothing rather than throw.
     */
    private var viewMain: View? = null

    /**
     * Keeps the id exactly as passed in the arguments, before onCreateView replaces an empty id
     * with the user's own id.
     */
    private var userIdProfileReceived: String? = null
    /**
     * Id of the profile on screen; sent with every profile, update and follow request.
     */
    private var userIdProfile: String? = null

    /**
     * Signed-in user's id from preferences, "" if none is stored.
     */
    private lateinit var userId: String
    /**
     * Last successful profile payload, null until the first response; readers dereference it with
     * !! inside try blocks, so a null only prints a stack trace.
     */
    var profileData: ProfileData? = null
    private lateinit var domainId: String
    /**
     * Country id from preferences, passed to the follow, push and image upload calls.
     */
    var countryId: String = ""
    /**
     * Selected tab: 0 before the first load, then 1 for business and 2 for personal; set only by
     * highlightTab.
     */
    var selectBusiness = 0
    /**
     * Set by updateFollowers to "follow" or "unfollow" from the loaded state and sent as the
     * action by updateFollowStatus; empty until a profile has loaded.
     */
    var actionFollow = ""
    /**
     * Country chosen or loaded for the landline; its dial code, name and code go out with a
     * business update.
     */
    var countryLandLine = CountryDetail("", "", "")
    /**
     * Country for the business mobile number, sent with a business update.
     */
    var countryMobile = CountryDetail("", "", "")
    /**
     * Country for the personal phone, sent with every update request.
     */
    var countryPhone = CountryDetail("", "", "")
    /**
     * Technician id from the arguments; only newInstanceTechnician puts a non-empty value there.
     */
    private var technicianId: String? = ""

    /**
     * Reads the arguments once per fragment instance; without arguments both ids stay at their
     * defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userIdProfile = it.getString("KEY_USER_PROFILE_ID")
            technicianId = it.getString("KEY_TECHNICIAN_ID")
            userIdProfileReceived = userIdProfile
        }
    }

    /**
     * Order matters here: injection and mContext come first because initViews, listeners and
     * getProfileDetailNew use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (context as MainActivity).application.let {
            (it as MahleApplication).component.inject(this)
        }
        // The host activity doubles as the context for dialogs and intents.
        mContext = activity!!

        // Preference values are cast to String, with "" as the fallback when nothing is stored.
        userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        // An empty id comes from newInstanceLoginUser and means "show my own profile"; for
        // example, "" becomes the stored user id, which turns owner mode on.
        if (userIdProfile!!.isEmpty()) {
            userIdProfile = userId
        }

        val view = inflater.inflate(R.layout.fragment_profile_kot, container, false)
        viewMain = view
        // initViews reads viewMain, which is set on the line above.
        initViews(view)
        listeners(view)
        // Starts the load with the business tab as the one to select once data arrives.
        getProfileDetailNew(1)
        return view
    }

    /**
     * Hides the host's bottom bar each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            (activity as MainActivity).bottombar.visibility = View.GONE
        }

        try {
            // Without a view, requireView would throw, so back-key handling is skipped.
            if (view == null) {
                return
            }
            // The root must be focusable and hold focus or it receives no key events.
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // The listener returns false, so the back press still reaches the normal handling;
            // when bFinish is set, it also finishes the activity.
            requireView().setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity != null) {
                        if (bFinish) {
                            // Clearing the shared flag first means only one back press finishes
                            // the activity.
                            bFinish = false
                            requireActivity().finish()
                        }
                    }
                }
                false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Own profile: shows the edit badge on the photo and hides the personal-tab call button,
     * because nobody needs to dial themselves.
     */
    private fun initViews(view: View) {
        if (userIdProfile == userId) {
            viewMain?.frag_profile_iv_profile_edit?.visibility = View.VISIBLE
            viewMain?.layout_prof_tab2_iv_phone_call?.visibility = View.GONE
        }
    }

    private fun listeners(view: View?) {

        // With bFinish set, the fragment was opened on its own by newSingleInstance or
        // newInstanceTechnician, so closing finishes the activity; otherwise it pops this fragment
        // off the back stack.
        view?.frag_profile_iv_close?.setOnClickListener {
            if (bFinish) {
                bFinish = false
                requireActivity().finish()
            } else {
                (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
            }
        }

        // Follow also sends a push-notification request; unfollow does not.
        view?.frag_profile_ll_follow?.setOnClickListener { updateFollowStatus(true) }

        view?.frag_profile_ll_unfollow?.setOnClickListener { updateFollowStatus(false) }

        // Only the owner can change the photo; the cropper returns its result to onActivityResult
        // because this fragment is passed as the caller.
        view?.frag_profile_rl_profile?.setOnClickListener {
            if (userIdProfile == userId) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(mContext, this)
            }
        }

        // The first tap on a tab switches to it in read mode; a second tap on the already selected
        // tab enters edit mode, and only for the owner. For example, with selectBusiness 2,
        // tapping business calls highlightTab(1), and tapping it again then opens the editors.
        view?.frag_profile_rl_business_info?.setOnClickListener {
            if (selectBusiness == 1) {
                if (userIdProfile == userId) {
                    enableEditFields(1, true)
                }
            } else {
                enableEditFields(1, false)
                highlightTab(1)
            }
        }

        // Same two-step behaviour for the personal tab.
        view?.frag_profile_rl_personal_info?.setOnClickListener {
            if (selectBusiness == 2) {
                if (userIdProfile == userId) {
                    enableEditFields(2, true)
                }
            } else {
                enableEditFields(2, false)
                highlightTab(2)
            }
        }

        // Each picker writes only its own CountryDetail and label: 1 is landline, 2 is mobile, 3
        // is personal phone.
        view?.layout_prof_tab1_tv_landline_code?.setOnClickListener {
            val picker1 = CountryPicker.newInstance("Select Country")
            // The picker hands back name, code and dial code, while CountryDetail takes code, name
            // and dial code, hence the reordering.
            picker1.setListener { name, code, dialCode, _ ->
                countryLandLine = CountryDetail(code, name, dialCode)
                updateCountryField(1)
                picker1.dismiss()
            }

            // All three pickers share one fragment tag.
            picker1.show(requireFragmentManager(), "COUNTRY_PICKER")
        }

        view?.layout_prof_tab1_tv_mobile_code?.setOnClickListener {
            val picker1 = CountryPicker.newInstance("Select Country")
            picker1.setListener { name, code, dialCode, _ ->
                countryMobile = CountryDetail(code, name, dialCode)
                updateCountryField(2)
                picker1.dismiss()
            }

            picker1.show(requireFragmentManager(), "COUNTRY_PICKER")
        }

        view?.layout_prof_tab2_tv_phone_code?.setOnClickListener {
            val picker1 = CountryPicker.newInstance("Select Country")
            picker1.setListener { name, code, dialCode, _ ->
                countryPhone = CountryDetail(code, name, dialCode)
                updateCountryField(3)
                picker1.dismiss()
            }

            picker1.show(requireFragmentManager(), "COUNTRY_PICKER")
        }

        //Call phone
        view?.layout_prof_tab1_iv_landline_call?.setOnClickListener {
            // Before the first load profileData is null, and !! throws into the catch, so the tap
            // does nothing.
            try {
                profileData!!.let {
                    if (it.businessLandline.isNotEmpty()) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        // The URI is the dial code followed directly by the number, with no
                        // separator.
                        intent.data = Uri.parse("tel:" + it.landLinedialCode.toString() + it.businessLandline)
                        mContext.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        view?.layout_prof_tab1_iv_mobile_call?.setOnClickListener {
            // Dials the business mobile number the same way, and only when one exists.
            try {
                profileData!!.let {
                    if (it.businessPhone.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + it.businessDialCode.toString() + it.businessPhone)
                        mContext.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        view?.layout_prof_tab2_iv_phone_call?.setOnClickListener {
            // Dials the personal phone number; the button is hidden on the owner's own profile.
            try {
                profileData!!.let {
                    if (it.phone.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + it.dialCode.toString() + it.phone)
                        mContext.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Leaves edit mode on the current tab, then redraws from profileData, which overwrites the
        // editors and country fields and so discards unsaved edits.
        view?.frag_profile_ll_cancel?.setOnClickListener {
            if (selectBusiness == 1) {
                enableEditFields(1, false)
            } else {
                enableEditFields(2, false)
            }
            displayProfileData()
            updateFollowers()
        }

        // Tab 1 saves as update type "2" (business) and tab 2 as "1" (personal); the editors close
        // before the request and reopen only on an HTTP error.
        view?.frag_profile_ll_update?.setOnClickListener {
            if (selectBusiness == 1) {
                enableEditFields(1, false)
                updateProfileV2("2")
            } else {
                enableEditFields(2, false)
                updateProfileV2("1")
            }
        }
    }

    /**
     * A country with an empty dial code leaves the label as it was.
     */
    private fun updateCountryField(type: Int) {
        if (type == 1) {
            if (countryLandLine.countryDialCode.isNotEmpty()) {
                viewMain?.layout_prof_tab1_tv_landline_code?.text = countryLandLine.countryDialCode
            }
        } else if (type == 2) {
            if (countryMobile.countryDialCode.isNotEmpty()) {
                viewMain?.layout_prof_tab1_tv_mobile_code?.text = countryMobile.countryDialCode
            }
        } else if (type == 3) {
            if (countryPhone.countryDialCode.isNotEmpty()) {
                viewMain?.layout_prof_tab2_tv_phone_code?.text = countryPhone.countryDialCode
            }
        }
    }

    /**
     * Draws the tab strip for the given tab, and any value other than 1 is treated as personal;
     * the edit icon is attached as the right-hand drawable only on the owner's profile.
     */
    private fun highlightTab(type: Int) {
        val ic_business_info_green = ResourcesCompat.getDrawable(resources, R.drawable.ic_business_info_green_svg, null)
        val ic_business_info_grey = ResourcesCompat.getDrawable(resources, R.drawable.ic_business_info_grey_svg, null)
        val ic_profile_info_green = ResourcesCompat.getDrawable(resources, R.drawable.ic_profile_info_green_svg, null)
        val ic_profile_info_grey = ResourcesCompat.getDrawable(resources, R.drawable.ic_profile_info_grey_svg, null)
        var ic_edit_light_grey = ResourcesCompat.getDrawable(resources, R.drawable.ic_edit_light_grey2_svg, null)

        if (userIdProfile != userId) {
            // A null drawable leaves no icon, so visitors see no edit hint.
            ic_edit_light_grey = null
        }

        // Stored before the drawing so the tab listeners, cancel, update and follow reloads can
        // read the current tab.
        selectBusiness = type

        if (type == 1) {
            viewMain?.frag_profile_tv_business_info?.setTextColor(ContextCompat.getColor(mContext, R.color.theme_dark))
            viewMain?.frag_profile_tv_personal_info?.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_1))

            viewMain?.frag_profile_tv_business_info?.setCompoundDrawablesWithIntrinsicBounds(ic_business_info_green, null, ic_edit_light_grey, null)
            viewMain?.frag_profile_tv_personal_info?.setCompoundDrawablesWithIntrinsicBounds(ic_profile_info_grey, null, null, null)

            // The underline and the content panel follow the selected tab.
            viewMain?.frag_profile_view_tab_left?.visibility = View.VISIBLE
            viewMain?.frag_profile_view_tab_right?.visibility = View.GONE

            viewMain?.layout_prof_tab_ll1?.visibility = View.VISIBLE
            viewMain?.layout_prof_tab_ll2?.visibility = View.GONE
        } else {
            viewMain?.frag_profile_tv_business_info?.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_1))
            viewMain?.frag_profile_tv_personal_info?.setTextColor(ContextCompat.getColor(mContext, R.color.theme_dark))

            viewMain?.frag_profile_tv_business_info?.setCompoundDrawablesWithIntrinsicBounds(ic_business_info_grey, null, null, null)
            viewMain?.frag_profile_tv_personal_info?.setCompoundDrawablesWithIntrinsicBounds(ic_profile_info_green, null, ic_edit_light_grey, null)

            viewMain?.frag_profile_view_tab_left?.visibility = View.GONE
            viewMain?.frag_profile_view_tab_right?.visibility = View.VISIBLE

            viewMain?.layout_prof_tab_ll1?.visibility = View.GONE
            viewMain?.layout_prof_tab_ll2?.visibility = View.VISIBLE
        }
    }

    /**
     * Swaps read-only texts for editors on one tab and shows the bottom bar with cancel and update
     * only while editing; type 1 is business and anything else is personal.
     */
    private fun enableEditFields(type: Int, bEnableEdit: Boolean) {
        viewMain?.frag_profile_rl_bottom?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE

        // Business name, title and email have no editors here and always stay read-only.
        if (type == 1) {
            //tv visibility
            viewMain?.layout_prof_tab1_tv_address1_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_address2_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_city_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_state_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_zip_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_landline_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_mobile_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_store_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_tv_office_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE

            // Call buttons are hidden while editing so a stale number cannot be dialled.
            viewMain?.layout_prof_tab1_iv_landline_call?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab1_iv_mobile_call?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE

            //edittext visibility
            viewMain?.layout_prof_tab1_et_address1?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_address2?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_city?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_state?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_zip?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_rl_landline?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_rl_mobile?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_store?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab1_et_office?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
        } else {
            //tv visibility
            viewMain?.layout_prof_tab2_tv_fname_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_lname_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_email_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_phone_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_city_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_state_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            viewMain?.layout_prof_tab2_tv_zip_value?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE

            // On the owner's profile the personal call button stays hidden as initViews left it.
            if (userIdProfile != userId) {
                viewMain?.layout_prof_tab2_iv_phone_call?.visibility = if (bEnableEdit) View.GONE else View.VISIBLE
            }

            //edittext visibility
            viewMain?.layout_prof_tab2_et_fname?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_et_lname?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_et_email?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_rl_phone?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_et_city?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_et_state?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
            viewMain?.layout_prof_tab2_et_zip?.visibility = if (bEnableEdit) View.VISIBLE else View.GONE
        }
    }

    /**
     * type is the tab to highlight once the data arrives, 1 for business and 2 for personal. The
     * progress dialog is closed when the request completes.
     */
    fun getProfileDetailNew(
            type: Int
    ) {
        // The dialog is closed in both callbacks, so each load needs exactly one closeProgress.
        MahleApplication.showProgress(mContext)
        // Requests the profile for userIdProfile as seen by userId in the stored domain.
        iapiServiceInterface.getUserProfile("dG9wZml4MTIz", userId, domainId, "1", userIdProfile).enqueue(object : Callback<GetUserProfileResponse> {
            override fun onFailure(call: Call<GetUserProfileResponse>, t: Throwable) {
                MahleApplication.closeProgress()
                t.printStackTrace()
            }

            override fun onResponse(call: Call<GetUserProfileResponse>, response: Response<GetUserProfileResponse>) {
                MahleApplication.closeProgress()
                try {
                    // A non-success HTTP status leaves the screen unchanged; a null body makes !!
                    // throw into the catch below.
                    if (response.isSuccessful) {
                        // Redraw order: data first, then texts, follow state and tab, since each
                        // of them reads profileData or the tab.
                        profileData = response.body()!!.data
                        displayProfileData()
                        updateFollowers()
                        highlightTab(type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    private fun updateProfileV2(profileUpdateType: String) { //type=> 1 personal 2 business
        MahleApplication.showProgress(mContext)
        // Personal editor values are read on every call, even when the business request later
        // replaces this one.
        val firstName = viewMain?.layout_prof_tab2_et_fname?.text.toString()
        val lastName = viewMain?.layout_prof_tab2_et_lname?.text.toString()
        val emailAddress = viewMain?.layout_prof_tab2_et_email?.text.toString()
        val city = viewMain?.layout_prof_tab2_et_city?.text.toString()
        val state = viewMain?.layout_prof_tab2_et_state?.text.toString()
        val zipCode = viewMain?.layout_prof_tab2_et_zip?.text.toString()
        val phone = viewMain?.layout_prof_tab2_et_phone?.text.toString()
        val countryName = countryPhone.countryName
        val countryCode = countryPhone.countryCode
        val dialCode = countryPhone.countryDialCode


        // Declared var so the business branch can swap in a different endpoint while sharing the
        // single enqueue below.
        var updateRequest: Call<ResponseBody> = iapiServiceInterface.updateProfileUserV2Profile("dG9wZml4MTIz",
                userId,
                domainId,
                "1",
                userIdProfile,
                profileUpdateType,
                firstName,
                lastName,
                emailAddress,
                city,
                state,
                zipCode,
                phone,
                countryName,
                countryCode,
                dialCode)


        if (profileUpdateType.equals("2")) {
            // Name, title and email come from the read-only text views, because edit mode offers
            // no editors for them.
            val businessName = viewMain?.layout_prof_tab1_tv_name_value?.text.toString()
            val businessTitle = viewMain?.layout_prof_tab1_tv_role_value?.text.toString()
            val businessEmail = viewMain?.layout_prof_tab1_tv_email_value?.text.toString()
            // The landline extension is not editable on this screen, so the loaded value is sent
            // back as is.
            val businessLandlineExt = profileData?.businessLandlineExt
            // Address, city, state, zip, store, office, mobile and landline come from the business
            // editors.
            val businessAddress1 = viewMain?.layout_prof_tab1_et_address1?.text.toString()
            val businessAddress2 = viewMain?.layout_prof_tab1_et_address2?.text.toString()
            val businessCity = viewMain?.layout_prof_tab1_et_city?.text.toString()
            val businessState = viewMain?.layout_prof_tab1_et_state?.text.toString()
            val businessZipCode = viewMain?.layout_prof_tab1_et_zip?.text.toString()
            val businessStoreNo = viewMain?.layout_prof_tab1_et_store?.text.toString()
            val businessOfficeCode = viewMain?.layout_prof_tab1_et_office?.text.toString()
            val businessPhone = viewMain?.layout_prof_tab1_et_mobile?.text.toString()
            // Mobile and landline countries come from their pickers or, if none was picked, from
            // the last load.
            val businessCountryName = countryMobile.countryName
            val businessCountryCode = countryMobile.countryCode
            val businessDialCode = countryMobile.countryDialCode
            val businessLandline = viewMain?.layout_prof_tab1_et_landline?.text.toString()
            val landlineCountryName = countryLandLine.countryName
            val landlineCountryCode = countryLandLine.countryCode
            val landlineDialCode = countryLandLine.countryDialCode

            updateRequest = iapiServiceInterface.updateProfileUserV2Business("dG9wZml4MTIz",
                    userId,
                    domainId,
                    "1",
                    userIdProfile,
                    profileUpdateType,
                    businessName,
                    businessTitle,
                    businessEmail,
                    businessLandlineExt,
                    businessAddress1,
                    businessAddress2,
                    businessCity,
                    businessState,
                    businessZipCode,
                    businessStoreNo,
                    businessOfficeCode,
                    businessPhone,
                    businessCountryName,
                    businessCountryCode,
                    businessDialCode,
                    businessLandline,
                    landlineCountryName,
                    landlineCountryCode,
                    landlineDialCode)
        }
        // The reload runs on a successful HTTP response and shows the same tab again: "2" reloads
        // tab 1 and "1" reloads tab 2.
        updateRequest.enqueue(object : Callback<ResponseBody> {
            // The progress dialog closes before any reload, and the reload opens its own.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                if (response.isSuccessful) {
                    // reload the tab that was just saved
                    getProfileDetailNew(if (profileUpdateType == "2") 1 else 2)
                } else {
                    // On an HTTP error the same tab's editors reopen, still holding the typed
                    // values, so the user can retry.
                    enableEditFields(if (profileUpdateType == "2") 1 else 2, true)
                    Toast.makeText(context, "Profile update failed", Toast.LENGTH_SHORT).show()
                }
            }

            // A network failure only closes the dialog; edit mode stays closed, but the editors
            // keep the typed text until the next redraw.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                MahleApplication.closeProgress()
                t.printStackTrace()
            }
        })
    }

    /**
     * Sends actionFollow, which holds the action opposite to the loaded state; on success it
     * reloads on the current tab so the counts and buttons change.
     */
    private fun updateFollowStatus(bCallPushApi: Boolean) {
        // This dialog is closed only by the follow listener; the push request runs alongside and
        // does not touch it.
        MahleApplication.showProgress(mContext)
        val profileFollowPresenter = ProfileFollowPresenter(iapiServiceInterface, object : ProfileFollowListener {
            override fun success() {
                MahleApplication.closeProgress()
                getProfileDetailNew(selectBusiness)
            }

            override fun failure(error: String) {
                MahleApplication.closeProgress()
            }
        })

        profileFollowPresenter.getThreadId(domainId,
                userId,
                actionFollow,
                userIdProfile,
                countryId)

        if (bCallPushApi) {
            // The push result is ignored, since both callbacks are empty.
            val pushNotificationPresenter = PushNotificationPresenter(iapiServiceInterface, object : PushNotificationListener {
                override fun scuccess() {
                }

                override fun failure() {
                }
            })
            pushNotificationPresenter.PushNotificationFilters(userId, domainId, "pushmessage", countryId)
        }
    }

    /**
     * The whole redraw sits in one try, so the first exception stops all later fields; for
     * example, a null availability throws at its !!, and the photo and both tabs then stay as they
     * were.
     */
    private fun displayProfileData() {
        try {
            viewMain?.frag_profile_tv_profile_name?.text = profileData?.userName

            // A crown drawable marks users whose badgeTopUser equals 1; any other value clears the
            // drawables.
            if (profileData!!.badgeTopUser != null && profileData!!.badgeTopUser == 1) {
                val drawable = mContext.resources.getDrawable(R.drawable.ic_crown_big_svg)
                viewMain?.frag_profile_tv_profile_name?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                viewMain?.frag_profile_tv_profile_name?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // Availability 1 shows online, 2 shows inactive, and any other number shows offline.
            val selected = when (profileData!!.availability!!) {
                1 -> {
                    R.drawable.user_status_online
                }
                2 -> {
                    R.drawable.user_status_inactive
                }
                else -> {
                    R.drawable.user_status_offline
                }
            }
            viewMain?.frag_profile_iv_OnlineStatus?.setImageResource(selected)

            try {
                // Loads the photo scaled into the view and cropped to a circle, falling back to
                // the default avatar if the load fails.
                Picasso
                        .get()
                        .load(profileData!!.profileImage)
                        .fit().centerInside()
                        .noFade()
                        .error(R.drawable.profile_user)
                        .transform(CircleTransform())
                        .into(viewMain?.frag_profile_iv_profile)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Business texts show "-" when the loaded value is empty.
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_name_value, profileData!!.businessName, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_role_value, profileData!!.businessTitle, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_email_value, profileData!!.businessEmail, "-")

            checkNotAvailable(viewMain?.layout_prof_tab1_tv_address1_value, profileData!!.businessAddress1, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_address2_value, profileData!!.businessAddress2, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_city_value, profileData!!.businessCity, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_state_value, profileData!!.businessState, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_zip_value, profileData!!.businessZipcode, "-")

            // Displays the dial code, a space, then the number.
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_landline_value, "" + profileData!!.landLinedialCode + " " + profileData!!.businessLandline, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_mobile_value, "" + profileData!!.businessDialCode + " " + profileData!!.businessPhone, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_store_value, profileData!!.businessStoreNo, "-")
            checkNotAvailable(viewMain?.layout_prof_tab1_tv_office_value, profileData!!.businessofficeCode, "-")

            // With no landline the call icon is dimmed to half opacity; it stays clickable, but
            // its listener skips empty numbers.
            if (profileData!!.businessLandline.isNotEmpty()) {
                viewMain?.layout_prof_tab1_iv_landline_call?.alpha = 1f
            } else {
                viewMain?.layout_prof_tab1_iv_landline_call?.alpha = 0.5f
            }
            if (profileData!!.businessPhone.isNotEmpty()) {
                viewMain?.layout_prof_tab1_iv_mobile_call?.alpha = 1f
            } else {
                viewMain?.layout_prof_tab1_iv_mobile_call?.alpha = 0.5f
            }

            checkNotAvailable(viewMain?.layout_prof_tab2_tv_fname_value, profileData!!.firstName, "-")
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_lname_value, profileData!!.lastName, "-")
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_email_value, profileData!!.emailAddress, "-")
            // trim removes the joining space when one part is empty; for example, an empty dial
            // code with phone "555" shows "555", and both empty shows "-".
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_phone_value, (profileData!!.dialCode + " " + profileData!!.phone).trim(), "-")
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_city_value, profileData!!.city, "-")
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_state_value, profileData!!.state, "-")
            checkNotAvailable(viewMain?.layout_prof_tab2_tv_zip_value, profileData!!.zipCode, "-")

            if (profileData!!.phone.isNotEmpty()) {
                viewMain?.layout_prof_tab2_iv_phone_call?.alpha = 1f
            } else {
                viewMain?.layout_prof_tab2_iv_phone_call?.alpha = 0.5f
            }

            // Editors are prefilled with the loaded values, or left empty when a value is empty.
            updateEditField(viewMain?.layout_prof_tab1_et_address1, profileData!!.businessAddress1, "")
            updateEditField(viewMain?.layout_prof_tab1_et_address2, profileData!!.businessAddress2, "")
            updateEditField(viewMain?.layout_prof_tab1_et_city, profileData!!.businessCity, "")
            updateEditField(viewMain?.layout_prof_tab1_et_state, profileData!!.businessState, "")
            updateEditField(viewMain?.layout_prof_tab1_et_zip, profileData!!.businessZipcode, "")

            // Phone editors get the raw-number fields rather than the dial-code-plus-number text
            // shown in read mode.
            updateEditField(viewMain?.layout_prof_tab1_et_landline, profileData!!.businessLandlineRawData, "")
            updateEditField(viewMain?.layout_prof_tab1_et_mobile, profileData!!.businessPhoneRawData, "")
            updateEditField(viewMain?.layout_prof_tab1_et_store, profileData!!.businessStoreNo, "")
            updateEditField(viewMain?.layout_prof_tab1_et_office, profileData!!.businessofficeCode, "")

            updateEditField(viewMain?.layout_prof_tab2_et_fname, profileData!!.firstName, "")
            updateEditField(viewMain?.layout_prof_tab2_et_lname, profileData!!.lastName, "")
            updateEditField(viewMain?.layout_prof_tab2_et_email, profileData!!.emailAddress, "")
            updateEditField(viewMain?.layout_prof_tab2_et_phone, profileData!!.phoneRawData, "")
            updateEditField(viewMain?.layout_prof_tab2_et_city, profileData!!.city, "")
            updateEditField(viewMain?.layout_prof_tab2_et_state, profileData!!.state, "")
            updateEditField(viewMain?.layout_prof_tab2_et_zip, profileData!!.zipCode, "")

            // Country fields are reset from the loaded data, discarding any picker choice that was
            // not saved, and the three labels are then refreshed.
            countryPhone = CountryDetail(profileData!!.countryCode, profileData!!.country, profileData!!.dialCode)
            countryLandLine = CountryDetail(profileData!!.landLinecountryCode, profileData!!.landLinecountryName, profileData!!.landLinedialCode)
            countryMobile = CountryDetail(profileData!!.businessCountryCode, profileData!!.businessCountry, profileData!!.businessDialCode)

            updateCountryField(1)
            updateCountryField(2)
            updateCountryField(3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the counts and picks the follow button; on the owner's profile neither button is
     * shown.
     */
    private fun updateFollowers() {
        try {
            viewMain?.frag_profile_tv_followers_count?.text = profileData!!.followers.toString()
            viewMain?.frag_profile_tv_following_count?.text = profileData!!.following.toString()

            // This comparison ignores case, unlike the plain == checks used elsewhere for owner
            // mode.
            if (userId.equals(userIdProfile, true)) {
                viewMain?.frag_profile_ll_follow?.visibility = View.GONE
                viewMain?.frag_profile_ll_unfollow?.visibility = View.GONE
            } else {
                // follow 0 means not yet following; any other value, null included, shows
                // unfollow.
                if (profileData?.follow == 0) {
                    actionFollow = "follow"
                    viewMain?.frag_profile_ll_follow?.visibility = View.VISIBLE
                    viewMain?.frag_profile_ll_unfollow?.visibility = View.GONE
                } else {
                    actionFollow = "unfollow"
                    viewMain?.frag_profile_ll_follow?.visibility = View.GONE
                    viewMain?.frag_profile_ll_unfollow?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the text view to the content, or to the placeholder when the content is empty.
     */
    private fun checkNotAvailable(tvValue: MyTextView_Roboto_Regular?, mContent: String, mPlaceholderText: String) {
        try {
            if (mContent.isEmpty()) {
                tvValue?.text = mPlaceholderText
            } else {
                tvValue?.text = mContent
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same rule for editors; callers pass "" so an empty value leaves the editor blank.
     */
    private fun updateEditField(etValue: EditText_Roboto_Regular?, mContent: String, mPlaceholderText: String) {
        try {
            if (mContent.isEmpty()) {
                etValue?.setText(mPlaceholderText)
            } else {
                etValue?.setText(mContent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The factories differ only in the ids they put in the arguments and in how they set bFinish.
     */
    companion object {
        /**
         * A single flag for all instances, so the most recent factory call decides close and back
         * behaviour for every live profile screen.
         */
        var bFinish = false

        @JvmStatic
        fun newInstance(profileId: String): ProfileFragmentKot {
            // Embedded use: closing pops the back stack.
            bFinish = false
            val myFragment = ProfileFragmentKot()
            val args = Bundle()
            args.putString("KEY_USER_PROFILE_ID", profileId)
            args.putString("KEY_TECHNICIAN_ID", "")
            myFragment.arguments = args
            return myFragment
        }

        @JvmStatic
        fun newInstanceLoginUser(): ProfileFragmentKot {
            bFinish = false
            val myFragment = ProfileFragmentKot()
            val args = Bundle()
            args.putString("KEY_USER_PROFILE_ID", "")
            args.putString("KEY_TECHNICIAN_ID", "")
            myFragment.arguments = args
            return myFragment
        }

        @JvmStatic
        fun newSingleInstance(profileId: String): ProfileFragmentKot {
            // Standalone use: close or back finishes the host activity.
            bFinish = true
            val myFragment = ProfileFragmentKot()
            val args = Bundle()
            args.putString("KEY_USER_PROFILE_ID", profileId)
            args.putString("KEY_TECHNICIAN_ID", "")
            myFragment.arguments = args
            return myFragment
        }

        @JvmStatic
        fun newInstanceTechnician(profileId: String, technicianId: String): ProfileFragmentKot {
            bFinish = true
            val myFragment = ProfileFragmentKot()
            val args = Bundle()
            args.putString("KEY_USER_PROFILE_ID", profileId)
            args.putString("KEY_TECHNICIAN_ID", technicianId)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Handles only the cropper's result; other request codes are ignored apart from the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // The cropper's result is read before the result code is checked.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    // A missing URI throws into the outer catch, so nothing is shown or uploaded.
                    val resultUri = result?.uriContent!!
                    if (activity != null) {
                        try {
                            // The cropped image appears at once as a circle, before and regardless
                            // of the upload.
                            val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, resultUri)
                            viewMain?.frag_profile_iv_profile?.setImageBitmap(CircleTransform().transform(bitmap))

                            // The URI is turned into a file path so the image can be sent as the
                            // multipart part named "file".
                            val filePath = MahleApplication.getFilePathFromUri(requireActivity(), resultUri)
                            val file = File(filePath)
                            val requestBody = RequestBody.create(MediaType.parse("image/*"), file)
                            val body = MultipartBody.Part.createFormData(
                                    "file",
                                    file.name,
                                    requestBody
                            )
                            val description = "upload_test"
                            // A fixed plain-text description goes with the upload.
                            val description1 = RequestBody.create(MediaType.parse("text/plain"), description)
                            val profileImagePresenter = ProfileImagePresenter(iapiServiceInterface, object : ProfileImageListener {
                                override fun success(profileImageResponse: ProfileImageResponse) {
                                    MahleApplication.closeProgress()
                                    // On success the application-wide status is marked "updated"
                                    // and the profile reloads on the current tab.
                                    MahleApplication.profileImageUpdatedStatus = "updated"
                                    getProfileDetailNew(selectBusiness)
                                }

                                override fun failure(error: String) {
                                    MahleApplication.closeProgress()
                                }
                            })

                            // Offline, only a toast appears; the local preview stays although
                            // nothing was uploaded.
                            if (MahleApplication.isNetworkConnected(context)) {
                                MahleApplication.showProgress(mContext)
                                profileImagePresenter.imageUpdate(description1,
                                        userId,
                                        domainId,
                                        "",
                                        body, countryId)
                            } else {
                                Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result?.error!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
