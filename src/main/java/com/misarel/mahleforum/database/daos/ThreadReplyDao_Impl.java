/*
 * Stores forum thread replies and new-thread drafts in a Room-managed SQLite database, and reads
 * replies back for one thread. The constructor builds one reusable adapter or shared statement per
 * write operation: insert-or-replace for replies and drafts, delete and update keyed on rowId, and
 * two bulk deletes on thread_reply. Each interface method checks it is not inside a suspending
 * transaction and then wraps its single statement in its own transaction, committing only if no
 * exception was thrown. List-valued fields are turned into text by one DatabaseConverter instance
 * on write and parsed back by the same instance in selectThreadReply.
 */
package com.misarel.mahleforum.database.daos;

import android.database.Cursor;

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
import com.misarel.mahleforum.database.entities.ThreadReplyEntity;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ThreadReplyDao. Every field is final and set up once in the constructor, so one
 * instance serves all calls, and the two shared statements are borrowed per call through acquire
 * and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreadReplyDao_Impl implements ThreadReplyDao {
  // The database that every adapter, shared statement and query in this class is bound to; its
  // begin, setTransactionSuccessful and end calls bracket each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThreadReplyEntity> __insertionAdapterOfThreadReplyEntity;

  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // Deletes only by rowId; no other column of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<ThreadReplyEntity> __deletionAdapterOfThreadReplyEntity;

  // Rewrites every column of the reply whose rowId matches the entity's rowId.
  private final EntityDeletionOrUpdateAdapter<ThreadReplyEntity> __updateAdapterOfThreadReplyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReplyByThreadId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Created here rather than supplied by the database, and shared by both reply adapters, the
  // draft adapter and the read path in selectThreadReply.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  public ThreadReplyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreadReplyEntity = new EntityInsertionAdapter<ThreadReplyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is removed and
        // replaced by the new values instead of the insert failing.
        return "INSERT OR REPLACE INTO `thread_reply` (`rowId`,`threadId`,`message`,`parentPostId`,`parentUserName`,`attachmentList`,`taggedUserList`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreadReplyEntity value) {
        // Parameters are 1-based and follow the column order in the query above. Each boxed getter
        // is null-checked so a missing value binds SQL NULL instead of failing when unboxed for
        // bindLong or bindString.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getThreadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThreadId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParentPostId());
        }
        if (value.getParentUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentUserName());
        }
        // The attachment list is stored as a single text column; if the converter returns null the
        // column is bound to NULL.
        final String _tmp = __databaseConverter.toJsonAddFiles(value.getAttachmentList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __databaseConverter.toJsonUsersList(value.getTaggedUserList());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list holds 38 names and 38 placeholders, and the bind method below must fill
        // indexes 1 to 38 in exactly this order.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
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
        // Workstream list, technician, both trouble-code lists, selected tags, images and tags are
        // the draft's non-scalar fields and are each converted to text before binding.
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
        final String _tmp_2 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_CurrentDTC());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        // Current and historic trouble codes go through the same converter method and differ only
        // in target column, 23 versus 24.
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
        final String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        // Thread images use the same converter method as reply attachments.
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
        final String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfThreadReplyEntity = new EntityDeletionOrUpdateAdapter<ThreadReplyEntity>(__db) {
      @Override
      public String createQuery() {
        // When rowId is null, NULL is bound, and because `rowId = NULL` is never true in SQL, no
        // row is deleted.
        return "DELETE FROM `thread_reply` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreadReplyEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    this.__updateAdapterOfThreadReplyEntity = new EntityDeletionOrUpdateAdapter<ThreadReplyEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is set, rowId included, so a null field in the entity overwrites the stored
        // value with NULL; the WHERE clause locates the row by its current rowId.
        return "UPDATE OR REPLACE `thread_reply` SET `rowId` = ?,`threadId` = ?,`message` = ?,`parentPostId` = ?,`parentUserName` = ?,`attachmentList` = ?,`taggedUserList` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreadReplyEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getThreadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThreadId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParentPostId());
        }
        if (value.getParentUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentUserName());
        }
        final String _tmp = __databaseConverter.toJsonAddFiles(value.getAttachmentList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __databaseConverter.toJsonUsersList(value.getTaggedUserList());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The eighth parameter repeats rowId for the WHERE clause, which is why rowId is bound
        // twice.
        if (value.getRowId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRowId());
        }
      }
    };
    this.__preparedStmtOfDeleteReplyByThreadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null threadId binds NULL, which the equality test never matches, so nothing is
        // deleted.
        final String _query = "delete from thread_reply where threadId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every reply row is removed, while the new_thread_draft table is left
        // alone.
        final String _query = "delete from thread_reply";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ThreadReplyEntity replydata) {
    // If the insert throws, endTransaction runs without setTransactionSuccessful having been
    // called, so the transaction is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreadReplyEntity.insert(replydata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertDraft(final NewThreadDraftEntity newThreadDraftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is taken before marking success; the finally block then commits, and only after
      // that does the value reach the caller.
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ThreadReplyEntity... threadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities of the array are written in one transaction, so a failure partway rolls back
      // the whole batch; an empty array writes nothing.
      __insertionAdapterOfThreadReplyEntity.insert(threadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThreadReplyEntity replydata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards.
      __deletionAdapterOfThreadReplyEntity.handle(replydata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ThreadReplyEntity replydata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at zero so the result is the count reported by the update adapter: 0 when no row
      // has the entity's rowId.
      int _total = 0;
      _total += __updateAdapterOfThreadReplyEntity.handle(replydata);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReplyByThreadId(final String threadId) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed and bound before the transaction starts, and it is given back in
    // the finally block after the transaction ends, so it must not be used after release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReplyByThreadId.acquire();
    int _argIndex = 1;
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; callers cannot tell whether the thread had any
      // replies.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReplyByThreadId.release(_stmt);
    }
  }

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

  @Override
  public List<ThreadReplyEntity> selectThreadReply(final String threadId) {
    final String _sql = "select * from thread_reply where threadId=?";
    // Borrows a query object sized for one argument; it is returned by release in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    // The read runs without an explicit transaction, unlike the writes above.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query uses select *, columns are found by name; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing instead of reading from a wrong index.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
      final int _cursorIndexOfParentUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUserName");
      final int _cursorIndexOfAttachmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentList");
      final int _cursorIndexOfTaggedUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "taggedUserList");
      // The cursor's row count only presizes the list; a thread with no replies yields an empty
      // list rather than null.
      final List<ThreadReplyEntity> _result = new ArrayList<ThreadReplyEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once.
      while(_cursor.moveToNext()) {
        final ThreadReplyEntity _item;
        final Integer _tmpRowId;
        // Each nullable column is checked with isNull first, so a stored NULL becomes a Java null
        // rather than a default value such as 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          // rowId and parentPostId are read with getInt to fill the entity's Integer fields.
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpThreadId;
        if (_cursor.isNull(_cursorIndexOfThreadId)) {
          _tmpThreadId = null;
        } else {
          _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final Integer _tmpParentPostId;
        if (_cursor.isNull(_cursorIndexOfParentPostId)) {
          _tmpParentPostId = null;
        } else {
          _tmpParentPostId = _cursor.getInt(_cursorIndexOfParentPostId);
        }
        final String _tmpParentUserName;
        if (_cursor.isNull(_cursorIndexOfParentUserName)) {
          _tmpParentUserName = null;
        } else {
          _tmpParentUserName = _cursor.getString(_cursorIndexOfParentUserName);
        }
        final List<Addfiles> _tmpAttachmentList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAttachmentList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAttachmentList);
        }
        // The converter receives null when the column is NULL; what list, if any, it returns then
        // is decided by DatabaseConverter.
        _tmpAttachmentList = __databaseConverter.toListAddFiles(_tmp);
        final ArrayList<UsersList> _tmpTaggedUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTaggedUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTaggedUserList);
        }
        // Tagged users come back as an ArrayList, matching the type the entity constructor takes.
        _tmpTaggedUserList = __databaseConverter.toListUsersList(_tmp_1);
        // Arguments must follow the entity constructor's parameter order: rowId, threadId,
        // message, parentPostId, parentUserName, attachments, tagged users.
        _item = new ThreadReplyEntity(_tmpRowId,_tmpThreadId,_tmpMessage,_tmpParentPostId,_tmpParentUserName,_tmpAttachmentList,_tmpTaggedUserList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading fails, so the cursor is always closed and the query object is
      // always returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because the only converter this class uses is created in its own field
  // initializer rather than passed in from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
