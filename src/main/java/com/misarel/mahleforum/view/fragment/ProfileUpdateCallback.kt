/*
 * Retrofit callback for a profile update. It closes the progress indicator, then reloads profile
 * details on a "Success" status or shows the server's message as a long toast. A null body or
 * invalid JSON throws inside the try and is only printed.
 */
package com.misarel.mahleforum.view.fragment

import android.widget.Toast
import com.misarel.mahleforum.root.MahleApplication
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileUpdateCallback(
    private val profileUpdateType: String,
    private val profileFragment: ProfileFragmentKot
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            MahleApplication.closeProgress()
            val responseObj =
                JSONObject(response.body()!!.string())
            if (responseObj.optString("status")== "Success") {
                // Update type "1" reloads with 2, and any other type reloads with 1.
                profileFragment.getProfileDetailNew(if (profileUpdateType== "1") 2 else 1)
            } else {
                val strMessage = responseObj.optString("message")
                Toast.makeText(profileFragment.mContext, strMessage, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        MahleApplication.closeProgress()
        t.printStackTrace()
    }
}
