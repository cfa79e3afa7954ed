/*
 * Stores and reads rows of the `workstream` table as WorkstreamDatum objects and saves
 * NewThreadDraftEntity rows into `new_thread_draft`, all through Room's runtime classes. The
 * constructor builds every insert, delete and update adapter and every shared statement once, so
 * no SQL is compiled per call. Each write method wraps its work in a database transaction that
 * commits only when no exception is thrown. The read methods map cursor columns back into
 * WorkstreamDatum objects, undoing the same conversions the binders apply. Nullable Booleans
 * travel as 1, 0 or NULL, and the content-type list travels as text through one shared
 * DatabaseConverter. Three methods return LiveData that re-runs its query whenever the
 * `workstream` table is reported changed.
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
import com.misarel.mahleforum.model.response.PostWorkstream.ContentType;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements WorkstreamDatumDao against a RoomDatabase. Every method except the three LiveData
 * ones queries or writes on the calling thread. The LiveData ones hand a Callable to Room's
 * invalidation tracker, which runs it when the data is observed and again after the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkstreamDatumDao_Impl implements WorkstreamDatumDao {
  // The single database handle used for every transaction, query and statement here, and handed to
  // each adapter so they share its connection.
  private final RoomDatabase __db;

  // Writes one or many WorkstreamDatum objects into `workstream`; the adapter keeps its compiled
  // statement for reuse across calls.
  private final EntityInsertionAdapter<WorkstreamDatum> __insertionAdapterOfWorkstreamDatum;

  // Writes a NewThreadDraftEntity into `new_thread_draft` and can return the new row id.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // Deletes a `workstream` row matched only by the datum's rowId; no other field of the datum is
  // read.
  private final EntityDeletionOrUpdateAdapter<WorkstreamDatum> __deletionAdapterOfWorkstreamDatum;

  // Rewrites every column of the `workstream` row whose rowId equals the datum's rowId.
  private final EntityDeletionOrUpdateAdapter<WorkstreamDatum> __updateAdapterOfWorkstreamDatum;

  // Reusable statement behind deleteWorkStream; callers must acquire it and release it so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkStream;

  // Reusable parameterless statement behind deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance is shared by the binders and the cursor readers, so text written for a
  // list column is read back through the same object.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Only builds adapters and statements; none of their SQL runs here. The SQL each one returns is
  // used when the statement is first acquired or executed.
  public WorkstreamDatumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkstreamDatum = new EntityInsertionAdapter<WorkstreamDatum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint of `workstream` is deleted
        // and the new row written, instead of the insert failing. The thirteen placeholders are
        // filled in the column order listed, so bind indexes 1 to 13 must follow that order.
        return "INSERT OR REPLACE INTO `workstream` (`rowId`,`workstreamId`,`workstreamName`,`imgName`,`imgNameWhite`,`bgcolorCode`,`chatCreatedOn`,`isNewChat`,`chatCount`,`contentType`,`isNew`,`totalCount`,`isChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkstreamDatum value) {
        // Each nullable field binds SQL NULL when absent, so the column stores NULL rather than a
        // string such as "null" or a zero.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getWorkstreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkstreamId());
        }
        if (value.getWorkstreamName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkstreamName());
        }
        if (value.getImgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgName());
        }
        if (value.getImgNameWhite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgNameWhite());
        }
        if (value.getBgcolorCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBgcolorCode());
        }
        if (value.getChatCreatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChatCreatedOn());
        }
        // The nullable Boolean becomes a three-way value: TRUE binds 1, FALSE binds 0, and null
        // binds NULL, so "unknown" survives the round trip.
        final Integer _tmp;
        if (value.isNewChat() == null) {
          _tmp = null;
        } else {
          _tmp = value.isNewChat() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getChatCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getChatCount());
        }
        // The content-type list is turned into one text value by the converter; if the converter
        // returns null the column gets NULL.
        final String _tmp_1 = __databaseConverter.toJson(value.getContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Same 1, 0 or NULL mapping as isNewChat, for the isNew column at index 11.
        final Integer _tmp_2;
        if (value.isNew() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isNew() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalCount());
        }
        // isChecked is a primitive boolean, so it always binds 0 or 1 and this column never
        // receives NULL from this adapter.
        final int _tmp_3 = value.isChecked() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirty-eight columns and thirty-eight placeholders; each bind index below must match its
        // column's position here, or values land in the wrong column. OR REPLACE lets a
        // conflicting draft row be replaced rather than rejected.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
        // draftId is bound like any other value; when it is null, NULL is written and the table's
        // own rules decide the key.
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
        // The workstream list is not stored as rows of its own; it is squeezed into one text
        // column by the converter, and a null result binds NULL.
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
        // The technician object is also reduced to text by the converter before binding.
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
        // Current and historic trouble codes go through the same converter method but into
        // separate columns, 23 and 24.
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
        // Selected tag list is converted to text for column 27.
        final String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        // Thread image list is converted to text for column 28.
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
        // The last column, tags, is converted to text and bound at index 38, the final
        // placeholder.
        final String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfWorkstreamDatum = new EntityDeletionOrUpdateAdapter<WorkstreamDatum>(__db) {
      @Override
      public String createQuery() {
        // Only rowId identifies the row; a datum whose rowId is null binds NULL, and since `rowId
        // = NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `workstream` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkstreamDatum value) {
        // The only value bound is the rowId for the WHERE clause.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    this.__updateAdapterOfWorkstreamDatum = new EntityDeletionOrUpdateAdapter<WorkstreamDatum>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders: thirteen for the SET list and one for the WHERE. OR REPLACE means
        // a uniqueness clash caused by the new values removes the clashing row instead of failing
        // the update.
        return "UPDATE OR REPLACE `workstream` SET `rowId` = ?,`workstreamId` = ?,`workstreamName` = ?,`imgName` = ?,`imgNameWhite` = ?,`bgcolorCode` = ?,`chatCreatedOn` = ?,`isNewChat` = ?,`chatCount` = ?,`contentType` = ?,`isNew` = ?,`totalCount` = ?,`isChecked` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkstreamDatum value) {
        // Slot 1 sets rowId to the same value the WHERE clause looks up, so the row keeps its key.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getWorkstreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkstreamId());
        }
        if (value.getWorkstreamName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkstreamName());
        }
        if (value.getImgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgName());
        }
        if (value.getImgNameWhite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgNameWhite());
        }
        if (value.getBgcolorCode() == null) {
          stmt.bindNull(6);
        } else {
          // Indexes 2 to 13 bind exactly as in the insert adapter, including the 1, 0 or NULL
          // encoding of the Booleans.
          stmt.bindString(6, value.getBgcolorCode());
        }
        if (value.getChatCreatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChatCreatedOn());
        }
        final Integer _tmp;
        if (value.isNewChat() == null) {
          _tmp = null;
        } else {
          _tmp = value.isNewChat() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getChatCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getChatCount());
        }
        // The converter turns the content-type list into text here too, so updated rows read back
        // the same way as inserted ones.
        final String _tmp_1 = __databaseConverter.toJson(value.getContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isNew() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isNew() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalCount());
        }
        // isChecked again always binds 0 or 1.
        final int _tmp_3 = value.isChecked() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // Slot 14 is the WHERE match. A null rowId binds NULL there, which matches no row, so
        // update then reports 0 rows changed.
        if (value.getRowId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRowId());
        }
      }
    };
    this.__preparedStmtOfDeleteWorkStream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose workstreamId equals the bound value; several rows can match and
        // all are deleted.
        final String _query = "delete from workstream where workstreamId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of `workstream` is removed.
        final String _query = "delete from workstream";
        return _query;
      }
    };
  }

  // The single insert runs inside its own transaction, which commits only if the adapter call
  // returns normally.
  @Override
  public void insert(final WorkstreamDatum workstreamDatum) {
    // Throws if the caller is already inside a suspending transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the INSERT OR REPLACE statement built in the constructor, so an existing conflicting
      // row is overwritten.
      __insertionAdapterOfWorkstreamDatum.insert(workstreamDatum);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert threw, setTransactionSuccessful was skipped and ending the transaction rolls
      // the change back.
      __db.endTransaction();
    }
  }

  // Returns the row id SQLite reports for the inserted draft row.
  @Override
  public long insertDraft(final NewThreadDraftEntity draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured inside the try so it can be returned after the commit is marked; the
      // finally block still ends the transaction.
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All rows of the array are written in one transaction, so if any row throws, none of them stay.
  // An empty array runs no insert and commits an empty transaction.
  @Override
  public void insert(final WorkstreamDatum... workstreamArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkstreamDatum.insert(workstreamArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching this datum's rowId; how many rows were removed is not returned.
  @Override
  public void delete(final WorkstreamDatum Datum) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which this method drops.
      __deletionAdapterOfWorkstreamDatum.handle(Datum);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the update changed: 1 when a row with this rowId exists, 0 when none
  // does.
  @Override
  public int update(final WorkstreamDatum workstreamDatum) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total starts at 0 and takes the adapter's count, so a missing row yields 0 rather than
      // an error.
      int _total = 0;
      _total += __updateAdapterOfWorkstreamDatum.handle(workstreamDatum);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row with this workstreamId in one transaction.
  @Override
  public void deleteWorkStream(final String workstreamId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; it must be handed back in the finally block below or later calls
    // cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkStream.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `workstreamId = NULL` is never true in SQL, so a null argument
    // deletes nothing.
    if (workstreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workstreamId);
    }
    // The value is bound before the transaction starts; only the execution itself sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on both the success and the failure path.
      __preparedStmtOfDeleteWorkStream.release(_stmt);
    }
  }

  // Wipes the table in one transaction. The statement takes no arguments, so nothing is bound
  // between acquire and execution.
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
      // Returns the shared statement for the next deleteAll call even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads every `workstream` row into a new list on the calling thread; rows come back in whatever
  // order SQLite returns them.
  @Override
  public List<WorkstreamDatum> selectAll() {
    final String _sql = "select * from workstream";
    // The zero means the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database handle without cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of giving wrong values for each row.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
      final int _cursorIndexOfWorkstreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamName");
      final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "imgName");
      final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
      final int _cursorIndexOfBgcolorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bgcolorCode");
      final int _cursorIndexOfChatCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCreatedOn");
      final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<WorkstreamDatum> _result = new ArrayList<WorkstreamDatum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkstreamDatum _item;
        final Integer _tmpRowId;
        // Each nullable column is tested for NULL first, so absent values stay null in the object
        // instead of becoming 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkstreamId;
        if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
          _tmpWorkstreamId = null;
        } else {
          _tmpWorkstreamId = _cursor.getString(_cursorIndexOfWorkstreamId);
        }
        final String _tmpWorkstreamName;
        if (_cursor.isNull(_cursorIndexOfWorkstreamName)) {
          _tmpWorkstreamName = null;
        } else {
          _tmpWorkstreamName = _cursor.getString(_cursorIndexOfWorkstreamName);
        }
        final String _tmpImgName;
        if (_cursor.isNull(_cursorIndexOfImgName)) {
          _tmpImgName = null;
        } else {
          _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
        }
        final String _tmpImgNameWhite;
        if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
          _tmpImgNameWhite = null;
        } else {
          _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
        }
        final String _tmpBgcolorCode;
        if (_cursor.isNull(_cursorIndexOfBgcolorCode)) {
          _tmpBgcolorCode = null;
        } else {
          _tmpBgcolorCode = _cursor.getString(_cursorIndexOfBgcolorCode);
        }
        final String _tmpChatCreatedOn;
        if (_cursor.isNull(_cursorIndexOfChatCreatedOn)) {
          _tmpChatCreatedOn = null;
        } else {
          _tmpChatCreatedOn = _cursor.getString(_cursorIndexOfChatCreatedOn);
        }
        // Reverses the binder's encoding: NULL gives null, 0 gives false, and any other number
        // gives true. For example, a stored 1 or a stored 5 both read as true.
        final Boolean _tmpIsNewChat;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsNewChat);
        }
        if (_tmp == null) {
          _tmpIsNewChat = null;
        } else {
          _tmpIsNewChat = _tmp != 0;
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        final List<ContentType> _tmpContentType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
        }
        // The stored text, or null when the column was NULL, goes to the converter, which alone
        // decides what list comes back.
        _tmpContentType = __databaseConverter.toList(_tmp_1);
        final Boolean _tmpIsNew;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_2 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_2 != 0;
        }
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        // isChecked is read without a NULL check because the object field is a primitive boolean;
        // any nonzero value reads as true.
        final boolean _tmpIsChecked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_3 != 0;
        // Constructor arguments follow the table's column order; reordering the fields of
        // WorkstreamDatum means changing this call.
        _item = new WorkstreamDatum(_tmpRowId,_tmpWorkstreamId,_tmpWorkstreamName,_tmpImgName,_tmpImgNameWhite,_tmpBgcolorCode,_tmpChatCreatedOn,_tmpIsNewChat,_tmpChatCount,_tmpContentType,_tmpIsNew,_tmpTotalCount,_tmpIsChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Row count as LiveData. The count is recomputed whenever `workstream` is reported changed while
  // the LiveData is observed.
  @Override
  public LiveData<Integer> getCountLive() {
    final String _sql = "select count(*) from workstream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the `workstream` table. The false flag means the Callable is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workstream"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields one row, but an empty cursor or a NULL value is still mapped to a null
          // count rather than 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when the Callable is finalized. It cannot be released
      // after one run, because the LiveData may run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous row count. Unlike getCountLive, it returns 0, not null, when the cursor has no
  // row.
  @Override
  public int getCount() {
    final String _sql = "select count(*) from workstream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // No NULL check here; the result is read straight into a primitive int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right away because this method runs the query just once.
      _statement.release();
    }
  }

  // All rows as LiveData; each change to `workstream` re-runs the full query and delivers a
  // freshly built list.
  @Override
  public LiveData<List<WorkstreamDatum>> selectAllLive() {
    final String _sql = "select * from workstream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same tracking setup as getCountLive: only the `workstream` table, no surrounding
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workstream"}, false, new Callable<List<WorkstreamDatum>>() {
      @Override
      public List<WorkstreamDatum> call() throws Exception {
        // The Callable closes only its cursor. The shared query object must outlive each run and
        // is released in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up on every run, because each run opens a new cursor.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
          final int _cursorIndexOfWorkstreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamName");
          final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "imgName");
          final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
          final int _cursorIndexOfBgcolorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bgcolorCode");
          final int _cursorIndexOfChatCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCreatedOn");
          final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // Each run builds a new list; an empty table delivers an empty list.
          final List<WorkstreamDatum> _result = new ArrayList<WorkstreamDatum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkstreamDatum _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final String _tmpWorkstreamId;
            if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
              _tmpWorkstreamId = null;
            } else {
              _tmpWorkstreamId = _cursor.getString(_cursorIndexOfWorkstreamId);
            }
            final String _tmpWorkstreamName;
            if (_cursor.isNull(_cursorIndexOfWorkstreamName)) {
              _tmpWorkstreamName = null;
            } else {
              _tmpWorkstreamName = _cursor.getString(_cursorIndexOfWorkstreamName);
            }
            final String _tmpImgName;
            if (_cursor.isNull(_cursorIndexOfImgName)) {
              _tmpImgName = null;
            } else {
              _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
            }
            final String _tmpImgNameWhite;
            if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
              _tmpImgNameWhite = null;
            } else {
              _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
            }
            final String _tmpBgcolorCode;
            if (_cursor.isNull(_cursorIndexOfBgcolorCode)) {
              _tmpBgcolorCode = null;
            } else {
              _tmpBgcolorCode = _cursor.getString(_cursorIndexOfBgcolorCode);
            }
            final String _tmpChatCreatedOn;
            if (_cursor.isNull(_cursorIndexOfChatCreatedOn)) {
              _tmpChatCreatedOn = null;
            } else {
              _tmpChatCreatedOn = _cursor.getString(_cursorIndexOfChatCreatedOn);
            }
            // Same NULL, 0 and nonzero-to-Boolean decoding as the synchronous reader.
            final Boolean _tmpIsNewChat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsNewChat);
            }
            if (_tmp == null) {
              _tmpIsNewChat = null;
            } else {
              _tmpIsNewChat = _tmp != 0;
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            final List<ContentType> _tmpContentType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
            }
            // Content types are rebuilt from the stored text by the same shared converter.
            _tmpContentType = __databaseConverter.toList(_tmp_1);
            final Boolean _tmpIsNew;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_2 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_2 != 0;
            }
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            final boolean _tmpIsChecked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_3 != 0;
            // Objects are built with the same argument order as in selectAll; the two mappings
            // must be changed together.
            _item = new WorkstreamDatum(_tmpRowId,_tmpWorkstreamId,_tmpWorkstreamName,_tmpImgName,_tmpImgNameWhite,_tmpBgcolorCode,_tmpChatCreatedOn,_tmpIsNewChat,_tmpChatCount,_tmpContentType,_tmpIsNew,_tmpTotalCount,_tmpIsChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object once the Callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the rows whose workstreamId equals the argument; a null argument matches nothing
  // and delivers an empty list.
  @Override
  public LiveData<List<WorkstreamDatum>> filterById(final String workstreamid) {
    final String _sql = "select * from workstream where workstreamId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, when the LiveData is created, and every re-run reuses that
    // binding.
    int _argIndex = 1;
    if (workstreamid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workstreamid);
    }
    // Re-runs on any change to `workstream`, even when the changed rows do not match this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workstream"}, false, new Callable<List<WorkstreamDatum>>() {
      @Override
      public List<WorkstreamDatum> call() throws Exception {
        // Each run opens a new cursor over the already bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
          final int _cursorIndexOfWorkstreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamName");
          final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "imgName");
          final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
          final int _cursorIndexOfBgcolorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bgcolorCode");
          final int _cursorIndexOfChatCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCreatedOn");
          final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // The result is a list because the query does not limit matches to one row.
          final List<WorkstreamDatum> _result = new ArrayList<WorkstreamDatum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkstreamDatum _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final String _tmpWorkstreamId;
            if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
              _tmpWorkstreamId = null;
            } else {
              _tmpWorkstreamId = _cursor.getString(_cursorIndexOfWorkstreamId);
            }
            final String _tmpWorkstreamName;
            if (_cursor.isNull(_cursorIndexOfWorkstreamName)) {
              _tmpWorkstreamName = null;
            } else {
              _tmpWorkstreamName = _cursor.getString(_cursorIndexOfWorkstreamName);
            }
            final String _tmpImgName;
            if (_cursor.isNull(_cursorIndexOfImgName)) {
              _tmpImgName = null;
            } else {
              _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
            }
            final String _tmpImgNameWhite;
            if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
              _tmpImgNameWhite = null;
            } else {
              _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
            }
            final String _tmpBgcolorCode;
            if (_cursor.isNull(_cursorIndexOfBgcolorCode)) {
              _tmpBgcolorCode = null;
            } else {
              _tmpBgcolorCode = _cursor.getString(_cursorIndexOfBgcolorCode);
            }
            final String _tmpChatCreatedOn;
            if (_cursor.isNull(_cursorIndexOfChatCreatedOn)) {
              _tmpChatCreatedOn = null;
            } else {
              _tmpChatCreatedOn = _cursor.getString(_cursorIndexOfChatCreatedOn);
            }
            final Boolean _tmpIsNewChat;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsNewChat);
            }
            if (_tmp == null) {
              _tmpIsNewChat = null;
            } else {
              _tmpIsNewChat = _tmp != 0;
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            final List<ContentType> _tmpContentType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
            }
            _tmpContentType = __databaseConverter.toList(_tmp_1);
            final Boolean _tmpIsNew;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_2 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_2 != 0;
            }
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            final boolean _tmpIsChecked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_3 != 0;
            // Built in the same field order as in the other readers.
            _item = new WorkstreamDatum(_tmpRowId,_tmpWorkstreamId,_tmpWorkstreamName,_tmpImgName,_tmpImgNameWhite,_tmpBgcolorCode,_tmpChatCreatedOn,_tmpIsNewChat,_tmpChatCount,_tmpContentType,_tmpIsNew,_tmpTotalCount,_tmpIsChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query object is kept alive until the Callable is finalized, for the same reason
      // as in the other LiveData methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous lookup by workstreamId; returns every matching row, or an empty list when none
  // match or the argument is null.
  @Override
  public List<WorkstreamDatum> selectWorkStream(final String workstreamId) {
    final String _sql = "select * from workstream where workstreamId = ?";
    // One placeholder, filled just below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workstreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workstreamId);
    }
    // The guard runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
      final int _cursorIndexOfWorkstreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamName");
      final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "imgName");
      final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
      final int _cursorIndexOfBgcolorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bgcolorCode");
      final int _cursorIndexOfChatCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCreatedOn");
      final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      // The list is sized to the number of matching rows.
      final List<WorkstreamDatum> _result = new ArrayList<WorkstreamDatum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkstreamDatum _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpWorkstreamId;
        if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
          _tmpWorkstreamId = null;
        } else {
          _tmpWorkstreamId = _cursor.getString(_cursorIndexOfWorkstreamId);
        }
        final String _tmpWorkstreamName;
        if (_cursor.isNull(_cursorIndexOfWorkstreamName)) {
          _tmpWorkstreamName = null;
        } else {
          _tmpWorkstreamName = _cursor.getString(_cursorIndexOfWorkstreamName);
        }
        final String _tmpImgName;
        if (_cursor.isNull(_cursorIndexOfImgName)) {
          _tmpImgName = null;
        } else {
          _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
        }
        final String _tmpImgNameWhite;
        if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
          _tmpImgNameWhite = null;
        } else {
          _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
        }
        final String _tmpBgcolorCode;
        if (_cursor.isNull(_cursorIndexOfBgcolorCode)) {
          _tmpBgcolorCode = null;
        } else {
          _tmpBgcolorCode = _cursor.getString(_cursorIndexOfBgcolorCode);
        }
        final String _tmpChatCreatedOn;
        if (_cursor.isNull(_cursorIndexOfChatCreatedOn)) {
          _tmpChatCreatedOn = null;
        } else {
          _tmpChatCreatedOn = _cursor.getString(_cursorIndexOfChatCreatedOn);
        }
        final Boolean _tmpIsNewChat;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsNewChat);
        }
        if (_tmp == null) {
          _tmpIsNewChat = null;
        } else {
          _tmpIsNewChat = _tmp != 0;
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        final List<ContentType> _tmpContentType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
        }
        // The stored content-type text goes to the same converter used on write.
        _tmpContentType = __databaseConverter.toList(_tmp_1);
        final Boolean _tmpIsNew;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_2 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_2 != 0;
        }
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        final boolean _tmpIsChecked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_3 != 0;
        _item = new WorkstreamDatum(_tmpRowId,_tmpWorkstreamId,_tmpWorkstreamName,_tmpImgName,_tmpImgNameWhite,_tmpBgcolorCode,_tmpChatCreatedOn,_tmpIsNewChat,_tmpChatCount,_tmpContentType,_tmpIsNew,_tmpTotalCount,_tmpIsChecked);
        _result.add(_item);
      }
      // The list is returned as built; the finally block still closes the cursor and releases the
      // query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter needs to be supplied from outside; this class creates
  // its own DatabaseConverter in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
