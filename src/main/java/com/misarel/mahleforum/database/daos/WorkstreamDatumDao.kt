/*
 * Room access to the WORKSTREAMDATUM table by id. It offers snapshot and LiveData forms of the
 * whole-table read, the id filter and the row count, plus deletion of one work stream or all of
 * them.
 */
package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum

@Dao
interface WorkstreamDatumDao : BaseDao<WorkstreamDatum> {
    @Query("SELECT * FROM WORKSTREAMDATUM")
    fun selectAll(): List<WorkstreamDatum>

    @Query("SELECT * FROM WORKSTREAMDATUM")
    fun selectAllLive(): LiveData<List<WorkstreamDatum>>

    /**
     * Returns a list, so an unknown id gives an empty list instead of null.
     */
    @Query("SELECT * FROM WORKSTREAMDATUM WHERE id = :workstreamId")
    fun selectWorkStream(workstreamId: String): List<WorkstreamDatum>

    /**
     * Unlike the selects, this accepts a null id, which binds NULL and deletes nothing.
     */
    @Query("DELETE FROM WORKSTREAMDATUM where id = :workstreamId")
    fun deleteWorkStream(workstreamId: String?)

    /**
     * Live form of selectWorkStream, re-emitted whenever WORKSTREAMDATUM changes.
     */
    @Query("SELECT * FROM WORKSTREAMDATUM WHERE id = :workstreamId")
    fun filterById(workstreamId: String):  LiveData<List<WorkstreamDatum>>

    @Query("DELETE FROM WORKSTREAMDATUM")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM WORKSTREAMDATUM")
    fun getCount(): Int

    /**
     * Emits a new count on every change to the table.
     */
    @Query("SELECT COUNT(*) FROM WORKSTREAMDATUM")
    fun getCountLive(): LiveData<Int>
}
