/*
 * Shows a bottom-sheet dialog with two notification sound rows, marks the saved choice with a
 * radio drawable, and on a tap plays that sound, sends the choice to the server and moves the
 * mark. onCreateView injects dependencies, reads the user, domain, country and sound type from
 * UniversalPreferences, inflates the layout, then wires the rows. The new sound type is saved and
 * posted as a fragment result under "KEY_SOUND" only after the server reports success.
 */
package com.misarel.mahleforum.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.misarel.mahleforum.R
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.SettingPresenter
import com.misarel.mahleforum.presenter.listener.SettingsNotificationListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.NotificationUtils
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class DialogSoundFragment : BottomSheetDialogFragment() {

    /**
     * Filled by the component injection in onCreateView, so no code may read it before that call.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    internal lateinit var mContext: Context

    /**
     * Only 1 and 2 mark a row; any other value leaves both rows' drawables unchanged.
     */
    internal var soundType = 0

    private var viewMain: View? = null
    private var mUserId = ""
    private var mDomainId = ""
    internal var countryId = ""

    var screenHeight = 2000

    companion object {
        @JvmStatic
        fun newInstance(): DialogSoundFragment {

            return DialogSoundFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate because the style must be set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)

        mContext = activity as FragmentActivity

        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "")
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "")
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "")
        // With nothing saved the default 1 marks the first row.
        soundType = UniversalPreferences.getInstance().get("SharedPref_soundType", 1)


        val view = inflater.inflate(R.layout.dialog_notification_sound, container, false)
        // Kept before initViews runs, since updateSoundType looks rows up through viewMain, not
        // through its parameter.
        viewMain = view

        initViews(view)
        listeners(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The inflated root sits inside the sheet container, and BottomSheetBehavior.from needs
        // that parent, whose layout params hold the behavior.
        val view = requireView().parent as View
        val behaviour = BottomSheetBehavior.from<View>(view)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Together with the expanded state, a downward swipe hides the sheet instead of leaving it
        // half open.
        behaviour.skipCollapsed = true
        behaviour.isHideable = true

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun initViews(view: View) {

        updateSoundType(soundType)

    }

    /**
     * Drawables are loaded on every call and go in the end slot. For example, 2 gives row 1 the
     * grey unselected icon and row 2 the blue selected one.
     */
    private fun updateSoundType(soundType: Int) {
        val drawableSelected = ContextCompat.getDrawable(mContext, R.drawable.ic_radio_button_select_blue_svg)!!
        val drawableUnSelected = ContextCompat.getDrawable(mContext, R.drawable.ic_radio_button_unselect_grey_svg)!!

        when (soundType) {
            1 -> {
                viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound1)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableSelected, null)
                viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound2)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelected, null)
            }
            2 -> {
                viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound1)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelected, null)
                viewMain?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound2)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableSelected, null)
            }

        }

    }

    private fun listeners(view: View?) {
        view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound1)
            ?.setOnClickListener {
                updateSoundApi(1)
            }
        view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_notification_sound_tv_sound2)
            ?.setOnClickListener {
                updateSoundApi(2)
            }

    }

    /**
     * The preview plays and the mark moves at once, before the server answers. On failure the mark
     * still shows the tapped row while the saved preference keeps the old value.
     */
    private fun updateSoundApi(soundType: Int) {
        val notificationUtils = NotificationUtils(
            mContext
        )
        notificationUtils.playNotificationSound(
            false,
            soundType
        )
        updateNotificationSound(soundType)
        updateSoundType(soundType)

    }

    private fun updateNotificationSound(soundType: Int) {

        // A new presenter and listener are built per tap; the listener captures this tap's
        // soundType.
        val mSettingPresenter =
            SettingPresenter(mApiServiceInterface, object : SettingsNotificationListener {
                // The progress shown below is closed in both callbacks. A false result saves
                // nothing and posts no fragment result.
                override fun success(bSuccess: Boolean) {
                    MahleApplication.closeProgress()
                    if (bSuccess) {
                        UniversalPreferences.getInstance().put(
                            "SharedPref_soundType",
                            soundType
                        )

                        submitSelectedSound(soundType)
                    }
                }

                override fun failure() {
                    MahleApplication.closeProgress()
                }
            })
        // Shown before the request so that the callback's closeProgress always has something to
        // close.
        MahleApplication.showProgress(mContext)
        mSettingPresenter.updateNotificationSettingsWorkstreams(
            mUserId,
            mDomainId, "soundType", "", "", countryId, soundType
        )
    }

    /**
     * If the fragment is no longer attached, parentFragmentManager throws; the catch only prints
     * it, so the result is dropped while the preference has already been saved.
     */
    fun submitSelectedSound(soundType: Int) {
        try {
            val bundle = Bundle()
            bundle.putInt("KEY_SOUND_TYPE", soundType)
            parentFragmentManager.setFragmentResult("KEY_SOUND", bundle)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

}
