/*
 * Maps MyStuffData objects to rows of the `stuff` table and back, and writes NewThreadDraftEntity
 * rows. The constructor builds one statement holder per write: two insert variants that differ
 * only in their conflict clause, a draft insert, a delete, an update and a delete-all. Each write
 * method runs its one statement inside its own transaction. Reads look up columns by name and fill
 * MyStuffData through setters. Each LiveData variant re-runs its query whenever the `stuff` table
 * changes.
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
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of MyStuffDataDao, written in the form of the other DAO
 * implementations. It reads and writes the `stuff` table and, through BaseDao.insertDraft, inserts
 * into `new_thread_draft`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyStuffDataDao_Impl implements MyStuffDataDao {
  // Database that every statement and transaction here runs on.
  private final RoomDatabase __db;

  // INSERT OR REPLACE variant, used by the varargs insert. On a uniqueness conflict the existing
  // row is removed and the new one written.
  private final EntityInsertionAdapter<MyStuffData> __insertionAdapterOfMyStuffData;

  // INSERT OR IGNORE variant, used by the single-object insert. On a conflict the existing row
  // stays and the new one is silently dropped.
  private final EntityInsertionAdapter<MyStuffData> __insertionAdapterOfMyStuffData_1;

  // Writes one draft row; used only by insertDraft.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // Deletes by matching the object's rowId alone.
  private final EntityDeletionOrUpdateAdapter<MyStuffData> __deletionAdapterOfMyStuffData;

  // Updates every column of the row whose rowId matches the object's.
  private final EntityDeletionOrUpdateAdapter<MyStuffData> __updateAdapterOfMyStuffData;

  // One compiled DELETE statement, acquired and released on each deleteAll call so it can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the draft's list and object fields into JSON text for its columns.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  public MyStuffDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 7 are bound in the column order of the INSERT text, so the two must change
    // together. Nullable fields become NULL. totalCount is a primitive and always bound as a
    // number.
    this.__insertionAdapterOfMyStuffData = new EntityInsertionAdapter<MyStuffData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stuff` (`rowId`,`id`,`imgUri`,`name`,`totalCount`,`isNew`,`enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStuffData value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getImgUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTotalCount());
        // Booleans are stored as 1 or 0. The read methods turn any non-zero value back into true.
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Binds exactly as the REPLACE variant does. Only the conflict clause differs, so the two bind
    // bodies must stay identical.
    this.__insertionAdapterOfMyStuffData_1 = new EntityInsertionAdapter<MyStuffData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `stuff` (`rowId`,`id`,`imgUri`,`name`,`totalCount`,`isNew`,`enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStuffData value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getImgUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTotalCount());
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // 38 columns and 38 placeholders, bound strictly by position. Adding or moving a column
        // means changing this list and the bind indices in step. Columns 3, 18, 23, 24, 27, 28 and
        // 38 hold JSON text, not plain values.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders follow the 38-column list in createQuery. Each plain field is bound as text,
      // or as NULL when missing, and draftId is bound as a number.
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
        // List and object fields of the draft are flattened to JSON strings through the converter.
        // A null result is stored as NULL.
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
        // Year, production month and odometer are bound as strings, like the other plain draft
        // fields.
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
        // Current and historic trouble codes use the same converter but go to separate columns, 23
        // and 24.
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
        // Difficulty, hours and minutes are bound as strings too.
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
    // Only the rowId is bound. An object whose rowId is null matches no row, because `rowId =
    // NULL` is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfMyStuffData = new EntityDeletionOrUpdateAdapter<MyStuffData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stuff` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStuffData value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    // rowId is written in the SET list at position 1 and compared in the WHERE clause at position
    // 8, both from the same getter, so the key itself never changes. With UPDATE OR ABORT, a
    // constraint violation stops the statement and throws.
    this.__updateAdapterOfMyStuffData = new EntityDeletionOrUpdateAdapter<MyStuffData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `stuff` SET `rowId` = ?,`id` = ?,`imgUri` = ?,`name` = ?,`totalCount` = ?,`isNew` = ?,`enabled` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStuffData value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getImgUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTotalCount());
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Binds the WHERE placeholder. A null rowId here means no row matches and the update
        // counts 0.
        if (value.getRowId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRowId());
        }
      }
    };
    // Clears the whole table with no condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stuff";
        return _query;
      }
    };
  }

  // All objects go in under one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of the call. Conflicting rows are replaced.
  @Override
  public void insert(final MyStuffData... obj) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyStuffData.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A conflicting row is skipped without an error, and nothing returned tells the caller it was
  // ignored.
  @Override
  public void insert(final MyStuffData obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyStuffData_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid SQLite assigned to the inserted draft. Because of REPLACE, a draft whose key
  // already exists overwrites the old row.
  @Override
  public long insertDraft(final NewThreadDraftEntity newThreadDraftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is kept before marking success. The return inside try still runs endTransaction in
      // finally, which commits before the caller gets the value.
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose rowId matches. A missing match is not an error.
  @Override
  public void delete(final MyStuffData obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyStuffData.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the UPDATE changed. It is 0 when no row has the object's rowId.
  @Override
  public int update(final MyStuffData obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMyStuffData.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released in finally after endTransaction.
  // It therefore returns to the shared holder even when the delete throws.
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

  // Blocking read on the caller's thread. Column positions are looked up by name once, so the
  // table's column order does not matter, while a missing column throws IllegalArgumentException.
  // An empty table gives an empty list.
  @Override
  public List<MyStuffData> selectAll() {
    final String _sql = "SELECT * FROM stuff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      // The cursor's row count is used as the list capacity.
      final List<MyStuffData> _result = new ArrayList<MyStuffData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyStuffData _item;
        final Integer _tmpRowId;
        // A NULL rowId comes back as a null Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImgUri;
        if (_cursor.isNull(_cursorIndexOfImgUri)) {
          _tmpImgUri = null;
        } else {
          _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        // Example: stored 1 gives true and stored 0 gives false.
        _tmpIsNew = _tmp != 0;
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        // Each row becomes a new object filled through setters, so MyStuffData needs a no-argument
        // constructor.
        _item = new MyStuffData();
        _item.setRowId(_tmpRowId);
        _item.setId(_tmpId);
        _item.setImgUri(_tmpImgUri);
        _item.setName(_tmpName);
        _item.setTotalCount(_tmpTotalCount);
        _item.setNew(_tmpIsNew);
        _item.setEnabled(_tmpEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are both released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Nothing is queried yet. call() runs when the LiveData becomes active and again each time the
  // `stuff` table is written.
  @Override
  public LiveData<List<MyStuffData>> selectAllLive() {
    final String _sql = "SELECT * FROM stuff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stuff"}, false, new Callable<List<MyStuffData>>() {
      @Override
      public List<MyStuffData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<MyStuffData> _result = new ArrayList<MyStuffData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyStuffData _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImgUri;
            if (_cursor.isNull(_cursorIndexOfImgUri)) {
              _tmpImgUri = null;
            } else {
              _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            _item = new MyStuffData();
            _item.setRowId(_tmpRowId);
            _item.setId(_tmpId);
            _item.setImgUri(_tmpImgUri);
            _item.setName(_tmpName);
            _item.setTotalCount(_tmpTotalCount);
            _item.setNew(_tmpIsNew);
            _item.setEnabled(_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query is reused by every later re-run, so it is
          // released only in finalize.
          _cursor.close();
        }
      }

      // Releases the query once the LiveData's callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose id equals stuffId, in whatever order SQLite yields them. A null
  // stuffId binds NULL, and `id = NULL` matches nothing, so the list comes back empty.
  @Override
  public List<MyStuffData> selectStuff(final String stuffId) {
    final String _sql = "SELECT * FROM stuff WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stuffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuffId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final List<MyStuffData> _result = new ArrayList<MyStuffData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyStuffData _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpImgUri;
        if (_cursor.isNull(_cursorIndexOfImgUri)) {
          _tmpImgUri = null;
        } else {
          _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp != 0;
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        _item = new MyStuffData();
        _item.setRowId(_tmpRowId);
        _item.setId(_tmpId);
        _item.setImgUri(_tmpImgUri);
        _item.setName(_tmpName);
        _item.setTotalCount(_tmpTotalCount);
        _item.setNew(_tmpIsNew);
        _item.setEnabled(_tmpEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // stuffId is bound once, when the LiveData is created. Every re-run after a change to `stuff`
  // filters by that same value.
  @Override
  public LiveData<List<MyStuffData>> filterById(final String stuffId) {
    final String _sql = "SELECT * FROM stuff WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stuffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuffId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"stuff"}, false, new Callable<List<MyStuffData>>() {
      @Override
      public List<MyStuffData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<MyStuffData> _result = new ArrayList<MyStuffData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyStuffData _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImgUri;
            if (_cursor.isNull(_cursorIndexOfImgUri)) {
              _tmpImgUri = null;
            } else {
              _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            _item = new MyStuffData();
            _item.setRowId(_tmpRowId);
            _item.setId(_tmpId);
            _item.setImgUri(_tmpImgUri);
            _item.setName(_tmpName);
            _item.setTotalCount(_tmpTotalCount);
            _item.setNew(_tmpIsNew);
            _item.setEnabled(_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // COUNT(*) always yields one row. The 0 fallback only covers a cursor with no rows.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM stuff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Emits the row count again after each change to `stuff`. The null branches mirror getCount's 0
  // fallback, but COUNT(*) never yields NULL.
  @Override
  public LiveData<Integer> getCountLive() {
    final String _sql = "SELECT COUNT(*) FROM stuff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stuff"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converter classes are declared for Room to supply. DatabaseConverter is created directly in
  // a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
