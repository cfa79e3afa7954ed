/*
 * Room access to cached home page rows in HOMEPAGE_DATA, read whole or filtered by content type
 * and type, and deleted one row at a time or all at once.
 */
package com.misarel.mahleforum.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.HomePageEntity

@Dao
interface HomePageDao : BaseDao<HomePageEntity> {
    @Query("SELECT * FROM HOMEPAGE_DATA")
    fun selectAll(): List<HomePageEntity>

    @Query("SELECT * FROM HOMEPAGE_DATA")
    fun selectAllLive(): LiveData<List<HomePageEntity>>

    @Query("SELECT * FROM HOMEPAGE_DATA WHERE content_type_id = :contentTypeId AND type=:type ORDER BY row_id DESC")
    fun selectHomeDataByType(contentTypeId: String?, type: String?): List<HomePageEntity>

    /**
     * Deletes at most one row, because row_id is the primary key.
     */
    @Query("DELETE FROM HOMEPAGE_DATA WHERE row_id = :rowId")
    fun deleteHomeDataById(rowId: Int?)

    @Query("DELETE FROM HOMEPAGE_DATA")
    fun deleteAll()

    /**
     * Plain snapshot count with no live form.
     */
    @Query("SELECT COUNT(*) FROM HOMEPAGE_DATA")
    fun getCount(): Int
}
