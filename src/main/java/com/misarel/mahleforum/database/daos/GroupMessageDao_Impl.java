/*
 * Stores chat group messages in the GroupMessage table, reads them back, and writes thread drafts
 * into new_thread_draft, all on a Room database. The constructor builds every write path once:
 * insertion, update and deletion adapters that copy an object's getters into numbered
 * placeholders, plus shared delete statements that methods acquire and release. Each write method
 * begins, marks and ends its own transaction around one statement. Blocking reads open a cursor
 * and rebuild each row into a GroupMessage field by field. List-valued fields pass through one
 * shared DatabaseConverter as strings, and the three LiveData queries re-run whenever Room sees a
 * committed change to GroupMessage.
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
import com.misarel.mahleforum.model.pojo.MentionUserKt;
import com.misarel.mahleforum.model.response.groupChat.ChatConfiguration;
import com.misarel.mahleforum.model.response.groupChat.GroupMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupMessageDao for the RoomDatabase passed to the constructor. Every adapter and
 * shared statement held by an instance is bound to that one database, so all methods of the
 * instance read and write the same tables. The class is final, so the binding and mapping code
 * below cannot be altered by a subclass. New queries must keep the column order shared by the
 * insert, update and read paths.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMessageDao_Impl implements GroupMessageDao {
  // The database that every adapter and statement is built against. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls frame each write method. Its invalidation
  // tracker feeds the LiveData queries, and DBUtil.query runs every read through it, so all reads
  // and writes here share its connection handling.
  private final RoomDatabase __db;

  // Writes GroupMessage rows with INSERT OR REPLACE and serves both insert overloads. The adapter
  // keeps its prepared statement between calls, so repeated inserts rebind values into the same
  // SQL instead of rebuilding the text each time.
  private final EntityInsertionAdapter<GroupMessage> __insertionAdapterOfGroupMessage;

  // Writes NewThreadDraftEntity rows into new_thread_draft through insertAndReturnId. insertDraft
  // is the only method in this class that touches that table, and no method here reads drafts
  // back.
  private final EntityInsertionAdapter<NewThreadDraftEntity> __insertionAdapterOfNewThreadDraftEntity;

  // One converter instance serves every adapter and every reader in this DAO. It turns list-valued
  // fields such as chat configurations, mention users, trouble codes and tags into strings on
  // write, and back into lists on read. For GroupMessage, the write side (for example
  // toJsonChatConfiguration) and the read side (toListChatConfiguration) are paired methods on
  // this same object. A change to the string format in one direction must be mirrored in the
  // other, or rows already stored will no longer read back into the same lists.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Deletes a GroupMessage by its rowId alone. The delete method passes whole objects, but every
  // field other than rowId is ignored when the row is chosen.
  private final EntityDeletionOrUpdateAdapter<GroupMessage> __deletionAdapterOfGroupMessage;

  // Rewrites every column of the GroupMessage row whose rowId equals the object's rowId. It is
  // used by update, which reports how many rows it changed.
  private final EntityDeletionOrUpdateAdapter<GroupMessage> __updateAdapterOfGroupMessage;

  // Reusable statement behind deleteGroupChatById. It removes every message matching one
  // workstreamId and chatGroupId pair, whatever their type.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupChatById;

  // Reusable statement behind deleteGroupChatByAll. It is the same as the one above but also
  // filtered on the type column, so it removes a narrower set of rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupChatByAll;

  // Reusable statement behind deleteAll. It takes no parameters and empties the GroupMessage
  // table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all adapters and shared statements up front against the given database. None of them
  // runs SQL here; each only supplies its query text and its binding code, which the DAO methods
  // use later. The order of the assignments below does not matter, because no adapter uses
  // another.
  public GroupMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind copies one GroupMessage into it.
    // The adapter calls bind once for each item passed to insert, before executing the statement.
    this.__insertionAdapterOfGroupMessage = new EntityInsertionAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers used in bind below. Its 48 names map to ?1
        // through ?48 in exactly this order, so adding, removing or moving a column means
        // renumbering every bind call after it. OR REPLACE means a row that would violate a
        // uniqueness or primary key constraint first deletes the conflicting old row, instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `GroupMessage` (`rowId`,`messageType`,`muteStatus`,`forwardChatId`,`imgNameWhite`,`defaultImg`,`id`,`chatGroupId`,`groupName`,`workstreamId`,`chatConfigurations`,`type`,`groupIconWidth`,`groupIconHeight`,`ProfileUpdatedOn`,`mentionContent`,`mentionUserList`,`mentionUserListArr`,`mentionColorCode`,`mentionInActiveColorCode`,`mentionUnReadColorCode`,`shareType`,`shareData`,`bgStartColor`,`bgEndColor`,`content`,`deleteFlag`,`deleteIcon`,`chatCount`,`isNewChat`,`fileName`,`systemMessage`,`filePath`,`thumbFilePath`,`fileType`,`fileSize`,`fileOriginalName`,`fileCaption`,`fileExt`,`posterImage`,`orientation`,`createdOn`,`createdOnMobile`,`createdOnnew`,`userId`,`availability`,`profileImg`,`userName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        // Each nullable field is checked before binding because bindLong takes a primitive long.
        // Unboxing a null Integer would throw NullPointerException, so a null field binds SQL NULL
        // instead. The same guard repeats for all 48 fields and keeps nulls as NULL through a
        // later read.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMessageType());
        }
        if (value.getMuteStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMuteStatus());
        }
        if (value.getForwardChatId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getForwardChatId());
        }
        // Text fields are guarded the same way because Android's bindString rejects a null value
        // with IllegalArgumentException. NULL must be bound explicitly with bindNull, as here.
        if (value.getImgNameWhite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgNameWhite());
        }
        if (value.getDefaultImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDefaultImg());
        }
        // The text column id at placeholder 7 is separate from the integer rowId at placeholder 1.
        // The deletion and update adapters match rows on rowId, never on id, so two objects
        // sharing an id but not a rowId are treated as different rows.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        // chatGroupId and, at placeholder 10, workstreamId are the two columns that
        // deleteGroupChatById, filterGroupMessageById and selectGroupMessage filter on. A message
        // stored with either one NULL is never returned or deleted by those methods.
        if (value.getChatGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChatGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupName());
        }
        if (value.getWorkstreamId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWorkstreamId());
        }
        // chatConfigurations is a list and cannot be bound directly. The converter renders it as a
        // string first, and a null string from the converter binds NULL. What the converter
        // returns for a null or empty list decides what lands in this column.
        final String _tmp = __databaseConverter.toJsonChatConfiguration(value.getChatConfigurations());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // type at placeholder 12 is the third filter column, used with the two ids by
        // deleteGroupChatByAll and selectGroupMessageData.
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getType());
        }
        if (value.getGroupIconWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGroupIconWidth());
        }
        if (value.getGroupIconHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getGroupIconHeight());
        }
        if (value.getProfileUpdatedOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProfileUpdatedOn());
        }
        if (value.getMentionContent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMentionContent());
        }
        if (value.getMentionUserList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMentionUserList());
        }
        // mentionUserListArr goes through the mention-user converter, while mentionUserList at
        // placeholder 17 is already a string and is bound unchanged. The two columns are stored
        // independently, and nothing in this class keeps them consistent with each other.
        final String _tmp_1 = __databaseConverter.toJsonMentionUser(value.getMentionUserListArr());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getMentionColorCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMentionColorCode());
        }
        if (value.getMentionInActiveColorCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMentionInActiveColorCode());
        }
        if (value.getMentionUnReadColorCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMentionUnReadColorCode());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getShareType());
        }
        if (value.getShareData() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareData());
        }
        if (value.getBgStartColor() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBgStartColor());
        }
        if (value.getBgEndColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBgEndColor());
        }
        if (value.getContent() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getContent());
        }
        if (value.getDeleteFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDeleteFlag());
        }
        if (value.getDeleteIcon() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDeleteIcon());
        }
        if (value.getChatCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getChatCount());
        }
        // SQLite has no boolean type, so the Boolean isNewChat is stored as an integer: true binds
        // 1, false binds 0, and null stays NULL. All three states survive a round trip, because
        // the readers map NULL to null, 0 to false and any other value to true.
        final Integer _tmp_2;
        if (value.isNewChat() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isNewChat() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_2);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFileName());
        }
        if (value.getSystemMessage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSystemMessage());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFilePath());
        }
        if (value.getThumbFilePath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getThumbFilePath());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFileType());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFileSize());
        }
        if (value.getFileOriginalName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFileOriginalName());
        }
        if (value.getFileCaption() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFileCaption());
        }
        if (value.getFileExt() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFileExt());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPosterImage());
        }
        if (value.getOrientation() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getOrientation());
        }
        // createdOn, createdOnMobile and createdOnnew are three separate string columns at
        // placeholders 42 to 44. No query in this class filters or orders on any of them, so their
        // format matters only to code that reads the objects.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCreatedOn());
        }
        if (value.getCreatedOnMobile() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCreatedOnMobile());
        }
        if (value.getCreatedOnnew() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCreatedOnnew());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getUserId());
        }
        if (value.getAvailability() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getAvailability());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getProfileImg());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getUserName());
        }
      }
    };
    // Second adapter, for drafts. Its bind runs once per insertDraft call and maps the 38 draft
    // fields to placeholders 1 through 38 in the column order of the query below.
    this.__insertionAdapterOfNewThreadDraftEntity = new EntityInsertionAdapter<NewThreadDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow this column list. Seven of the columns hold converter output
        // rather than plain field values: workstreamList, technician, both trouble code lists,
        // selectedTagList, threadImages and tags. OR REPLACE has the same meaning as for messages:
        // a row that breaks a uniqueness constraint replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `new_thread_draft` (`draftId`,`createdDate`,`workstreamList`,`threadType`,`helpType`,`vin_no`,`category`,`sub_category`,`make`,`region`,`prod_type`,`model`,`year`,`production_month`,`odo_meter`,`ro`,`ro_tag`,`technician`,`title`,`description`,`customerVoice`,`actionTaken`,`trouble_codes_CurrentDTC`,`trouble_codes_HistoricDTC`,`systemType`,`systemPredictablity`,`selectedTagList`,`threadImages`,`fixDescription`,`usedPartNo`,`usedDescription`,`specialToolNo`,`specialToolDescription`,`difficultyLevel`,`hoursLevel`,`minutesLevel`,`workOrder`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewThreadDraftEntity value) {
        // draftId is the only field of a draft bound with bindLong; every other field is bound as
        // a string or as converter output. A null draftId binds NULL, and insertAndReturnId then
        // reports the row id SQLite gave the inserted row.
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
        // The workstream list is converted to a string before binding. A null result binds NULL,
        // so a draft without workstreams still inserts.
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
        // year, production_month and odo_meter arrive as strings and are bound as text. No numeric
        // check happens here, so whatever string the draft carries is what gets stored.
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
        // technician goes through the converter even though it sits among plain string columns.
        // Its stored form is whatever toJsonTechnician produces.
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
        // Current and historic trouble codes share one converter method, so both columns use the
        // same format. They are told apart only by their placeholders, 23 and 24.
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
        // selectedTagList here and tags at placeholder 38 use different converter methods,
        // toJsonTagCategory and toJsonTags. The two columns therefore need not share a format.
        final String _tmp_4 = __databaseConverter.toJsonTagCategory(value.getSelectedTagList());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        // threadImages goes through the add-files converter. A null result binds NULL, like the
        // other converted columns.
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
        // hoursLevel and minutesLevel are stored as strings, like difficultyLevel before them, so
        // any time arithmetic happens outside this DAO.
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
    // Third adapter: deletion keyed only on rowId. The delete method calls it through handle,
    // which binds one object and executes the statement.
    this.__deletionAdapterOfGroupMessage = new EntityDeletionOrUpdateAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only rowId, so two objects with the same rowId delete the same
        // row, whatever their other fields contain.
        return "DELETE FROM `GroupMessage` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        // A null rowId binds NULL, and rowId = NULL is never true in SQL. Deleting an object
        // without a rowId therefore removes nothing rather than failing.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    // Fourth adapter: full-row update keyed on rowId. update calls it and returns the count it
    // reports.
    this.__updateAdapterOfGroupMessage = new EntityDeletionOrUpdateAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        // There are 49 placeholders: ?1 to ?48 set every column in the same order as the insert,
        // and ?49 in the WHERE clause selects the row. OR REPLACE means that if the new values
        // clash with a uniqueness constraint held by another row, that other row is deleted so the
        // update can complete.
        return "UPDATE OR REPLACE `GroupMessage` SET `rowId` = ?,`messageType` = ?,`muteStatus` = ?,`forwardChatId` = ?,`imgNameWhite` = ?,`defaultImg` = ?,`id` = ?,`chatGroupId` = ?,`groupName` = ?,`workstreamId` = ?,`chatConfigurations` = ?,`type` = ?,`groupIconWidth` = ?,`groupIconHeight` = ?,`ProfileUpdatedOn` = ?,`mentionContent` = ?,`mentionUserList` = ?,`mentionUserListArr` = ?,`mentionColorCode` = ?,`mentionInActiveColorCode` = ?,`mentionUnReadColorCode` = ?,`shareType` = ?,`shareData` = ?,`bgStartColor` = ?,`bgEndColor` = ?,`content` = ?,`deleteFlag` = ?,`deleteIcon` = ?,`chatCount` = ?,`isNewChat` = ?,`fileName` = ?,`systemMessage` = ?,`filePath` = ?,`thumbFilePath` = ?,`fileType` = ?,`fileSize` = ?,`fileOriginalName` = ?,`fileCaption` = ?,`fileExt` = ?,`posterImage` = ?,`orientation` = ?,`createdOn` = ?,`createdOnMobile` = ?,`createdOnnew` = ?,`userId` = ?,`availability` = ?,`profileImg` = ?,`userName` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        // Placeholder 1 sets rowId to the object's own rowId, the same value bound at ?49 below.
        // An update through this adapter therefore never moves a row to a different key.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMessageType());
        }
        if (value.getMuteStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMuteStatus());
        }
        if (value.getForwardChatId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getForwardChatId());
        }
        if (value.getImgNameWhite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgNameWhite());
        }
        if (value.getDefaultImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDefaultImg());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getChatGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChatGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupName());
        }
        if (value.getWorkstreamId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWorkstreamId());
        }
        // This is the same conversion the insert adapter uses. The insert and update binders must
        // keep identical order and conversions; otherwise a row written by update would read back
        // differently from one written by insert.
        final String _tmp = __databaseConverter.toJsonChatConfiguration(value.getChatConfigurations());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getType());
        }
        if (value.getGroupIconWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGroupIconWidth());
        }
        if (value.getGroupIconHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getGroupIconHeight());
        }
        if (value.getProfileUpdatedOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProfileUpdatedOn());
        }
        if (value.getMentionContent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMentionContent());
        }
        if (value.getMentionUserList() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMentionUserList());
        }
        final String _tmp_1 = __databaseConverter.toJsonMentionUser(value.getMentionUserListArr());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getMentionColorCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMentionColorCode());
        }
        if (value.getMentionInActiveColorCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMentionInActiveColorCode());
        }
        if (value.getMentionUnReadColorCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMentionUnReadColorCode());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getShareType());
        }
        if (value.getShareData() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareData());
        }
        if (value.getBgStartColor() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBgStartColor());
        }
        if (value.getBgEndColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBgEndColor());
        }
        if (value.getContent() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getContent());
        }
        if (value.getDeleteFlag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDeleteFlag());
        }
        if (value.getDeleteIcon() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDeleteIcon());
        }
        if (value.getChatCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getChatCount());
        }
        // This is the same Boolean-to-integer mapping as on insert: 1 for true, 0 for false, NULL
        // for null.
        final Integer _tmp_2;
        if (value.isNewChat() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isNewChat() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_2);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFileName());
        }
        if (value.getSystemMessage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSystemMessage());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFilePath());
        }
        if (value.getThumbFilePath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getThumbFilePath());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFileType());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFileSize());
        }
        if (value.getFileOriginalName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFileOriginalName());
        }
        if (value.getFileCaption() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFileCaption());
        }
        if (value.getFileExt() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFileExt());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPosterImage());
        }
        if (value.getOrientation() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getOrientation());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCreatedOn());
        }
        if (value.getCreatedOnMobile() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCreatedOnMobile());
        }
        if (value.getCreatedOnnew() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCreatedOnnew());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getUserId());
        }
        if (value.getAvailability() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getAvailability());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getProfileImg());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getUserName());
        }
        // ?49 reuses rowId in the WHERE clause. For example, an object whose rowId is 7 rewrites
        // only the row with rowId 7. With a null rowId, rowId = NULL matches nothing, so update
        // returns 0 and the table is unchanged.
        if (value.getRowId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getRowId());
        }
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement for reuse. acquire hands it out, or a
    // fresh one if it is already in use, and release returns it. The three delete methods follow
    // that acquire-then-release order.
    this.__preparedStmtOfDeleteGroupChatById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows of one group within one workstream, whatever their type.
        final String _query = "delete from GroupMessage where workstreamId=? and chatGroupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupChatByAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrows the delete to one type inside the group; rows of other types in the same group
        // stay.
        final String _query = "delete from GroupMessage where workstreamId=? and chatGroupId=? and type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every GroupMessage row is removed. new_thread_draft is not
        // touched by this statement.
        final String _query = "delete from GroupMessage";
        return _query;
      }
    };
  }

  // Inserts one message inside its own transaction. The adapter's INSERT OR REPLACE decides what
  // happens when the row conflicts with an existing one.
  @Override
  public void insert(final GroupMessage item) {
    // This is Room's check that a blocking call is not made from inside a coroutine-based
    // suspending transaction. Room throws IllegalStateException if it is, before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful marks the transaction for commit, and endTransaction in the finally
    // block commits it. If the insert throws before the mark, endTransaction rolls back instead.
    // Without the finally, an exception would leave the transaction open for later calls on this
    // thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessage.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one draft in a transaction and returns the row id that insertAndReturnId reports for
  // the inserted row. No GroupMessage data is touched.
  @Override
  public long insertDraft(final NewThreadDraftEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNewThreadDraftEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The return happens inside the try block, but the finally block still runs endTransaction
      // after setTransactionSuccessful. The draft is therefore committed before the id reaches the
      // caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs overload: every item is inserted within one transaction. Either all items are stored
  // or, if any bind or insert throws, none are. An empty array inserts nothing and commits an
  // empty transaction.
  @Override
  public void insert(final GroupMessage... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMessage.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose rowId matches the item, inside a transaction. Nothing is returned, so a
  // caller cannot tell whether a matching row existed.
  @Override
  public void delete(final GroupMessage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMessage.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: the count of rows whose rowId matched the item's. It is 0
  // when none matched, which includes a null rowId.
  @Override
  public int update(final GroupMessage item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total gathers the adapter's count. With a single item it equals that one count.
      int _total = 0;
      _total += __updateAdapterOfGroupMessage.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every message of the given workstream and group. If either argument is null it binds
  // NULL, and a comparison with NULL matches no row. Passing null therefore deletes nothing rather
  // than deleting across all workstreams.
  @Override
  public void deleteGroupChatById(final Integer workstreamId, final Integer chatGroupId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and returned in the finally
    // block after endTransaction. It becomes reusable even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupChatById.acquire();
    int _argIndex = 1;
    if (workstreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, workstreamId);
    }
    // Placeholders are numbered by position in the SQL: 1 is workstreamId and 2 is chatGroupId.
    // Swapping the two arguments would silently delete a different set of rows.
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but it is discarded, so callers of
      // this method get no count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupChatById.release(_stmt);
    }
  }

  // Deletes the rows of one group that also have the given type. For example, workstreamId 3,
  // chatGroupId 12 and type 2 remove only rows holding all three values; a row with type 1 in that
  // group stays. A null in any argument matches nothing.
  @Override
  public void deleteGroupChatByAll(final Integer workstreamId, final Integer chatGroupId,
      final Integer type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupChatByAll.acquire();
    int _argIndex = 1;
    if (workstreamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, workstreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, chatGroupId);
    }
    // type is the third placeholder, bound after the two ids and following their null rule.
    _argIndex = 3;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupChatByAll.release(_stmt);
    }
  }

  // Clears the whole GroupMessage table with one statement inside a transaction. After the commit,
  // Room's invalidation tracking re-runs the LiveData queries below, which then emit an empty list
  // and a count of 0.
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

  // Reads every message synchronously on the calling thread and returns a new list. An empty table
  // yields an empty list, not null. No ORDER BY is given, so the row order is whatever SQLite
  // returns.
  @Override
  public List<GroupMessage> selectAll() {
    final String _sql = "select * from GroupMessage";
    // RoomSQLiteQuery objects come from a shared pool; the 0 means the query has no arguments. It
    // must be released in the finally block so that the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is, not for an in-memory copy. null passes no cancellation
    // signal, so the query cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before the loop, by name, so the mapping does not depend
      // on the column order of select *. A missing column, as after a schema change that drops
      // one, throws IllegalArgumentException here before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMuteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "muteStatus");
      final int _cursorIndexOfForwardChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardChatId");
      final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
      final int _cursorIndexOfDefaultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImg");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
      final int _cursorIndexOfChatConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "chatConfigurations");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupIconWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconWidth");
      final int _cursorIndexOfGroupIconHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconHeight");
      final int _cursorIndexOfProfileUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileUpdatedOn");
      final int _cursorIndexOfMentionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionContent");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMentionUserListArr = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserListArr");
      final int _cursorIndexOfMentionColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionColorCode");
      final int _cursorIndexOfMentionInActiveColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionInActiveColorCode");
      final int _cursorIndexOfMentionUnReadColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUnReadColorCode");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfBgStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgStartColor");
      final int _cursorIndexOfBgEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgEndColor");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfDeleteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIcon");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
      final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessage");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfThumbFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbFilePath");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
      final int _cursorIndexOfFileCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCaption");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedOnMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnMobile");
      final int _cursorIndexOfCreatedOnnew = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnnew");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfProfileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImg");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      // The list is sized to the cursor's row count up front, so adding items does not make it
      // grow.
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext advances one row and returns false
      // after the last, so the loop builds exactly one GroupMessage per row.
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpRowId;
        // Each column is checked with isNull before it is read, because getInt returns a primitive
        // int and cannot express NULL. Without this check a NULL rowId would come back as 0
        // instead of null.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpMuteStatus;
        if (_cursor.isNull(_cursorIndexOfMuteStatus)) {
          _tmpMuteStatus = null;
        } else {
          _tmpMuteStatus = _cursor.getInt(_cursorIndexOfMuteStatus);
        }
        final Integer _tmpForwardChatId;
        if (_cursor.isNull(_cursorIndexOfForwardChatId)) {
          _tmpForwardChatId = null;
        } else {
          _tmpForwardChatId = _cursor.getInt(_cursorIndexOfForwardChatId);
        }
        final String _tmpImgNameWhite;
        if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
          _tmpImgNameWhite = null;
        } else {
          _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
        }
        final Integer _tmpDefaultImg;
        if (_cursor.isNull(_cursorIndexOfDefaultImg)) {
          _tmpDefaultImg = null;
        } else {
          _tmpDefaultImg = _cursor.getInt(_cursorIndexOfDefaultImg);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final Integer _tmpWorkstreamId;
        if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
          _tmpWorkstreamId = null;
        } else {
          _tmpWorkstreamId = _cursor.getInt(_cursorIndexOfWorkstreamId);
        }
        // chatConfigurations is read as a string, null for a NULL column, and passed to the
        // converter outside the null check. The converter therefore also receives null, and its
        // own handling decides the resulting list.
        final ArrayList<ChatConfiguration> _tmpChatConfigurations;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChatConfigurations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatConfigurations);
        }
        _tmpChatConfigurations = __databaseConverter.toListChatConfiguration(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpGroupIconWidth;
        if (_cursor.isNull(_cursorIndexOfGroupIconWidth)) {
          _tmpGroupIconWidth = null;
        } else {
          _tmpGroupIconWidth = _cursor.getInt(_cursorIndexOfGroupIconWidth);
        }
        final Integer _tmpGroupIconHeight;
        if (_cursor.isNull(_cursorIndexOfGroupIconHeight)) {
          _tmpGroupIconHeight = null;
        } else {
          _tmpGroupIconHeight = _cursor.getInt(_cursorIndexOfGroupIconHeight);
        }
        final String _tmpProfileUpdatedOn;
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedOn)) {
          _tmpProfileUpdatedOn = null;
        } else {
          _tmpProfileUpdatedOn = _cursor.getString(_cursorIndexOfProfileUpdatedOn);
        }
        final String _tmpMentionContent;
        if (_cursor.isNull(_cursorIndexOfMentionContent)) {
          _tmpMentionContent = null;
        } else {
          _tmpMentionContent = _cursor.getString(_cursorIndexOfMentionContent);
        }
        final String _tmpMentionUserList;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmpMentionUserList = null;
        } else {
          _tmpMentionUserList = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        // mentionUserListArr follows the same pattern through toListMentionUser, which must read
        // the format that toJsonMentionUser wrote.
        final ArrayList<MentionUserKt> _tmpMentionUserListArr;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMentionUserListArr)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMentionUserListArr);
        }
        _tmpMentionUserListArr = __databaseConverter.toListMentionUser(_tmp_1);
        final String _tmpMentionColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionColorCode)) {
          _tmpMentionColorCode = null;
        } else {
          _tmpMentionColorCode = _cursor.getString(_cursorIndexOfMentionColorCode);
        }
        final String _tmpMentionInActiveColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionInActiveColorCode)) {
          _tmpMentionInActiveColorCode = null;
        } else {
          _tmpMentionInActiveColorCode = _cursor.getString(_cursorIndexOfMentionInActiveColorCode);
        }
        final String _tmpMentionUnReadColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionUnReadColorCode)) {
          _tmpMentionUnReadColorCode = null;
        } else {
          _tmpMentionUnReadColorCode = _cursor.getString(_cursorIndexOfMentionUnReadColorCode);
        }
        final Integer _tmpShareType;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType = null;
        } else {
          _tmpShareType = _cursor.getInt(_cursorIndexOfShareType);
        }
        final String _tmpShareData;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmpShareData = null;
        } else {
          _tmpShareData = _cursor.getString(_cursorIndexOfShareData);
        }
        final String _tmpBgStartColor;
        if (_cursor.isNull(_cursorIndexOfBgStartColor)) {
          _tmpBgStartColor = null;
        } else {
          _tmpBgStartColor = _cursor.getString(_cursorIndexOfBgStartColor);
        }
        final String _tmpBgEndColor;
        if (_cursor.isNull(_cursorIndexOfBgEndColor)) {
          _tmpBgEndColor = null;
        } else {
          _tmpBgEndColor = _cursor.getString(_cursorIndexOfBgEndColor);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmpDeleteFlag;
        if (_cursor.isNull(_cursorIndexOfDeleteFlag)) {
          _tmpDeleteFlag = null;
        } else {
          _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        }
        final String _tmpDeleteIcon;
        if (_cursor.isNull(_cursorIndexOfDeleteIcon)) {
          _tmpDeleteIcon = null;
        } else {
          _tmpDeleteIcon = _cursor.getString(_cursorIndexOfDeleteIcon);
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        // The stored integer is turned back into a Boolean: NULL gives null, 0 gives false and any
        // other value gives true. A row written as 1 reads back true, and a stored 2 would also
        // read true.
        final Boolean _tmpIsNewChat;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewChat);
        }
        if (_tmp_2 == null) {
          _tmpIsNewChat = null;
        } else {
          _tmpIsNewChat = _tmp_2 != 0;
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpSystemMessage;
        if (_cursor.isNull(_cursorIndexOfSystemMessage)) {
          _tmpSystemMessage = null;
        } else {
          _tmpSystemMessage = _cursor.getInt(_cursorIndexOfSystemMessage);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpThumbFilePath;
        if (_cursor.isNull(_cursorIndexOfThumbFilePath)) {
          _tmpThumbFilePath = null;
        } else {
          _tmpThumbFilePath = _cursor.getString(_cursorIndexOfThumbFilePath);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        final String _tmpFileOriginalName;
        if (_cursor.isNull(_cursorIndexOfFileOriginalName)) {
          _tmpFileOriginalName = null;
        } else {
          _tmpFileOriginalName = _cursor.getString(_cursorIndexOfFileOriginalName);
        }
        final String _tmpFileCaption;
        if (_cursor.isNull(_cursorIndexOfFileCaption)) {
          _tmpFileCaption = null;
        } else {
          _tmpFileCaption = _cursor.getString(_cursorIndexOfFileCaption);
        }
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        final String _tmpPosterImage;
        if (_cursor.isNull(_cursorIndexOfPosterImage)) {
          _tmpPosterImage = null;
        } else {
          _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
        }
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpCreatedOnMobile;
        if (_cursor.isNull(_cursorIndexOfCreatedOnMobile)) {
          _tmpCreatedOnMobile = null;
        } else {
          _tmpCreatedOnMobile = _cursor.getString(_cursorIndexOfCreatedOnMobile);
        }
        final String _tmpCreatedOnnew;
        if (_cursor.isNull(_cursorIndexOfCreatedOnnew)) {
          _tmpCreatedOnnew = null;
        } else {
          _tmpCreatedOnnew = _cursor.getString(_cursorIndexOfCreatedOnnew);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Integer _tmpAvailability;
        if (_cursor.isNull(_cursorIndexOfAvailability)) {
          _tmpAvailability = null;
        } else {
          _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        }
        final String _tmpProfileImg;
        if (_cursor.isNull(_cursorIndexOfProfileImg)) {
          _tmpProfileImg = null;
        } else {
          _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        // The GroupMessage constructor takes all 48 values by position, in column order. A new
        // column must be added here at the matching position of that constructor, or the values
        // after it would shift into the wrong fields.
        _item = new GroupMessage(_tmpRowId,_tmpMessageType,_tmpMuteStatus,_tmpForwardChatId,_tmpImgNameWhite,_tmpDefaultImg,_tmpId,_tmpChatGroupId,_tmpGroupName,_tmpWorkstreamId,_tmpChatConfigurations,_tmpType,_tmpGroupIconWidth,_tmpGroupIconHeight,_tmpProfileUpdatedOn,_tmpMentionContent,_tmpMentionUserList,_tmpMentionUserListArr,_tmpMentionColorCode,_tmpMentionInActiveColorCode,_tmpMentionUnReadColorCode,_tmpShareType,_tmpShareData,_tmpBgStartColor,_tmpBgEndColor,_tmpContent,_tmpDeleteFlag,_tmpDeleteIcon,_tmpChatCount,_tmpIsNewChat,_tmpFileName,_tmpSystemMessage,_tmpFilePath,_tmpThumbFilePath,_tmpFileType,_tmpFileSize,_tmpFileOriginalName,_tmpFileCaption,_tmpFileExt,_tmpPosterImage,_tmpOrientation,_tmpCreatedOn,_tmpCreatedOnMobile,_tmpCreatedOnnew,_tmpUserId,_tmpAvailability,_tmpProfileImg,_tmpUserName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in the finally block, so both are given
      // back even if a column lookup or the converter throws part way through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData holding the number of rows in GroupMessage. The query does not run during
  // this call; it runs when the LiveData becomes active and again after each change to the table.
  @Override
  public LiveData<Integer> getCountLive() {
    final String _sql = "select count(*) from GroupMessage";
    // The statement is acquired once for the whole life of the LiveData and is not released after
    // each run. The finalize method below returns it to the pool when the callable is garbage
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the GroupMessage table. After any committed write to it, the callable re-runs
    // on a background executor while the LiveData has active observers. The false flag means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMessage"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns one row even for an empty table, so this branch normally yields a
          // number, 0 when the table is empty. The null results cover a cursor with no row or a
          // NULL in the count cell.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable becomes unreachable, because every re-run
      // before that reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking count of GroupMessage rows. Unlike getCountLive, it returns a primitive int: a cursor
  // with no row yields 0, and the single count cell is read directly.
  @Override
  public int getCount() {
    final String _sql = "select count(*) from GroupMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Like selectAll but observable. Each invalidation of GroupMessage re-reads the whole table and
  // emits a fresh list object to observers.
  @Override
  public LiveData<List<GroupMessage>> selectAllLive() {
    final String _sql = "select * from GroupMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMessage"}, false, new Callable<List<GroupMessage>>() {
      @Override
      public List<GroupMessage> call() throws Exception {
        // This runs on Room's query executor, not on the caller's thread. Unlike the blocking
        // reads, it makes no transaction assertion before opening the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved again on every re-run, because each run opens a new cursor on the
          // same reused statement.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMuteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "muteStatus");
          final int _cursorIndexOfForwardChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardChatId");
          final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
          final int _cursorIndexOfDefaultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImg");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
          final int _cursorIndexOfChatConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "chatConfigurations");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGroupIconWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconWidth");
          final int _cursorIndexOfGroupIconHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconHeight");
          final int _cursorIndexOfProfileUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileUpdatedOn");
          final int _cursorIndexOfMentionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionContent");
          final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
          final int _cursorIndexOfMentionUserListArr = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserListArr");
          final int _cursorIndexOfMentionColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionColorCode");
          final int _cursorIndexOfMentionInActiveColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionInActiveColorCode");
          final int _cursorIndexOfMentionUnReadColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUnReadColorCode");
          final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
          final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
          final int _cursorIndexOfBgStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgStartColor");
          final int _cursorIndexOfBgEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgEndColor");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
          final int _cursorIndexOfDeleteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIcon");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
          final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessage");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfThumbFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbFilePath");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
          final int _cursorIndexOfFileCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCaption");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatedOnMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnMobile");
          final int _cursorIndexOfCreatedOnnew = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnnew");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfProfileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImg");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          // An empty table emits an empty list, not null, so observers can always iterate the
          // value they receive.
          final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMessage _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final Integer _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            }
            final Integer _tmpMuteStatus;
            if (_cursor.isNull(_cursorIndexOfMuteStatus)) {
              _tmpMuteStatus = null;
            } else {
              _tmpMuteStatus = _cursor.getInt(_cursorIndexOfMuteStatus);
            }
            final Integer _tmpForwardChatId;
            if (_cursor.isNull(_cursorIndexOfForwardChatId)) {
              _tmpForwardChatId = null;
            } else {
              _tmpForwardChatId = _cursor.getInt(_cursorIndexOfForwardChatId);
            }
            final String _tmpImgNameWhite;
            if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
              _tmpImgNameWhite = null;
            } else {
              _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
            }
            final Integer _tmpDefaultImg;
            if (_cursor.isNull(_cursorIndexOfDefaultImg)) {
              _tmpDefaultImg = null;
            } else {
              _tmpDefaultImg = _cursor.getInt(_cursorIndexOfDefaultImg);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpChatGroupId;
            if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
              _tmpChatGroupId = null;
            } else {
              _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final Integer _tmpWorkstreamId;
            if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
              _tmpWorkstreamId = null;
            } else {
              _tmpWorkstreamId = _cursor.getInt(_cursorIndexOfWorkstreamId);
            }
            // This is the same converter path as in selectAll. The read side of every list column
            // must stay consistent with the insert and update bind code above.
            final ArrayList<ChatConfiguration> _tmpChatConfigurations;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChatConfigurations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChatConfigurations);
            }
            _tmpChatConfigurations = __databaseConverter.toListChatConfiguration(_tmp);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpGroupIconWidth;
            if (_cursor.isNull(_cursorIndexOfGroupIconWidth)) {
              _tmpGroupIconWidth = null;
            } else {
              _tmpGroupIconWidth = _cursor.getInt(_cursorIndexOfGroupIconWidth);
            }
            final Integer _tmpGroupIconHeight;
            if (_cursor.isNull(_cursorIndexOfGroupIconHeight)) {
              _tmpGroupIconHeight = null;
            } else {
              _tmpGroupIconHeight = _cursor.getInt(_cursorIndexOfGroupIconHeight);
            }
            final String _tmpProfileUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfProfileUpdatedOn)) {
              _tmpProfileUpdatedOn = null;
            } else {
              _tmpProfileUpdatedOn = _cursor.getString(_cursorIndexOfProfileUpdatedOn);
            }
            final String _tmpMentionContent;
            if (_cursor.isNull(_cursorIndexOfMentionContent)) {
              _tmpMentionContent = null;
            } else {
              _tmpMentionContent = _cursor.getString(_cursorIndexOfMentionContent);
            }
            final String _tmpMentionUserList;
            if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
              _tmpMentionUserList = null;
            } else {
              _tmpMentionUserList = _cursor.getString(_cursorIndexOfMentionUserList);
            }
            final ArrayList<MentionUserKt> _tmpMentionUserListArr;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMentionUserListArr)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMentionUserListArr);
            }
            _tmpMentionUserListArr = __databaseConverter.toListMentionUser(_tmp_1);
            final String _tmpMentionColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionColorCode)) {
              _tmpMentionColorCode = null;
            } else {
              _tmpMentionColorCode = _cursor.getString(_cursorIndexOfMentionColorCode);
            }
            final String _tmpMentionInActiveColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionInActiveColorCode)) {
              _tmpMentionInActiveColorCode = null;
            } else {
              _tmpMentionInActiveColorCode = _cursor.getString(_cursorIndexOfMentionInActiveColorCode);
            }
            final String _tmpMentionUnReadColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionUnReadColorCode)) {
              _tmpMentionUnReadColorCode = null;
            } else {
              _tmpMentionUnReadColorCode = _cursor.getString(_cursorIndexOfMentionUnReadColorCode);
            }
            final Integer _tmpShareType;
            if (_cursor.isNull(_cursorIndexOfShareType)) {
              _tmpShareType = null;
            } else {
              _tmpShareType = _cursor.getInt(_cursorIndexOfShareType);
            }
            final String _tmpShareData;
            if (_cursor.isNull(_cursorIndexOfShareData)) {
              _tmpShareData = null;
            } else {
              _tmpShareData = _cursor.getString(_cursorIndexOfShareData);
            }
            final String _tmpBgStartColor;
            if (_cursor.isNull(_cursorIndexOfBgStartColor)) {
              _tmpBgStartColor = null;
            } else {
              _tmpBgStartColor = _cursor.getString(_cursorIndexOfBgStartColor);
            }
            final String _tmpBgEndColor;
            if (_cursor.isNull(_cursorIndexOfBgEndColor)) {
              _tmpBgEndColor = null;
            } else {
              _tmpBgEndColor = _cursor.getString(_cursorIndexOfBgEndColor);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Integer _tmpDeleteFlag;
            if (_cursor.isNull(_cursorIndexOfDeleteFlag)) {
              _tmpDeleteFlag = null;
            } else {
              _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            }
            final String _tmpDeleteIcon;
            if (_cursor.isNull(_cursorIndexOfDeleteIcon)) {
              _tmpDeleteIcon = null;
            } else {
              _tmpDeleteIcon = _cursor.getString(_cursorIndexOfDeleteIcon);
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            // This is the same integer-to-Boolean mapping as in selectAll: 0 is false, any nonzero
            // value is true, and NULL is null.
            final Boolean _tmpIsNewChat;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewChat);
            }
            if (_tmp_2 == null) {
              _tmpIsNewChat = null;
            } else {
              _tmpIsNewChat = _tmp_2 != 0;
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Integer _tmpSystemMessage;
            if (_cursor.isNull(_cursorIndexOfSystemMessage)) {
              _tmpSystemMessage = null;
            } else {
              _tmpSystemMessage = _cursor.getInt(_cursorIndexOfSystemMessage);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpThumbFilePath;
            if (_cursor.isNull(_cursorIndexOfThumbFilePath)) {
              _tmpThumbFilePath = null;
            } else {
              _tmpThumbFilePath = _cursor.getString(_cursorIndexOfThumbFilePath);
            }
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            }
            final String _tmpFileOriginalName;
            if (_cursor.isNull(_cursorIndexOfFileOriginalName)) {
              _tmpFileOriginalName = null;
            } else {
              _tmpFileOriginalName = _cursor.getString(_cursorIndexOfFileOriginalName);
            }
            final String _tmpFileCaption;
            if (_cursor.isNull(_cursorIndexOfFileCaption)) {
              _tmpFileCaption = null;
            } else {
              _tmpFileCaption = _cursor.getString(_cursorIndexOfFileCaption);
            }
            final String _tmpFileExt;
            if (_cursor.isNull(_cursorIndexOfFileExt)) {
              _tmpFileExt = null;
            } else {
              _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
            }
            final String _tmpPosterImage;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmpPosterImage = null;
            } else {
              _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final String _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpCreatedOnMobile;
            if (_cursor.isNull(_cursorIndexOfCreatedOnMobile)) {
              _tmpCreatedOnMobile = null;
            } else {
              _tmpCreatedOnMobile = _cursor.getString(_cursorIndexOfCreatedOnMobile);
            }
            final String _tmpCreatedOnnew;
            if (_cursor.isNull(_cursorIndexOfCreatedOnnew)) {
              _tmpCreatedOnnew = null;
            } else {
              _tmpCreatedOnnew = _cursor.getString(_cursorIndexOfCreatedOnnew);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Integer _tmpAvailability;
            if (_cursor.isNull(_cursorIndexOfAvailability)) {
              _tmpAvailability = null;
            } else {
              _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            }
            final String _tmpProfileImg;
            if (_cursor.isNull(_cursorIndexOfProfileImg)) {
              _tmpProfileImg = null;
            } else {
              _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            // The constructor arguments follow the column order of the insert statement, the same
            // as in the other readers.
            _item = new GroupMessage(_tmpRowId,_tmpMessageType,_tmpMuteStatus,_tmpForwardChatId,_tmpImgNameWhite,_tmpDefaultImg,_tmpId,_tmpChatGroupId,_tmpGroupName,_tmpWorkstreamId,_tmpChatConfigurations,_tmpType,_tmpGroupIconWidth,_tmpGroupIconHeight,_tmpProfileUpdatedOn,_tmpMentionContent,_tmpMentionUserList,_tmpMentionUserListArr,_tmpMentionColorCode,_tmpMentionInActiveColorCode,_tmpMentionUnReadColorCode,_tmpShareType,_tmpShareData,_tmpBgStartColor,_tmpBgEndColor,_tmpContent,_tmpDeleteFlag,_tmpDeleteIcon,_tmpChatCount,_tmpIsNewChat,_tmpFileName,_tmpSystemMessage,_tmpFilePath,_tmpThumbFilePath,_tmpFileType,_tmpFileSize,_tmpFileOriginalName,_tmpFileCaption,_tmpFileExt,_tmpPosterImage,_tmpOrientation,_tmpCreatedOn,_tmpCreatedOnMobile,_tmpCreatedOnnew,_tmpUserId,_tmpAvailability,_tmpProfileImg,_tmpUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is finalised, since every emission of
      // this LiveData re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the messages of one workstream and group. The two ids are bound once, here, into the
  // statement the LiveData keeps. Every re-run uses those same values, so watching another group
  // needs a new call and a new LiveData.
  @Override
  public LiveData<List<GroupMessage>> filterGroupMessageById(final Integer workstreamId,
      final Integer chatGroupId) {
    final String _sql = "select * from GroupMessage where workstreamId=? and chatGroupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, and workstreamId = NULL matches no row. The LiveData then emits an
    // empty list rather than every message.
    if (workstreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, workstreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    // Invalidation covers the whole table: a write to any group's messages re-runs this query,
    // even when the rows it returns have not changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupMessage"}, false, new Callable<List<GroupMessage>>() {
      @Override
      public List<GroupMessage> call() throws Exception {
        // Each run reuses the statement and the arguments bound before createLiveData was called;
        // nothing is rebound inside the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfMuteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "muteStatus");
          final int _cursorIndexOfForwardChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardChatId");
          final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
          final int _cursorIndexOfDefaultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImg");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
          final int _cursorIndexOfChatConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "chatConfigurations");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGroupIconWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconWidth");
          final int _cursorIndexOfGroupIconHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconHeight");
          final int _cursorIndexOfProfileUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileUpdatedOn");
          final int _cursorIndexOfMentionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionContent");
          final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
          final int _cursorIndexOfMentionUserListArr = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserListArr");
          final int _cursorIndexOfMentionColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionColorCode");
          final int _cursorIndexOfMentionInActiveColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionInActiveColorCode");
          final int _cursorIndexOfMentionUnReadColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUnReadColorCode");
          final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
          final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
          final int _cursorIndexOfBgStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgStartColor");
          final int _cursorIndexOfBgEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgEndColor");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
          final int _cursorIndexOfDeleteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIcon");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
          final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessage");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfThumbFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbFilePath");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
          final int _cursorIndexOfFileCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCaption");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
          final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatedOnMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnMobile");
          final int _cursorIndexOfCreatedOnnew = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnnew");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfProfileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImg");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          // A group with no stored messages emits an empty list.
          final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMessage _item;
            final Integer _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            }
            final Integer _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            }
            final Integer _tmpMuteStatus;
            if (_cursor.isNull(_cursorIndexOfMuteStatus)) {
              _tmpMuteStatus = null;
            } else {
              _tmpMuteStatus = _cursor.getInt(_cursorIndexOfMuteStatus);
            }
            final Integer _tmpForwardChatId;
            if (_cursor.isNull(_cursorIndexOfForwardChatId)) {
              _tmpForwardChatId = null;
            } else {
              _tmpForwardChatId = _cursor.getInt(_cursorIndexOfForwardChatId);
            }
            final String _tmpImgNameWhite;
            if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
              _tmpImgNameWhite = null;
            } else {
              _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
            }
            final Integer _tmpDefaultImg;
            if (_cursor.isNull(_cursorIndexOfDefaultImg)) {
              _tmpDefaultImg = null;
            } else {
              _tmpDefaultImg = _cursor.getInt(_cursorIndexOfDefaultImg);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpChatGroupId;
            if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
              _tmpChatGroupId = null;
            } else {
              _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final Integer _tmpWorkstreamId;
            if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
              _tmpWorkstreamId = null;
            } else {
              _tmpWorkstreamId = _cursor.getInt(_cursorIndexOfWorkstreamId);
            }
            final ArrayList<ChatConfiguration> _tmpChatConfigurations;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChatConfigurations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChatConfigurations);
            }
            // Chat configurations are rebuilt from their stored string for each row on every
            // re-run, so each emission carries new list objects.
            _tmpChatConfigurations = __databaseConverter.toListChatConfiguration(_tmp);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpGroupIconWidth;
            if (_cursor.isNull(_cursorIndexOfGroupIconWidth)) {
              _tmpGroupIconWidth = null;
            } else {
              _tmpGroupIconWidth = _cursor.getInt(_cursorIndexOfGroupIconWidth);
            }
            final Integer _tmpGroupIconHeight;
            if (_cursor.isNull(_cursorIndexOfGroupIconHeight)) {
              _tmpGroupIconHeight = null;
            } else {
              _tmpGroupIconHeight = _cursor.getInt(_cursorIndexOfGroupIconHeight);
            }
            final String _tmpProfileUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfProfileUpdatedOn)) {
              _tmpProfileUpdatedOn = null;
            } else {
              _tmpProfileUpdatedOn = _cursor.getString(_cursorIndexOfProfileUpdatedOn);
            }
            final String _tmpMentionContent;
            if (_cursor.isNull(_cursorIndexOfMentionContent)) {
              _tmpMentionContent = null;
            } else {
              _tmpMentionContent = _cursor.getString(_cursorIndexOfMentionContent);
            }
            final String _tmpMentionUserList;
            if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
              _tmpMentionUserList = null;
            } else {
              _tmpMentionUserList = _cursor.getString(_cursorIndexOfMentionUserList);
            }
            final ArrayList<MentionUserKt> _tmpMentionUserListArr;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMentionUserListArr)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMentionUserListArr);
            }
            _tmpMentionUserListArr = __databaseConverter.toListMentionUser(_tmp_1);
            final String _tmpMentionColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionColorCode)) {
              _tmpMentionColorCode = null;
            } else {
              _tmpMentionColorCode = _cursor.getString(_cursorIndexOfMentionColorCode);
            }
            final String _tmpMentionInActiveColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionInActiveColorCode)) {
              _tmpMentionInActiveColorCode = null;
            } else {
              _tmpMentionInActiveColorCode = _cursor.getString(_cursorIndexOfMentionInActiveColorCode);
            }
            final String _tmpMentionUnReadColorCode;
            if (_cursor.isNull(_cursorIndexOfMentionUnReadColorCode)) {
              _tmpMentionUnReadColorCode = null;
            } else {
              _tmpMentionUnReadColorCode = _cursor.getString(_cursorIndexOfMentionUnReadColorCode);
            }
            final Integer _tmpShareType;
            if (_cursor.isNull(_cursorIndexOfShareType)) {
              _tmpShareType = null;
            } else {
              _tmpShareType = _cursor.getInt(_cursorIndexOfShareType);
            }
            final String _tmpShareData;
            if (_cursor.isNull(_cursorIndexOfShareData)) {
              _tmpShareData = null;
            } else {
              _tmpShareData = _cursor.getString(_cursorIndexOfShareData);
            }
            final String _tmpBgStartColor;
            if (_cursor.isNull(_cursorIndexOfBgStartColor)) {
              _tmpBgStartColor = null;
            } else {
              _tmpBgStartColor = _cursor.getString(_cursorIndexOfBgStartColor);
            }
            final String _tmpBgEndColor;
            if (_cursor.isNull(_cursorIndexOfBgEndColor)) {
              _tmpBgEndColor = null;
            } else {
              _tmpBgEndColor = _cursor.getString(_cursorIndexOfBgEndColor);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Integer _tmpDeleteFlag;
            if (_cursor.isNull(_cursorIndexOfDeleteFlag)) {
              _tmpDeleteFlag = null;
            } else {
              _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            }
            final String _tmpDeleteIcon;
            if (_cursor.isNull(_cursorIndexOfDeleteIcon)) {
              _tmpDeleteIcon = null;
            } else {
              _tmpDeleteIcon = _cursor.getString(_cursorIndexOfDeleteIcon);
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            final Boolean _tmpIsNewChat;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewChat);
            }
            if (_tmp_2 == null) {
              _tmpIsNewChat = null;
            } else {
              // isNewChat is decoded the same way as in the other readers, so a value written as 1
              // or 0 reads back unchanged.
              _tmpIsNewChat = _tmp_2 != 0;
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Integer _tmpSystemMessage;
            if (_cursor.isNull(_cursorIndexOfSystemMessage)) {
              _tmpSystemMessage = null;
            } else {
              _tmpSystemMessage = _cursor.getInt(_cursorIndexOfSystemMessage);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpThumbFilePath;
            if (_cursor.isNull(_cursorIndexOfThumbFilePath)) {
              _tmpThumbFilePath = null;
            } else {
              _tmpThumbFilePath = _cursor.getString(_cursorIndexOfThumbFilePath);
            }
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            }
            final String _tmpFileOriginalName;
            if (_cursor.isNull(_cursorIndexOfFileOriginalName)) {
              _tmpFileOriginalName = null;
            } else {
              _tmpFileOriginalName = _cursor.getString(_cursorIndexOfFileOriginalName);
            }
            final String _tmpFileCaption;
            if (_cursor.isNull(_cursorIndexOfFileCaption)) {
              _tmpFileCaption = null;
            } else {
              _tmpFileCaption = _cursor.getString(_cursorIndexOfFileCaption);
            }
            final String _tmpFileExt;
            if (_cursor.isNull(_cursorIndexOfFileExt)) {
              _tmpFileExt = null;
            } else {
              _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
            }
            final String _tmpPosterImage;
            if (_cursor.isNull(_cursorIndexOfPosterImage)) {
              _tmpPosterImage = null;
            } else {
              _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
            }
            final String _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpCreatedOnMobile;
            if (_cursor.isNull(_cursorIndexOfCreatedOnMobile)) {
              _tmpCreatedOnMobile = null;
            } else {
              _tmpCreatedOnMobile = _cursor.getString(_cursorIndexOfCreatedOnMobile);
            }
            final String _tmpCreatedOnnew;
            if (_cursor.isNull(_cursorIndexOfCreatedOnnew)) {
              _tmpCreatedOnnew = null;
            } else {
              _tmpCreatedOnnew = _cursor.getString(_cursorIndexOfCreatedOnnew);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Integer _tmpAvailability;
            if (_cursor.isNull(_cursorIndexOfAvailability)) {
              _tmpAvailability = null;
            } else {
              _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            }
            final String _tmpProfileImg;
            if (_cursor.isNull(_cursorIndexOfProfileImg)) {
              _tmpProfileImg = null;
            } else {
              _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            // Each emitted list holds new GroupMessage objects, so changes a caller makes to them
            // do not reach the table without an update or insert.
            _item = new GroupMessage(_tmpRowId,_tmpMessageType,_tmpMuteStatus,_tmpForwardChatId,_tmpImgNameWhite,_tmpDefaultImg,_tmpId,_tmpChatGroupId,_tmpGroupName,_tmpWorkstreamId,_tmpChatConfigurations,_tmpType,_tmpGroupIconWidth,_tmpGroupIconHeight,_tmpProfileUpdatedOn,_tmpMentionContent,_tmpMentionUserList,_tmpMentionUserListArr,_tmpMentionColorCode,_tmpMentionInActiveColorCode,_tmpMentionUnReadColorCode,_tmpShareType,_tmpShareData,_tmpBgStartColor,_tmpBgEndColor,_tmpContent,_tmpDeleteFlag,_tmpDeleteIcon,_tmpChatCount,_tmpIsNewChat,_tmpFileName,_tmpSystemMessage,_tmpFilePath,_tmpThumbFilePath,_tmpFileType,_tmpFileSize,_tmpFileOriginalName,_tmpFileCaption,_tmpFileExt,_tmpPosterImage,_tmpOrientation,_tmpCreatedOn,_tmpCreatedOnMobile,_tmpCreatedOnnew,_tmpUserId,_tmpAvailability,_tmpProfileImg,_tmpUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement and its bound ids are released together when the callable is finalised.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of filterGroupMessageById: the same query, run once on the calling thread.
  // The returned list does not change later, and with no ORDER BY its order is whatever SQLite
  // returns.
  @Override
  public List<GroupMessage> selectGroupMessage(final Integer workstreamId,
      final Integer chatGroupId) {
    final String _sql = "select * from GroupMessage where workstreamId=? and chatGroupId=?";
    // The 2 reserves two argument slots in the pooled query, filled below in the order of the
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workstreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, workstreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    // The check runs after binding but before the query is opened; binding only fills the
    // statement's arguments and does not touch the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMuteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "muteStatus");
      final int _cursorIndexOfForwardChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardChatId");
      final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
      final int _cursorIndexOfDefaultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImg");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
      final int _cursorIndexOfChatConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "chatConfigurations");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupIconWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconWidth");
      final int _cursorIndexOfGroupIconHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconHeight");
      final int _cursorIndexOfProfileUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileUpdatedOn");
      final int _cursorIndexOfMentionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionContent");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMentionUserListArr = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserListArr");
      final int _cursorIndexOfMentionColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionColorCode");
      final int _cursorIndexOfMentionInActiveColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionInActiveColorCode");
      final int _cursorIndexOfMentionUnReadColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUnReadColorCode");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfBgStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgStartColor");
      final int _cursorIndexOfBgEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgEndColor");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfDeleteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIcon");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
      final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessage");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfThumbFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbFilePath");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
      final int _cursorIndexOfFileCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCaption");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedOnMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnMobile");
      final int _cursorIndexOfCreatedOnnew = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnnew");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfProfileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImg");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      // No match, or a null id, gives an empty list rather than null.
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpMuteStatus;
        if (_cursor.isNull(_cursorIndexOfMuteStatus)) {
          _tmpMuteStatus = null;
        } else {
          _tmpMuteStatus = _cursor.getInt(_cursorIndexOfMuteStatus);
        }
        final Integer _tmpForwardChatId;
        if (_cursor.isNull(_cursorIndexOfForwardChatId)) {
          _tmpForwardChatId = null;
        } else {
          _tmpForwardChatId = _cursor.getInt(_cursorIndexOfForwardChatId);
        }
        final String _tmpImgNameWhite;
        if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
          _tmpImgNameWhite = null;
        } else {
          _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
        }
        final Integer _tmpDefaultImg;
        if (_cursor.isNull(_cursorIndexOfDefaultImg)) {
          _tmpDefaultImg = null;
        } else {
          _tmpDefaultImg = _cursor.getInt(_cursorIndexOfDefaultImg);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final Integer _tmpWorkstreamId;
        if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
          _tmpWorkstreamId = null;
        } else {
          _tmpWorkstreamId = _cursor.getInt(_cursorIndexOfWorkstreamId);
        }
        final ArrayList<ChatConfiguration> _tmpChatConfigurations;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChatConfigurations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatConfigurations);
        }
        _tmpChatConfigurations = __databaseConverter.toListChatConfiguration(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpGroupIconWidth;
        if (_cursor.isNull(_cursorIndexOfGroupIconWidth)) {
          _tmpGroupIconWidth = null;
        } else {
          _tmpGroupIconWidth = _cursor.getInt(_cursorIndexOfGroupIconWidth);
        }
        final Integer _tmpGroupIconHeight;
        if (_cursor.isNull(_cursorIndexOfGroupIconHeight)) {
          _tmpGroupIconHeight = null;
        } else {
          _tmpGroupIconHeight = _cursor.getInt(_cursorIndexOfGroupIconHeight);
        }
        final String _tmpProfileUpdatedOn;
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedOn)) {
          _tmpProfileUpdatedOn = null;
        } else {
          _tmpProfileUpdatedOn = _cursor.getString(_cursorIndexOfProfileUpdatedOn);
        }
        final String _tmpMentionContent;
        if (_cursor.isNull(_cursorIndexOfMentionContent)) {
          _tmpMentionContent = null;
        } else {
          _tmpMentionContent = _cursor.getString(_cursorIndexOfMentionContent);
        }
        final String _tmpMentionUserList;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmpMentionUserList = null;
        } else {
          _tmpMentionUserList = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserListArr;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMentionUserListArr)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMentionUserListArr);
        }
        _tmpMentionUserListArr = __databaseConverter.toListMentionUser(_tmp_1);
        final String _tmpMentionColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionColorCode)) {
          _tmpMentionColorCode = null;
        } else {
          _tmpMentionColorCode = _cursor.getString(_cursorIndexOfMentionColorCode);
        }
        final String _tmpMentionInActiveColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionInActiveColorCode)) {
          _tmpMentionInActiveColorCode = null;
        } else {
          _tmpMentionInActiveColorCode = _cursor.getString(_cursorIndexOfMentionInActiveColorCode);
        }
        final String _tmpMentionUnReadColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionUnReadColorCode)) {
          _tmpMentionUnReadColorCode = null;
        } else {
          _tmpMentionUnReadColorCode = _cursor.getString(_cursorIndexOfMentionUnReadColorCode);
        }
        final Integer _tmpShareType;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType = null;
        } else {
          _tmpShareType = _cursor.getInt(_cursorIndexOfShareType);
        }
        final String _tmpShareData;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmpShareData = null;
        } else {
          _tmpShareData = _cursor.getString(_cursorIndexOfShareData);
        }
        final String _tmpBgStartColor;
        if (_cursor.isNull(_cursorIndexOfBgStartColor)) {
          _tmpBgStartColor = null;
        } else {
          _tmpBgStartColor = _cursor.getString(_cursorIndexOfBgStartColor);
        }
        final String _tmpBgEndColor;
        if (_cursor.isNull(_cursorIndexOfBgEndColor)) {
          _tmpBgEndColor = null;
        } else {
          _tmpBgEndColor = _cursor.getString(_cursorIndexOfBgEndColor);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmpDeleteFlag;
        if (_cursor.isNull(_cursorIndexOfDeleteFlag)) {
          _tmpDeleteFlag = null;
        } else {
          _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        }
        final String _tmpDeleteIcon;
        if (_cursor.isNull(_cursorIndexOfDeleteIcon)) {
          _tmpDeleteIcon = null;
        } else {
          _tmpDeleteIcon = _cursor.getString(_cursorIndexOfDeleteIcon);
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        final Boolean _tmpIsNewChat;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewChat);
        }
        if (_tmp_2 == null) {
          _tmpIsNewChat = null;
        } else {
          _tmpIsNewChat = _tmp_2 != 0;
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpSystemMessage;
        if (_cursor.isNull(_cursorIndexOfSystemMessage)) {
          _tmpSystemMessage = null;
        } else {
          _tmpSystemMessage = _cursor.getInt(_cursorIndexOfSystemMessage);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpThumbFilePath;
        if (_cursor.isNull(_cursorIndexOfThumbFilePath)) {
          _tmpThumbFilePath = null;
        } else {
          _tmpThumbFilePath = _cursor.getString(_cursorIndexOfThumbFilePath);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        final String _tmpFileOriginalName;
        if (_cursor.isNull(_cursorIndexOfFileOriginalName)) {
          _tmpFileOriginalName = null;
        } else {
          _tmpFileOriginalName = _cursor.getString(_cursorIndexOfFileOriginalName);
        }
        final String _tmpFileCaption;
        if (_cursor.isNull(_cursorIndexOfFileCaption)) {
          _tmpFileCaption = null;
        } else {
          _tmpFileCaption = _cursor.getString(_cursorIndexOfFileCaption);
        }
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        final String _tmpPosterImage;
        if (_cursor.isNull(_cursorIndexOfPosterImage)) {
          _tmpPosterImage = null;
        } else {
          _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
        }
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpCreatedOnMobile;
        if (_cursor.isNull(_cursorIndexOfCreatedOnMobile)) {
          _tmpCreatedOnMobile = null;
        } else {
          _tmpCreatedOnMobile = _cursor.getString(_cursorIndexOfCreatedOnMobile);
        }
        final String _tmpCreatedOnnew;
        if (_cursor.isNull(_cursorIndexOfCreatedOnnew)) {
          _tmpCreatedOnnew = null;
        } else {
          _tmpCreatedOnnew = _cursor.getString(_cursorIndexOfCreatedOnnew);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Integer _tmpAvailability;
        if (_cursor.isNull(_cursorIndexOfAvailability)) {
          _tmpAvailability = null;
        } else {
          _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        }
        final String _tmpProfileImg;
        if (_cursor.isNull(_cursorIndexOfProfileImg)) {
          _tmpProfileImg = null;
        } else {
          _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        // The row is assembled positionally, exactly as in selectAll.
        _item = new GroupMessage(_tmpRowId,_tmpMessageType,_tmpMuteStatus,_tmpForwardChatId,_tmpImgNameWhite,_tmpDefaultImg,_tmpId,_tmpChatGroupId,_tmpGroupName,_tmpWorkstreamId,_tmpChatConfigurations,_tmpType,_tmpGroupIconWidth,_tmpGroupIconHeight,_tmpProfileUpdatedOn,_tmpMentionContent,_tmpMentionUserList,_tmpMentionUserListArr,_tmpMentionColorCode,_tmpMentionInActiveColorCode,_tmpMentionUnReadColorCode,_tmpShareType,_tmpShareData,_tmpBgStartColor,_tmpBgEndColor,_tmpContent,_tmpDeleteFlag,_tmpDeleteIcon,_tmpChatCount,_tmpIsNewChat,_tmpFileName,_tmpSystemMessage,_tmpFilePath,_tmpThumbFilePath,_tmpFileType,_tmpFileSize,_tmpFileOriginalName,_tmpFileCaption,_tmpFileExt,_tmpPosterImage,_tmpOrientation,_tmpCreatedOn,_tmpCreatedOnMobile,_tmpCreatedOnnew,_tmpUserId,_tmpAvailability,_tmpProfileImg,_tmpUserName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool in the finally block, as in the
      // other blocking reads.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one message matching all three values. With no ORDER BY or LIMIT, SQLite
  // decides which row comes first when several match. When none matches the result is null, so
  // callers must check for null.
  @Override
  public GroupMessage selectGroupMessageData(final Integer workstreamId, final Integer chatGroupId,
      final Integer type) {
    final String _sql = "select * from GroupMessage where workstreamId=? and chatGroupId=? and type=?";
    // The 3 reserves three argument slots: workstreamId, chatGroupId and type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (workstreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, workstreamId);
    }
    _argIndex = 2;
    if (chatGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chatGroupId);
    }
    // type is bound third and follows the same null rule as the two ids.
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMuteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "muteStatus");
      final int _cursorIndexOfForwardChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardChatId");
      final int _cursorIndexOfImgNameWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "imgNameWhite");
      final int _cursorIndexOfDefaultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImg");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfWorkstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "workstreamId");
      final int _cursorIndexOfChatConfigurations = CursorUtil.getColumnIndexOrThrow(_cursor, "chatConfigurations");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupIconWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconWidth");
      final int _cursorIndexOfGroupIconHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIconHeight");
      final int _cursorIndexOfProfileUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileUpdatedOn");
      final int _cursorIndexOfMentionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionContent");
      final int _cursorIndexOfMentionUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserList");
      final int _cursorIndexOfMentionUserListArr = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUserListArr");
      final int _cursorIndexOfMentionColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionColorCode");
      final int _cursorIndexOfMentionInActiveColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionInActiveColorCode");
      final int _cursorIndexOfMentionUnReadColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionUnReadColorCode");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfBgStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgStartColor");
      final int _cursorIndexOfBgEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgEndColor");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfDeleteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIcon");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chatCount");
      final int _cursorIndexOfIsNewChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewChat");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfSystemMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessage");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfThumbFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbFilePath");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
      final int _cursorIndexOfFileCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCaption");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedOnMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnMobile");
      final int _cursorIndexOfCreatedOnnew = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOnnew");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfProfileImg = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImg");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final GroupMessage _result;
      // moveToFirst reads only the first row; any further matching rows are left unread.
      if(_cursor.moveToFirst()) {
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        final Integer _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        }
        final Integer _tmpMuteStatus;
        if (_cursor.isNull(_cursorIndexOfMuteStatus)) {
          _tmpMuteStatus = null;
        } else {
          _tmpMuteStatus = _cursor.getInt(_cursorIndexOfMuteStatus);
        }
        final Integer _tmpForwardChatId;
        if (_cursor.isNull(_cursorIndexOfForwardChatId)) {
          _tmpForwardChatId = null;
        } else {
          _tmpForwardChatId = _cursor.getInt(_cursorIndexOfForwardChatId);
        }
        final String _tmpImgNameWhite;
        if (_cursor.isNull(_cursorIndexOfImgNameWhite)) {
          _tmpImgNameWhite = null;
        } else {
          _tmpImgNameWhite = _cursor.getString(_cursorIndexOfImgNameWhite);
        }
        final Integer _tmpDefaultImg;
        if (_cursor.isNull(_cursorIndexOfDefaultImg)) {
          _tmpDefaultImg = null;
        } else {
          _tmpDefaultImg = _cursor.getInt(_cursorIndexOfDefaultImg);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final Integer _tmpWorkstreamId;
        if (_cursor.isNull(_cursorIndexOfWorkstreamId)) {
          _tmpWorkstreamId = null;
        } else {
          _tmpWorkstreamId = _cursor.getInt(_cursorIndexOfWorkstreamId);
        }
        final ArrayList<ChatConfiguration> _tmpChatConfigurations;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChatConfigurations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatConfigurations);
        }
        _tmpChatConfigurations = __databaseConverter.toListChatConfiguration(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpGroupIconWidth;
        if (_cursor.isNull(_cursorIndexOfGroupIconWidth)) {
          _tmpGroupIconWidth = null;
        } else {
          _tmpGroupIconWidth = _cursor.getInt(_cursorIndexOfGroupIconWidth);
        }
        final Integer _tmpGroupIconHeight;
        if (_cursor.isNull(_cursorIndexOfGroupIconHeight)) {
          _tmpGroupIconHeight = null;
        } else {
          _tmpGroupIconHeight = _cursor.getInt(_cursorIndexOfGroupIconHeight);
        }
        final String _tmpProfileUpdatedOn;
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedOn)) {
          _tmpProfileUpdatedOn = null;
        } else {
          _tmpProfileUpdatedOn = _cursor.getString(_cursorIndexOfProfileUpdatedOn);
        }
        final String _tmpMentionContent;
        if (_cursor.isNull(_cursorIndexOfMentionContent)) {
          _tmpMentionContent = null;
        } else {
          _tmpMentionContent = _cursor.getString(_cursorIndexOfMentionContent);
        }
        final String _tmpMentionUserList;
        if (_cursor.isNull(_cursorIndexOfMentionUserList)) {
          _tmpMentionUserList = null;
        } else {
          _tmpMentionUserList = _cursor.getString(_cursorIndexOfMentionUserList);
        }
        final ArrayList<MentionUserKt> _tmpMentionUserListArr;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMentionUserListArr)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMentionUserListArr);
        }
        _tmpMentionUserListArr = __databaseConverter.toListMentionUser(_tmp_1);
        final String _tmpMentionColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionColorCode)) {
          _tmpMentionColorCode = null;
        } else {
          _tmpMentionColorCode = _cursor.getString(_cursorIndexOfMentionColorCode);
        }
        final String _tmpMentionInActiveColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionInActiveColorCode)) {
          _tmpMentionInActiveColorCode = null;
        } else {
          _tmpMentionInActiveColorCode = _cursor.getString(_cursorIndexOfMentionInActiveColorCode);
        }
        final String _tmpMentionUnReadColorCode;
        if (_cursor.isNull(_cursorIndexOfMentionUnReadColorCode)) {
          _tmpMentionUnReadColorCode = null;
        } else {
          _tmpMentionUnReadColorCode = _cursor.getString(_cursorIndexOfMentionUnReadColorCode);
        }
        final Integer _tmpShareType;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType = null;
        } else {
          _tmpShareType = _cursor.getInt(_cursorIndexOfShareType);
        }
        final String _tmpShareData;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmpShareData = null;
        } else {
          _tmpShareData = _cursor.getString(_cursorIndexOfShareData);
        }
        final String _tmpBgStartColor;
        if (_cursor.isNull(_cursorIndexOfBgStartColor)) {
          _tmpBgStartColor = null;
        } else {
          _tmpBgStartColor = _cursor.getString(_cursorIndexOfBgStartColor);
        }
        final String _tmpBgEndColor;
        if (_cursor.isNull(_cursorIndexOfBgEndColor)) {
          _tmpBgEndColor = null;
        } else {
          _tmpBgEndColor = _cursor.getString(_cursorIndexOfBgEndColor);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmpDeleteFlag;
        if (_cursor.isNull(_cursorIndexOfDeleteFlag)) {
          _tmpDeleteFlag = null;
        } else {
          _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        }
        final String _tmpDeleteIcon;
        if (_cursor.isNull(_cursorIndexOfDeleteIcon)) {
          _tmpDeleteIcon = null;
        } else {
          _tmpDeleteIcon = _cursor.getString(_cursorIndexOfDeleteIcon);
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        final Boolean _tmpIsNewChat;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewChat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewChat);
        }
        if (_tmp_2 == null) {
          _tmpIsNewChat = null;
        } else {
          _tmpIsNewChat = _tmp_2 != 0;
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpSystemMessage;
        if (_cursor.isNull(_cursorIndexOfSystemMessage)) {
          _tmpSystemMessage = null;
        } else {
          _tmpSystemMessage = _cursor.getInt(_cursorIndexOfSystemMessage);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpThumbFilePath;
        if (_cursor.isNull(_cursorIndexOfThumbFilePath)) {
          _tmpThumbFilePath = null;
        } else {
          _tmpThumbFilePath = _cursor.getString(_cursorIndexOfThumbFilePath);
        }
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        final String _tmpFileOriginalName;
        if (_cursor.isNull(_cursorIndexOfFileOriginalName)) {
          _tmpFileOriginalName = null;
        } else {
          _tmpFileOriginalName = _cursor.getString(_cursorIndexOfFileOriginalName);
        }
        final String _tmpFileCaption;
        if (_cursor.isNull(_cursorIndexOfFileCaption)) {
          _tmpFileCaption = null;
        } else {
          _tmpFileCaption = _cursor.getString(_cursorIndexOfFileCaption);
        }
        final String _tmpFileExt;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _tmpFileExt = null;
        } else {
          _tmpFileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        final String _tmpPosterImage;
        if (_cursor.isNull(_cursorIndexOfPosterImage)) {
          _tmpPosterImage = null;
        } else {
          _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
        }
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpCreatedOnMobile;
        if (_cursor.isNull(_cursorIndexOfCreatedOnMobile)) {
          _tmpCreatedOnMobile = null;
        } else {
          _tmpCreatedOnMobile = _cursor.getString(_cursorIndexOfCreatedOnMobile);
        }
        final String _tmpCreatedOnnew;
        if (_cursor.isNull(_cursorIndexOfCreatedOnnew)) {
          _tmpCreatedOnnew = null;
        } else {
          _tmpCreatedOnnew = _cursor.getString(_cursorIndexOfCreatedOnnew);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Integer _tmpAvailability;
        if (_cursor.isNull(_cursorIndexOfAvailability)) {
          _tmpAvailability = null;
        } else {
          _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        }
        final String _tmpProfileImg;
        if (_cursor.isNull(_cursorIndexOfProfileImg)) {
          _tmpProfileImg = null;
        } else {
          _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        // The result is built from that first row alone, with the same field mapping as the list
        // readers.
        _result = new GroupMessage(_tmpRowId,_tmpMessageType,_tmpMuteStatus,_tmpForwardChatId,_tmpImgNameWhite,_tmpDefaultImg,_tmpId,_tmpChatGroupId,_tmpGroupName,_tmpWorkstreamId,_tmpChatConfigurations,_tmpType,_tmpGroupIconWidth,_tmpGroupIconHeight,_tmpProfileUpdatedOn,_tmpMentionContent,_tmpMentionUserList,_tmpMentionUserListArr,_tmpMentionColorCode,_tmpMentionInActiveColorCode,_tmpMentionUnReadColorCode,_tmpShareType,_tmpShareData,_tmpBgStartColor,_tmpBgEndColor,_tmpContent,_tmpDeleteFlag,_tmpDeleteIcon,_tmpChatCount,_tmpIsNewChat,_tmpFileName,_tmpSystemMessage,_tmpFilePath,_tmpThumbFilePath,_tmpFileType,_tmpFileSize,_tmpFileOriginalName,_tmpFileCaption,_tmpFileExt,_tmpPosterImage,_tmpOrientation,_tmpCreatedOn,_tmpCreatedOnMobile,_tmpCreatedOnnew,_tmpUserId,_tmpAvailability,_tmpProfileImg,_tmpUserName);
      } else {
        // null is returned when no row matched, which includes the case of any null argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room calls this to find which converter instances must be handed to the database builder. The
  // empty list means none, because the converter used here is created directly in this class's
  // field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
