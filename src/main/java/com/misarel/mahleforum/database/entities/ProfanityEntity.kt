package com.misarel.mahleforum.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * profanity_word has no unique constraint, so inserting a word twice keeps both rows.
 */
@Keep
@Entity(tableName = "PROFANITY_TABLE")
data class ProfanityEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Int? = null,
    @ColumnInfo(name = "profanity_word")
    var profanityWord: String? = null
)
