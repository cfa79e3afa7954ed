/*
 * Shows a bottom sheet with a short profile of one user, fetched from the server by the profile id
 * in the fragment arguments, with a link to the full profile and buttons that open the dialer for
 * up to three phone numbers. The companion factories put that id into the arguments and set
 * process-wide flags. onCreate reads the arguments, and onCreateView injects the API service,
 * reads the signed-in user and domain from preferences, sets up the views and listeners, and then
 * starts the request. The response fills in the name, the image and the phone fields that the call
 * buttons read later. Dragging the sheet hidden, cancelling it and each of the four taps all reach
 * finishActivity, which finishes the host activity only while bFinish is set.
 */
package com.misarel.mahleforum.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import android.app.Activity
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.profile.ProfileDetailResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

    class DialogProfileShortcut : BottomSheetDialogFragment() {
        /**
         * Filled by component.inject in onCreateView, which has to run before getProfileValues
         * uses it.
         */
        @Inject
        lateinit var iapiServiceInterface: IAPIServiceInterface
        private var viewMain: View? = null
        internal lateinit var mContext: Context
        /**
         * The profile being shown, compared with userId so that a user's own profile hides the DM
         * option; it stays empty when the fragment has no arguments.
         */
        private var userProfileId: String = ""
        private var technicianId: String? = ""
        /**
         * The three numbers start empty and are set only by updateDetails; while a number is
         * empty, its button just closes the sheet.
         */
        private var businessPhoneNo: String = ""
        private var landlinePhoneNo: String = ""
        private var personalPhoneNo: String = ""
        /**
         * Set in onCreateView from preferences, with "" when nothing is stored, and needed before
         * initViews compares it.
         */
        private lateinit var userId: String
        private lateinit var domainId: String
        private var profileDetailData: ProfileDetailResponse? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // setStyle only takes effect before the dialog is built, which is why it is called
            // here and not in onCreateView.
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
            val args = arguments
            if (args != null) {
                // The !! throws if arguments exist without this key, but every factory below puts
                // it.
                userProfileId = args.getString("KEY_USER_PROFILE_ID")!!
                technicianId = args.getString("KEY_TECHNICIAN_ID")
            }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
            ((context as MainActivity).application as MahleApplication).component.inject(this)
            // The injection above casts the context to MainActivity, and the listeners cast
            // mContext the same way, so the host has to be a MainActivity or a ClassCastException
            // is thrown.
            mContext = activity!!
            userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            viewMain = inflater.inflate(R.layout.dialog_profile, container, false)
            // Order matters: initViews needs userId and userProfileId already set, and the request
            // starts last so the views exist when its asynchronous result arrives.
            initViews(viewMain!!)
            listeners(viewMain!!)
            getProfileValues()
            return viewMain!!
        }

        override fun onStart() {
            super.onStart()
            try {
                // The fragment's view sits inside the sheet container that
                // BottomSheetBehavior.from needs; if that parent has no such behavior, from throws
                // and the catch below only logs it.
                val bottomSheet = requireView().parent as View
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Starting expanded with skipCollapsed means a downward drag goes straight to
                // STATE_HIDDEN, which the callback treats as closing.
                behavior.skipCollapsed = true
                behavior.isHideable = true
                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            backMethod()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "onStart Exception $e")
            }

        }

        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
        }

        override fun onCancel(dialog: DialogInterface) {
            // A cancel by back press or outside touch already closes the dialog, so only
            // finishActivity runs here, not backMethod.
            super.onCancel(dialog)
            finishActivity()
        }

        private fun initViews(viewMain: View) {
            try {
                // On one's own profile, the DM entry and the divider line above it are both
                // removed.
                if (userId == userProfileId) {
                    viewMain.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_dm).visibility = View.GONE
                    viewMain.findViewById<View>(R.id.dialog_profile_view_line2).visibility = View.GONE
                }
                // bChatDm is read only at this point, so its value when the view is created
                // decides this, not its value when the factory ran.
                if (bChatDm) {
                    viewMain.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_dm).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun listeners(viewMain: View) {
            viewMain.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_view_profile).setOnClickListener {
                if (!DeviceUtil.isEmptyString(userProfileId)) {
                    // The flag is cleared before backMethod runs below, so finishActivity sees
                    // false and the activity that now shows the profile fragment is kept. Trace:
                    // bFinish true, set to false, switchFragment, backMethod, finishActivity skips
                    // finish.
                    if (bFinish) {
                        bFinish = false
                        (mContext as MainActivity).switchFragment(ProfileFragmentKot.newSingleInstance(userProfileId), true, true)
                    } else {
                        (mContext as MainActivity).switchFragment(ProfileFragmentKot.newInstance(userProfileId), true, true)
                    }
                }
                // Runs even with an empty id, so this tap always closes the sheet.
                backMethod()
            }

            viewMain.findViewById<RelativeLayout>(R.id.dialog_profile_rl_business_call).setOnClickListener {
                try {
                    if (businessPhoneNo.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        intent.data = Uri.parse("tel:$businessPhoneNo")
                        mContext?.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                backMethod()
            }

            viewMain.findViewById<RelativeLayout>(R.id.dialog_profile_rl_landline_call).setOnClickListener {
                try {
                    if (landlinePhoneNo.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$landlinePhoneNo")
                        mContext?.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                backMethod()
            }

            viewMain.findViewById<RelativeLayout>(R.id.dialog_profile_rl_personal_call).setOnClickListener {
                try {
                    if (personalPhoneNo.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$personalPhoneNo")
                        mContext?.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                backMethod()
            }
        }

        /**
         * Used by the drag-to-hide callback and by every tap: it dismisses the sheet and then
         * possibly finishes the host activity.
         */
        private fun backMethod() {
            try {
                this.dismiss()
                finishActivity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun finishActivity() {
            try {
                // Checking and clearing before finish means a later path that reaches here for the
                // same dialog does nothing.
                if (bFinish) {
                    bFinish = false
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Lookups are null-safe on viewMain, and a missing progress bar is simply skipped.
         */
        private fun showHideProgressBar(bShow: Boolean) {
            try {
                if (bShow) {
                    viewMain?.findViewById<ProgressBar>(R.id.dialog_profile_Progress_Bar)?.visibility = View.VISIBLE
                } else {
                    viewMain?.findViewById<ProgressBar>(R.id.dialog_profile_Progress_Bar)?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun getProfileValues() {
            // When offline, only a toast is shown; the phone fields stay empty, so the call
            // buttons only close the sheet.
            if (MahleApplication.isNetworkConnected(context)) {
                showHideProgressBar(true)
                // userId and domainId come from preferences and userProfileId is the profile asked
                // for.
                val call = iapiServiceInterface.getUserProfileDetails("YOUR_API_KEY", userId, domainId, 1, userProfileId)
                // enqueue runs the request off the main thread, and on Android Retrofit delivers
                // these callbacks on the main thread, so the views can be touched directly.
                call.enqueue(object : Callback<ProfileDetailResponse> {
                    override fun onResponse(call: Call<ProfileDetailResponse>, response: Response<ProfileDetailResponse>) {
                        try {
                            showHideProgressBar(false)
                            if (response.isSuccessful) {
                                // A successful response with a null body throws here and is caught
                                // below; unsuccessful responses leave the sheet with only the
                                // progress bar hidden.
                                profileDetailData = response.body()!!
                                updateDetails(profileDetailData!!)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ProfileDetailResponse>, t: Throwable) {
                        // On failure only the progress bar is hidden, and the phone buttons stay
                        // inert.
                        t.printStackTrace()
                        showHideProgressBar(false)


                    }
                })

            } else {
                Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
            }
        }

        private fun updateDetails(profileDetailData: ProfileDetailResponse) {
            try {
                viewMain?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_profile_tv_user_name)?.text = profileDetailData.firstLastName
                // With an empty image URL, Picasso is not called and the layout's own image stays.
                if (profileDetailData.profileImage.isNotEmpty()) {
                    Picasso.get().load(profileDetailData.profileImage)
                            .transform(CircleTransform()).into(viewMain?.findViewById<ImageView>(R.id.dialog_profile_iv_profile))
                }

                // A number is taken only when both the phone object and its phoneNo are present
                // and non-empty; otherwise the field keeps its earlier value.
                profileDetailData.businessPhoneNo?.let {
                    if (it.phoneNo?.isNotEmpty() == true) {
                        businessPhoneNo = it.phoneNo!!
                    }
                }

                profileDetailData.landLineNo?.let {
                    if (it.phoneNo?.isNotEmpty() == true) {
                        landlinePhoneNo = it.phoneNo!!
                    }
                }

                profileDetailData.personalPhoneNo?.let {
                    if (it.phoneNo?.isNotEmpty() == true) {
                        personalPhoneNo = it.phoneNo!!
                    }
                }

                // An empty business number keeps the row visible at 0.5 alpha with its text
                // hidden, while empty landline and personal numbers remove their rows entirely.
                if (businessPhoneNo.isNotEmpty()) {
                    viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_business_phone)?.text = businessPhoneNo
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_business_call)?.alpha = 1.0f
                    viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_business_phone)?.visibility = View.VISIBLE

                } else {
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_business_call)?.alpha = 0.5f
                    viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_business_phone)?.visibility = View.GONE
                }

                if (landlinePhoneNo.isNotEmpty()) {
                    viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_landline_phone)?.text = landlinePhoneNo
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_landline_call)?.visibility = View.VISIBLE
                } else {
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_landline_call)?.visibility = View.GONE
                }

                if (personalPhoneNo.isNotEmpty()) {
                    viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_profile_tv_personal_phone)?.text = personalPhoneNo
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_personal_call)?.visibility = View.VISIBLE
                } else {
                    viewMain?.findViewById<RelativeLayout>(R.id.dialog_profile_rl_personal_call)?.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * These flags live for the whole process, not for one dialog. The factories set bFinish and
         * bChat only to true and clear bChatDm except in newInstanceChatDm. bFinish is cleared in
         * this class by the view-profile tap and when the host activity is finished.
         */
        companion object {
            // When set, the host activity is finished once the dialog closes
            var bFinish: Boolean = false
            var bChat: Boolean = false
            /**
             * Because this flag is shared by every instance, a factory call made after a dialog
             * was built but before its view is created changes what that dialog shows.
             */
            var bChatDm: Boolean = false

            @JvmStatic
            fun newInstance(profileId: String): DialogProfileShortcut {
                // Clears bChatDm but leaves bFinish as it was, so a true value set by an earlier
                // factory still finishes the host activity when this dialog closes.
                val f = DialogProfileShortcut()
                bChatDm = false
                val args = Bundle()
                args.putString("KEY_USER_PROFILE_ID", profileId)
                // Every factory except newInstanceTechnician stores an empty technician id.
                args.putString("KEY_TECHNICIAN_ID", "")
                f.arguments = args
                return f
            }

            @JvmStatic
            fun newInstanceChat(profileId: String): DialogProfileShortcut {
                // Same arguments as newInstance; it also sets bChat.
                val f = DialogProfileShortcut()
                bChat = true
                bChatDm = false
                val args = Bundle()
                args.putString("KEY_USER_PROFILE_ID", profileId)
                args.putString("KEY_TECHNICIAN_ID", "")
                f.arguments = args
                return f
            }

            @JvmStatic
            fun newInstanceChatDm(profileId: String): DialogProfileShortcut {
                val f = DialogProfileShortcut()
                // The only factory that sets bChatDm, which makes initViews hide the DM entry.
                bChatDm = true
                val args = Bundle()
                args.putString("KEY_USER_PROFILE_ID", profileId)
                args.putString("KEY_TECHNICIAN_ID", "")
                f.arguments = args
                return f
            }

            @JvmStatic
            fun newSingleInstance(profileId: String): DialogProfileShortcut {
                // Sets bFinish, so closing the sheet finishes the host activity, and the
                // view-profile tap opens ProfileFragmentKot.newSingleInstance instead.
                val f = DialogProfileShortcut()
                bFinish = true
                bChatDm = false
                val args = Bundle()
                args.putString("KEY_USER_PROFILE_ID", profileId)
                args.putString("KEY_TECHNICIAN_ID", "")
                f.arguments = args
                return f
            }

            @JvmStatic
            fun newInstanceTechnician(profileId: String, technicianId: String): DialogProfileShortcut {
                // Has the same flag effects as newSingleInstance and also passes the technician
                // id, which onCreate reads into technicianId.
                val f = DialogProfileShortcut()
                bChatDm = false
                bFinish = true
                val args = Bundle()
                args.putString("KEY_USER_PROFILE_ID", profileId)
                args.putString("KEY_TECHNICIAN_ID", technicianId)
                f.arguments = args
                return f
            }

        }

    }
