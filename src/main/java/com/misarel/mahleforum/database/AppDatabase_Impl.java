/*
 * Defines the app's Room database: it creates nine tables at schema version 16, checks on each
 * migration that they still match the expected layout, and hands out one shared DAO object per
 * table group. RoomOpenHelper calls the delegate built in createOpenHelper: createAllTables on a
 * fresh file, onPreMigrate then onValidateSchema then onPostMigrate around migrations, and onOpen
 * on every open. onOpen stores the database handle and starts the invalidation tracker, whose
 * table list must stay the same as the tables created here. clearAllTables empties the same nine
 * tables in one transaction, and the lazily created DAOs all share this database instance.
 */
package com.misarel.mahleforum.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.misarel.mahleforum.database.daos.GroupMessageDao;
import com.misarel.mahleforum.database.daos.GroupMessageDao_Impl;
import com.misarel.mahleforum.database.daos.GroupMessageListDao;
import com.misarel.mahleforum.database.daos.GroupMessageListDao_Impl;
import com.misarel.mahleforum.database.daos.HomePageDao;
import com.misarel.mahleforum.database.daos.HomePageDao_Impl;
import com.misarel.mahleforum.database.daos.MyStuffDataDao;
import com.misarel.mahleforum.database.daos.MyStuffDataDao_Impl;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao_Impl;
import com.misarel.mahleforum.database.daos.ProfanityDao;
import com.misarel.mahleforum.database.daos.ProfanityDao_Impl;
import com.misarel.mahleforum.database.daos.ThreadReplyDao;
import com.misarel.mahleforum.database.daos.ThreadReplyDao_Impl;
import com.misarel.mahleforum.database.daos.WorkStreamChatDao;
import com.misarel.mahleforum.database.daos.WorkStreamChatDao_Impl;
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao;
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. The same nine table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means editing all five together with the version number and the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO for the workstream table, created on the first call to getWorkStreamDao. It is
  // volatile so that the unlocked null check in the getter sees only a fully built instance
  // published by another thread.
  private volatile WorkstreamDatumDao _workstreamDatumDao;

  // Cached DAO for the stuff table, filled lazily under the database lock by getMyStuffDataDao.
  private volatile MyStuffDataDao _myStuffDataDao;

  // Cached DAO for the thread_reply table, set once by getThreadReplyDao and then reused.
  private volatile ThreadReplyDao _threadReplyDao;

  // Cached DAO for the chat table, set once by getWorkStreamChatDao.
  private volatile WorkStreamChatDao _workStreamChatDao;

  // Cached DAO for the new_thread_draft table, set once by getNewThreadDraftDao.
  private volatile NewThreadDraftDao _newThreadDraftDao;

  // Cached DAO for the GroupMessage table, set once by getGroupMessageDao.
  private volatile GroupMessageDao _groupMessageDao;

  // Cached DAO for the group_message_list table, set once by getGroupMessageListDao.
  private volatile GroupMessageListDao _groupMessageListDao;

  // Cached DAO for the profanity table, set once by getProfanityDao.
  private volatile ProfanityDao _profanityDao;

  // Cached DAO for the home_page table, set once by getHomePageDao.
  private volatile HomePageDao _homePageDao;

  // Builds the SQLite open helper that Room uses for every connection. The callback decides what
  // happens when the file is new, opened, or at an older version, and the factory supplied in the
  // configuration creates the helper itself.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 16 passed to the delegate is the schema version. When the stored version is lower,
    // RoomOpenHelper runs migrations, and the two hash strings passed after the delegate are
    // compared against the hash stored in room_master_table to detect a schema that changed
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs only when the database file has no schema yet. Every statement uses IF NOT EXISTS, so
      // calling it again over tables that already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In workstream, isChecked is the only NOT NULL column, so inserts must always supply it,
        // while every other field may be stored as NULL. rowId is AUTOINCREMENT, so SQLite never
        // reuses an id, even after the row holding it is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workstream` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `workstreamId` TEXT, `workstreamName` TEXT, `imgName` TEXT, `imgNameWhite` TEXT, `bgcolorCode` TEXT, `chatCreatedOn` TEXT, `isNewChat` INTEGER, `chatCount` INTEGER, `contentType` TEXT, `isNew` INTEGER, `totalCount` INTEGER, `isChecked` INTEGER NOT NULL)");
        // In stuff, every column except the key is NOT NULL, so an insert whose id, imgUri or name
        // is null fails with a constraint error instead of being stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stuff` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `imgUri` TEXT NOT NULL, `name` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
        // Replies are keyed by their own rowId, and threadId and parentPostId are plain columns
        // with no foreign key, so nothing in the schema ties a reply to an existing thread.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thread_reply` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `threadId` TEXT, `message` TEXT, `parentPostId` INTEGER, `parentUserName` TEXT, `attachmentList` TEXT, `taggedUserList` TEXT)");
        // chat rows need isUploading, the only NOT NULL field here. List-like values such as
        // attachment and mentionUserList are held in single TEXT columns, so each must be
        // flattened to one string before storage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `workStreamId` TEXT, `message` TEXT, `attachment` TEXT, `isUploading` INTEGER NOT NULL, `chatGroupId` INTEGER, `chatType` INTEGER, `mentionUserList` TEXT, `messageType` INTEGER, `draftType` INTEGER, `initialMessageId` TEXT, `groupChatMessage` TEXT)");
        // Drafts are keyed by draftId rather than rowId, and all 37 other columns are nullable
        // TEXT, so a draft with only some fields filled can still be saved.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_thread_draft` (`draftId` INTEGER PRIMARY KEY AUTOINCREMENT, `createdDate` TEXT, `workstreamList` TEXT, `threadType` TEXT, `helpType` TEXT, `vin_no` TEXT, `category` TEXT, `sub_category` TEXT, `make` TEXT, `region` TEXT, `prod_type` TEXT, `model` TEXT, `year` TEXT, `production_month` TEXT, `odo_meter` TEXT, `ro` TEXT, `ro_tag` TEXT, `technician` TEXT, `title` TEXT, `description` TEXT, `customerVoice` TEXT, `actionTaken` TEXT, `trouble_codes_CurrentDTC` TEXT, `trouble_codes_HistoricDTC` TEXT, `systemType` TEXT, `systemPredictablity` TEXT, `selectedTagList` TEXT, `threadImages` TEXT, `fixDescription` TEXT, `usedPartNo` TEXT, `usedDescription` TEXT, `specialToolNo` TEXT, `specialToolDescription` TEXT, `difficultyLevel` TEXT, `hoursLevel` TEXT, `minutesLevel` TEXT, `workOrder` TEXT, `tags` TEXT)");
        // GroupMessage is the widest table, with 48 columns. Its workstreamId is INTEGER, while
        // the workstream table stores workstreamId as TEXT, so a join between them compares values
        // of different declared types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupMessage` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `messageType` INTEGER, `muteStatus` INTEGER, `forwardChatId` INTEGER, `imgNameWhite` TEXT, `defaultImg` INTEGER, `id` TEXT, `chatGroupId` INTEGER, `groupName` TEXT, `workstreamId` INTEGER, `chatConfigurations` TEXT, `type` INTEGER, `groupIconWidth` INTEGER, `groupIconHeight` INTEGER, `ProfileUpdatedOn` TEXT, `mentionContent` TEXT, `mentionUserList` TEXT, `mentionUserListArr` TEXT, `mentionColorCode` TEXT, `mentionInActiveColorCode` TEXT, `mentionUnReadColorCode` TEXT, `shareType` INTEGER, `shareData` TEXT, `bgStartColor` TEXT, `bgEndColor` TEXT, `content` TEXT, `deleteFlag` INTEGER, `deleteIcon` TEXT, `chatCount` INTEGER, `isNewChat` INTEGER, `fileName` TEXT, `systemMessage` INTEGER, `filePath` TEXT, `thumbFilePath` TEXT, `fileType` TEXT, `fileSize` TEXT, `fileOriginalName` TEXT, `fileCaption` TEXT, `fileExt` TEXT, `posterImage` TEXT, `orientation` TEXT, `createdOn` TEXT, `createdOnMobile` TEXT, `createdOnnew` TEXT, `userId` TEXT, `availability` INTEGER, `profileImg` TEXT, `userName` TEXT)");
        // Holds group chat lists, with the message body kept in the single TEXT column
        // groupChatMessage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_message_list` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `workStreamId` TEXT, `chatGroupId` INTEGER, `chatType` INTEGER, `groupChatMessage` TEXT)");
        // Home page data; homeWidgetsData keeps the widget payload as one TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_page` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `total` INTEGER, `contentTypeId` TEXT, `type` TEXT, `landingPage` TEXT, `homeWidgetsData` TEXT)");
        // One word per row in profanity; there is no UNIQUE constraint, so the same word can be
        // stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profanity` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `profanityWord` TEXT)");
        // Room's bookkeeping table, which holds the schema identity hash that is checked when the
        // database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps exactly one row, so a repeated create
        // overwrites the hash instead of adding a second row. The hash written here is the same
        // identity string passed to RoomOpenHelper below, and the two must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3237c1cbc5a2fb146530f10720334615')");
      }

      // Used when Room falls back to a destructive migration: all nine app tables are dropped and
      // then, after this method returns, recreated empty by createAllTables. room_master_table is
      // not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `workstream`");
        _db.execSQL("DROP TABLE IF EXISTS `stuff`");
        _db.execSQL("DROP TABLE IF EXISTS `thread_reply`");
        _db.execSQL("DROP TABLE IF EXISTS `chat`");
        _db.execSQL("DROP TABLE IF EXISTS `new_thread_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `group_message_list`");
        _db.execSQL("DROP TABLE IF EXISTS `home_page`");
        _db.execSQL("DROP TABLE IF EXISTS `profanity`");
        // Registered callbacks hear about the destructive migration only after the drops, so any
        // cleanup they do sees the tables already gone. mCallbacks may be null when no callbacks
        // were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new database and forwards the event to each
      // registered callback, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker starts, because the tracker and DAO queries go
        // through this database.
        mDatabase = _db;
        // Sets up the change tracking for the tables listed in createInvalidationTracker.
        // Callbacks are notified only after this, so a query they run already takes part in
        // invalidation.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step. It removes the triggers Room uses to keep full-text
      // tables in sync, so that migrations can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to run after migrations, because onValidateSchema, called by RoomOpenHelper,
      // is where the outcome is checked.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks, one table at a time in a fixed order, that the migrated database matches the
      // layout the entities expect. Each block builds the expected TableInfo, reads the real one
      // from the database, and returns a failure at the first mismatch, so only the first bad
      // table is reported. For example, if a migration left workstream.isChecked nullable, the
      // first block fails and the later tables are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 13 here. It is only a sizing hint,
        // and a column missing from the map would cause a mismatch, not an error at this point.
        final HashMap<String, TableInfo.Column> _columnsWorkstream = new HashMap<String, TableInfo.Column>(13);
        // The arguments are name, type affinity, notNull, primary key position and default. rowId
        // is nullable with key position 1, which matches an INTEGER PRIMARY KEY AUTOINCREMENT
        // declared without NOT NULL.
        _columnsWorkstream.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("workstreamId", new TableInfo.Column("workstreamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("workstreamName", new TableInfo.Column("workstreamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("imgName", new TableInfo.Column("imgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("imgNameWhite", new TableInfo.Column("imgNameWhite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("bgcolorCode", new TableInfo.Column("bgcolorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("chatCreatedOn", new TableInfo.Column("chatCreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("isNewChat", new TableInfo.Column("isNewChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("chatCount", new TableInfo.Column("chatCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkstream.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only true notNull flag in this table, mirroring `isChecked INTEGER NOT NULL` in
        // createAllTables. The two must agree, or every migrated database fails this check.
        _columnsWorkstream.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the check also fails if a migration adds an index
        // or foreign key to this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkstream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkstream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkstream = new TableInfo("workstream", _columnsWorkstream, _foreignKeysWorkstream, _indicesWorkstream);
        // Reads the table's actual columns, keys and indices from the open database so they can be
        // compared field by field with the expected layout.
        final TableInfo _existingWorkstream = TableInfo.read(_db, "workstream");
        if (!_infoWorkstream.equals(_existingWorkstream)) {
          // The failure message names the table and its entity class and prints the expected and
          // found layouts. RoomOpenHelper reports it and the open does not go through.
          return new RoomOpenHelper.ValidationResult(false, "workstream(com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum).\n"
                  + " Expected:\n" + _infoWorkstream + "\n"
                  + " Found:\n" + _existingWorkstream);
        }
        // Expected layout of stuff: seven columns, with every non-key column notNull, as in its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStuff = new HashMap<String, TableInfo.Column>(7);
        _columnsStuff.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is TEXT and notNull, unlike the nullable text ids in the other tables.
        _columnsStuff.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuff.put("imgUri", new TableInfo.Column("imgUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuff.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuff.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuff.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStuff.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStuff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStuff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStuff = new TableInfo("stuff", _columnsStuff, _foreignKeysStuff, _indicesStuff);
        final TableInfo _existingStuff = TableInfo.read(_db, "stuff");
        if (!_infoStuff.equals(_existingStuff)) {
          return new RoomOpenHelper.ValidationResult(false, "stuff(com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData).\n"
                  + " Expected:\n" + _infoStuff + "\n"
                  + " Found:\n" + _existingStuff);
        }
        // Expected layout of thread_reply: seven columns, all nullable, keyed by rowId.
        final HashMap<String, TableInfo.Column> _columnsThreadReply = new HashMap<String, TableInfo.Column>(7);
        _columnsThreadReply.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("parentPostId", new TableInfo.Column("parentPostId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("parentUserName", new TableInfo.Column("parentUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("attachmentList", new TableInfo.Column("attachmentList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadReply.put("taggedUserList", new TableInfo.Column("taggedUserList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadReply = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadReply = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadReply = new TableInfo("thread_reply", _columnsThreadReply, _foreignKeysThreadReply, _indicesThreadReply);
        final TableInfo _existingThreadReply = TableInfo.read(_db, "thread_reply");
        if (!_infoThreadReply.equals(_existingThreadReply)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_reply(com.misarel.mahleforum.database.entities.ThreadReplyEntity).\n"
                  + " Expected:\n" + _infoThreadReply + "\n"
                  + " Found:\n" + _existingThreadReply);
        }
        // Expected layout of chat: twelve columns, keyed by rowId.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(12);
        _columnsChat.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("workStreamId", new TableInfo.Column("workStreamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isUploading is the one notNull flag in chat and must stay in step with the NOT NULL in
        // its CREATE statement.
        _columnsChat.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("chatGroupId", new TableInfo.Column("chatGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("chatType", new TableInfo.Column("chatType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("mentionUserList", new TableInfo.Column("mentionUserList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("messageType", new TableInfo.Column("messageType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("draftType", new TableInfo.Column("draftType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("initialMessageId", new TableInfo.Column("initialMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("groupChatMessage", new TableInfo.Column("groupChatMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(_db, "chat");
        if (!_infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "chat(com.misarel.mahleforum.database.entities.WorkStreamChatEntity).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // Expected layout of new_thread_draft: 38 columns. The primary key flag sits on draftId,
        // so a migration that renamed it to rowId would fail here.
        final HashMap<String, TableInfo.Column> _columnsNewThreadDraft = new HashMap<String, TableInfo.Column>(38);
        _columnsNewThreadDraft.put("draftId", new TableInfo.Column("draftId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("workstreamList", new TableInfo.Column("workstreamList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("threadType", new TableInfo.Column("threadType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("helpType", new TableInfo.Column("helpType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("vin_no", new TableInfo.Column("vin_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("prod_type", new TableInfo.Column("prod_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("production_month", new TableInfo.Column("production_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("odo_meter", new TableInfo.Column("odo_meter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("ro", new TableInfo.Column("ro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("ro_tag", new TableInfo.Column("ro_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("technician", new TableInfo.Column("technician", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("customerVoice", new TableInfo.Column("customerVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("actionTaken", new TableInfo.Column("actionTaken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("trouble_codes_CurrentDTC", new TableInfo.Column("trouble_codes_CurrentDTC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("trouble_codes_HistoricDTC", new TableInfo.Column("trouble_codes_HistoricDTC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("systemType", new TableInfo.Column("systemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("systemPredictablity", new TableInfo.Column("systemPredictablity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("selectedTagList", new TableInfo.Column("selectedTagList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("threadImages", new TableInfo.Column("threadImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("fixDescription", new TableInfo.Column("fixDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("usedPartNo", new TableInfo.Column("usedPartNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("usedDescription", new TableInfo.Column("usedDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("specialToolNo", new TableInfo.Column("specialToolNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("specialToolDescription", new TableInfo.Column("specialToolDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("hoursLevel", new TableInfo.Column("hoursLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("minutesLevel", new TableInfo.Column("minutesLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("workOrder", new TableInfo.Column("workOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewThreadDraft.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewThreadDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewThreadDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewThreadDraft = new TableInfo("new_thread_draft", _columnsNewThreadDraft, _foreignKeysNewThreadDraft, _indicesNewThreadDraft);
        final TableInfo _existingNewThreadDraft = TableInfo.read(_db, "new_thread_draft");
        if (!_infoNewThreadDraft.equals(_existingNewThreadDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "new_thread_draft(com.misarel.mahleforum.database.entities.NewThreadDraftEntity).\n"
                  + " Expected:\n" + _infoNewThreadDraft + "\n"
                  + " Found:\n" + _existingNewThreadDraft);
        }
        // Expected layout of GroupMessage, the 48-column table. Any column added to its entity
        // needs both this map and the CREATE statement updated.
        final HashMap<String, TableInfo.Column> _columnsGroupMessage = new HashMap<String, TableInfo.Column>(48);
        _columnsGroupMessage.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("muteStatus", new TableInfo.Column("muteStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("forwardChatId", new TableInfo.Column("forwardChatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("imgNameWhite", new TableInfo.Column("imgNameWhite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("defaultImg", new TableInfo.Column("defaultImg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("chatGroupId", new TableInfo.Column("chatGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared INTEGER here, matching the INTEGER workstreamId in this table's CREATE
        // statement rather than the TEXT column of the same name in workstream.
        _columnsGroupMessage.put("workstreamId", new TableInfo.Column("workstreamId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("chatConfigurations", new TableInfo.Column("chatConfigurations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("groupIconWidth", new TableInfo.Column("groupIconWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("groupIconHeight", new TableInfo.Column("groupIconHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("ProfileUpdatedOn", new TableInfo.Column("ProfileUpdatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionContent", new TableInfo.Column("mentionContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionUserList", new TableInfo.Column("mentionUserList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionUserListArr", new TableInfo.Column("mentionUserListArr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionColorCode", new TableInfo.Column("mentionColorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionInActiveColorCode", new TableInfo.Column("mentionInActiveColorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("mentionUnReadColorCode", new TableInfo.Column("mentionUnReadColorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("shareType", new TableInfo.Column("shareType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("shareData", new TableInfo.Column("shareData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("bgStartColor", new TableInfo.Column("bgStartColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("bgEndColor", new TableInfo.Column("bgEndColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("deleteIcon", new TableInfo.Column("deleteIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("chatCount", new TableInfo.Column("chatCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("isNewChat", new TableInfo.Column("isNewChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("systemMessage", new TableInfo.Column("systemMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("thumbFilePath", new TableInfo.Column("thumbFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileOriginalName", new TableInfo.Column("fileOriginalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileCaption", new TableInfo.Column("fileCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("fileExt", new TableInfo.Column("fileExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("posterImage", new TableInfo.Column("posterImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("createdOnMobile", new TableInfo.Column("createdOnMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("createdOnnew", new TableInfo.Column("createdOnnew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("availability", new TableInfo.Column("availability", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessage.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMessage = new TableInfo("GroupMessage", _columnsGroupMessage, _foreignKeysGroupMessage, _indicesGroupMessage);
        final TableInfo _existingGroupMessage = TableInfo.read(_db, "GroupMessage");
        if (!_infoGroupMessage.equals(_existingGroupMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupMessage(com.misarel.mahleforum.model.response.groupChat.GroupMessage).\n"
                  + " Expected:\n" + _infoGroupMessage + "\n"
                  + " Found:\n" + _existingGroupMessage);
        }
        // Expected layout of group_message_list: six columns, keyed by rowId.
        final HashMap<String, TableInfo.Column> _columnsGroupMessageList = new HashMap<String, TableInfo.Column>(6);
        _columnsGroupMessageList.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is INTEGER in this table, while GroupMessage and stuff keep a column named id as
        // TEXT.
        _columnsGroupMessageList.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageList.put("workStreamId", new TableInfo.Column("workStreamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageList.put("chatGroupId", new TableInfo.Column("chatGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageList.put("chatType", new TableInfo.Column("chatType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageList.put("groupChatMessage", new TableInfo.Column("groupChatMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMessageList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMessageList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMessageList = new TableInfo("group_message_list", _columnsGroupMessageList, _foreignKeysGroupMessageList, _indicesGroupMessageList);
        final TableInfo _existingGroupMessageList = TableInfo.read(_db, "group_message_list");
        if (!_infoGroupMessageList.equals(_existingGroupMessageList)) {
          return new RoomOpenHelper.ValidationResult(false, "group_message_list(com.misarel.mahleforum.database.entities.GroupMessageListEntity).\n"
                  + " Expected:\n" + _infoGroupMessageList + "\n"
                  + " Found:\n" + _existingGroupMessageList);
        }
        // Expected layout of home_page: six nullable columns after the rowId key.
        final HashMap<String, TableInfo.Column> _columnsHomePage = new HashMap<String, TableInfo.Column>(6);
        _columnsHomePage.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePage.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePage.put("contentTypeId", new TableInfo.Column("contentTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePage.put("landingPage", new TableInfo.Column("landingPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePage.put("homeWidgetsData", new TableInfo.Column("homeWidgetsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePage = new TableInfo("home_page", _columnsHomePage, _foreignKeysHomePage, _indicesHomePage);
        final TableInfo _existingHomePage = TableInfo.read(_db, "home_page");
        if (!_infoHomePage.equals(_existingHomePage)) {
          return new RoomOpenHelper.ValidationResult(false, "home_page(com.misarel.mahleforum.database.entities.HomePageEntity).\n"
                  + " Expected:\n" + _infoHomePage + "\n"
                  + " Found:\n" + _existingHomePage);
        }
        // Expected layout of profanity: the key plus a single nullable word column, so a capacity
        // of 2.
        final HashMap<String, TableInfo.Column> _columnsProfanity = new HashMap<String, TableInfo.Column>(2);
        _columnsProfanity.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfanity.put("profanityWord", new TableInfo.Column("profanityWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfanity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfanity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfanity = new TableInfo("profanity", _columnsProfanity, _foreignKeysProfanity, _indicesProfanity);
        final TableInfo _existingProfanity = TableInfo.read(_db, "profanity");
        if (!_infoProfanity.equals(_existingProfanity)) {
          return new RoomOpenHelper.ValidationResult(false, "profanity(com.misarel.mahleforum.database.entities.ProfanityEntity).\n"
                  + " Expected:\n" + _infoProfanity + "\n"
                  + " Found:\n" + _existingProfanity);
        }
        // Reached only when all nine tables matched, which lets the open finish.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3237c1cbc5a2fb146530f10720334615", "03fd70020bf483f73352c4e6ebd9bef5");
    // Ties the open helper to the file name from the configuration and to the callback above. The
    // callback is what makes create, migrate, validate and open run.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller that built the database decides
    // which SQLite open helper implementation backs it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes notify observers. It must name every table created above, or
  // changes to a missing table would not refresh observed queries.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workstream","stuff","thread_reply","chat","new_thread_draft","GroupMessage","group_message_list","home_page","profanity");
  }

  // Deletes every row from all nine tables while keeping the tables and the schema. The
  // main-thread assertion comes first, so calling it from the UI thread throws before any row is
  // touched.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable connection before the transaction begins, because the cleanup in finally
    // uses it directly.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure partway leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `workstream`");
      _db.execSQL("DELETE FROM `stuff`");
      _db.execSQL("DELETE FROM `thread_reply`");
      _db.execSQL("DELETE FROM `chat`");
      _db.execSQL("DELETE FROM `new_thread_draft`");
      _db.execSQL("DELETE FROM `GroupMessage`");
      _db.execSQL("DELETE FROM `group_message_list`");
      _db.execSQL("DELETE FROM `home_page`");
      _db.execSQL("DELETE FROM `profanity`");
      // Marks the transaction successful only after the last delete. If any delete throws, this is
      // skipped and endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so it is always closed, whether it commits or rolls back.
      super.endTransaction();
      // Forces a full write-ahead log checkpoint so the deletions reach the main database file.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when none is still open on
      // this connection. Deleting rows does not reset AUTOINCREMENT counters, so new rowIds keep
      // counting up after a clear.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses the
  // map to check that every needed converter was supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry pairs a DAO interface with the list from its own implementation class. A DAO left
    // out of this map would not have its converters checked.
    _typeConvertersMap.put(WorkstreamDatumDao.class, WorkstreamDatumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyStuffDataDao.class, MyStuffDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadReplyDao.class, ThreadReplyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkStreamChatDao.class, WorkStreamChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewThreadDraftDao.class, NewThreadDraftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMessageDao.class, GroupMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMessageListDao.class, GroupMessageListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfanityDao.class, ProfanityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomePageDao.class, HomePageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the shared workstream DAO, creating it on first use with double-checked locking: a
  // lock-free read of the volatile field, then a second check under the database's own lock.
  @Override
  public WorkstreamDatumDao getWorkStreamDao() {
    // Fast path: after the first creation no lock is taken.
    if (_workstreamDatumDao != null) {
      return _workstreamDatumDao;
    } else {
      // Locking on the database object makes two threads that both saw null build only one
      // instance.
      synchronized(this) {
        // Checked again because another thread may have created the DAO while this one waited for
        // the lock.
        if(_workstreamDatumDao == null) {
          _workstreamDatumDao = new WorkstreamDatumDao_Impl(this);
        }
        return _workstreamDatumDao;
      }
    }
  }

  // Same lazy, locked single creation as the workstream getter, for the stuff table DAO.
  @Override
  public MyStuffDataDao getMyStuffDataDao() {
    if (_myStuffDataDao != null) {
      return _myStuffDataDao;
    } else {
      synchronized(this) {
        if(_myStuffDataDao == null) {
          _myStuffDataDao = new MyStuffDataDao_Impl(this);
        }
        return _myStuffDataDao;
      }
    }
  }

  // Lazily creates and caches the thread_reply DAO. Every caller gets the same instance, bound to
  // this database.
  @Override
  public ThreadReplyDao getThreadReplyDao() {
    if (_threadReplyDao != null) {
      return _threadReplyDao;
    } else {
      synchronized(this) {
        if(_threadReplyDao == null) {
          _threadReplyDao = new ThreadReplyDao_Impl(this);
        }
        return _threadReplyDao;
      }
    }
  }

  // Lazily creates and caches the chat DAO. The getter name differs from the field name, but both
  // refer to WorkStreamChatDao.
  @Override
  public WorkStreamChatDao getWorkStreamChatDao() {
    if (_workStreamChatDao != null) {
      return _workStreamChatDao;
    } else {
      synchronized(this) {
        if(_workStreamChatDao == null) {
          _workStreamChatDao = new WorkStreamChatDao_Impl(this);
        }
        return _workStreamChatDao;
      }
    }
  }

  // Lazily creates and caches the draft DAO, using the same double-checked locking on the database
  // object.
  @Override
  public NewThreadDraftDao getNewThreadDraftDao() {
    if (_newThreadDraftDao != null) {
      return _newThreadDraftDao;
    } else {
      synchronized(this) {
        if(_newThreadDraftDao == null) {
          _newThreadDraftDao = new NewThreadDraftDao_Impl(this);
        }
        return _newThreadDraftDao;
      }
    }
  }

  // Lazily creates and caches the GroupMessage DAO, built at most once per database instance.
  @Override
  public GroupMessageDao getGroupMessageDao() {
    if (_groupMessageDao != null) {
      return _groupMessageDao;
    } else {
      synchronized(this) {
        if(_groupMessageDao == null) {
          _groupMessageDao = new GroupMessageDao_Impl(this);
        }
        return _groupMessageDao;
      }
    }
  }

  // Lazily creates and caches the group_message_list DAO, with a second null check inside the
  // lock.
  @Override
  public GroupMessageListDao getGroupMessageListDao() {
    if (_groupMessageListDao != null) {
      return _groupMessageListDao;
    } else {
      synchronized(this) {
        if(_groupMessageListDao == null) {
          _groupMessageListDao = new GroupMessageListDao_Impl(this);
        }
        return _groupMessageListDao;
      }
    }
  }

  // Lazily creates and caches the profanity DAO. After the first call it is returned without
  // locking.
  @Override
  public ProfanityDao getProfanityDao() {
    if (_profanityDao != null) {
      return _profanityDao;
    } else {
      synchronized(this) {
        if(_profanityDao == null) {
          _profanityDao = new ProfanityDao_Impl(this);
        }
        return _profanityDao;
      }
    }
  }

  // Lazily creates and caches the home_page DAO. Like the others, it holds this database and
  // shares its connection and invalidation tracker.
  @Override
  public HomePageDao getHomePageDao() {
    if (_homePageDao != null) {
      return _homePageDao;
    } else {
      synchronized(this) {
        if(_homePageDao == null) {
          _homePageDao = new HomePageDao_Impl(this);
        }
        return _homePageDao;
      }
    }
  }
}
