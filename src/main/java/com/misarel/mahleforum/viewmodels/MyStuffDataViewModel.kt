/*
 * Polls the server for the user's "my stuff" list and writes each result into the database, while
 * callers observe the DAO's live query. getMyStuffDataList starts a poll chain on the background
 * thread. After each response, failure or offline check, the next fetch is scheduled on mHandler
 * every 30 seconds while bContinue holds. mGeneration is a shared counter: a newer call or
 * onCleared raises it, so callbacks from older requests schedule no further polls.
 */
package com.misarel.mahleforum.viewmodels

import android.os.Handler
import android.os.HandlerThread

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyStuffDataViewModel : ViewModel() {

    private val mHandlerThread = HandlerThread("MyStuffDataViewModel")
    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * ViewModel; the delayed polls run there.
     */
    private val mHandler = Handler()

    private val mHandlerBackground: Handler
    private val myStuffDataDao = AppDatabase.getInstance().myStuffDataDao
    /**
     * Built lazily and then reused, so every call to getMyStuffDataList returns the same LiveData
     * instance.
     */
    private val data: LiveData<List<MyStuffData>> by lazy {
        myStuffDataDao.selectAllLive()
    }

    /**
     * A value in milliseconds for postDelayed: 30 * 1000 = 30,000 ms, which is 30 seconds.
     */
    private val mDelaySeconds = 30 * 1000L

    /**
     * Raised by each new call and on clear; a response from an older request schedules no poll.
     */
    @Volatile
    private var mGeneration = 0

    var apiServiceInterface: IAPIServiceInterface? = null

    init {
        mHandlerThread.start()
        mHandlerBackground = Handler(mHandlerThread.looper)
    }

    fun getMyStuffDataList(bContinue: Boolean): LiveData<List<MyStuffData>> {
        mHandlerBackground.post {
            // Drops any pending delayed poll before the counter is raised, so only the chain
            // started here stays live.
            mHandler.removeCallbacksAndMessages(null)
            mGeneration++
            getMyStuffFromServer(bContinue)
        }
        return data
    }

    private fun getMyStuffFromServer(bContinue: Boolean) {
        if (MahleApplication.isNetworkConnected(MahleApplication.getInstance())) {
            val userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            val domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            val countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
            // The generation is captured per request. Example: request A captures 1, a new call
            // raises it to 2, and A's callback then sees 1 != 2 and schedules nothing.
            val generation = mGeneration

            // If apiServiceInterface is null, nothing is enqueued and no callback fires, so no
            // next poll is scheduled.
            val call: Call<MyStuffResponse?>? = apiServiceInterface?.getMyStuff("dG9wZml4MTIz", userId, domainId, countryId)
            call?.enqueue(object : Callback<MyStuffResponse?> {
                override fun onResponse(call: Call<MyStuffResponse?>, response: Response<MyStuffResponse?>) {
                    if (response.isSuccessful) {
                        // The database writes are moved onto the background thread instead of the
                        // Retrofit callback thread.
                        mHandlerBackground.post {
                            val responseBody: MyStuffResponse? = response.body()
                            mHandlerBackground.post {
                                // Saves the received list to the database
                                responseBody?.let { data ->
                                    val dataList = data.myStuffDataList
                                    if (dataList != null) {
                                        for (myStuff in dataList) {
                                            // An update count of 0 means no row matched, so the
                                            // row is looked up by its id. It is inserted if
                                            // absent; otherwise it adopts the stored rowId and is
                                            // updated.
                                            val updateCount = myStuffDataDao.update(myStuff)
                                            if (updateCount == 0) {
                                                val temp = myStuffDataDao.selectStuff(myStuff.id.toString())
                                                if (temp.isEmpty()) {
                                                    myStuffDataDao.insert(myStuff)
                                                } else {
                                                    myStuff.rowId = temp.first().rowId
                                                    myStuffDataDao.update(myStuff)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The reschedule sits outside the isSuccessful check, so unsuccessful status
                    // codes still poll again. It also does not wait for the posted database writes
                    // to finish.
                    if (generation == mGeneration) {
                        callApiWithDelay(bContinue)
                    }
                }

                override fun onFailure(call: Call<MyStuffResponse?>, throwable: Throwable) {
                    if (generation == mGeneration) {
                        callApiWithDelay(bContinue)
                    }
                }
            })

        }
        else {
            // While offline, no request is made, and the check is simply retried after the delay.
            callApiWithDelay(bContinue)
        }
    }

    private fun callApiWithDelay(bContinue: Boolean) {
        // When bContinue is false, the fetch is one-shot and schedules nothing.
        if (bContinue) {
            mHandler.postDelayed({ getMyStuffFromServer(bContinue) }, mDelaySeconds)
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Raising the counter makes callbacks that are still in flight skip rescheduling.
        // quitSafely then lets messages that are already due finish before the thread stops.
        mGeneration++
        mHandler.removeCallbacksAndMessages(null)
        mHandlerThread.quitSafely()
    }
}
