/*
 * Keeps a single process-wide Room database file, collabtic.db, with nine entity tables, and
 * exposes one DAO per table through abstract properties that Room implements. initialize must run
 * before getInstance; it builds the database under a class lock and replaces any earlier
 * reference. Because the builder uses the destructive fallback, when Room finds no migration path
 * from the stored version it drops and recreates every table, losing local rows.
 */
package com.misarel.mahleforum.database

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.database.daos.GroupMessageListDao
import com.misarel.mahleforum.database.daos.HomePageDao
import com.misarel.mahleforum.database.daos.MyStuffDataDao
import com.misarel.mahleforum.database.daos.NewThreadDraftDao
import com.misarel.mahleforum.database.daos.ProfanityDao
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.database.daos.WorkStreamChatDao
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao
import com.misarel.mahleforum.database.entities.*
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.groupChat.GroupMessage

/**
 * Bumping this version without a migration path covering the stored version makes Room wipe the
 * stored data on the next open.
 */
@Database(entities = [GroupMessageListEntity::class, HomePageEntity::class, WorkStreamChatEntity::class, WorkstreamDatum::class,
    ThreadReplyEntity::class, GroupMessage::class, NewThreadDraftEntity::class, MyStuffData::class, ProfanityEntity::class], version = 16)
/**
 * Registered at database level, so the converters apply to fields in every entity and DAO listed
 * here.
 */
@TypeConverters(DatabaseConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract val workStreamDao: WorkstreamDatumDao
    abstract val workStreamChatDao: WorkStreamChatDao
    abstract val homePageDao: HomePageDao
    abstract val threadReplyDao: ThreadReplyDao
    abstract val groupMessageDao: GroupMessageDao
    abstract val groupMessageListDao: GroupMessageListDao
    abstract val newThreadDraftDao: NewThreadDraftDao
    abstract val myStuffDataDao: MyStuffDataDao
    abstract val profanityDao: ProfanityDao



    companion object {
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException
         * rather than returning null.
         */
        private lateinit var mAppDatabase: AppDatabase

        /**
         * Current database schema version.
         */
        const val VERSION = 16

        fun initialize(context: Context) {
            // The class lock serializes concurrent initialize calls, but each call still builds a
            // new database and overwrites the previous reference.
            synchronized(AppDatabase::class.java) {
                mAppDatabase = Room
                    .databaseBuilder(context, AppDatabase::class.java, "collabtic.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }

        /**
         * Takes no lock and does no check, so it depends on initialize having completed earlier.
         */
        fun getInstance(): AppDatabase {
            return mAppDatabase
        }

        /**
         * Each Migration names its from and to schema versions; after it runs, Room checks the
         * tables against the entities and refuses to open on a mismatch.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table thread_reply add column taggedUserList text")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table workstream add column chatCreatedOn text")
                // DEFAULT 0 gives existing rows 0 for this flag, while chatCount below has no
                // default and existing rows get NULL.
                database.execSQL("alter table workstream add column isNewChat INTEGER DEFAULT 0")
                database.execSQL("alter table workstream add column chatCount INTEGER")
            }
        }

        /**
         * Runs when a version 11 database is opened as version 12.
         */
        private val MIGRATION_5_6: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.d("Mahle", "AppDatabase MIGRATION_5_6 migrate")
                // IF NOT EXISTS lets these two creates succeed when the table is already present;
                // the alter statements below have no such guard and fail if the column already
                // exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS GroupMessage (rowId INTEGER PRIMARY KEY AUTOINCREMENT, imgNameWhite TEXT, defaultImg INTEGER, id TEXT, chatGroupId INTEGER, groupName TEXT, workstreamId INTEGER, type INTEGER, content TEXT, deleteFlag INTEGER, deleteIcon TEXT, chatCount INTEGER, isNewChat INTEGER, fileName TEXT, systemMessage INTEGER, filePath TEXT, thumbFilePath TEXT, fileType TEXT, fileSize TEXT, fileOriginalName TEXT, fileExt TEXT, posterImage TEXT, orientation TEXT, createdOn TEXT, createdOnMobile TEXT, createdOnnew TEXT, userId TEXT, availability INTEGER, profileImg TEXT, userName TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS profanity (rowId INTEGER PRIMARY KEY AUTOINCREMENT, profanityWord TEXT)")
                database.execSQL("alter table chat add column chatGroupId INTEGER DEFAULT 0")
                database.execSQL("alter table chat add column chatType INTEGER DEFAULT 0")
                database.execSQL("alter table chat add column mentionUserList TEXT")

                Log.d("Mahle", "AppDatabase MIGRATION_5_6 migrate successful")
            }
        }
    }
}
