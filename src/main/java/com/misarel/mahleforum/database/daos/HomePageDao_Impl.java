/*
 * Stores home-page rows in the home_page table and new-thread drafts in new_thread_draft, then
 * reads home-page rows back as a list, a count or a LiveData that refreshes itself. Every write
 * runs one adapter or shared statement inside its own transaction. That transaction commits only
 * when setTransactionSuccessful is reached, so an exception rolls the write back. The constructor
 * builds all adapters and statements once, and they share one RoomDatabase and one
 * DatabaseConverter. The converter turns object fields into strings on the way in, and turns
 * landing-page and widget strings back into objects when a HomePageEntity is rebuilt from a cursor
 * row.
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
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.model.response.home.HomeWidgetsData;
import com.misarel.mahleforum.model.response.home.LandingPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePageDao_Impl implements HomePageDao {
  // Every method runs on this database. Each first asserts it is not inside a suspending
  // transaction, then opens its own transaction or query.
  private final RoomDatabase __db;
  // One converter instance serves every bind and every read mapping. A converter result of null is
  // stored as SQL NULL, and a NULL column is passed back to the converter as a null string.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Writes all six columns with INSERT OR REPLACE, so a row whose unique key already exists is
  // replaced instead of raising a conflict error.
  private final EntityInsertionAdapter<HomePageEntity> __insertionAdapterOfHomePageEntity;

  // Uses the same replace-on-conflict insert for drafts, and insertDraft reads the new row id back
  // through it.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // Matches on rowId alone, so the other fields of the passed entity play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<HomePageEntity> __deletionAdapterOfHomePageEntity;

  // Rewrites every column of the row whose rowId equals the entity's rowId.
  private final EntityDeletionOrUpdateAdapter<HomePageEntity> __updateAdapterOfHomePageEntity;

  // Compiled once and reused through acquire and release. These calls must always come in pairs,
  // as the finally blocks below ensure.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeDataById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the adapters and shared statements against the given database. No SQL runs until a DAO
  // method uses one of them.
  public HomePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomePageEntity = new EntityInsertionAdapter<HomePageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: rowId is 1, total 2, contentTypeId
        // 3, type 4, landingPage 5 and homeWidgetsData 6. Adding or moving a column means
        // renumbering every bind.
        return "INSERT OR REPLACE INTO `home_page` (`rowId`,`total`,`contentTypeId`,`type`,`landingPage`,`homeWidgetsData`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePageEntity value) {
        // Boxed fields are checked for null first, because unboxing a null Integer into bindLong
        // would throw NullPointerException. A null field becomes SQL NULL instead.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTotal());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentTypeId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // The landing page is stored as the converter's string form. A null string is written as
        // NULL, so it later reads back through stringToLandingPage(null).
        String _tmp = __databaseConverter.landingPageToString(value.getLandingPage());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The widget list is stored as one converter-produced string in column 6, not as separate
        // rows.
        String _tmp_1 = __databaseConverter.toJsonHomeWidgetsData(value.getHomeWidgetsData());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 38 columns and 38 placeholders, and bind fills them strictly in this order.
        // Indices 1 to 38 below must stay aligned with this list.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
        // Only draftId is bound as a number. createdDate, year, odo_meter and the other plain
        // fields are bound as text, exactly as the entity holds them.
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
        // The workstream list goes through the converter and is stored as a single string in
        // column 3.
        String _tmp = __databaseConverter.toJsonWorkstreamDatum(value.getWorkstreamList());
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
        // The technician object is flattened to a converter string at position 18, between ro_tag
        // and title.
        String _tmp_1 = __databaseConverter.toJsonTechnician(value.getTechnician());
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
        // Current and historic trouble codes go through the same converter method but land in
        // separate columns, 23 and 24.
        String _tmp_2 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_CurrentDTC());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        String _tmp_3 = __databaseConverter.toJsonTroubleCode(value.getTrouble_codes_HistoricDTC());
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
        // The selected tag list (27) and the thread images (28) are each stored as one converter
        // string.
        String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        String _tmp_5 = __databaseConverter.toJsonAddFiles(value.getThreadImages());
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
        // Tags fill the last placeholder, 38. A new draft column would need both a new placeholder
        // in the query and a new bind index after this one.
        String _tmp_6 = __databaseConverter.toJsonTags(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfHomePageEntity = new EntityDeletionOrUpdateAdapter<HomePageEntity>(__db) {
      @Override
      public String createQuery() {
        // A NULL rowId matches no row, because rowId = NULL is never true in SQL. Deleting an
        // entity that has no id therefore removes nothing and raises no error.
        return "DELETE FROM `home_page` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePageEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    this.__updateAdapterOfHomePageEntity = new EntityDeletionOrUpdateAdapter<HomePageEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with another row's unique key, SQLite removes
        // that other row instead of failing the update.
        return "UPDATE OR REPLACE `home_page` SET `rowId` = ?,`total` = ?,`contentTypeId` = ?,`type` = ?,`landingPage` = ?,`homeWidgetsData` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePageEntity value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTotal());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentTypeId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        String _tmp = __databaseConverter.landingPageToString(value.getLandingPage());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        String _tmp_1 = __databaseConverter.toJsonHomeWidgetsData(value.getHomeWidgetsData());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // rowId is bound twice with the same value: at 1 for the SET list and at 7 for the WHERE
        // clause. The matched row keeps its key, and a null rowId matches nothing, so zero rows
        // change.
        if (value.getRowId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRowId());
        }
      }
    };
    this.__preparedStmtOfDeleteHomeDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter, but takes a bare Integer instead of an
        // entity.
        final String _query = "delete from home_page where rowId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every home_page row is removed and the draft table is untouched.
        final String _query = "delete from home_page";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HomePageEntity homePageEntity) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomePageEntity.insert(homePageEntity);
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
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(newThreadDraftEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final HomePageEntity... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomePageEntity.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HomePageEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHomePageEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HomePageEntity obj) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfHomePageEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeDataById(final Integer id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeDataById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeDataById.release(_stmt);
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
  public List<HomePageEntity> selectAll() {
    final String _sql = "select * from home_page";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, so the column order of select * does not
      // matter. A renamed or dropped column throws IllegalArgumentException here, before any row
      // is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLandingPage = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPage");
      final int _cursorIndexOfHomeWidgetsData = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWidgetsData");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<HomePageEntity> _result = new ArrayList<HomePageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomePageEntity _item;
        final Integer _tmpRowId;
        // getInt cannot return null, so a NULL column must be detected first to keep the boxed
        // field null instead of a number.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final String _tmpContentTypeId;
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _tmpContentTypeId = null;
        } else {
          _tmpContentTypeId = _cursor.getString(_cursorIndexOfContentTypeId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final LandingPage _tmpLandingPage;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLandingPage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLandingPage);
        }
        // The converter receives null when the column is NULL. What it returns for that case
        // decides whether the entity's landing page is null.
        _tmpLandingPage = __databaseConverter.stringToLandingPage(_tmp);
        final List<HomeWidgetsData> _tmpHomeWidgetsData;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHomeWidgetsData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHomeWidgetsData);
        }
        _tmpHomeWidgetsData = __databaseConverter.toListHomeWidgetsData(_tmp_1);
        // Arguments follow HomePageEntity's constructor order, which matches the insert column
        // order: rowId, total, contentTypeId, type, landingPage, widgets.
        _item = new HomePageEntity(_tmpRowId,_tmpTotal,_tmpContentTypeId,_tmpType,_tmpLandingPage,_tmpHomeWidgetsData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even if a
      // converter throws mid-row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from home_page";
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

  @Override
  public LiveData<List<HomePageEntity>> selectAllLive() {
    final String _sql = "select * from home_page";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the home_page table is watched, and false means the query is not wrapped in a
    // transaction. Writes to new_thread_draft do not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"home_page"}, false, new Callable<List<HomePageEntity>>() {
      @Override
      public List<HomePageEntity> call() throws Exception {
        // Only the cursor is closed after each run, because the same statement is reused by every
        // later re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLandingPage = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPage");
          final int _cursorIndexOfHomeWidgetsData = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWidgetsData");
          final List<HomePageEntity> _result = new ArrayList<HomePageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomePageEntity _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final String _tmpContentTypeId;
            if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
              _tmpContentTypeId = null;
            } else {
              _tmpContentTypeId = _cursor.getString(_cursorIndexOfContentTypeId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final LandingPage _tmpLandingPage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLandingPage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLandingPage);
            }
            _tmpLandingPage = __databaseConverter.stringToLandingPage(_tmp);
            final List<HomeWidgetsData> _tmpHomeWidgetsData;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHomeWidgetsData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHomeWidgetsData);
            }
            _tmpHomeWidgetsData = __databaseConverter.toListHomeWidgetsData(_tmp_1);
            _item = new HomePageEntity(_tmpRowId,_tmpTotal,_tmpContentTypeId,_tmpType,_tmpLandingPage,_tmpHomeWidgetsData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each individual query, so it is released only when this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HomePageEntity> selectHomeDataByType(final String contentType, final String type) {
    final String _sql = "select * from home_page where contentTypeId=? and type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLandingPage = CursorUtil.getColumnIndexOrThrow(_cursor, "landingPage");
      final int _cursorIndexOfHomeWidgetsData = CursorUtil.getColumnIndexOrThrow(_cursor, "homeWidgetsData");
      final List<HomePageEntity> _result = new ArrayList<HomePageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomePageEntity _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final String _tmpContentTypeId;
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _tmpContentTypeId = null;
        } else {
          _tmpContentTypeId = _cursor.getString(_cursorIndexOfContentTypeId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final LandingPage _tmpLandingPage;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLandingPage)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLandingPage);
        }
        _tmpLandingPage = __databaseConverter.stringToLandingPage(_tmp);
        final List<HomeWidgetsData> _tmpHomeWidgetsData;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHomeWidgetsData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHomeWidgetsData);
        }
        _tmpHomeWidgetsData = __databaseConverter.toListHomeWidgetsData(_tmp_1);
        _item = new HomePageEntity(_tmpRowId,_tmpTotal,_tmpContentTypeId,_tmpType,_tmpLandingPage,_tmpHomeWidgetsData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because DatabaseConverter is created in a field of this class instead of
  // being supplied to the database from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
