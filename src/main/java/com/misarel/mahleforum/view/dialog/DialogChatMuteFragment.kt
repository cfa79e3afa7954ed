/*
 * Lets the user switch one chat's notifications between muted and unmuted from a bottom sheet.
 * onCreate reads the chat from the arguments. onCreateView injects the API service, reads the
 * user, domain and country ids from preferences, and has initViews label the single action from
 * the current mute status. A tap sends the opposite value through ChatPresenter. Only a successful
 * response leads to submitMuteStatus, which posts the result and closes the sheet.
 */
package com.misarel.mahleforum.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.viewmodels.GroupChatViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import okhttp3.ResponseBody
import retrofit2.Response
import javax.inject.Inject

/**
 * Bottom sheet that mutes or unmutes the notifications of one chat. The new state is sent to the
 * server; once it is accepted, the chat gets it back as the "KEY_CHAT_MUTE" fragment result (the
 * stored chat's rowId, the setting "mute" and its value) and stores it.
 */
class DialogChatMuteFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    internal lateinit var mContext: Context

    /**
     * Null when no chat was passed; the sheet then shows MUTE and a tap does nothing.
     */
    private var mGroupMessage: GroupMessage? = null
    private var mUserId = ""
    private var mDomainId = ""
    private var countryId = ""

    companion object {
        @JvmStatic
        fun newInstance(groupMessage: GroupMessage): DialogChatMuteFragment {
            return DialogChatMuteFragment().apply {
                arguments = Bundle().apply { putParcelable("EXTRA_GROUP_MESSAGE", groupMessage) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        mGroupMessage = arguments?.getParcelable("EXTRA_GROUP_MESSAGE")
    }

    /**
     * Injection has to run before initViews wires the tap, since updateMuteStatus needs
     * mApiServiceInterface; missing preferences fall back to empty strings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        mContext = activity as FragmentActivity
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "")
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "")
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "")

        val view = inflater.inflate(R.layout.dialog_chat_mute, container, false)
        initViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully expanded, and with skipCollapsed a swipe down hides it instead of
        // stopping half way.
        val behaviour = BottomSheetBehavior.from(requireView().parent as View)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.skipCollapsed = true
        behaviour.isHideable = true
    }

    private fun initViews(view: View) {
        // Only muteStatus 1 counts as muted; 0, any other number or null shows the MUTE action.
        val bMuted = mGroupMessage?.muteStatus == 1
        val tvMute = view.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_chat_mute_tv_mute)
        view.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_chat_mute_tv_title).text =
            mGroupMessage?.groupName ?: ""
        if (bMuted) {
            tvMute.text = "UNMUTE"
            tvMute.setTextColor(ContextCompat.getColor(mContext, R.color.green5))
            tvMute.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(mContext, R.drawable.ic_unmute_green_svg), null, null, null
            )
        } else {
            tvMute.text = "MUTE"
            tvMute.setTextColor(ContextCompat.getColor(mContext, R.color.orange11))
            tvMute.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(mContext, R.drawable.ic_mute_orange_svg), null, null, null
            )
        }
        // bMuted is read once, when the view is built, so a tap sends its opposite: 1 from the
        // MUTE action, 0 from UNMUTE.
        tvMute.setOnClickListener { updateMuteStatus(if (bMuted) 0 else 1) }
    }

    private fun updateMuteStatus(muteValue: Int) {
        val groupMessage = mGroupMessage ?: return
        val presenter = ChatPresenter(mApiServiceInterface, object : CommonListener {
            override fun success(responseBodyResponse: Response<ResponseBody>?) {
                MahleApplication.closeProgress()
                // A null response or a non-2xx code counts as failure; the body of a successful
                // response is not read.
                if (responseBodyResponse != null && responseBodyResponse.isSuccessful) {
                    submitMuteStatus(groupMessage, muteValue)
                } else {
                    Toast.makeText(mContext, "Could not update the chat notifications, please try again", Toast.LENGTH_SHORT).show()
                }
            }

            override fun failure() {
                MahleApplication.closeProgress()
                Toast.makeText(mContext, "Could not update the chat notifications, please try again", Toast.LENGTH_SHORT).show()
            }
        })
        if (MahleApplication.isNetworkConnected(mContext)) {
            // The progress shown here is closed in both callbacks, on success and on failure.
            MahleApplication.showProgress(mContext)
            // A null workstream id, group id or type is sent as 0, and the workstream id goes as a
            // string.
            presenter.updateChatConfigSettings(
                mUserId, mDomainId, (groupMessage.workstreamId ?: 0).toString(), groupMessage.chatGroupId ?: 0,
                groupMessage.type ?: 0, GroupChatViewModel.MUTE, muteValue, countryId
            )
        } else {
            // When offline, nothing is sent and the sheet stays open.
            Toast.makeText(mContext, Constants.InternetNotConnected, Toast.LENGTH_SHORT).show()
        }
    }

    private fun submitMuteStatus(groupMessage: GroupMessage, muteValue: Int) {
        // parentFragmentManager throws if the sheet is no longer attached when the response
        // arrives; the catch keeps that from crashing, and then nothing is posted.
        try {
            val bundle = Bundle()
            // A null rowId is sent as 0.
            bundle.putInt("id", groupMessage.rowId ?: 0)
            bundle.putString(Constants.KEY_CHAT_MSG_TYPE, GroupChatViewModel.MUTE)
            bundle.putInt(Constants.KEY_CHAT_MSG_VALUE, muteValue)
            parentFragmentManager.setFragmentResult("KEY_CHAT_MUTE", bundle)
            dismiss()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
