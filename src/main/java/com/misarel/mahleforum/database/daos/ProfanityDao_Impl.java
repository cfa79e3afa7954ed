/*
 * Implements the ProfanityDao contract on a Room database: it stores, counts and looks up words in
 * the profanity table, and it also inserts rows into the new_thread_draft table. The constructor
 * builds one reusable statement adapter per write, each pairing an SQL string with a bind method
 * that copies entity getters onto numbered placeholders. Every public write runs its adapter
 * inside a transaction that is begun and ended on the shared RoomDatabase. Reads acquire a pooled
 * RoomSQLiteQuery, walk the resulting Cursor, and close or release both in a finally block. The
 * draft insert passes list and object fields through one DatabaseConverter instance, which turns
 * them into strings before binding.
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
import com.misarel.mahleforum.database.entities.ProfanityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProfanityDao_Impl implements ProfanityDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls and
   * the suspending-transaction check that each method makes first.
   */
  private final RoomDatabase __db;

  /**
   * Writes profanity rows with INSERT OR REPLACE, so a row that breaks a uniqueness constraint
   * replaces the stored row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ProfanityEntity> __insertionAdapterOfProfanityEntity;

  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  /**
   * One converter instance is created with the DAO and reused on every draft bind, so the binds
   * share whatever state it holds.
   */
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  /**
   * Deletes and updates both match rows by rowId alone; every other field is ignored when choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter<ProfanityEntity> __deletionAdapterOfProfanityEntity;

  private final EntityDeletionOrUpdateAdapter<ProfanityEntity> __updateAdapterOfProfanityEntity;

  /**
   * Shared statement for deleteAll; it is acquired and released around each call so the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProfanityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfanityEntity = new EntityInsertionAdapter<ProfanityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profanity` (`rowId`,`profanityWord`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfanityEntity value) {
        // Each nullable getter is tested first and bound with bindNull when empty, because
        // bindLong and bindString take non-null values; each index equals the column's position in
        // the query.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getProfanityWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfanityWord());
        }
      }
    };
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n fills the nth column listed, 38 in all, so adding a column means changing
        // the column list, the count of question marks and every bind index after it together.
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
        // The converter's result, not the raw list, is checked for null; when the converter
        // returns null, workstreamList is stored as NULL.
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
        // The technician object is stored as a single converted string in column 18.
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
        // Current and historic trouble codes go through the same converter method and land in
        // columns 23 and 24, so both columns share one text format.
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
        // Selected tags, thread images and tags are each stored as a converted string, in columns
        // 27, 28 and 38.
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
        final String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfProfanityEntity = new EntityDeletionOrUpdateAdapter<ProfanityEntity>(__db) {
      @Override
      public String createQuery() {
        // Only rowId is bound; if it is null the clause becomes rowId = NULL, which SQL never
        // treats as true, so no row is deleted.
        return "DELETE FROM `profanity` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfanityEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    this.__updateAdapterOfProfanityEntity = new EntityDeletionOrUpdateAdapter<ProfanityEntity>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder repeats rowId for the WHERE clause, so the row is located and its
        // rowId set to the same value; OR REPLACE settles a conflict by replacing the clashing
        // row.
        return "UPDATE OR REPLACE `profanity` SET `rowId` = ?,`profanityWord` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfanityEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getProfanityWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfanityWord());
        }
        // The same getter is read again for the WHERE binding, so placeholders 1 and 3 always
        // receive equal values.
        if (value.getRowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRowId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the profanity table is removed.
        final String _query = "delete from profanity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProfanityEntity profanityEntity) {
    // setTransactionSuccessful runs only after the insert returns; if the insert throws, it is
    // skipped and endTransaction in the finally block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfanityEntity.insert(profanityEntity);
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
      // The row id is read inside the transaction; returning from the try still runs the finally
      // block, so the transaction has ended before the caller receives the id.
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ProfanityEntity... profanityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfanityEntity.insert(profanityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfanityEntity profanityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were affected, but this method drops that count.
      __deletionAdapterOfProfanityEntity.handle(profanityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ProfanityEntity profanityEntity) {
    __db.assertNotSuspendingTransaction();
    // _total collects handle's count of changed rows; for one entity it is 1 when a row with that
    // rowId exists and 0 when none does.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfProfanityEntity.handle(profanityEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it goes back to the pool even when the delete fails.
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
  public List<String> selectAllProfanity() {
    final String _sql = "select profanityWord from profanity";
    // The query has no placeholders, so the statement is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the row count; a NULL word is added as a null entry, so the list
      // size always equals the number of rows read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from profanity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields exactly one row even for an empty table, giving 0 there; the else branch
      // only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfanityEntity> selectProfanityWord(final String title) {
    final String _sql = "select profanityWord from profanity where profanityWord=?";
    // One argument slot is reserved for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and profanityWord = NULL matches no row, so the result is an empty
    // list.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column is found by name and throws if the cursor lacks it, so the select list must
      // keep profanityWord.
      final int _cursorIndexOfProfanityWord = CursorUtil.getColumnIndexOrThrow(_cursor, "profanityWord");
      final List<ProfanityEntity> _result = new ArrayList<ProfanityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfanityEntity _item;
        final String _tmpProfanityWord;
        if (_cursor.isNull(_cursorIndexOfProfanityWord)) {
          _tmpProfanityWord = null;
        } else {
          _tmpProfanityWord = _cursor.getString(_cursorIndexOfProfanityWord);
        }
        // rowId is not selected, so each returned entity carries a null rowId; only profanityWord
        // holds data, e.g. a stored word "x" comes back as an entity with rowId null and word "x".
        _item = new ProfanityEntity(null,_tmpProfanityWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, reporting no converter classes for Room to supply; the
   * DatabaseConverter used here is created directly by this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
