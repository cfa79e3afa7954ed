/*
 * Stores and reads chat rows in the `chat` table and new-thread drafts in `new_thread_draft`
 * through Room on SQLite, implementing WorkStreamChatDao. Write adapters bind each entity field to
 * a numbered parameter and turn attachments, mention lists, group messages and draft sub-objects
 * into strings with one shared DatabaseConverter; readers turn those strings back with the same
 * converter. Filtered deletes reuse shared prepared statements, which are acquired, bound, run in
 * a transaction and released. Queries bind filters into a pooled statement and rebuild one
 * WorkStreamChatEntity per cursor row, and the live query runs again whenever `chat` changes.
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
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity;
import com.misarel.mahleforum.model.pojo.MentionUserKt;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.chat.GroupChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, so one instance can serve many calls on
 * the same RoomDatabase. The adapters and shared statements hold compiled SQL that callers borrow
 * and give back. All blocking methods run their writes inside a database transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkStreamChatDao_Impl implements WorkStreamChatDao {
  // The database that every adapter, shared statement and query runs against; it also provides the
  // transactions and the invalidation tracker behind the live query.
  private final RoomDatabase __db;

  // Writes a full chat row. It uses INSERT OR REPLACE, so an entity whose key matches a stored row
  // replaces that row instead of failing with a constraint error.
  private final EntityInsertionAdapter<WorkStreamChatEntity> __insertionAdapterOfWorkStreamChatEntity;

  // One converter shared by every adapter and reader. Strings it writes into `attachment`,
  // `mentionUserList`, `groupChatMessage` and the draft JSON columns must stay readable by its
  // matching read methods, or rows already on disk will no longer load.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Writes a full `new_thread_draft` row, again with INSERT OR REPLACE. Only insertDraft uses it,
  // and it is the only member of this class that touches that table.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // Deletes a chat row by `rowId` alone; the entity's other fields are ignored when matching.
  private final EntityDeletionOrUpdateAdapter<WorkStreamChatEntity> __deletionAdapterOfWorkStreamChatEntity;

  // Rewrites every column of one chat row, chosen by its `rowId`.
  private final EntityDeletionOrUpdateAdapter<WorkStreamChatEntity> __updateAdapterOfWorkStreamChatEntity;

  // Each SharedSQLiteStatement below keeps one compiled statement for its SQL. A caller must
  // acquire it, bind it, run it and release it in a finally block so that later calls can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatByWorkstream;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatByDraftMessageType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatByInitMessageId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostedChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and shared statements, each of which returns its SQL from
  // createQuery; no SQL runs until a DAO method is called.
  public WorkStreamChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkStreamChatEntity = new EntityInsertionAdapter<WorkStreamChatEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders in the column order listed. bind must fill the same 1-based
        // positions, so adding or reordering a column means changing the column list, the number
        // of ? marks and every bind index together.
        return "INSERT OR REPLACE INTO `chat` (`rowId`,`workStreamId`,`message`,`attachment`,`isUploading`,`chatGroupId`,`chatType`,`mentionUserList`,`messageType`,`draftType`,`initialMessageId`,`groupChatMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkStreamChatEntity value) {
        // Nullable boxed fields are checked before binding because bindLong takes a primitive
        // long, and unboxing a null Integer would throw NullPointerException. A null value is
        // stored as SQL NULL.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getWorkStreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkStreamId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        // The attachment object is stored as a converter-made string. A null result from the
        // converter is stored as NULL, and readers pass that NULL back into stringToAddfiles.
        final String _tmp = __databaseConverter.addfilesToString(value.getAttachment());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The literal `isUploading=1`
        // in getUploadingWorkStreamChatList matches exactly the rows written with true here.
        final int _tmp_1 = value.isUploading() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getChatGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChatGroupId());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChatType());
        }
        // The mention list is stored as JSON text from toJsonMentionUser and read back through
        // toListMentionUser.
        final String _tmp_2 = __databaseConverter.toJsonMentionUser(value.getMentionUserList());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMessageType());
        }
        if (value.getDraftType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDraftType());
        }
        if (value.getInitialMessageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitialMessageId());
        }
        // Position 12 is the last column. Its string is read back with stringToGroupChatMessage.
        final String _tmp_3 = __databaseConverter.groupChatMessageToString(value.getGroupChatMessage());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    // Binds all 38 draft columns. Most are plain strings, and the list-like fields (workstreams,
    // technician, trouble codes, tags, images, tag lists) pass through the shared converter first.
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // 38 columns and 38 placeholders; bind below fills positions 1 to 38 in exactly this
        // order.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
        // A null draftId binds NULL; the id of the row actually written is what insertDraft
        // returns to the caller.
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
        // The workstream list becomes JSON with toJsonWorkstreamDatum before it is bound to column
        // 3.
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
        // The technician value is stored as JSON text from toJsonTechnician, and NULL is stored
        // when the converter returns null.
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
        // Current and historic trouble codes use the same converter but go to separate columns, 23
        // and 24. Swapping these two blocks would silently swap the two lists on disk.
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
        // The selected tag list is written with toJsonTagCategory, which is a different converter
        // method from toJsonTags used for column 38.
        final String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        // Thread images are serialized with toJsonAddFiles. This is a different converter method
        // from addfilesToString, which the chat adapters use for a single attachment.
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
        // Column 38, the last placeholder. Nothing in this class reads drafts back, so the formats
        // written here are only read elsewhere.
        final String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    // Matches on `rowId` only. A null rowId binds NULL, and because `rowId = NULL` is never true
    // in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfWorkStreamChatEntity = new EntityDeletionOrUpdateAdapter<WorkStreamChatEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkStreamChatEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    // UPDATE OR REPLACE sets all twelve columns, rowId included, and finds the row through a
    // thirteenth parameter. If the new values break a uniqueness constraint held by another row,
    // SQLite removes that other row instead of failing.
    this.__updateAdapterOfWorkStreamChatEntity = new EntityDeletionOrUpdateAdapter<WorkStreamChatEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `chat` SET `rowId` = ?,`workStreamId` = ?,`message` = ?,`attachment` = ?,`isUploading` = ?,`chatGroupId` = ?,`chatType` = ?,`mentionUserList` = ?,`messageType` = ?,`draftType` = ?,`initialMessageId` = ?,`groupChatMessage` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkStreamChatEntity value) {
        // Positions 1 to 12 mirror the insert adapter's bind exactly, so any change to the stored
        // format of a column must be made in both places.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getWorkStreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkStreamId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        final String _tmp = __databaseConverter.addfilesToString(value.getAttachment());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isUploading() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getChatGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChatGroupId());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChatType());
        }
        final String _tmp_2 = __databaseConverter.toJsonMentionUser(value.getMentionUserList());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMessageType());
        }
        if (value.getDraftType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDraftType());
        }
        if (value.getInitialMessageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitialMessageId());
        }
        final String _tmp_3 = __databaseConverter.groupChatMessageToString(value.getGroupChatMessage());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // Parameter 13 is the WHERE key. It takes the same getRowId value as parameter 1, so the
        // row keeps its key and only the other columns change. A null rowId matches no row, and
        // the update count is 0.
        if (value.getRowId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRowId());
        }
      }
    };
    // Removes every row of one workstream, group and draft type at once, in any message type. The
    // arguments bind in that order to positions 1 to 3.
    this.__preparedStmtOfDeleteChatByWorkstream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat where workStreamId=? and chatGroupId=? and draftType=?";
        return _query;
      }
    };
    // Narrower than the workstream delete: it also requires `messageType`, so rows of other
    // message types in the same workstream, group and draft type stay.
    this.__preparedStmtOfDeleteChatByDraftMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat where workStreamId=? and chatGroupId=? and draftType=? and messageType=?";
        return _query;
      }
    };
    // Narrowest delete: all five columns must match. This leaves only the rows that share one
    // `initialMessageId` within a workstream, group, draft type and message type.
    this.__preparedStmtOfDeleteChatByInitMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat where workStreamId=? and chatGroupId=? and draftType=? and messageType=? and initialMessageId=?";
        return _query;
      }
    };
    // Like the init-message delete but without `messageType`, so every message type sharing that
    // `initialMessageId` in the workstream, group and draft type is removed.
    this.__preparedStmtOfDeletePostedChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat where workStreamId=? and chatGroupId=? and draftType=? and initialMessageId=?";
        return _query;
      }
    };
    // Clears the whole chat table and takes no parameters. `new_thread_draft` is not touched.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from chat";
        return _query;
      }
    };
  }

  // The assertion rejects a call made from inside a suspending (coroutine) transaction before the
  // blocking transaction starts. The commit happens only if the insert returns without throwing.
  @Override
  public void insert(final WorkStreamChatEntity workStreamChatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkStreamChatEntity.insert(workStreamChatEntity);
      // Reached only when the insert succeeded. If an exception skips it, endTransaction in the
      // finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the id from insertAndReturnId, which is the rowid of the row written. With OR REPLACE,
  // writing over an existing draftId still returns the id of the new row.
  @Override
  public long insertDraft(final NewThreadDraftEntity newThreadDraftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All entities are written in one transaction. If any insert throws, the finally block ends the
  // transaction without marking it successful and none of the rows are kept. An empty array writes
  // nothing and still commits.
  @Override
  public void insert(final WorkStreamChatEntity... workStreamChatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkStreamChatEntity.insert(workStreamChatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The return count from handle is dropped, so the caller cannot tell whether a row matched; an
  // entity with a null or unknown rowId is silently a no-op.
  @Override
  public void delete(final WorkStreamChatEntity workStreamChatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkStreamChatEntity.handle(workStreamChatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of rows changed, so _total is 1 when a row with that rowId exists
  // and 0 when none does. For example, updating an entity with rowId 7 in a table holding rows 5
  // and 6 returns 0 and changes nothing.
  @Override
  public int update(final WorkStreamChatEntity workStreamChatEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfWorkStreamChatEntity.handle(workStreamChatEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds workStreamId as text and the two Integer filters as longs. A null argument binds NULL,
  // and because `column = NULL` is never true in SQLite, a null filter deletes no rows rather than
  // acting as a wildcard.
  @Override
  public void deleteChatByWorkstream(final String workStreamId, final Integer chatGroupId,
      final Integer draftType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatByWorkstream.acquire();
    int _argIndex = 1;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (draftType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, draftType);
    }
    // Binding happens before the transaction starts. The statement is released only after
    // endTransaction, so it is never handed to another caller while it is still running.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must run even when executeUpdateDelete throws; otherwise the shared statement
      // stays held and later calls would have to build a new one.
      __preparedStmtOfDeleteChatByWorkstream.release(_stmt);
    }
  }

  // Same flow as deleteChatByWorkstream, with messageType bound as a fourth long. Passing null for
  // any of the four filters matches no rows.
  @Override
  public void deleteChatByDraftMessageType(final String workStreamId, final Integer chatGroupId,
      final Integer draftType, final Integer messageType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatByDraftMessageType.acquire();
    int _argIndex = 1;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (draftType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (messageType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatByDraftMessageType.release(_stmt);
    }
  }

  // Five parameters: three text or long filters, the message type, then initialMessageId as text
  // at position 5. The bind order must follow the column order in the SQL.
  @Override
  public void deleteChatByInitMessageId(final String workStreamId, final Integer chatGroupId,
      final Integer draftType, final Integer messageType, final String initialMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatByInitMessageId.acquire();
    int _argIndex = 1;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (draftType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (messageType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageType);
    }
    _argIndex = 5;
    if (initialMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initialMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatByInitMessageId.release(_stmt);
    }
  }

  // initialMessageId binds at position 4 here, not 5, because this statement has no messageType
  // filter. Copying the bind code from deleteChatByInitMessageId without changing the index would
  // break the match.
  @Override
  public void deletePostedChat(final String workStreamId, final Integer chatGroupId,
      final Integer draftType, final String initialMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostedChat.acquire();
    int _argIndex = 1;
    if (workStreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workStreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    _argIndex = 3;
    if (draftType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (initialMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initialMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostedChat.release(_stmt);
    }
  }

  // No parameters need binding. The statement is still acquired and released like the filtered
  // deletes, and the delete runs inside its own transaction.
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

  // Takes a pooled query with room for 4 arguments, binds the filters, runs it and maps each row
  // to an entity. Null filters bind NULL and therefore return an empty list, not all rows.
  @Override
  public List<WorkStreamChatEntity> getWorkStreamChat(final String workStreamId,
      final Integer chatGroupId, final Integer draftType, final Integer messageType) {
    final String _sql = "select * from chat where workStreamId=? and chatGroupId=? and draftType=? and messageType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    if (draftType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, messageType);
    }
    // The assertion comes after binding but before the cursor opens, so a call from inside a
    // suspending transaction fails before any read.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used directly instead of being copied into memory
    // first, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the order of columns in the
      // table does not matter. A missing column throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
      final int _cursorIndexOfInitialMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMessageId");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      // The list is presized to the row count. When nothing matches it is returned empty, never
      // null.
      final List<WorkStreamChatEntity> _result = new ArrayList<WorkStreamChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkStreamChatEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          // rowId is read with getInt into an Integer. Column types are read as stored: text
          // columns through getString and numeric ones through getInt.
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachment);
        }
        final Addfiles _tmpAttachment;
        // The converter receives null when the column is NULL. Whatever it returns for null
        // becomes the entity's attachment.
        _tmpAttachment = __databaseConverter.stringToAddfiles(_tmp);
        final boolean _tmpIsUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
        // Any nonzero stored value counts as true, while NULL reads as 0 through getInt and so as
        // false.
        _tmpIsUploading = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserList;
        _tmpMentionUserList = __databaseConverter.toListMentionUser(_tmp_2);
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpDraftType;
        if (_cursor.isNull(_cursorIndexOfDraftType)) {
          _tmpDraftType = null;
        } else {
          _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
        }
        final String _tmpInitialMessageId;
        if (_cursor.isNull(_cursorIndexOfInitialMessageId)) {
          _tmpInitialMessageId = null;
        } else {
          _tmpInitialMessageId = _cursor.getString(_cursorIndexOfInitialMessageId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp_3);
        // The constructor arguments follow the entity constructor's parameter order, which happens
        // to match the table's column order. Reordering either side means changing this call.
        _item = new WorkStreamChatEntity(_tmpRowId,_tmpWorkStreamId,_tmpMessage,_tmpAttachment,_tmpIsUploading,_tmpChatGroupId,_tmpChatType,_tmpMentionUserList,_tmpMessageType,_tmpDraftType,_tmpInitialMessageId,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and then the pooled query is released so another call can
      // reuse it. Both happen in finally even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Adds initialMessageId as a fifth text filter. The result is still a list, because nothing here
  // forces the five values to identify a single row.
  @Override
  public List<WorkStreamChatEntity> getWorkStreamChatById(final String workStreamId,
      final Integer chatGroupId, final Integer draftType, final Integer messageType,
      final String initialMessageId) {
    final String _sql = "select * from chat where workStreamId=? and chatGroupId=? and draftType=? and messageType=? and initialMessageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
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
    if (draftType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, messageType);
    }
    _argIndex = 5;
    if (initialMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, initialMessageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
      final int _cursorIndexOfInitialMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMessageId");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      final List<WorkStreamChatEntity> _result = new ArrayList<WorkStreamChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkStreamChatEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachment);
        }
        final Addfiles _tmpAttachment;
        _tmpAttachment = __databaseConverter.stringToAddfiles(_tmp);
        final boolean _tmpIsUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
        _tmpIsUploading = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserList;
        _tmpMentionUserList = __databaseConverter.toListMentionUser(_tmp_2);
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpDraftType;
        if (_cursor.isNull(_cursorIndexOfDraftType)) {
          _tmpDraftType = null;
        } else {
          _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
        }
        final String _tmpInitialMessageId;
        if (_cursor.isNull(_cursorIndexOfInitialMessageId)) {
          _tmpInitialMessageId = null;
        } else {
          _tmpInitialMessageId = _cursor.getString(_cursorIndexOfInitialMessageId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp_3);
        _item = new WorkStreamChatEntity(_tmpRowId,_tmpWorkStreamId,_tmpMessage,_tmpAttachment,_tmpIsUploading,_tmpChatGroupId,_tmpChatType,_tmpMentionUserList,_tmpMessageType,_tmpDraftType,_tmpInitialMessageId,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The arguments are bound once when this is called, and the returned LiveData re-runs the same
  // query through the invalidation tracker. Unlike the blocking reads it makes no
  // suspending-transaction check, because the query runs later on Room's query executor instead of
  // the caller's thread.
  @Override
  public LiveData<List<WorkStreamChatEntity>> getWorkStreamChatLive(final String workStreamId,
      final Integer chatGroupId) {
    final String _sql = "select * from chat where workStreamId=? and chatGroupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    // Watches only `chat`. Any write to that table, even to rows of another workstream or group,
    // triggers a new query and a fresh list for observers. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat"}, false, new Callable<List<WorkStreamChatEntity>>() {
      @Override
      public List<WorkStreamChatEntity> call() throws Exception {
        // Each run opens a new cursor over the same bound statement. Unlike the blocking reads,
        // only the cursor is closed afterwards, because the statement is needed again on the next
        // invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
          final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
          final int _cursorIndexOfInitialMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMessageId");
          final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
          final List<WorkStreamChatEntity> _result = new ArrayList<WorkStreamChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkStreamChatEntity _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final String _tmpWorkStreamId;
            if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
              _tmpWorkStreamId = null;
            } else {
              _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachment);
            }
            final Addfiles _tmpAttachment;
            _tmpAttachment = __databaseConverter.stringToAddfiles(_tmp);
            final boolean _tmpIsUploading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_1 != 0;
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMentionUserList);
            }
            final ArrayList<MentionUserKt> _tmpMentionUserList;
            _tmpMentionUserList = __databaseConverter.toListMentionUser(_tmp_2);
            final Integer _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            }
            final Integer _tmpDraftType;
            if (_cursor.isNull(_cursorIndexOfDraftType)) {
              _tmpDraftType = null;
            } else {
              _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
            }
            final String _tmpInitialMessageId;
            if (_cursor.isNull(_cursorIndexOfInitialMessageId)) {
              _tmpInitialMessageId = null;
            } else {
              _tmpInitialMessageId = _cursor.getString(_cursorIndexOfInitialMessageId);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfGroupChatMessage);
            }
            final GroupChatMessage _tmpGroupChatMessage;
            _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp_3);
            _item = new WorkStreamChatEntity(_tmpRowId,_tmpWorkStreamId,_tmpMessage,_tmpAttachment,_tmpIsUploading,_tmpChatGroupId,_tmpChatType,_tmpMentionUserList,_tmpMessageType,_tmpDraftType,_tmpInitialMessageId,_tmpGroupChatMessage);
            _result.add(_item);
          }
          // A new list is built on every run, so observers receive a separate list each time
          // `chat` changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is shared by every re-run of call, so it is only handed back to the
      // pool when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The literal `isUploading=1` filters in SQL ahead of the four bound parameters, so the argument
  // count stays 4. As with the other readers, a null filter matches nothing.
  @Override
  public List<WorkStreamChatEntity> getUploadingWorkStreamChatList(final String workStreamId,
      final Integer chatGroupId, final Integer draftType, final Integer messageType) {
    final String _sql = "select * from chat where isUploading=1 and workStreamId=? and chatGroupId=? and draftType=? and messageType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    if (draftType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, draftType);
    }
    _argIndex = 4;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, messageType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
      final int _cursorIndexOfInitialMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMessageId");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      final List<WorkStreamChatEntity> _result = new ArrayList<WorkStreamChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkStreamChatEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachment);
        }
        final Addfiles _tmpAttachment;
        _tmpAttachment = __databaseConverter.stringToAddfiles(_tmp);
        final boolean _tmpIsUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
        _tmpIsUploading = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserList;
        _tmpMentionUserList = __databaseConverter.toListMentionUser(_tmp_2);
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpDraftType;
        if (_cursor.isNull(_cursorIndexOfDraftType)) {
          _tmpDraftType = null;
        } else {
          _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
        }
        final String _tmpInitialMessageId;
        if (_cursor.isNull(_cursorIndexOfInitialMessageId)) {
          _tmpInitialMessageId = null;
        } else {
          _tmpInitialMessageId = _cursor.getString(_cursorIndexOfInitialMessageId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp_3);
        _item = new WorkStreamChatEntity(_tmpRowId,_tmpWorkStreamId,_tmpMessage,_tmpAttachment,_tmpIsUploading,_tmpChatGroupId,_tmpChatType,_tmpMentionUserList,_tmpMessageType,_tmpDraftType,_tmpInitialMessageId,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects every row of `chat` with no WHERE clause: it does not filter on isUploading,
  // workstream or any other column. The pooled query is acquired with zero arguments.
  @Override
  public List<WorkStreamChatEntity> getAllUploadingWorkStreamChatList() {
    final String _sql = "select * from chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workStreamId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDraftType = CursorUtil.getColumnIndexOrThrow(_cursor, "draftType");
      final int _cursorIndexOfInitialMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMessageId");
      final int _cursorIndexOfGroupChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupChatMessage");
      final List<WorkStreamChatEntity> _result = new ArrayList<WorkStreamChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkStreamChatEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkStreamId;
        if (_cursor.isNull(_cursorIndexOfWorkStreamId)) {
          _tmpWorkStreamId = null;
        } else {
          _tmpWorkStreamId = _cursor.getString(_cursorIndexOfWorkStreamId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachment);
        }
        final Addfiles _tmpAttachment;
        _tmpAttachment = __databaseConverter.stringToAddfiles(_tmp);
        final boolean _tmpIsUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUploading);
        _tmpIsUploading = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserList;
        _tmpMentionUserList = __databaseConverter.toListMentionUser(_tmp_2);
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpDraftType;
        if (_cursor.isNull(_cursorIndexOfDraftType)) {
          _tmpDraftType = null;
        } else {
          _tmpDraftType = _cursor.getInt(_cursorIndexOfDraftType);
        }
        final String _tmpInitialMessageId;
        if (_cursor.isNull(_cursorIndexOfInitialMessageId)) {
          _tmpInitialMessageId = null;
        } else {
          _tmpInitialMessageId = _cursor.getString(_cursorIndexOfInitialMessageId);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGroupChatMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGroupChatMessage);
        }
        final GroupChatMessage _tmpGroupChatMessage;
        _tmpGroupChatMessage = __databaseConverter.stringToGroupChatMessage(_tmp_3);
        _item = new WorkStreamChatEntity(_tmpRowId,_tmpWorkStreamId,_tmpMessage,_tmpAttachment,_tmpIsUploading,_tmpChatGroupId,_tmpChatType,_tmpMentionUserList,_tmpMessageType,_tmpDraftType,_tmpInitialMessageId,_tmpGroupChatMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning no type converter has to be supplied from outside; the
  // DatabaseConverter this class uses is created directly as a field.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
