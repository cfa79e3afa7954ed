/*
 * Keeps the home page rows stored through HomePageDao in step with server data and republishes
 * them to the UI through homePageLiveData. registerLiveObserver subscribes to the DAO's live
 * query, and each emission is forwarded with postValue. The update and delete methods queue their
 * DAO work on DatabaseRunner, so they return before anything is written. Rows are matched by
 * contentTypeId plus type, or by landing page id when deleting. onCleared detaches the
 * forever-observer and stops the handler thread.
 */
package com.misarel.mahleforum.viewmodels

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.HomePageDao
import com.misarel.mahleforum.database.entities.HomePageEntity
import com.misarel.mahleforum.model.response.home.LandingPage

class HomePageViewModel : ViewModel() {

    val mHomePageDao: HomePageDao = AppDatabase.getInstance().homePageDao

    private val mHandlerThread = HandlerThread("HomePageViewModel")
    private val mHandler = Handler()
    /**
     * Assigned in init, because it needs the looper of mHandlerThread, which exists only after
     * start().
     */
    private val mHandlerBackground: Handler

    // Live properties
    val homePageLiveData: MutableLiveData<List<HomePageEntity>> = MediatorLiveData()
    /**
     * Set only by registerLiveObserver; if that was never called, reading it in onCleared throws,
     * and the exception is caught there.
     */
    private lateinit var homePageLive: LiveData<List<HomePageEntity>>

    // Kept as one instance so the same observer can be removed in onCleared
    private val homePageObserver = Observer<List<HomePageEntity>> { data -> observe(data) }

    init {
        mHandlerThread.start()
        mHandlerBackground = Handler(mHandlerThread.looper)
    }

    /**
     * Call this once per ViewModel: a second call subscribes to a new query and overwrites
     * homePageLive, leaving the earlier subscription attached.
     */
    fun registerLiveObserver() {
        homePageLive = mHomePageDao.selectAllLive()
        homePageLive.observeForever(homePageObserver)
    }

    private fun observe(data: List<HomePageEntity>?) {
        homePageLiveData.postValue(data)
    }

    fun updateEntity(data: List<HomePageEntity>?) {
        DatabaseRunner.post {
            if (data != null) {
                for (journalEntry in data) {
                    // An update count of 0 means no row matched this entry, so the row is looked
                    // up by contentTypeId and type. Example: an entry with an unknown rowId that
                    // matches row 7 on those keys takes rowId 7 and overwrites it.
                    if (mHomePageDao.update(journalEntry) == 0) {
                        val temp = mHomePageDao.selectHomeDataByType(journalEntry.contentTypeId, journalEntry.type)
                        if (temp.isEmpty()) {
                            mHomePageDao.insert(journalEntry)
                        } else {
                            journalEntry.rowId = temp.first().rowId
                            mHomePageDao.update(journalEntry)
                        }
                    }
                }
            }
        }
    }

    fun updateLandingPage(data: List<LandingPage?>?) {
        try {
            DatabaseRunner.post {
                if (data != null) {
                    for (journalEntry in data) {
                        // A new row starts with total 0 and no widget data. When a row with the
                        // same contentTypeId and type exists, its rowId, total and homeWidgetsData
                        // are carried over, and only the landing page is replaced.
                        val tempHomePageItem = HomePageEntity()
                        tempHomePageItem.total = 0
                        tempHomePageItem.contentTypeId = journalEntry?.contentTypeId
                        tempHomePageItem.type = journalEntry?.type
                        tempHomePageItem.landingPage = journalEntry
                        tempHomePageItem.homeWidgetsData = null

                        val temp = mHomePageDao.selectHomeDataByType(journalEntry?.contentTypeId, journalEntry?.type)
                        if (temp.isEmpty()) {
                            mHomePageDao.insert(tempHomePageItem)
                        } else {
                            tempHomePageItem.rowId = temp.first().rowId
                            tempHomePageItem.total = temp.first().total
                            tempHomePageItem.contentTypeId = journalEntry?.contentTypeId
                            tempHomePageItem.type = journalEntry?.type
                            tempHomePageItem.landingPage = journalEntry
                            tempHomePageItem.homeWidgetsData = temp.first().homeWidgetsData
                            mHomePageDao.update(tempHomePageItem)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("Mahle", "updateLandingPage Exception $ex")
        }
    }

    fun updateWidgetData(homeEntity: HomePageEntity?) {
        try {
            DatabaseRunner.post {
                // Upserts a single entity keyed on contentTypeId and type, taking the existing
                // rowId when a match is found.
                val temp = mHomePageDao.selectHomeDataByType(homeEntity?.contentTypeId, homeEntity?.type)
                if (temp.isEmpty()) {
                    mHomePageDao.insert(homeEntity!!)
                } else {
                    homeEntity?.rowId = temp.first().rowId
                    mHomePageDao.update(homeEntity!!)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("Mahle", "updateWidgetData Exception $ex")
        }
    }

    fun deleteLandingPage(dataApi: List<LandingPage?>?) {
        try {
            // A null or empty list does nothing, so an empty response never wipes the table.
            if (dataApi != null && dataApi.size > 0) {
                DatabaseRunner.post {
                    val data = mHomePageDao.selectAll()
                    if (data != null) {
                        // Deletes every stored row whose landingPage id matches no id in dataApi.
                        // Example: stored ids 1, 2 and 3 with API ids 1 and 3 deletes the row for
                        // 2.
                        for (journalEntry in data) {
                            var recordFound = false
                            for (api in dataApi) {
                                if (journalEntry.landingPage?.id == api?.id) {
                                    recordFound = true
                                }
                            }
                            if (!recordFound) {
                                mHomePageDao.deleteHomeDataById(journalEntry.rowId)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "deleteLandingPage Exception $ex")
        }
    }

    override fun onCleared() {
        try {
            // observeForever is not tied to a lifecycle, so the observer has to be removed by hand
            // here.
            homePageLive.removeObserver(homePageObserver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mHandlerThread.quitSafely()
        super.onCleared()
    }
}
