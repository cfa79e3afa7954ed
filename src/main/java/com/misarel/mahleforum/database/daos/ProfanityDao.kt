/*
 * Room access to the word list in PROFANITY_TABLE, for checking a single word, loading all words,
 * clearing and counting.
 */
package com.misarel.mahleforum.database.daos

import androidx.room.Dao
import androidx.room.Query
import com.misarel.mahleforum.database.BaseDao
import com.misarel.mahleforum.database.entities.ProfanityEntity

@Dao
interface ProfanityDao : BaseDao<ProfanityEntity> {
    /**
     * Exact match on profanity_word. Under SQLite's default binary collation this is
     * case-sensitive, and a null argument matches nothing.
     */
    @Query("SELECT * FROM PROFANITY_TABLE WHERE profanity_word =:profanityWord")
    fun selectProfanityWord(profanityWord: String?): List<ProfanityEntity>

    /**
     * Returns only the word strings, without row ids.
     */
    @Query("SELECT profanity_word FROM PROFANITY_TABLE")
    fun selectAllProfanity(): List<String>

    @Query("DELETE FROM PROFANITY_TABLE")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM PROFANITY_TABLE")
    fun getCount(): Int
}
