/*
 * Stores thread drafts in the new_thread_draft SQLite table through Room, turning each
 * NewThreadDraftEntity into a 38-column row and back. Writes go through three adapters built once
 * in the constructor (insert or replace, delete by draftId, update or replace by draftId) and two
 * shared delete statements. Each write runs in its own transaction that commits only if the
 * statement finishes without throwing. Reads run a query, look up every column by name and rebuild
 * entities field by field. List-valued fields pass through one DatabaseConverter instance, which
 * the write side also uses to turn those lists into strings, so the column order in the SQL, the
 * bind positions and the entity constructor's argument order must all agree.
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
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Trouble_code;
import com.misarel.mahleforum.model.response.New_Thread_Category.TagCategory;
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Applies to every member of the class, so new code added here will not report unchecked or
 * deprecation warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewThreadDraftDao_Impl implements NewThreadDraftDao {
  // Database that every adapter and shared statement is bound to; each public method uses it to
  // check the calling context and to run its statement or query.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the 38-position bind logic; both insert overloads and
  // insertDraft go through it.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // One converter instance shared by the insert and update adapters and by all three readers; it
  // turns list-valued fields into strings for storage and back into lists on read. It is built
  // here directly, so nothing has to register it with the database.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Deletes by entity, matching only on draftId; used by delete.
  private final EntityDeletionOrUpdateAdapter<NewThreadDraftEntity> __deletionAdapterOfNewThreadDraftEntity;

  // Rewrites every column of the row whose draftId equals the entity's; used by update, which
  // returns how many rows it changed.
  private final EntityDeletionOrUpdateAdapter<NewThreadDraftEntity> __updateAdapterOfNewThreadDraftEntity;

  // Reusable compiled statement for deleting one draft by a bare id. Each use must pair acquire
  // with release so the library can hand the same statement out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewThreadDraftById;

  // Reusable parameterless statement that empties the table; it is acquired and released the same
  // way as the delete-by-id statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and shared statement once from the given database. Nothing runs here: the
  // SQL is only supplied through createQuery, and the library compiles it when a statement is
  // first needed.
  public NewThreadDraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter that supplies the insert SQL and the rules for filling its
    // parameters from an entity.
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or key column, such as an existing
        // draftId, is removed and the new row is written in its place. Columns the new entity
        // leaves null therefore become NULL instead of keeping old values; for example, inserting
        // a draft with draftId 7 while row 7 exists replaces all of row 7. The column list order
        // defines placeholder positions 1 to 38, which bind uses below.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewThreadDraftEntity value) {
        // A null id is bound as SQL NULL rather than unboxed, which would throw
        // NullPointerException.
        if (value.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long for SQLite's 64-bit integer parameter; the
          // readers narrow it back with getInt.
          statement.bindLong(1, value.getDraftId());
        }
        // createdDate is stored as the string the entity holds; no date parsing or format check
        // happens on write.
        if (value.getCreatedDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCreatedDate());
        }
        final String _tmp;
        // The list goes to the converter first, and the string it returns decides the branch. The
        // list itself is never checked for null here, so how a null or empty list is stored
        // depends on the converter.
        _tmp = __databaseConverter.toJsonWorkstreamDatum(value.getWorkstreamList());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // From here on each plain text field follows one pattern: NULL when the getter returns
        // null, otherwise the string as it is.
        if (value.getThreadType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getThreadType());
        }
        if (value.getHelpType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHelpType());
        }
        if (value.getVin_no() == null) {
          statement.bindNull(6);
        } else {
          // vin_no is stored as given, with no length or character validation in this class.
          statement.bindString(6, value.getVin_no());
        }
        if (value.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategory());
        }
        if (value.getSub_category() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSub_category());
        }
        if (value.getMake() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMake());
        }
        if (value.getRegion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRegion());
        }
        if (value.getProd_type() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getProd_type());
        }
        if (value.getModel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getModel());
        }
        if (value.getYear() == null) {
          statement.bindNull(13);
        } else {
          // year, like production_month and odo_meter below, is stored as text, so no numeric
          // parsing or range check happens before the write.
          statement.bindString(13, value.getYear());
        }
        if (value.getProduction_month() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getProduction_month());
        }
        if (value.getOdo_meter() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getOdo_meter());
        }
        if (value.getRo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getRo());
        }
        if (value.getRo_tag() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getRo_tag());
        }
        final String _tmp_1;
        // technician has its own converter method. The readers rebuild it as a List of Technician,
        // so the write and read conversions must stay compatible.
        _tmp_1 = __databaseConverter.toJsonTechnician(value.getTechnician());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        if (value.getTitle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDescription());
        }
        if (value.getCustomerVoice() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCustomerVoice());
        }
        if (value.getActionTaken() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getActionTaken());
        }
        final String _tmp_2;
        // Current and historic trouble codes share one converter method but go to separate columns
        // at positions 23 and 24. Swapping the two getters would still compile and would silently
        // exchange the lists on the next read.
        _tmp_2 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_CurrentDTC());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_HistoricDTC());
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_3);
        }
        if (value.getSystemType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSystemType());
        }
        if (value.getSystemPredictablity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getSystemPredictablity());
        }
        final String _tmp_4;
        // The selected tag list at position 27 and the tags field at position 38 use different
        // converter methods and element types (TagCategory and Tags), so they cannot be swapped.
        _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_4);
        }
        final String _tmp_5;
        // threadImages is stored at position 28 as whatever string the converter produces for the
        // Addfiles list.
        _tmp_5 = __databaseConverter.toJsonAddFiles(value.getThreadImages());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        if (value.getFixDescription() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getFixDescription());
        }
        if (value.getUsedPartNo() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getUsedPartNo());
        }
        if (value.getUsedDescription() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getUsedDescription());
        }
        if (value.getSpecialToolNo() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSpecialToolNo());
        }
        if (value.getSpecialToolDescription() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getSpecialToolDescription());
        }
        if (value.getDifficultyLevel() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getDifficultyLevel());
        }
        // hoursLevel and minutesLevel are separate text columns; no arithmetic or combining of the
        // two happens here.
        if (value.getHoursLevel() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getHoursLevel());
        }
        if (value.getMinutesLevel() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.getMinutesLevel());
        }
        if (value.getWorkOrder() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getWorkOrder());
        }
        final String _tmp_6;
        // tags fills the last placeholder. The statement has exactly 38, so adding a column means
        // extending the column list, the placeholders and this bind sequence together, and
        // mirroring the change in the update adapter and the three readers.
        _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_6);
        }
      }
    };
    // Anonymous deletion adapter: the library compiles its SQL, binds one entity, runs the
    // statement and reports how many rows were affected.
    this.__deletionAdapterOfNewThreadDraftEntity = new EntityDeletionOrUpdateAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on draftId alone, so two entities with equal ids delete the same row whatever
        // their other fields hold.
        return "DELETE FROM `new_thread_draft` WHERE `draftId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewThreadDraftEntity value) {
        // A null draftId binds NULL, and because draftId = NULL is never true in SQL, such an
        // entity deletes nothing.
        if (value.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getDraftId());
        }
      }
    };
    // Update adapter that uses the insert's column order, plus one extra parameter for the WHERE
    // clause.
    this.__updateAdapterOfNewThreadDraftEntity = new EntityDeletionOrUpdateAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // All 38 columns are assigned, including draftId to its own value, and WHERE draftId = ?
        // is the 39th parameter. OR REPLACE lets the update succeed when a new value collides with
        // another row on a unique constraint, by removing that other row. If no row has the id,
        // nothing changes and the affected count is 0.
        return "UPDATE OR REPLACE `new_thread_draft` SET `draftId` = ?,`createdDate` = ?,`workstreamList` = ?,`threadType` = ?,`helpType` = ?,`vin_no` = ?,`category` = ?,`sub_category` = ?,`make` = ?,`region` = ?,`prod_type` = ?,`model` = ?,`year` = ?,`production_month` = ?,`odo_meter` = ?,`ro` = ?,`ro_tag` = ?,`technician` = ?,`title` = ?,`description` = ?,`customerVoice` = ?,`actionTaken` = ?,`trouble_codes_CurrentDTC` = ?,`trouble_codes_HistoricDTC` = ?,`systemType` = ?,`systemPredictablity` = ?,`selectedTagList` = ?,`threadImages` = ?,`fixDescription` = ?,`usedPartNo` = ?,`usedDescription` = ?,`specialToolNo` = ?,`specialToolDescription` = ?,`difficultyLevel` = ?,`hoursLevel` = ?,`minutesLevel` = ?,`workOrder` = ?,`tags` = ? WHERE `draftId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewThreadDraftEntity value) {
        // Positions 1 to 38 are bound exactly as in the insertion adapter, so the two sequences
        // must be changed together.
        if (value.getDraftId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getDraftId());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCreatedDate());
        }
        // The update writes list fields through the same converter methods as insert, so a row
        // written by either path reads back the same way.
        final String _tmp;
        _tmp = __databaseConverter.toJsonWorkstreamDatum(value.getWorkstreamList());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.getThreadType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getThreadType());
        }
        if (value.getHelpType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHelpType());
        }
        if (value.getVin_no() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getVin_no());
        }
        if (value.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategory());
        }
        if (value.getSub_category() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSub_category());
        }
        if (value.getMake() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMake());
        }
        if (value.getRegion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRegion());
        }
        if (value.getProd_type() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getProd_type());
        }
        if (value.getModel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getModel());
        }
        if (value.getYear() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getYear());
        }
        if (value.getProduction_month() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getProduction_month());
        }
        if (value.getOdo_meter() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getOdo_meter());
        }
        if (value.getRo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getRo());
        }
        if (value.getRo_tag() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getRo_tag());
        }
        // technician again goes through toJsonTechnician, matching the insert's position 18.
        final String _tmp_1;
        _tmp_1 = __databaseConverter.toJsonTechnician(value.getTechnician());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        if (value.getTitle() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDescription());
        }
        if (value.getCustomerVoice() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCustomerVoice());
        }
        if (value.getActionTaken() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getActionTaken());
        }
        // Position 23 is the current trouble code list and position 405's sibling at 24 is the
        // historic list, the same split as on insert.
        final String _tmp_2;
        _tmp_2 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_CurrentDTC());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_HistoricDTC());
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_3);
        }
        if (value.getSystemType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSystemType());
        }
        if (value.getSystemPredictablity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getSystemPredictablity());
        }
        // selectedTagList is at position 27 and threadImages at 28, as in the insert sequence.
        final String _tmp_4;
        _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __databaseConverter.toJsonAddFiles(value.getThreadImages());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        if (value.getFixDescription() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getFixDescription());
        }
        if (value.getUsedPartNo() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getUsedPartNo());
        }
        if (value.getUsedDescription() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getUsedDescription());
        }
        if (value.getSpecialToolNo() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSpecialToolNo());
        }
        if (value.getSpecialToolDescription() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getSpecialToolDescription());
        }
        if (value.getDifficultyLevel() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getDifficultyLevel());
        }
        if (value.getHoursLevel() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getHoursLevel());
        }
        if (value.getMinutesLevel() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.getMinutesLevel());
        }
        if (value.getWorkOrder() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getWorkOrder());
        }
        // tags is the last SET value, at position 38, right before the WHERE parameter.
        final String _tmp_6;
        _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmp_6);
        }
        // Position 39 is the WHERE key. With draftId 7, both position 1 and position 39 receive 7,
        // so row 7 is rewritten with the entity's current field values and keeps id 7. A null id
        // here matches no row, and the update changes nothing.
        if (value.getDraftId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getDraftId());
        }
      }
    };
    // Statement for deleting by a bare id, for callers that have the id but no entity.
    this.__preparedStmtOfDeleteNewThreadDraftById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter but takes a plain Integer parameter.
        final String _query = "delete from new_thread_draft where draftId=?";
        return _query;
      }
    };
    // Statement without parameters that removes every draft row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "delete from new_thread_draft";
        return _query;
      }
    };
  }

  // Inserts one draft inside its own transaction, replacing any row it conflicts with.
  @Override
  public void insert(final NewThreadDraftEntity draft) {
    // Room's check, which throws IllegalStateException if this blocking call is made from within a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Wraps the insert so it commits as one unit. Room also rejects this call on the main thread
    // unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewThreadDraftEntity.insert(draft);
      // Reached only if the insert did not throw. Without this call, endTransaction rolls the work
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception, so the transaction is always closed. An exception from
      // the insert still reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  // Runs the same insert as the single-entity overload but returns the row ID that SQLite reports
  // for the inserted row.
  @Override
  public long insertDraft(final NewThreadDraftEntity draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is kept in a local and returned only after the finally block has ended the
      // transaction, so the caller receives it after the commit has run.
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every given draft in one transaction, so either all are written or, if one throws,
  // none are. An empty array inserts nothing and still commits.
  @Override
  public void insert(final NewThreadDraftEntity... drafts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement for each element in array order, so if two
      // drafts share a draftId, the later one wins under OR REPLACE.
      __insertionAdapterOfNewThreadDraftEntity.insert(drafts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose draftId equals the entity's; the entity's other fields play no part.
  @Override
  public void delete(final NewThreadDraftEntity draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but this method discards it, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfNewThreadDraftEntity.handle(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed: 0 when no row has the entity's draftId,
  // otherwise the number of rows matched.
  @Override
  public int update(final NewThreadDraftEntity draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and adds the adapter's affected-row count.
      int _total = 0;
      _total += __updateAdapterOfNewThreadDraftEntity.handle(draft);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id without needing an entity, running its own transaction around the pooled
  // statement.
  @Override
  public void deleteNewThreadDraftById(final Integer draftId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts, and the finally block below
    // returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewThreadDraftById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and draftId=NULL matches no row, so the call deletes nothing and does
    // not throw.
    if (draftId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, draftId);
    }
    // The transaction begins only after binding, so the commit covers only the delete itself.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the value is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction has ended, so the statement can be handed out again for the
      // next call even when the delete threw.
      __preparedStmtOfDeleteNewThreadDraftById.release(_stmt);
    }
  }

  // Removes every draft in one transaction; on an empty table it simply affects no rows.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A single statement removes all rows, so either the whole table is emptied or, on failure,
      // nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the shared statement back to the library for reuse after the transaction closes.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the rows whose draftId equals the argument, rebuilt as entities. The list is empty
  // when none match, so callers must check its size before taking the first element.
  @Override
  public List<NewThreadDraftEntity> selectNewThreadDraftById(final Integer draftId) {
    final String _sql = "select * from new_thread_draft where draftId=?";
    // Borrows a pooled query object sized for one argument. release in the finally block hands it
    // back, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the WHERE clause matches nothing and an empty list comes back.
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, draftId);
    }
    // Runs after binding but before the query, so a call from within a suspending transaction
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it rather than a copy, and null means no
    // cancellation signal. The cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the reader does not depend
      // on the order select * returns columns in. A column missing from the table makes
      // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWorkstreamList = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamList");
      final int _cursorIndexOfThreadType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadType");
      final int _cursorIndexOfHelpType = CursorUtil.getColumnIndexOrThrow(_cursor, "helpType");
      final int _cursorIndexOfVinNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_no");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProdType = CursorUtil.getColumnIndexOrThrow(_cursor, "prod_type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfProductionMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "production_month");
      final int _cursorIndexOfOdoMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "odo_meter");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfRoTag = CursorUtil.getColumnIndexOrThrow(_cursor, "ro_tag");
      final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomerVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVoice");
      final int _cursorIndexOfActionTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTaken");
      final int _cursorIndexOfTroubleCodesCurrentDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_CurrentDTC");
      final int _cursorIndexOfTroubleCodesHistoricDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_HistoricDTC");
      final int _cursorIndexOfSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType");
      final int _cursorIndexOfSystemPredictablity = CursorUtil.getColumnIndexOrThrow(_cursor, "systemPredictablity");
      final int _cursorIndexOfSelectedTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTagList");
      final int _cursorIndexOfThreadImages = CursorUtil.getColumnIndexOrThrow(_cursor, "threadImages");
      final int _cursorIndexOfFixDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fixDescription");
      final int _cursorIndexOfUsedPartNo = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPartNo");
      final int _cursorIndexOfUsedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDescription");
      final int _cursorIndexOfSpecialToolNo = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolNo");
      final int _cursorIndexOfSpecialToolDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolDescription");
      final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
      final int _cursorIndexOfHoursLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursLevel");
      final int _cursorIndexOfMinutesLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesLevel");
      final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrder");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Sized from the cursor's row count, so adding rows never makes the list grow its backing
      // array.
      final List<NewThreadDraftEntity> _result = new ArrayList<NewThreadDraftEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once the rows run out. With zero
      // rows the loop body never runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        final NewThreadDraftEntity _item;
        final Integer _tmpDraftId;
        // Checked for NULL first because getInt on a NULL column does not give null, so a missing
        // id could otherwise look like a real number.
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          // Narrowed to int; ids that this class writes come from an Integer, so they fit.
          _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
        }
        final String _tmpCreatedDate;
        // Every plain text column is read the same way: NULL becomes null, anything else becomes
        // the stored string with no parsing.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // Complex fields are first read as a nullable string, which is then always passed to the
        // converter, even when NULL, so the converter decides what a missing value becomes.
        final List<WorkstreamDatum> _tmpWorkstreamList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWorkstreamList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWorkstreamList);
        }
        // Paired with toJsonWorkstreamDatum on the write side; the two must stay compatible, or
        // saved drafts will not read back.
        _tmpWorkstreamList = __databaseConverter.toListWorkstreamDatum(_tmp);
        final String _tmpThreadType;
        if (_cursor.isNull(_cursorIndexOfThreadType)) {
          _tmpThreadType = null;
        } else {
          _tmpThreadType = _cursor.getString(_cursorIndexOfThreadType);
        }
        final String _tmpHelpType;
        if (_cursor.isNull(_cursorIndexOfHelpType)) {
          _tmpHelpType = null;
        } else {
          _tmpHelpType = _cursor.getString(_cursorIndexOfHelpType);
        }
        final String _tmpVin_no;
        if (_cursor.isNull(_cursorIndexOfVinNo)) {
          _tmpVin_no = null;
        } else {
          _tmpVin_no = _cursor.getString(_cursorIndexOfVinNo);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSub_category;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSub_category = null;
        } else {
          _tmpSub_category = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpProd_type;
        if (_cursor.isNull(_cursorIndexOfProdType)) {
          _tmpProd_type = null;
        } else {
          _tmpProd_type = _cursor.getString(_cursorIndexOfProdType);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          // year comes back as the same text that was stored; turning it into a number is left to
          // the caller.
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpProduction_month;
        if (_cursor.isNull(_cursorIndexOfProductionMonth)) {
          _tmpProduction_month = null;
        } else {
          _tmpProduction_month = _cursor.getString(_cursorIndexOfProductionMonth);
        }
        final String _tmpOdo_meter;
        if (_cursor.isNull(_cursorIndexOfOdoMeter)) {
          _tmpOdo_meter = null;
        } else {
          _tmpOdo_meter = _cursor.getString(_cursorIndexOfOdoMeter);
        }
        final String _tmpRo;
        if (_cursor.isNull(_cursorIndexOfRo)) {
          _tmpRo = null;
        } else {
          _tmpRo = _cursor.getString(_cursorIndexOfRo);
        }
        final String _tmpRo_tag;
        if (_cursor.isNull(_cursorIndexOfRoTag)) {
          _tmpRo_tag = null;
        } else {
          _tmpRo_tag = _cursor.getString(_cursorIndexOfRoTag);
        }
        final List<Technician> _tmpTechnician;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTechnician)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTechnician);
        }
        // toTechnician is the read-side counterpart of toJsonTechnician and yields a List of
        // Technician, not a single object.
        _tmpTechnician = __databaseConverter.toTechnician(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomerVoice;
        if (_cursor.isNull(_cursorIndexOfCustomerVoice)) {
          _tmpCustomerVoice = null;
        } else {
          _tmpCustomerVoice = _cursor.getString(_cursorIndexOfCustomerVoice);
        }
        final String _tmpActionTaken;
        if (_cursor.isNull(_cursorIndexOfActionTaken)) {
          _tmpActionTaken = null;
        } else {
          _tmpActionTaken = _cursor.getString(_cursorIndexOfActionTaken);
        }
        final List<Trouble_code> _tmpTrouble_codes_CurrentDTC;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesCurrentDTC)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTroubleCodesCurrentDTC);
        }
        // Both trouble code columns go through toListTroubleCode. The current list comes from the
        // CurrentDTC column and the historic list from the HistoricDTC column, matching positions
        // 23 and 24 on write.
        _tmpTrouble_codes_CurrentDTC = __databaseConverter.toListTroubleCode(_tmp_2);
        final List<Trouble_code> _tmpTrouble_codes_HistoricDTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesHistoricDTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTroubleCodesHistoricDTC);
        }
        _tmpTrouble_codes_HistoricDTC = __databaseConverter.toListTroubleCode(_tmp_3);
        final String _tmpSystemType;
        if (_cursor.isNull(_cursorIndexOfSystemType)) {
          _tmpSystemType = null;
        } else {
          _tmpSystemType = _cursor.getString(_cursorIndexOfSystemType);
        }
        final String _tmpSystemPredictablity;
        if (_cursor.isNull(_cursorIndexOfSystemPredictablity)) {
          _tmpSystemPredictablity = null;
        } else {
          _tmpSystemPredictablity = _cursor.getString(_cursorIndexOfSystemPredictablity);
        }
        final List<TagCategory> _tmpSelectedTagList;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelectedTagList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSelectedTagList);
        }
        // selectedTagList becomes TagCategory elements, while the separate tags column further
        // down becomes Tags elements.
        _tmpSelectedTagList = __databaseConverter.toListTagCategory(_tmp_4);
        final List<Addfiles> _tmpThreadImages;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfThreadImages)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfThreadImages);
        }
        // threadImages is rebuilt as a list of Addfiles from the string stored at position 28.
        _tmpThreadImages = __databaseConverter.toListAddFiles(_tmp_5);
        final String _tmpFixDescription;
        if (_cursor.isNull(_cursorIndexOfFixDescription)) {
          _tmpFixDescription = null;
        } else {
          _tmpFixDescription = _cursor.getString(_cursorIndexOfFixDescription);
        }
        final String _tmpUsedPartNo;
        if (_cursor.isNull(_cursorIndexOfUsedPartNo)) {
          _tmpUsedPartNo = null;
        } else {
          _tmpUsedPartNo = _cursor.getString(_cursorIndexOfUsedPartNo);
        }
        final String _tmpUsedDescription;
        if (_cursor.isNull(_cursorIndexOfUsedDescription)) {
          _tmpUsedDescription = null;
        } else {
          _tmpUsedDescription = _cursor.getString(_cursorIndexOfUsedDescription);
        }
        final String _tmpSpecialToolNo;
        if (_cursor.isNull(_cursorIndexOfSpecialToolNo)) {
          _tmpSpecialToolNo = null;
        } else {
          _tmpSpecialToolNo = _cursor.getString(_cursorIndexOfSpecialToolNo);
        }
        final String _tmpSpecialToolDescription;
        if (_cursor.isNull(_cursorIndexOfSpecialToolDescription)) {
          _tmpSpecialToolDescription = null;
        } else {
          _tmpSpecialToolDescription = _cursor.getString(_cursorIndexOfSpecialToolDescription);
        }
        final String _tmpDifficultyLevel;
        if (_cursor.isNull(_cursorIndexOfDifficultyLevel)) {
          _tmpDifficultyLevel = null;
        } else {
          _tmpDifficultyLevel = _cursor.getString(_cursorIndexOfDifficultyLevel);
        }
        final String _tmpHoursLevel;
        if (_cursor.isNull(_cursorIndexOfHoursLevel)) {
          _tmpHoursLevel = null;
        } else {
          // hoursLevel and minutesLevel are read back as separate strings, just as they were
          // stored.
          _tmpHoursLevel = _cursor.getString(_cursorIndexOfHoursLevel);
        }
        final String _tmpMinutesLevel;
        if (_cursor.isNull(_cursorIndexOfMinutesLevel)) {
          _tmpMinutesLevel = null;
        } else {
          _tmpMinutesLevel = _cursor.getString(_cursorIndexOfMinutesLevel);
        }
        final String _tmpWorkOrder;
        if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
          _tmpWorkOrder = null;
        } else {
          _tmpWorkOrder = _cursor.getString(_cursorIndexOfWorkOrder);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags, the last column, is converted with toListTags.
        _tmpTags = __databaseConverter.toListTags(_tmp_6);
        // Arguments are positional and must follow the entity constructor's parameter order. Most
        // are Strings, so swapping two of them still compiles but puts values into the wrong
        // fields.
        _item = new NewThreadDraftEntity(_tmpDraftId,_tmpCreatedDate,_tmpWorkstreamList,_tmpThreadType,_tmpHelpType,_tmpVin_no,_tmpCategory,_tmpSub_category,_tmpMake,_tmpRegion,_tmpProd_type,_tmpModel,_tmpYear,_tmpProduction_month,_tmpOdo_meter,_tmpRo,_tmpRo_tag,_tmpTechnician,_tmpTitle,_tmpDescription,_tmpCustomerVoice,_tmpActionTaken,_tmpTrouble_codes_CurrentDTC,_tmpTrouble_codes_HistoricDTC,_tmpSystemType,_tmpSystemPredictablity,_tmpSelectedTagList,_tmpThreadImages,_tmpFixDescription,_tmpUsedPartNo,_tmpUsedDescription,_tmpSpecialToolNo,_tmpSpecialToolDescription,_tmpDifficultyLevel,_tmpHoursLevel,_tmpMinutesLevel,_tmpWorkOrder,_tmpTags);
        _result.add(_item);
      }
      // The finally block closes the cursor and releases the query before the caller receives the
      // list.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every draft in the table, each rebuilt the same way as in selectNewThreadDraftById; an
  // empty table gives an empty list.
  @Override
  public List<NewThreadDraftEntity> selectAll() {
    // No WHERE or ORDER BY, so all rows come back in whatever order SQLite produces, and callers
    // must not rely on insertion order.
    final String _sql = "select * from new_thread_draft";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor the same way as the lookup by id; the finally block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, exactly as in the lookup by id, so a schema change must be
      // mirrored here as well.
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWorkstreamList = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamList");
      final int _cursorIndexOfThreadType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadType");
      final int _cursorIndexOfHelpType = CursorUtil.getColumnIndexOrThrow(_cursor, "helpType");
      final int _cursorIndexOfVinNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_no");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProdType = CursorUtil.getColumnIndexOrThrow(_cursor, "prod_type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfProductionMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "production_month");
      final int _cursorIndexOfOdoMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "odo_meter");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfRoTag = CursorUtil.getColumnIndexOrThrow(_cursor, "ro_tag");
      final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomerVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVoice");
      final int _cursorIndexOfActionTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTaken");
      final int _cursorIndexOfTroubleCodesCurrentDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_CurrentDTC");
      final int _cursorIndexOfTroubleCodesHistoricDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_HistoricDTC");
      final int _cursorIndexOfSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType");
      final int _cursorIndexOfSystemPredictablity = CursorUtil.getColumnIndexOrThrow(_cursor, "systemPredictablity");
      final int _cursorIndexOfSelectedTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTagList");
      final int _cursorIndexOfThreadImages = CursorUtil.getColumnIndexOrThrow(_cursor, "threadImages");
      final int _cursorIndexOfFixDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fixDescription");
      final int _cursorIndexOfUsedPartNo = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPartNo");
      final int _cursorIndexOfUsedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDescription");
      final int _cursorIndexOfSpecialToolNo = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolNo");
      final int _cursorIndexOfSpecialToolDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolDescription");
      final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
      final int _cursorIndexOfHoursLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursLevel");
      final int _cursorIndexOfMinutesLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesLevel");
      final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrder");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Presized from the row count, as in the lookup by id.
      final List<NewThreadDraftEntity> _result = new ArrayList<NewThreadDraftEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewThreadDraftEntity _item;
        final Integer _tmpDraftId;
        // A NULL id stays null instead of becoming a number, for the same reason as in the lookup
        // by id.
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final List<WorkstreamDatum> _tmpWorkstreamList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWorkstreamList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWorkstreamList);
        }
        // Each list column again passes through the shared converter, NULLs included.
        _tmpWorkstreamList = __databaseConverter.toListWorkstreamDatum(_tmp);
        final String _tmpThreadType;
        if (_cursor.isNull(_cursorIndexOfThreadType)) {
          _tmpThreadType = null;
        } else {
          _tmpThreadType = _cursor.getString(_cursorIndexOfThreadType);
        }
        final String _tmpHelpType;
        if (_cursor.isNull(_cursorIndexOfHelpType)) {
          _tmpHelpType = null;
        } else {
          _tmpHelpType = _cursor.getString(_cursorIndexOfHelpType);
        }
        final String _tmpVin_no;
        if (_cursor.isNull(_cursorIndexOfVinNo)) {
          _tmpVin_no = null;
        } else {
          _tmpVin_no = _cursor.getString(_cursorIndexOfVinNo);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSub_category;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSub_category = null;
        } else {
          _tmpSub_category = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpProd_type;
        if (_cursor.isNull(_cursorIndexOfProdType)) {
          _tmpProd_type = null;
        } else {
          _tmpProd_type = _cursor.getString(_cursorIndexOfProdType);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpProduction_month;
        if (_cursor.isNull(_cursorIndexOfProductionMonth)) {
          _tmpProduction_month = null;
        } else {
          _tmpProduction_month = _cursor.getString(_cursorIndexOfProductionMonth);
        }
        final String _tmpOdo_meter;
        if (_cursor.isNull(_cursorIndexOfOdoMeter)) {
          _tmpOdo_meter = null;
        } else {
          _tmpOdo_meter = _cursor.getString(_cursorIndexOfOdoMeter);
        }
        final String _tmpRo;
        if (_cursor.isNull(_cursorIndexOfRo)) {
          _tmpRo = null;
        } else {
          _tmpRo = _cursor.getString(_cursorIndexOfRo);
        }
        final String _tmpRo_tag;
        if (_cursor.isNull(_cursorIndexOfRoTag)) {
          _tmpRo_tag = null;
        } else {
          _tmpRo_tag = _cursor.getString(_cursorIndexOfRoTag);
        }
        final List<Technician> _tmpTechnician;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTechnician)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTechnician);
        }
        // technician is rebuilt as a List of Technician, as in the other readers.
        _tmpTechnician = __databaseConverter.toTechnician(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomerVoice;
        if (_cursor.isNull(_cursorIndexOfCustomerVoice)) {
          _tmpCustomerVoice = null;
        } else {
          _tmpCustomerVoice = _cursor.getString(_cursorIndexOfCustomerVoice);
        }
        final String _tmpActionTaken;
        if (_cursor.isNull(_cursorIndexOfActionTaken)) {
          _tmpActionTaken = null;
        } else {
          _tmpActionTaken = _cursor.getString(_cursorIndexOfActionTaken);
        }
        final List<Trouble_code> _tmpTrouble_codes_CurrentDTC;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesCurrentDTC)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTroubleCodesCurrentDTC);
        }
        // Current and historic trouble codes are read from their own columns, matching the write
        // order.
        _tmpTrouble_codes_CurrentDTC = __databaseConverter.toListTroubleCode(_tmp_2);
        final List<Trouble_code> _tmpTrouble_codes_HistoricDTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesHistoricDTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTroubleCodesHistoricDTC);
        }
        _tmpTrouble_codes_HistoricDTC = __databaseConverter.toListTroubleCode(_tmp_3);
        final String _tmpSystemType;
        if (_cursor.isNull(_cursorIndexOfSystemType)) {
          _tmpSystemType = null;
        } else {
          _tmpSystemType = _cursor.getString(_cursorIndexOfSystemType);
        }
        final String _tmpSystemPredictablity;
        if (_cursor.isNull(_cursorIndexOfSystemPredictablity)) {
          _tmpSystemPredictablity = null;
        } else {
          _tmpSystemPredictablity = _cursor.getString(_cursorIndexOfSystemPredictablity);
        }
        final List<TagCategory> _tmpSelectedTagList;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelectedTagList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSelectedTagList);
        }
        _tmpSelectedTagList = __databaseConverter.toListTagCategory(_tmp_4);
        final List<Addfiles> _tmpThreadImages;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfThreadImages)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfThreadImages);
        }
        _tmpThreadImages = __databaseConverter.toListAddFiles(_tmp_5);
        final String _tmpFixDescription;
        if (_cursor.isNull(_cursorIndexOfFixDescription)) {
          _tmpFixDescription = null;
        } else {
          _tmpFixDescription = _cursor.getString(_cursorIndexOfFixDescription);
        }
        final String _tmpUsedPartNo;
        if (_cursor.isNull(_cursorIndexOfUsedPartNo)) {
          _tmpUsedPartNo = null;
        } else {
          _tmpUsedPartNo = _cursor.getString(_cursorIndexOfUsedPartNo);
        }
        final String _tmpUsedDescription;
        if (_cursor.isNull(_cursorIndexOfUsedDescription)) {
          _tmpUsedDescription = null;
        } else {
          _tmpUsedDescription = _cursor.getString(_cursorIndexOfUsedDescription);
        }
        final String _tmpSpecialToolNo;
        if (_cursor.isNull(_cursorIndexOfSpecialToolNo)) {
          _tmpSpecialToolNo = null;
        } else {
          _tmpSpecialToolNo = _cursor.getString(_cursorIndexOfSpecialToolNo);
        }
        final String _tmpSpecialToolDescription;
        if (_cursor.isNull(_cursorIndexOfSpecialToolDescription)) {
          _tmpSpecialToolDescription = null;
        } else {
          _tmpSpecialToolDescription = _cursor.getString(_cursorIndexOfSpecialToolDescription);
        }
        final String _tmpDifficultyLevel;
        if (_cursor.isNull(_cursorIndexOfDifficultyLevel)) {
          _tmpDifficultyLevel = null;
        } else {
          _tmpDifficultyLevel = _cursor.getString(_cursorIndexOfDifficultyLevel);
        }
        final String _tmpHoursLevel;
        if (_cursor.isNull(_cursorIndexOfHoursLevel)) {
          _tmpHoursLevel = null;
        } else {
          _tmpHoursLevel = _cursor.getString(_cursorIndexOfHoursLevel);
        }
        final String _tmpMinutesLevel;
        if (_cursor.isNull(_cursorIndexOfMinutesLevel)) {
          _tmpMinutesLevel = null;
        } else {
          _tmpMinutesLevel = _cursor.getString(_cursorIndexOfMinutesLevel);
        }
        final String _tmpWorkOrder;
        if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
          _tmpWorkOrder = null;
        } else {
          _tmpWorkOrder = _cursor.getString(_cursorIndexOfWorkOrder);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __databaseConverter.toListTags(_tmp_6);
        // Same positional constructor call as in the lookup by id; all three copies must be kept
        // in step with the entity.
        _item = new NewThreadDraftEntity(_tmpDraftId,_tmpCreatedDate,_tmpWorkstreamList,_tmpThreadType,_tmpHelpType,_tmpVin_no,_tmpCategory,_tmpSub_category,_tmpMake,_tmpRegion,_tmpProd_type,_tmpModel,_tmpYear,_tmpProduction_month,_tmpOdo_meter,_tmpRo,_tmpRo_tag,_tmpTechnician,_tmpTitle,_tmpDescription,_tmpCustomerVoice,_tmpActionTaken,_tmpTrouble_codes_CurrentDTC,_tmpTrouble_codes_HistoricDTC,_tmpSystemType,_tmpSystemPredictablity,_tmpSelectedTagList,_tmpThreadImages,_tmpFixDescription,_tmpUsedPartNo,_tmpUsedDescription,_tmpSpecialToolNo,_tmpSpecialToolDescription,_tmpDifficultyLevel,_tmpHoursLevel,_tmpMinutesLevel,_tmpWorkOrder,_tmpTags);
        _result.add(_item);
      }
      // Holds one entity per table row.
      return _result;
    } finally {
      // Releases the cursor and the pooled query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list of all rows, built exactly as selectAll builds it.
  @Override
  public List<NewThreadDraftEntity> getLastDraft() {
    // Same SQL as selectAll, with no WHERE, ORDER BY or LIMIT, so the list holds every draft in
    // SQLite's row order and choosing a single draft is left to the caller.
    final String _sql = "select * from new_thread_draft";
    // No parameters are bound for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction check as the other readers, run before the cursor opens.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWorkstreamList = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamList");
      final int _cursorIndexOfThreadType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadType");
      final int _cursorIndexOfHelpType = CursorUtil.getColumnIndexOrThrow(_cursor, "helpType");
      final int _cursorIndexOfVinNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_no");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProdType = CursorUtil.getColumnIndexOrThrow(_cursor, "prod_type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfProductionMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "production_month");
      final int _cursorIndexOfOdoMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "odo_meter");
      final int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
      final int _cursorIndexOfRoTag = CursorUtil.getColumnIndexOrThrow(_cursor, "ro_tag");
      final int _cursorIndexOfTechnician = CursorUtil.getColumnIndexOrThrow(_cursor, "technician");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomerVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "customerVoice");
      final int _cursorIndexOfActionTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTaken");
      final int _cursorIndexOfTroubleCodesCurrentDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_CurrentDTC");
      final int _cursorIndexOfTroubleCodesHistoricDTC = CursorUtil.getColumnIndexOrThrow(_cursor, "trouble_codes_HistoricDTC");
      final int _cursorIndexOfSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "systemType");
      final int _cursorIndexOfSystemPredictablity = CursorUtil.getColumnIndexOrThrow(_cursor, "systemPredictablity");
      final int _cursorIndexOfSelectedTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTagList");
      final int _cursorIndexOfThreadImages = CursorUtil.getColumnIndexOrThrow(_cursor, "threadImages");
      final int _cursorIndexOfFixDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fixDescription");
      final int _cursorIndexOfUsedPartNo = CursorUtil.getColumnIndexOrThrow(_cursor, "usedPartNo");
      final int _cursorIndexOfUsedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDescription");
      final int _cursorIndexOfSpecialToolNo = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolNo");
      final int _cursorIndexOfSpecialToolDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialToolDescription");
      final int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
      final int _cursorIndexOfHoursLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursLevel");
      final int _cursorIndexOfMinutesLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesLevel");
      final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrder");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // For an empty table this list stays empty and is returned as it is.
      final List<NewThreadDraftEntity> _result = new ArrayList<NewThreadDraftEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewThreadDraftEntity _item;
        final Integer _tmpDraftId;
        // A NULL draftId is kept as null in the entity.
        if (_cursor.isNull(_cursorIndexOfDraftId)) {
          _tmpDraftId = null;
        } else {
          _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final List<WorkstreamDatum> _tmpWorkstreamList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWorkstreamList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWorkstreamList);
        }
        // workstreamList is converted back with the same converter the writers use.
        _tmpWorkstreamList = __databaseConverter.toListWorkstreamDatum(_tmp);
        final String _tmpThreadType;
        if (_cursor.isNull(_cursorIndexOfThreadType)) {
          _tmpThreadType = null;
        } else {
          _tmpThreadType = _cursor.getString(_cursorIndexOfThreadType);
        }
        final String _tmpHelpType;
        if (_cursor.isNull(_cursorIndexOfHelpType)) {
          _tmpHelpType = null;
        } else {
          _tmpHelpType = _cursor.getString(_cursorIndexOfHelpType);
        }
        final String _tmpVin_no;
        if (_cursor.isNull(_cursorIndexOfVinNo)) {
          _tmpVin_no = null;
        } else {
          _tmpVin_no = _cursor.getString(_cursorIndexOfVinNo);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSub_category;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSub_category = null;
        } else {
          _tmpSub_category = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpProd_type;
        if (_cursor.isNull(_cursorIndexOfProdType)) {
          _tmpProd_type = null;
        } else {
          _tmpProd_type = _cursor.getString(_cursorIndexOfProdType);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpProduction_month;
        if (_cursor.isNull(_cursorIndexOfProductionMonth)) {
          _tmpProduction_month = null;
        } else {
          _tmpProduction_month = _cursor.getString(_cursorIndexOfProductionMonth);
        }
        final String _tmpOdo_meter;
        if (_cursor.isNull(_cursorIndexOfOdoMeter)) {
          _tmpOdo_meter = null;
        } else {
          _tmpOdo_meter = _cursor.getString(_cursorIndexOfOdoMeter);
        }
        final String _tmpRo;
        if (_cursor.isNull(_cursorIndexOfRo)) {
          _tmpRo = null;
        } else {
          _tmpRo = _cursor.getString(_cursorIndexOfRo);
        }
        final String _tmpRo_tag;
        if (_cursor.isNull(_cursorIndexOfRoTag)) {
          _tmpRo_tag = null;
        } else {
          _tmpRo_tag = _cursor.getString(_cursorIndexOfRoTag);
        }
        final List<Technician> _tmpTechnician;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTechnician)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTechnician);
        }
        // technician is converted back to a List of Technician.
        _tmpTechnician = __databaseConverter.toTechnician(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomerVoice;
        if (_cursor.isNull(_cursorIndexOfCustomerVoice)) {
          _tmpCustomerVoice = null;
        } else {
          _tmpCustomerVoice = _cursor.getString(_cursorIndexOfCustomerVoice);
        }
        final String _tmpActionTaken;
        if (_cursor.isNull(_cursorIndexOfActionTaken)) {
          _tmpActionTaken = null;
        } else {
          _tmpActionTaken = _cursor.getString(_cursorIndexOfActionTaken);
        }
        final List<Trouble_code> _tmpTrouble_codes_CurrentDTC;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesCurrentDTC)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTroubleCodesCurrentDTC);
        }
        // The CurrentDTC and HistoricDTC columns feed their own list fields.
        _tmpTrouble_codes_CurrentDTC = __databaseConverter.toListTroubleCode(_tmp_2);
        final List<Trouble_code> _tmpTrouble_codes_HistoricDTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTroubleCodesHistoricDTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTroubleCodesHistoricDTC);
        }
        _tmpTrouble_codes_HistoricDTC = __databaseConverter.toListTroubleCode(_tmp_3);
        final String _tmpSystemType;
        if (_cursor.isNull(_cursorIndexOfSystemType)) {
          _tmpSystemType = null;
        } else {
          _tmpSystemType = _cursor.getString(_cursorIndexOfSystemType);
        }
        final String _tmpSystemPredictablity;
        if (_cursor.isNull(_cursorIndexOfSystemPredictablity)) {
          _tmpSystemPredictablity = null;
        } else {
          _tmpSystemPredictablity = _cursor.getString(_cursorIndexOfSystemPredictablity);
        }
        final List<TagCategory> _tmpSelectedTagList;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelectedTagList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSelectedTagList);
        }
        _tmpSelectedTagList = __databaseConverter.toListTagCategory(_tmp_4);
        final List<Addfiles> _tmpThreadImages;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfThreadImages)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfThreadImages);
        }
        // threadImages is rebuilt from its stored string.
        _tmpThreadImages = __databaseConverter.toListAddFiles(_tmp_5);
        final String _tmpFixDescription;
        if (_cursor.isNull(_cursorIndexOfFixDescription)) {
          _tmpFixDescription = null;
        } else {
          _tmpFixDescription = _cursor.getString(_cursorIndexOfFixDescription);
        }
        final String _tmpUsedPartNo;
        if (_cursor.isNull(_cursorIndexOfUsedPartNo)) {
          _tmpUsedPartNo = null;
        } else {
          _tmpUsedPartNo = _cursor.getString(_cursorIndexOfUsedPartNo);
        }
        final String _tmpUsedDescription;
        if (_cursor.isNull(_cursorIndexOfUsedDescription)) {
          _tmpUsedDescription = null;
        } else {
          _tmpUsedDescription = _cursor.getString(_cursorIndexOfUsedDescription);
        }
        final String _tmpSpecialToolNo;
        if (_cursor.isNull(_cursorIndexOfSpecialToolNo)) {
          _tmpSpecialToolNo = null;
        } else {
          _tmpSpecialToolNo = _cursor.getString(_cursorIndexOfSpecialToolNo);
        }
        final String _tmpSpecialToolDescription;
        if (_cursor.isNull(_cursorIndexOfSpecialToolDescription)) {
          _tmpSpecialToolDescription = null;
        } else {
          _tmpSpecialToolDescription = _cursor.getString(_cursorIndexOfSpecialToolDescription);
        }
        final String _tmpDifficultyLevel;
        if (_cursor.isNull(_cursorIndexOfDifficultyLevel)) {
          _tmpDifficultyLevel = null;
        } else {
          _tmpDifficultyLevel = _cursor.getString(_cursorIndexOfDifficultyLevel);
        }
        final String _tmpHoursLevel;
        if (_cursor.isNull(_cursorIndexOfHoursLevel)) {
          _tmpHoursLevel = null;
        } else {
          _tmpHoursLevel = _cursor.getString(_cursorIndexOfHoursLevel);
        }
        final String _tmpMinutesLevel;
        if (_cursor.isNull(_cursorIndexOfMinutesLevel)) {
          _tmpMinutesLevel = null;
        } else {
          _tmpMinutesLevel = _cursor.getString(_cursorIndexOfMinutesLevel);
        }
        final String _tmpWorkOrder;
        if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
          _tmpWorkOrder = null;
        } else {
          _tmpWorkOrder = _cursor.getString(_cursorIndexOfWorkOrder);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags is rebuilt with toListTags, the last conversion for the row.
        _tmpTags = __databaseConverter.toListTags(_tmp_6);
        // Constructor arguments follow the same positional order as in the other two readers.
        _item = new NewThreadDraftEntity(_tmpDraftId,_tmpCreatedDate,_tmpWorkstreamList,_tmpThreadType,_tmpHelpType,_tmpVin_no,_tmpCategory,_tmpSub_category,_tmpMake,_tmpRegion,_tmpProd_type,_tmpModel,_tmpYear,_tmpProduction_month,_tmpOdo_meter,_tmpRo,_tmpRo_tag,_tmpTechnician,_tmpTitle,_tmpDescription,_tmpCustomerVoice,_tmpActionTaken,_tmpTrouble_codes_CurrentDTC,_tmpTrouble_codes_HistoricDTC,_tmpSystemType,_tmpSystemPredictablity,_tmpSelectedTagList,_tmpThreadImages,_tmpFixDescription,_tmpUsedPartNo,_tmpUsedDescription,_tmpSpecialToolNo,_tmpSpecialToolDescription,_tmpDifficultyLevel,_tmpHoursLevel,_tmpMinutesLevel,_tmpWorkOrder,_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released, even if building an entity threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of draft rows.
  @Override
  public int getCount() {
    // count(*) yields exactly one row even for an empty table, holding 0 in that case.
    final String _sql = "select count(*) from new_thread_draft";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returns 0 if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query returns; for example, three stored drafts give 3.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both return paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks the DAO which converters must be supplied to the database builder. The list is empty
  // because the converter used here is created directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
