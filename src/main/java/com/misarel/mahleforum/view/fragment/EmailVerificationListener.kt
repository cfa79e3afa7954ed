/*
 * Applies the server's email-verification result to HomeFragment's status and dialogs. success
 * closes the progress indicator and parses the body as JSON. It acts only when a "status" key
 * exists. status, result, IsAccountActive and popupVerified are read with getters that throw when
 * missing, so a partial reply ends in the logged catch. bAlert chooses whether to toast the result
 * and whether to close the dialog on an already verified popup. bCancelDialog closes the
 * verification dialog before any branch runs. failure only closes the progress indicator.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import android.widget.Toast
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.root.MahleApplication
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import kotlin.text.equals

class EmailVerificationListener(
    private val bAlert: Boolean,
    private val homeFragment: HomeFragment,
    private val bCancelDialog: Boolean
) : CommonListener {
    override fun success(response: Response<ResponseBody>) {
        try {
            MahleApplication.closeProgress()
            if (response.isSuccessful) {
                // Throws if the body is null. The catch below logs that and any JSON
                // error, leaving the dialogs untouched.
                val responce = JSONObject(response.body()!!.string())
                if (responce.has("status")) {
                    val strStatus = responce.getString("status")
                    val strResult = responce.getString("result")
                    val isAccountActive = responce.getInt("IsAccountActive")
                    val popupVerfied = responce.getInt("popupVerified")
                    // optInt yields 0 when the key is absent, so only an explicit 1 can open the
                    // approval screen.
                    val waitingforApproval = responce.optInt("waitingforApproval")
                    // Set to true once a manager screen or a dialog close has been triggered. This
                    // suppresses the waiting-for-approval screen below.
                    var reopenVerfication = false

                    if (bAlert) {
                        Toast.makeText(
                            homeFragment.context,
                            strResult, Toast.LENGTH_SHORT
                        ).show()
                    }
                    if (bCancelDialog) homeFragment.cancelVerificationDialog()
                    // The match ignores case, so "success" and "SUCCESS" take this branch too.
                    if (strStatus.equals("Success", ignoreCase = true)) {
                        // For an inactive account, a deActiveMessage is required and is shown
                        // through dialogEmailSent.
                        if (isAccountActive == 0) {
                            val strMessage = responce.getString("deActiveMessage")
                            homeFragment.dialogEmailSent(strMessage, true)
                        } else {
                            homeFragment.setVerificationStatus("1")
                            if (popupVerfied == 0) {
                                homeFragment.callAccountVerfiedManagerScreen(false)
                                reopenVerfication = true
                            } else {
                                if (homeFragment.isdialogVerificationCreated) {
                                    if (homeFragment.textViewVerification != null) {
                                        homeFragment.textViewVerification!!.text =
                                            "Mail Verified"
                                    }
                                    if (bAlert) {
                                        homeFragment.cancelVerificationDialog()
                                        reopenVerfication = true
                                    }
                                }
                            }
                        }
                        // Example: an active account with popupVerified 1, no created dialog and
                        // waitingforApproval 1 leaves reopenVerfication false, so
                        // callAccountVerfiedManagerScreen(true) runs.
                        if (!reopenVerfication && waitingforApproval == 1) {
                            homeFragment.callAccountVerfiedManagerScreen(true)
                        }
                    } else {
                        homeFragment.setVerificationStatus("0")
                        // On a non-success status, the popup is rebuilt only if no verification
                        // dialog exists. The dialog is cancelled first, then verificationPopUp is
                        // called.
                        if (!homeFragment.isdialogVerificationCreated) {
                            homeFragment.cancelVerificationDialog()
                            homeFragment.verificationPopUp()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("EmailVerificationListener", "Could not apply verification status", e)
        }
    }

    override fun failure() {
        MahleApplication.closeProgress()
    }
}
