/*
 * Room DAO operations shared by the typed DAOs: bulk insert replaces conflicting rows while single
 * insert keeps the existing row, update returns the changed-row count, and insertDraft returns the
 * new row id.
 */
package com.misarel.mahleforum.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: T)

    @Update
    fun update(obj: T): Int

    @Delete
    fun delete(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDraft(newThreadDraftEntity: NewThreadDraftEntity): Long

}
