/*
 * Handles the server reply to a pin toggle on a parts detail screen by writing the new pin state
 * and count back into PartsDetailFragment and refreshing it. The pin flag follows the fragment's
 * status string, while the count comes from data.threadPin in the reply; failure callbacks do
 * nothing.
 */
package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.model.response.parts.PartsDataDetail
import com.misarel.mahleforum.presenter.listener.LikePinListener
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class PartsDetailLikePinListener(private val fragment: PartsDetailFragment) : LikePinListener {
        override fun success(response:Response<ResponseBody>) {
          try{
              if (response.isSuccessful) {
                  // An exception from here on, such as a missing body or a reply without
                  // data.threadPin, is printed and the remaining steps are skipped.
                  val responseResultStr = response.body()!!.string()
                  val jsonObject = JSONObject(responseResultStr)
                  if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                      // Example: status "pined" in any letter case sets pin status 1; any other
                      // value sets 0.
                      if(fragment.status.equals("Pined", ignoreCase = true))
                      {
                          fragment.partsDataDetailObj?.setPinStatus(1)
                      }
                      else
                      {
                          fragment.partsDataDetailObj?.setPinStatus(0)
                      }

                      val threadPin = jsonObject.getJSONObject("data").getInt("threadPin")
                      val partsDataDetailObj: PartsDataDetail? = fragment.partsDataDetailObj
                      partsDataDetailObj?.setPinCount(threadPin)

                      // The detail object is updated first so the refresh reads the new pin state
                      // and count.
                      fragment.updateLikeStatus()
                      fragment.scrollToBottom()
                  }
              }

          } catch (e:Exception){
              e.printStackTrace()
          }
    }

    override fun failure(throwable: Throwable) {
    }

}
