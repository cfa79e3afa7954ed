/*
 * Stores chat group messages in the SQLite table group_message_list and thread drafts in
 * new_thread_draft, both through one RoomDatabase held in __db. The constructor builds insertion,
 * deletion and update adapters and three shared delete statements, and they all run against that
 * same database. Each write method opens a transaction, runs one adapter or statement, marks
 * success, and ends the transaction in a finally block, releasing any pooled statement there too.
 * Read methods bind the workstream, chat group and chat type filters, plus an id in one case, then
 * turn each cursor row back into a GroupMessageListEntity. The shared DatabaseConverter turns
 * message objects and draft fields into strings on the way in and back into objects on the way
 * out. Each method that touches the database directly first asserts that it is not inside a
 * suspending transaction, while the LiveData query reruns whenever the table is invalidated.
 */
package com.misarel.mahleforum.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.misarel.mahleforum.database.DatabaseConverter;
import com.misarel.mahleforum.database.entities.GroupMessageListEntity;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.model.response.chat.GroupChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupMessageListDao on top of a single RoomDatabase. An instance is only usable
 * against the database it was constructed with, because every adapter and statement binds to it.
 */
@SuppressWarnings("unchecked")
public final class GroupMessageListDao_Impl implements GroupMessageListDao {
  /**
   * Database every adapter, shared statement and query here runs against; all beginTransaction and
   * endTransaction pairs go through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for message rows. INSERT OR REPLACE makes SQLite replace a row that conflicts
   * with a table constraint instead of failing the insert.
   */
  private final EntityInsertionAdapter<GroupMessageListEntity> __insertionAdapterOfGroupMessageListEntity;

  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  /**
   * Delete adapter that matches on rowId alone, so the other fields of the passed entity play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMessageListEntity> __deletionAdapterOfGroupMessageListEntity;

  /**
   * Update adapter that rewrites every column of the row whose rowId equals the entity's rowId.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMessageListEntity> __updateAdapterOfGroupMessageListEntity;

  /**
   * Pooled statement for deleteGroupMessageList. Each acquire must be paired with a release, which
   * the caller does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMessageList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMessageListLimit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Converter shared by all adapters and reads. It serialises GroupChatMessage and the draft's
   * list and object fields to strings, and parses message strings back into objects.
   */
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  public GroupMessageListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds six values in the same order as the column list. Position n must match the nth column
    // name, so adding a column means changing both the SQL and the bind indexes.
    this.__insertionAdapterOfGroupMessageListEntity = new EntityInsertionAdapter<GroupMessageListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_message_list` (`rowId`,`id`,`workStreamId`,`chatGroupId`,`chatType`,`groupChatMessage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageListEntity value) {
        // A null rowId is bound as SQL NULL rather than skipped, so the later positions stay
        // aligned with their columns.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getWorkStreamId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkStreamId());
        }
        if (value.getChatGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChatGroupId());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChatType());
        }
        // The message object is first turned into text by the converter. A null result from the
        // converter is stored as NULL instead of being passed to bindString.
        final String _tmp = __databaseConverter.groupChatMessageToString(value.getGroupChatMessage());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    // Insert adapter for drafts, with 38 placeholders matching the 38 listed columns. Seven fields
    // go through the converter before binding: workstream list, technician, both trouble code
    // lists, selected tags, thread images and tags. The rest are bound directly, as strings, or as
    // a long for draftId.
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
        // draftId is the only field bound as a long. When it is null, SQL NULL is bound instead,
        // and insertDraft still reports the row id SQLite assigns.
        if (value.getDraftId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDraftId());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedDate());
        }
        // Workstream list is stored as the converter's string form. A null string from the
        // converter becomes a NULL column.
        final String _tmp = __databaseConverter.toJsonWorkstreamDatum(value.getWorkstreamList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getThreadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThreadType());
        }
        if (value.getHelpType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHelpType());
        }
        if (value.getVin_no() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVin_no());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        if (value.getSub_category() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSub_category());
        }
        if (value.getMake() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMake());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegion());
        }
        if (value.getProd_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProd_type());
        }
        if (value.getModel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModel());
        }
        if (value.getYear() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYear());
        }
        if (value.getProduction_month() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProduction_month());
        }
        if (value.getOdo_meter() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOdo_meter());
        }
        if (value.getRo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRo());
        }
        if (value.getRo_tag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRo_tag());
        }
        // Technician object is converted to a single string before binding into column 18.
        final String _tmp_1 = __databaseConverter.toJsonTechnician(value.getTechnician());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        if (value.getCustomerVoice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerVoice());
        }
        if (value.getActionTaken() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getActionTaken());
        }
        // Current and historic trouble codes use the same converter method but land in separate
        // columns, 23 and 24.
        final String _tmp_2 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_CurrentDTC());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_HistoricDTC());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getSystemType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSystemType());
        }
        if (value.getSystemPredictablity() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSystemPredictablity());
        }
        // Selected tag list and thread images are each stored as one converted string per draft
        // row.
        final String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        final String _tmp_5 = __databaseConverter.toJsonAddFiles(value.getThreadImages());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        if (value.getFixDescription() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFixDescription());
        }
        if (value.getUsedPartNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUsedPartNo());
        }
        if (value.getUsedDescription() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUsedDescription());
        }
        if (value.getSpecialToolNo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSpecialToolNo());
        }
        if (value.getSpecialToolDescription() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSpecialToolDescription());
        }
        if (value.getDifficultyLevel() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDifficultyLevel());
        }
        if (value.getHoursLevel() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getHoursLevel());
        }
        if (value.getMinutesLevel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMinutesLevel());
        }
        if (value.getWorkOrder() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getWorkOrder());
        }
        // Tags occupy the last position, 38, which must stay last to match the column list.
        final String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    // Deletion keys only on rowId. If rowId is null, NULL is bound and `rowId = NULL` matches no
    // row in SQL, so nothing is deleted.
    this.__deletionAdapterOfGroupMessageListEntity = new EntityDeletionOrUpdateAdapter<GroupMessageListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_message_list` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageListEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    // Seven placeholders: positions 1 to 6 are the SET values and position 7 is the WHERE key. OR
    // REPLACE lets SQLite remove a conflicting row instead of failing the update.
    this.__updateAdapterOfGroupMessageListEntity = new EntityDeletionOrUpdateAdapter<GroupMessageListEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `group_message_list` SET `rowId` = ?,`id` = ?,`workStreamId` = ?,`chatGroupId` = ?,`chatType` = ?,`groupChatMessage` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessageListEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getWorkStreamId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkStreamId());
        }
        if (value.getChatGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChatGroupId());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChatType());
        }
        final String _tmp = __databaseConverter.groupChatMessageToString(value.getGroupChatMessage());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Positions 1 and 7 take the same rowId, so this update rewrites the other columns of a
        // row but never changes its key.
        if (value.getRowId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRowId());
        }
      }
    };
    // Removes every row of one chat: a workstream, group and type triple. A null argument binds
    // NULL, and `= NULL` never matches, so such a call deletes nothing.
    this.__preparedStmtOfDeleteGroupMessageList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from group_message_list where workStreamId=? and chatGroupId=? and chatType=?";
        return _query;
      }
    };
    // Same filter as the group delete plus an id match, so it removes only the rows carrying that
    // message id within the chat.
    this.__preparedStmtOfDeleteGroupMessageListLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from group_message_list where id=? and workStreamId=? and chatGroupId=? and chatType=?";
        return _query;
      }
    };
    // Empties group_message_list entirely; it does not touch new_thread_draft.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from group_message_list";
        return _query;
      }
    };
  }

  /**
   * Single-row insert. setTransactionSuccessful must run before endTransaction, otherwise ending
   * the transaction rolls the insert back, for example if the adapter throws.
   */
  @Override
  public void insert(final GroupMessageListEntity newsDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessageListEntity.insert(newsDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one draft and returns the SQLite row id of the new row. The return inside try still
   * lets the finally block end, and so commit, the transaction before the value reaches the
   * caller.
   */
  @Override
  public long insertDraft(final NewThreadDraftEntity newThreadDraftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the id SQLite assigned. With OR REPLACE the old conflicting row
      // is removed and the id of the replacement row is returned.
      final long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs insert. All entities go in under one transaction, so a failure on any of them rolls
   * back every one. An empty array inserts nothing and still commits.
   */
  @Override
  public void insert(final GroupMessageListEntity... newsDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessageListEntity.insert(newsDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the entity's rowId, inside a transaction so the removal commits as
   * one step.
   */
  @Override
  public void delete(final GroupMessageListEntity groupMessageListEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMessageListEntity.handle(groupMessageListEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed. _total starts at 0, so an entity whose rowId matches
   * no row returns 0 rather than throwing.
   */
  @Override
  public int update(final GroupMessageListEntity groupMessageListEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupMessageListEntity.handle(groupMessageListEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all cached messages of one chat. Arguments are bound before the transaction starts,
   * and the statement is released only after the transaction ends.
   */
  @Override
  public void deleteGroupMessageList(final String workStreamId, final Integer chatGroupId,
      final Integer chatType) {
    __db.assertNotSuspendingTransaction();
    // Acquiring takes the shared statement for this call. The release in finally returns it even
    // if executeUpdateDelete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMessageList.acquire();
    int _argIndex = 1;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    // chatGroupId is boxed, so null is possible. It is bound as NULL, which makes the WHERE clause
    // match nothing.
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (chatType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatType);
    }
    // The transaction covers only the execute step. Binding above needs no transaction because it
    // changes no data.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupMessageList.release(_stmt);
    }
  }

  /**
   * Deletes rows whose id, workstream, group and type all match. Binding positions follow the
   * WHERE order: id 1, workstream 2, group 3, type 4.
   */
  @Override
  public void deleteGroupMessageListLimit(final Integer id, final String workStreamId,
      final Integer chatGroupId, final Integer chatType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMessageListLimit.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 3;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 4;
    if (chatType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupMessageListLimit.release(_stmt);
    }
  }

  /**
   * Clears every cached message using the shared statement, with the same acquire, transaction and
   * release sequence as the other deletes.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns rows matching all four filters. For example, id 5, workStreamId "ws1", chatGroupId 3
   * and chatType 1 bind positions 1 to 4 in that order. Any null argument makes that comparison
   * fail, so the result is empty.
   */
  @Override
  public List<GroupMessageListEntity> getGroupMessageList(final Integer id, final String workStreamId,
      final Integer chatGroupId, final Integer chatType) {
    final String _sql = "select * from group_message_list where id=? and workStreamId=? and chatGroupId=? and chatType=?";
    // Takes a pooled query object sized for four arguments. It is released in the finally block
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (workStreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workStreamId);
    }
    _argIndex = 3;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 4;
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatType);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal. The false flag means the
    // cursor is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. If a column is missing, this
      // throws instead of reading the wrong column.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      // The list is presized to the row count. No matching rows gives an empty list, not null.
      final List<GroupMessageListEntity> _result = new ArrayList<GroupMessageListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageListEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          // Integer columns are read with getInt and boxed. A NULL column is kept as null instead
          // of being read as 0.
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final Integer _tmpChatType;
        if (_cursor.isNull(_cursorIndexOfChatType)) {
          _tmpChatType = null;
        } else {
          _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        // The stored message text is parsed back by the converter. A NULL column hands null to the
        // converter, and its result is stored as is.
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp);
        // Constructor argument order must follow the entity's fields: rowId, id, workStreamId,
        // chatGroupId, chatType, message.
        _item = new GroupMessageListEntity(_tmpRowId,_tmpId,_tmpWorkStreamId,_tmpChatGroupId,_tmpChatType,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one chat's rows with the newest id first. For example, ids 3, 7 and 5 come back as 7,
   * 5, 3. SQLite sorts NULL ids lowest, so under DESC they come last.
   */
  @Override
  public List<GroupMessageListEntity> getGroupMessageListByGroup(final String workStreamId,
      final Integer chatGroupId, final Integer chatType) {
    final String _sql = "select * from group_message_list where workStreamId=? and chatGroupId=? and chatType=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (workStreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      final List<GroupMessageListEntity> _result = new ArrayList<GroupMessageListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageListEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final Integer _tmpChatType;
        if (_cursor.isNull(_cursorIndexOfChatType)) {
          _tmpChatType = null;
        } else {
          _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp);
        _item = new GroupMessageListEntity(_tmpRowId,_tmpId,_tmpWorkStreamId,_tmpChatGroupId,_tmpChatType,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an observable list for one chat. The arguments are bound once, and the same statement
   * is reused each time the data is reloaded.
   */
  @Override
  public LiveData<List<GroupMessageListEntity>> getGroupMessageListLive(final String workStreamId,
      final Integer chatGroupId, final Integer chatType) {
    final String _sql = "select * from group_message_list where workStreamId=? and chatGroupId=? and chatType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (workStreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatType);
    }
    // Observes only group_message_list. Any write to that table makes Room rerun the Callable and
    // post a fresh list. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_message_list"}, false, new Callable<List<GroupMessageListEntity>>() {
      @Override
      public List<GroupMessageListEntity> call() throws Exception {
        // The Callable runs each time the LiveData reloads. It closes its cursor in finally but
        // keeps the statement, because later reloads need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
          final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
          final List<GroupMessageListEntity> _result = new ArrayList<GroupMessageListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMessageListEntity _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpWorkStreamId;
            if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
              _tmpWorkStreamId = null;
            } else {
              _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
            }
            final Integer _tmpChatGroupId;
            if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
              _tmpChatGroupId = null;
            } else {
              _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
            }
            final Integer _tmpChatType;
            if (_cursor.isNull(_cursorIndexOfChatType)) {
              _tmpChatType = null;
            } else {
              _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroupChatMessage);
            }
            final GroupChatMessage _tmpGroupChatMessage;
            _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp);
            _item = new GroupMessageListEntity(_tmpRowId,_tmpId,_tmpWorkStreamId,_tmpChatGroupId,_tmpChatType,_tmpGroupChatMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here, when the Callable object is finalized. This is the only
      // release for this LiveData query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only the message objects of one chat, not whole entities. Null filters give an empty
   * list.
   */
  @Override
  public List<GroupChatMessage> getGroupMessageListItem(final String workStreamId,
      final Integer chatGroupId, final Integer chatType) {
    final String _sql = "select groupChatMessage from group_message_list where workStreamId=? and chatGroupId=? and chatType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (workStreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GroupChatMessage> _result = new ArrayList<GroupChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupChatMessage _item;
        final String _tmp;
        // Index 0 is used directly because the SELECT names a single column.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // Each row's text goes through the same converter as in the entity reads, so a NULL column
        // yields whatever the converter returns for null.
        _item = __databaseConverter.stringToGroupChatMessage(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every message row with no filter. The pooled query is acquired with zero arguments, and
   * an empty table returns an empty list.
   */
  @Override
  public List<GroupMessageListEntity> getAllGroupMessageList() {
    final String _sql = "select * from group_message_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      final List<GroupMessageListEntity> _result = new ArrayList<GroupMessageListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMessageListEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final Integer _tmpChatType;
        if (_cursor.isNull(_cursorIndexOfChatType)) {
          _tmpChatType = null;
        } else {
          _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp);
        _item = new GroupMessageListEntity(_tmpRowId,_tmpId,_tmpWorkStreamId,_tmpChatGroupId,_tmpChatType,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converters to be supplied from outside. This class creates its DatabaseConverter
   * itself in the field initialiser.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
