/*
 * Room access to new-thread drafts in NEW_THREAD_DRAFT, keyed by draft_id. Drafts can be looked up
 * or removed by id, cleared, counted, or fetched as the one with the highest draft_id.
 */
package com.misarel.mahleforum.database.daos

import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity

@Dao
interface NewThreadDraftDao : BaseDao<NewThreadDraftEntity> {
    @Query("SELECT * FROM NEW_THREAD_DRAFT")
    fun selectAll(): List<NewThreadDraftEntity>

    /**
     * A null draftId matches no row, so the list comes back empty.
     */
    @Query("SELECT * FROM NEW_THREAD_DRAFT WHERE draft_id =:draftId")
    fun selectNewThreadDraftById(draftId: Int?): List<NewThreadDraftEntity>

    @Query("DELETE FROM NEW_THREAD_DRAFT WHERE draft_id = :draftId")
    fun deleteNewThreadDraftById(draftId: Int?)

    @Query("DELETE  FROM NEW_THREAD_DRAFT")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM NEW_THREAD_DRAFT")
    fun getCount(): Int

    /**
     * Returns a list of at most one element: the row with the highest draft_id, or an empty list
     * when no drafts exist.
     */
    @Query("SELECT * FROM NEW_THREAD_DRAFT ORDER BY draft_id DESC LIMIT 1")
    fun getLastDraft(): List<NewThreadDraftEntity>



}
