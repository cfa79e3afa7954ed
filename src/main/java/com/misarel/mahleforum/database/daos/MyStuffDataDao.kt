/*
 * Room access to the MYSTUFFDATA table by id, with snapshot and LiveData versions of the
 * whole-table read, the id filter and the row count.
 */
package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData

@Dao
interface MyStuffDataDao : BaseDao<MyStuffData> {
    @Query("SELECT * FROM MYSTUFFDATA")
    fun selectAll(): List<MyStuffData>

    @Query("SELECT * FROM MYSTUFFDATA")
    fun selectAllLive(): LiveData<List<MyStuffData>>

    /**
     * Returns a list, so the caller handles zero or more matches.
     */
    @Query("SELECT * FROM MYSTUFFDATA WHERE id = :stuffId")
    fun selectStuff(stuffId: String): List<MyStuffData>

    /**
     * Re-emits whenever MYSTUFFDATA changes, so an observer of one id also sees updates caused by
     * other rows.
     */
    @Query("SELECT * FROM MYSTUFFDATA WHERE id = :stuffId")
    fun filterById(stuffId: String): LiveData<List<MyStuffData>>

    @Query("DELETE FROM MYSTUFFDATA")
    fun deleteAll()

    /**
     * Snapshot count. getCountLive gives the observable form.
     */
    @Query("SELECT COUNT(*) FROM MYSTUFFDATA")
    fun getCount(): Int

    @Query("SELECT COUNT(*) FROM MYSTUFFDATA")
    fun getCountLive(): LiveData<Int>
}
