/*
 * Keeps a locally stored list of workstreams in step with the server and gives the UI the DAO's
 * live query. getWorkStreamList starts a polling chain on the background thread. Each poll fetches
 * the list, inserts or updates each returned row, and prunes local rows missing from the reply
 * when no workstream id is set. Every fetch, failure or offline check schedules the next poll 30
 * seconds later while bContinue is true. A generation counter, bumped by each new chain and by
 * onCleared, stops stale callbacks from rescheduling.
 */
package com.misarel.mahleforum.viewmodels

import android.os.Handler
import android.os.HandlerThread

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.Call

class WorkStreamViewModel : ViewModel() {

    var apiServiceInterface: IAPIServiceInterface? = null
    /**
     * Delay in milliseconds passed to postDelayed; 30000 ms is 30 seconds between polls.
     */
    private val mDelaySeconds = 30000L
    /**
     * Null is sent as an empty string; any other value is sent as is and turns off pruning.
     */
    var workstreamId:String? = null

    /**
     * Uses the looper of the thread that built the ViewModel; it holds the delayed polls that
     * getWorkStreamList and onCleared clear.
     */
    private val mHandler = Handler()
    private val mHandlerThread = HandlerThread(WorkStreamViewModel::class.java.simpleName) // Background thread used for database work.
    private val mWorkStreamDao: WorkstreamDatumDao = // DAO for workstream data
        AppDatabase.getInstance().workStreamDao
    /**
     * Created on first access and returned by every getWorkStreamList call, so observers keep one
     * source across refreshes.
     */
    private val data: LiveData<List<WorkstreamDatum>> by lazy {
        mWorkStreamDao.selectAllLive()
    }

    private val mHandlerBackground: Handler

    init {
        // Starts the thread.
        mHandlerThread.start()

        mHandlerBackground = Handler(mHandlerThread.looper)
    }

    var isGroupChat: String = ""

    // Callbacks from an older polling chain, or from after onCleared, do not schedule further polls.
    private val mPollGeneration = AtomicInteger(0)

    /**
     * Returns the live data at once while the refresh runs later on the background thread.
     * Clearing mHandler drops the earlier chain's queued poll, and the bumped generation stops its
     * in-flight reply from queueing another.
     */
    fun getWorkStreamList(isGroupChatTemp: String, bContinue: Boolean): LiveData<List<WorkstreamDatum>> {

        mHandlerBackground.post {
            mPollGeneration.incrementAndGet()
            // cancel pending delayed refreshes.
            mHandler.removeCallbacksAndMessages(null)
            isGroupChat = isGroupChatTemp
            getWorkStreamFromServer(bContinue)
        }
        return data
    }

    /**
     *
     * @param bContinue true to keep polling the server for new workstreams.
     */
    private fun getWorkStreamFromServer(bContinue: Boolean) {
        // Offline, no request is made but the poll is still rescheduled.
        if(MahleApplication.isNetworkConnected(MahleApplication.getInstance())) {
            // Captured before the request so the callbacks can tell whether a newer chain or
            // onCleared has begun since.
            val generation = mPollGeneration.get()
            val loginUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            val domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            val countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
            var workstreamIdFInal = ""
            if(workstreamId != null){
                workstreamIdFInal = workstreamId as String
            }
            val call = apiServiceInterface?.postWorkstreamResponse(
                "dG9wZml4MTIz",
                loginUserId,
                domainId,
                workstreamIdFInal,
                isGroupChat,
                "1",
                "",
                0,
                countryId
            )
            call?.enqueue(object : retrofit2.Callback<WorkstreamResponse> {
                override fun onResponse(
                    call: Call<WorkstreamResponse>,
                    response: retrofit2.Response<WorkstreamResponse>
                ) {
                    // Needs a 2xx status that is exactly 200; a 204, for example, counts as
                    // successful but is skipped.
                    if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
                        val mApiWorkStreamList = response.body()?.data
                        // insert new workstreams, update existing ones
                        mHandlerBackground.post {
                            mApiWorkStreamList?.forEach {
                                val workstreamDatum =
                                    mWorkStreamDao.selectWorkStream(it.workstreamId.toString())
                                // Matches by workstreamId; on a match the stored rowId is copied
                                // onto the server object so update targets the existing row.
                                if (workstreamDatum.isNullOrEmpty()) {
                                    mWorkStreamDao.insert(it)
                                } else {
                                    it.rowId = workstreamDatum.first().rowId
                                    mWorkStreamDao.update(it)
                                }
                            }
                        }
                        // Pruning runs only when no workstream id was sent.
                        if(workstreamIdFInal.isEmpty()){
                            removeOldWorkstream(mApiWorkStreamList)
                        }
                    }
                    // Every outcome, including a non-200 reply, schedules the next poll when
                    // bContinue is true and this chain is still the current one.
                    if (generation == mPollGeneration.get()) {
                        callApiWithDelay(bContinue)
                    }
                }

                override fun onFailure(call: Call<WorkstreamResponse>, t: Throwable) {
                    if (generation == mPollGeneration.get()) {
                        callApiWithDelay(bContinue)
                    }
                }
            })
        }else{
            callApiWithDelay(bContinue)
        }
    }

    /**
     * Reposts the whole fetch, so each poll rereads preferences and workstreamId; with false the
     * chain ends here.
     */
    private fun callApiWithDelay(bContinue: Boolean) {
        if (bContinue) {
            mHandler.postDelayed({
                getWorkStreamFromServer(bContinue)
            }, mDelaySeconds)
        }
    }

    /**
     * This Function will delete those stream from local DB which are not available in server response
     */
    private fun removeOldWorkstream(mApiWorkStreamList: List<WorkstreamDatum>?) {
       try {
           // A null or empty reply deletes nothing, so an empty server list never clears the
           // table.
           if (mApiWorkStreamList != null && mApiWorkStreamList.size > 0) {
               mHandlerBackground.post {
                   var exist: Boolean
                   val mDataBaseWorkStreamList = mWorkStreamDao.selectAll()
                   // Each local row is checked against every server row; local ids A, B, C against
                   // server ids A, C delete only B.
                   for (row in mDataBaseWorkStreamList) {
                       // 1. check if our local data exist in server response list.
                       exist = false
                       for (sl in mApiWorkStreamList) {
                           if (row.workstreamId.equals(sl.workstreamId)){
                               exist = true
                           }
                       }
                       // 2. if our local data does not exist in server response list, remove that row from local DB.
                       if (!exist) {
                           mWorkStreamDao.deleteWorkStream(row.workstreamId.toString())
                       }
                   }
               }
           }
       }catch (ex: Exception){
            ex.printStackTrace()
       }
    }


    override fun onCleared() {
        super.onCleared()
        // Makes any reply still in flight skip rescheduling once the handlers are cleared.
        mPollGeneration.incrementAndGet()
        // Clears the internal Handler callbacks.
        mHandler.removeCallbacksAndMessages(null)
        // Lets background work that is already due finish, then ends the thread.
        mHandlerThread.quitSafely()
    }
}
