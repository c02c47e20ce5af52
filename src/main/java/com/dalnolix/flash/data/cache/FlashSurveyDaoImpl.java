/*
 * Caches flash surveys in a Room SQLite database: survey rows, their screens, and each screen's
 * options, columns, rows and prompts. Single-row writes use per-table INSERT OR REPLACE adapters,
 * while updates and deletes reuse shared prepared statements; each runs as a suspend call in its
 * own transaction. Multi-step writes run the DAO interface's default bodies inside one
 * withTransaction block. Reads are Flows that re-run when their tables change. observeScreens
 * builds a nested tree: the survey row, then its screens by surveyId, then options, columns, rows
 * and prompts keyed by each screen's screenGeneratedId. Prompt text styles travel as JSON through
 * the instance's SurveyJsonConverter.
 */
package com.dalnolix.flash.data.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnolix.daily.domain.SurveyJsonConverter;
import com.dalnolix.flash.data.remote.SurveyResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements FlashSurveyDao against one RoomDatabase. Every adapter and shared statement below is
 * created in the constructor for that database and reused by all later calls on this instance.
 */
public final class FlashSurveyDaoImpl implements FlashSurveyDao {
   /**
    * The database that every transaction, query and Flow in this class runs against; the Flows
    * also register their table lists with it to hear about changes.
    */
   private final RoomDatabase database;
   /**
    * Insertion adapters, one per table. Each pairs an INSERT OR REPLACE statement with a bind
    * method that copies entity fields into numbered parameters, so changing a column list means
    * changing the bind indexes in the same order.
    */
   private final EntityInsertionAdapter __insertionAdapterOfFlashSurveyEntity;
   private final EntityInsertionAdapter __insertionAdapterOfFlashScreenEntity;
   private final EntityInsertionAdapter __insertionAdapterOfFlashOptionEntity;
   private final EntityInsertionAdapter __insertionAdapterOfFlashColumnEntity;
   private final EntityInsertionAdapter __insertionAdapterOfFlashRowEntity;
   private final EntityInsertionAdapter __insertionAdapterOfPromptEntity;
   /**
    * Turns a prompt's list of text formatting styles into JSON text on write and back into a list
    * on read; the bind and fetch code reach it through getConverter.
    */
   private final SurveyJsonConverter converter = new SurveyJsonConverter();
   /**
    * Shared prepared statements for fixed DELETE and UPDATE queries. Each is acquired, bound and
    * executed, then released in a finally block so the compiled statement can be handed to the
    * next caller.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteSurvey;
   private final SharedSQLiteStatement __preparedStmtOfDeleteOptions;
   private final SharedSQLiteStatement __preparedStmtOfDeleteSurveys;
   private final SharedSQLiteStatement __preparedStmtOfDeleteScreens;
   private final SharedSQLiteStatement __preparedStmtOfUpdateScreenNext;
   private final SharedSQLiteStatement __preparedStmtOfUpdateScreenSync;

   public FlashSurveyDaoImpl(@NonNull final RoomDatabase __db) {
      super();
      this.database = __db;
      // Binds a survey in column order id, duration, endsIn, points, visaId, url. Only duration is
      // checked for null and bound with bindNull; the other text fields go straight to bindString,
      // and points is bound as a long.
      this.__insertionAdapterOfFlashSurveyEntity = new EntityInsertionAdapter<FlashSurveyEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final FlashSurveyEntity entity) {
            statement.bindString(1, entity.getId());
            if (entity.getDuration() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getDuration());
            }
            statement.bindString(3, entity.getEndsIn());
            statement.bindLong(4, entity.getPoints());
            statement.bindString(5, entity.getVisaId());
            statement.bindString(6, entity.getUrl());
         }

         @Override
         @NonNull
         protected String createQuery() {
            // OR REPLACE means a survey that conflicts on a unique or primary key with a stored
            // row deletes that row and inserts this one, instead of failing with a constraint
            // error.
            return "INSERT OR REPLACE INTO `FlashSurveyEntity` (`id`,`duration`,`endsIn`,`points`,`visaId`,`url`) VALUES (?,?,?,?,?,?)";
         }
      };
      // Binds a screen row. screenTitle, nextScreenId, maximumSelections, points and videoUrl may
      // be null and are then bound as NULL, while id, surveyId and category are bound as required
      // text.
      this.__insertionAdapterOfFlashScreenEntity = new EntityInsertionAdapter<FlashScreenEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final FlashScreenEntity entity) {
            // The screen's own key is bound first so it lands in the nullif(?, 0) slot of the
            // query below.
            statement.bindLong(1, entity.getScreenGeneratedId());
            statement.bindString(2, entity.getId());
            statement.bindString(3, entity.getSurveyId());
            if (entity.getScreenTitle() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getScreenTitle());
            }
            if (entity.getNextScreenId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getNextScreenId());
            }
            statement.bindString(6, entity.getCategory());
            if (entity.getMaximumSelections() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getMaximumSelections());
            }
            if (entity.getPoints() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, entity.getPoints());
            }
            if (entity.getVideoUrl() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getVideoUrl());
            }
            // SQLite has no boolean type, so syncFailed is stored as 1 for true and 0 for false;
            // the screen fetcher reads any non-zero value back as true.
            final int _tmp = entity.getSyncFailed() ? 1 : 0;
            statement.bindLong(10, _tmp);
         }

         @Override
         @NonNull
         protected String createQuery() {
            // nullif(?, 0) turns a bound 0 into NULL. A screen with screenGeneratedId 0 is
            // inserted with NULL in that column, which lets SQLite assign a fresh value if the
            // column is the integer primary key. A screen with id 7 keeps 7 and, under OR REPLACE,
            // overwrites an existing row 7.
            return "INSERT OR REPLACE INTO `FlashScreenEntity` (`screenGeneratedId`,`id`,`surveyId`,`screenTitle`,`nextScreenId`,`category`,`maximumSelections`,`points`,`videoUrl`,`syncFailed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds an option together with its embedded PromptEntity, whose fields are flattened into
      // columns 7 to 14 of the same row rather than written to a separate table.
      this.__insertionAdapterOfFlashOptionEntity = new EntityInsertionAdapter<FlashOptionEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final FlashOptionEntity entity) {
            statement.bindLong(1, entity.getGeneratedOptionId());
            statement.bindString(2, entity.getId());
            statement.bindLong(3, entity.getQuestionId());
            // isExclusive is a nullable Boolean with three stored states: true becomes 1, false
            // becomes 0 and null becomes NULL, so the read side can restore null instead of
            // defaulting to false.
            final Integer _tmp = entity.isExclusive() == null ? null : ((entity.isExclusive()) ? 1 : 0);
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }
            if (entity.getNextScreenId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getNextScreenId());
            }
            // allowCustomAnswer uses the same three-state mapping as isExclusive.
            final Integer _tmp_1 = entity.getAllowCustomAnswer() == null ? null : ((entity.getAllowCustomAnswer()) ? 1 : 0);
            if (_tmp_1 == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, _tmp_1);
            }
            // The prompt is fetched once, and all of its fields are bound from that single
            // reference.
            final PromptEntity _tmpPromptEntity = entity.getPromptEntity();
            statement.bindLong(7, _tmpPromptEntity.getGeneratedPromptId());
            statement.bindLong(8, _tmpPromptEntity.getParentQuestionId());
            statement.bindString(9, _tmpPromptEntity.getType());
            if (_tmpPromptEntity.getText() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmpPromptEntity.getText());
            }
            if (_tmpPromptEntity.getImageLink() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmpPromptEntity.getImageLink());
            }
            if (_tmpPromptEntity.getImageRatio() == null) {
               statement.bindNull(12);
            } else {
               statement.bindDouble(12, _tmpPromptEntity.getImageRatio());
            }
            if (_tmpPromptEntity.getCaption() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmpPromptEntity.getCaption());
            }
            // The style list becomes JSON text through the shared converter; if the converter
            // returns null, NULL is stored rather than any string.
            final String _tmp_2 = FlashSurveyDaoImpl.this.getConverter().stylesToJson(_tmpPromptEntity.getTextFormattingStyles());
            if (_tmp_2 == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, _tmp_2);
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            // Fourteen columns in the same order as the bind indexes above. Only the option's own
            // key goes through nullif, so a 0 there means no key has been chosen yet;
            // generatedPromptId is stored exactly as bound.
            return "INSERT OR REPLACE INTO `FlashOptionEntity` (`generatedOptionId`,`id`,`questionId`,`isExclusive`,`nextScreenId`,`allowCustomAnswer`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds a column entry: three columns of its own followed by the eight flattened prompt
      // columns. The layout is the same as a row entry's and differs only in the target table.
      this.__insertionAdapterOfFlashColumnEntity = new EntityInsertionAdapter<FlashColumnEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final FlashColumnEntity entity) {
            statement.bindLong(1, entity.getGeneratedOptionId());
            statement.bindString(2, entity.getId());
            statement.bindLong(3, entity.getQuestionId());
            final PromptEntity _tmpPromptEntity = entity.getPromptEntity();
            statement.bindLong(4, _tmpPromptEntity.getGeneratedPromptId());
            statement.bindLong(5, _tmpPromptEntity.getParentQuestionId());
            statement.bindString(6, _tmpPromptEntity.getType());
            if (_tmpPromptEntity.getText() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmpPromptEntity.getText());
            }
            if (_tmpPromptEntity.getImageLink() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmpPromptEntity.getImageLink());
            }
            if (_tmpPromptEntity.getImageRatio() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, _tmpPromptEntity.getImageRatio());
            }
            if (_tmpPromptEntity.getCaption() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmpPromptEntity.getCaption());
            }
            // Same style-to-JSON step as in the option adapter, giving the styles column the same
            // text form across all prompt-bearing tables.
            final String _tmp = FlashSurveyDaoImpl.this.getConverter().stylesToJson(_tmpPromptEntity.getTextFormattingStyles());
            if (_tmp == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp);
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `FlashColumnEntity` (`generatedOptionId`,`id`,`questionId`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds a row entry with the same eleven-column layout as the column adapter, written to
      // FlashRowEntity instead.
      this.__insertionAdapterOfFlashRowEntity = new EntityInsertionAdapter<FlashRowEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final FlashRowEntity entity) {
            statement.bindLong(1, entity.getGeneratedOptionId());
            statement.bindString(2, entity.getId());
            statement.bindLong(3, entity.getQuestionId());
            final PromptEntity _tmpPromptEntity = entity.getPromptEntity();
            statement.bindLong(4, _tmpPromptEntity.getGeneratedPromptId());
            statement.bindLong(5, _tmpPromptEntity.getParentQuestionId());
            statement.bindString(6, _tmpPromptEntity.getType());
            if (_tmpPromptEntity.getText() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmpPromptEntity.getText());
            }
            if (_tmpPromptEntity.getImageLink() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmpPromptEntity.getImageLink());
            }
            if (_tmpPromptEntity.getImageRatio() == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, _tmpPromptEntity.getImageRatio());
            }
            if (_tmpPromptEntity.getCaption() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmpPromptEntity.getCaption());
            }
            final String _tmp = FlashSurveyDaoImpl.this.getConverter().stylesToJson(_tmpPromptEntity.getTextFormattingStyles());
            if (_tmp == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp);
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `FlashRowEntity` (`generatedOptionId`,`id`,`questionId`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds a prompt to its own PromptEntity table. Its parentQuestionId is the value the prompt
      // fetcher later matches against each screen's screenGeneratedId.
      this.__insertionAdapterOfPromptEntity = new EntityInsertionAdapter<PromptEntity>(__db) {
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement,
                 @NonNull final PromptEntity entity) {
            statement.bindLong(1, entity.getGeneratedPromptId());
            statement.bindLong(2, entity.getParentQuestionId());
            statement.bindString(3, entity.getType());
            if (entity.getText() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getText());
            }
            if (entity.getImageLink() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getImageLink());
            }
            if (entity.getImageRatio() == null) {
               statement.bindNull(6);
            } else {
               statement.bindDouble(6, entity.getImageRatio());
            }
            if (entity.getCaption() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCaption());
            }
            // Same JSON conversion of styles as in the embedded-prompt adapters, so both stored
            // forms read back through stylesFromJson.
            final String _tmp = FlashSurveyDaoImpl.this.getConverter().stylesToJson(entity.getTextFormattingStyles());
            if (_tmp == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmp);
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `PromptEntity` (`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }
      };
      // Removes one survey row by its id; this statement touches no other table.
      this.__preparedStmtOfDeleteSurvey = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM FlashSurveyEntity WHERE id=?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteOptions = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM FlashOptionEntity";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteSurveys = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM FlashSurveyEntity";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteScreens = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM FlashScreenEntity";
            return _query;
         }
      };
      // Sets the next-screen link of one screen, matched on both id and surveyId so that equal
      // screen ids in different surveys are kept apart.
      this.__preparedStmtOfUpdateScreenNext = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "UPDATE FlashScreenEntity SET nextScreenId=? WHERE id=? AND surveyId=?";
            return _query;
         }
      };
      // Sets the syncFailed flag on every screen with the given id, whatever its survey, since the
      // WHERE clause tests only id.
      this.__preparedStmtOfUpdateScreenSync = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "UPDATE FlashScreenEntity SET syncFailed=? WHERE id=?";
            return _query;
         }
      };
   }

   /**
    * Runs the interface's default insertSurveys body inside one suspending transaction, so every
    * DAO call it makes commits together or, if any call throws, rolls back together.
    */
   @Override
   public Object insertSurveys(final List<FlashSurveyEntity> surveys,
           final Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> FlashSurveyDao.DefaultImpls.insertSurveys(FlashSurveyDaoImpl.this, surveys, __cont), $completion);
   }

   /**
    * Inserts or replaces one column entry; the suspend call completes after the transaction
    * commits.
    */
   @Override
   public Object insertColumn(final FlashColumnEntity column,
           final Continuation<? super Unit> $completion) {
      // Passing true runs the callable on Room's transaction executor, which keeps the blocking
      // insert off the caller's thread.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The explicit transaction makes the insert all-or-nothing. If insert throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back.
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               FlashSurveyDaoImpl.this.__insertionAdapterOfFlashColumnEntity.insert(column);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public void clearAll() {
      // Throws if called while a suspending transaction is active, so this blocking transaction is
      // never nested inside a coroutine one.
      this.database.assertNotSuspendingTransaction();
      // The statement itself deletes only from FlashSurveyEntity; it issues no deletes for
      // screens, options, columns, rows or prompts.
      final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSurveys.acquire();
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         // Released even when the delete throws, so the shared statement is never left checked
         // out.
         this.__preparedStmtOfDeleteSurveys.release(_stmt);
      }
   }

   /**
    * Inserts or replaces one option, with its flattened prompt, in a single transaction on the
    * transaction executor.
    */
   @Override
   public Object insertOption(final FlashOptionEntity option,
           final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               FlashSurveyDaoImpl.this.__insertionAdapterOfFlashOptionEntity.insert(option);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Flags or clears a sync failure on screens with the given id, as one suspend call in its own
    * transaction.
    */
   @Override
   public Object setSyncFailed(final String screenId, final boolean syncFailed,
           final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScreenSync.acquire();
            int _argIndex = 1;
            // Example: syncFailed true binds 1 to the first parameter and screenId to the second,
            // which runs SET syncFailed=1 WHERE id=screenId.
            final int _tmp = syncFailed ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindString(_argIndex, screenId);
            try {
               FlashSurveyDaoImpl.this.database.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FlashSurveyDaoImpl.this.database.endTransaction();
               }
            } finally {
               __preparedStmtOfUpdateScreenSync.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Runs the interface's default insertScreenResponse body inside one suspending transaction, so
    * whatever that body writes commits or rolls back as one unit.
    */
   @Override
   public Object insertScreenResponse(final SurveyResponse.ScreenResponse screenResponse, final String surveyId,
           final Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> FlashSurveyDao.DefaultImpls.insertScreenResponse(FlashSurveyDaoImpl.this, screenResponse, surveyId, __cont), $completion);
   }

   /**
    * Emits the survey with the given id and its full screen tree, or null when no such survey
    * exists. It emits again whenever any of the six listed tables changes.
    */
   @Override
   public Flow<FlashSurveyWithQuestionsAndOptions> observeScreens(final String surveyId) {
      final String _sql = "SELECT * FROM FlashSurveyEntity WHERE id=?";
      // The query is acquired and bound once per Flow and re-run for every emission; its single
      // parameter is the survey id.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, surveyId);
      // Passing true runs each re-query in a transaction. The table list names every table the
      // tree reads, because a change to a table missing from this list would not trigger a new
      // emission.
      return CoroutinesRoom.createFlow(this.database, true, new String[] {"FlashOptionEntity",
          "FlashColumnEntity",
          "FlashRowEntity",
          "PromptEntity",
          "FlashScreenEntity",
          "FlashSurveyEntity"}, new Callable<FlashSurveyWithQuestionsAndOptions>() {
         @Override
         @Nullable
         public FlashSurveyWithQuestionsAndOptions call() throws Exception {
            // The transaction keeps the survey query and all nested relation queries on the same
            // database state, so the tree is built from one consistent view.
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               // maybeCopy is true because this cursor is read twice, with relation queries run in
               // between, and the helper may copy a large result into memory.
               final Cursor _cursor = DBUtil.query(FlashSurveyDaoImpl.this.database, _statement, true, null);
               try {
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                  final int _cursorIndexOfEndsIn = CursorUtil.getColumnIndexOrThrow(_cursor, "endsIn");
                  final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                  final int _cursorIndexOfVisaId = CursorUtil.getColumnIndexOrThrow(_cursor, "visaId");
                  final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                  // First pass: one empty list for each distinct survey id found, keyed by that
                  // id. The screen fetcher fills these lists.
                  final ArrayMap<String, ArrayList<FlashScreenWithOptions>> _collectionScreens = new ArrayMap<String, ArrayList<FlashScreenWithOptions>>();
                  while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    if (!_collectionScreens.containsKey(_tmpKey)) {
                      _collectionScreens.put(_tmpKey, new ArrayList<FlashScreenWithOptions>());
                    }
                  }
                  // Rewinds to before the first row once the key pass is done; the result is then
                  // read from the first row only.
                  _cursor.moveToPosition(-1);
                  // Must run before the result is built, because the list handed to
                  // FlashSurveyWithQuestionsAndOptions is the one this call fills.
                  __fetchRelationshipFlashScreenEntityAscomDalnolixFlashDataCacheFlashScreenWithOptions(_collectionScreens);
                  final FlashSurveyWithQuestionsAndOptions _result;
                  // Only the first matching row is used; an empty cursor yields null, which the
                  // Flow emits as is.
                  if (_cursor.moveToFirst()) {
                    final FlashSurveyEntity _tmpEmbedded;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                      _tmpDuration = null;
                    } else {
                      _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    }
                    final String _tmpEndsIn;
                    _tmpEndsIn = _cursor.getString(_cursorIndexOfEndsIn);
                    final long _tmpPoints;
                    _tmpPoints = _cursor.getLong(_cursorIndexOfPoints);
                    final String _tmpVisaId;
                    _tmpVisaId = _cursor.getString(_cursorIndexOfVisaId);
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    _tmpEmbedded = new FlashSurveyEntity(_tmpId,_tmpDuration,_tmpEndsIn,_tmpPoints,_tmpVisaId,_tmpUrl);
                    final ArrayList<FlashScreenWithOptions> _tmpScreensCollection;
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    // Fetches the list created in the key pass for this id, which now holds every
                    // screen whose surveyId equals it.
                    _tmpScreensCollection = _collectionScreens.get(_tmpKey_1);
                    _result = new FlashSurveyWithQuestionsAndOptions(_tmpEmbedded,_tmpScreensCollection);
                  } else {
                    _result = null;
                  }
                  FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
                  return _result;
               } finally {
                  _cursor.close();
               }
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
          }

         // Returns the query to RoomSQLiteQuery's pool only when the callable is
         // garbage-collected, since the Flow may re-run it any number of times before then.
         @Override
         protected void finalize() {
            _statement.release();
          }
      });
   }

   /**
    * Inserts or replaces one row entry, with its flattened prompt, in a single transaction.
    */
   @Override
   public Object insertRow(final FlashRowEntity row, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               FlashSurveyDaoImpl.this.__insertionAdapterOfFlashRowEntity.insert(row);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Runs the UPDATE that points an existing screen, matched by screenId and surveyId, at
    * nextScreenId; it adds no row.
    */
   @Override
   public Object insertScreen(final String screenId, final String surveyId,
           final String nextScreenId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScreenNext.acquire();
            int _argIndex = 1;
            // Parameters follow SQL order: nextScreenId for the SET clause, then screenId and
            // surveyId for the WHERE clause.
            _stmt.bindString(_argIndex, nextScreenId);
            _argIndex = 2;
            _stmt.bindString(_argIndex, screenId);
            _argIndex = 3;
            _stmt.bindString(_argIndex, surveyId);
            try {
               FlashSurveyDaoImpl.this.database.beginTransaction();
               try {
                  // When no screen matches both ids, zero rows change and the call still completes
                  // normally.
                  _stmt.executeUpdateDelete();
                  FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FlashSurveyDaoImpl.this.database.endTransaction();
               }
            } finally {
               __preparedStmtOfUpdateScreenNext.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Inserts or replaces one survey row in a single transaction on the transaction executor.
    */
   @Override
   public Object insertSurvey(final FlashSurveyEntity surveyEntity,
           final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               FlashSurveyDaoImpl.this.__insertionAdapterOfFlashSurveyEntity.insert(surveyEntity);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Inserts or replaces one screen and returns the rowid SQLite reports for the row written. When
    * screenGeneratedId was bound as 0, this return value is how the caller learns the key that was
    * chosen.
    */
   @Override
   public Object insertScreenEntity(final FlashScreenEntity questionEntity,
           final Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               final Long _result = __insertionAdapterOfFlashScreenEntity.insertAndReturnId(questionEntity);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return _result;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Deletes the survey row with the given id, using the shared statement inside its own
    * transaction.
    */
   @Override
   public Object deleteSurvey(final String surveyId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurvey.acquire();
            int _argIndex = 1;
            _stmt.bindString(_argIndex, surveyId);
            try {
               FlashSurveyDaoImpl.this.database.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  FlashSurveyDaoImpl.this.database.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteSurvey.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Emits every stored survey row without loading any screens, re-querying whenever
    * FlashSurveyEntity changes.
    */
   @Override
   public Flow<List<FlashSurveyEntity>> observeSurveys() {
      final String _sql = "SELECT * FROM FlashSurveyEntity";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // false here because a single flat query needs no transaction, unlike the nested reads in
      // observeScreens.
      return CoroutinesRoom.createFlow(this.database, false, new String[] {"FlashSurveyEntity"}, new Callable<List<FlashSurveyEntity>>() {
         @Override
         @NonNull
         public List<FlashSurveyEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(FlashSurveyDaoImpl.this.database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               final int _cursorIndexOfEndsIn = CursorUtil.getColumnIndexOrThrow(_cursor, "endsIn");
               final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
               final int _cursorIndexOfVisaId = CursorUtil.getColumnIndexOrThrow(_cursor, "visaId");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               // Pre-sized to the row count. An empty table emits an empty list, not null.
               final List<FlashSurveyEntity> _result = new ArrayList<FlashSurveyEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final FlashSurveyEntity _item;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final String _tmpDuration;
                  if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                  } else {
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                  }
                  final String _tmpEndsIn;
                  _tmpEndsIn = _cursor.getString(_cursorIndexOfEndsIn);
                  final long _tmpPoints;
                  _tmpPoints = _cursor.getLong(_cursorIndexOfPoints);
                  final String _tmpVisaId;
                  _tmpVisaId = _cursor.getString(_cursorIndexOfVisaId);
                  final String _tmpUrl;
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  _item = new FlashSurveyEntity(_tmpId,_tmpDuration,_tmpEndsIn,_tmpPoints,_tmpVisaId,_tmpUrl);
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

   /**
    * Runs the interface's default insertSurveyData body inside one suspending transaction, so all
    * of its writes commit together or roll back together.
    */
   @Override
   public Object insertSurveyData(final String surveyId, final String firstQuestionId,
           final List<SurveyResponse.ScreenResponse> screensData, final String skipTargetQuestionId,
           final Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> FlashSurveyDao.DefaultImpls.insertSurveyData(FlashSurveyDaoImpl.this, surveyId, firstQuestionId, screensData, skipTargetQuestionId, __cont), $completion);
   }

   /**
    * Inserts or replaces one stand-alone prompt in a single transaction.
    */
   @Override
   public Object insertPrompt(final PromptEntity prompt,
           final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            FlashSurveyDaoImpl.this.database.beginTransaction();
            try {
               FlashSurveyDaoImpl.this.__insertionAdapterOfPromptEntity.insert(prompt);
               FlashSurveyDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FlashSurveyDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Fills each list in _map with the FlashColumnEntity rows whose questionId equals that list's
    * key. The screen fetcher passes one empty list per screenGeneratedId.
    */
   private void __fetchRelationshipFlashColumnEntityAscomDalnolixFlashDataCacheFlashColumnEntity(
           @NonNull final LongSparseArray<ArrayList<FlashColumnEntity>> _map) {
      // With no keys there is nothing to load, and returning here avoids building an IN clause
      // with no placeholders.
      if (_map.isEmpty()) {
         return;
      }
      // Too many keys for one statement: load them in chunks.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {this.runLoadColumns(map);return Unit.INSTANCE;});
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The IN list is built at run time because the number of keys varies with each call.
      _stringBuilder.append("SELECT `generatedOptionId`,`id`,`questionId`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles` FROM `FlashColumnEntity` WHERE `questionId` IN (");
      final int _inputSize = _map.size();
      // Appends one comma-separated placeholder per key; for example, 3 keys give IN (?,?,?).
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Keys are bound in the array's index order, one per placeholder; their order does not
      // affect IN.
      for (int i = 0; i < _map.size(); i++) {
        final long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        // The key column is found by name; if it is missing, the method returns and leaves every
        // list empty.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
        if (_itemKeyIndex == -1) {
          return;
        }
        // The other indexes are fixed positions matching the SELECT list above, so that list and
        // these numbers must change together.
        final int _cursorIndexOfGeneratedOptionId = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfQuestionId = 2;
        final int _cursorIndexOfGeneratedPromptId = 3;
        final int _cursorIndexOfParentQuestionId = 4;
        final int _cursorIndexOfType = 5;
        final int _cursorIndexOfText = 6;
        final int _cursorIndexOfImageLink = 7;
        final int _cursorIndexOfImageRatio = 8;
        final int _cursorIndexOfCaption = 9;
        final int _cursorIndexOfTextFormattingStyles = 10;
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Each row goes to the list for its questionId; a row whose key has no list is skipped.
          final ArrayList<FlashColumnEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FlashColumnEntity _item_1;
            final int _tmpGeneratedOptionId;
            _tmpGeneratedOptionId = _cursor.getInt(_cursorIndexOfGeneratedOptionId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final PromptEntity _tmpEmbedded;
            final int _tmpGeneratedPromptId;
            _tmpGeneratedPromptId = _cursor.getInt(_cursorIndexOfGeneratedPromptId);
            final int _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getInt(_cursorIndexOfParentQuestionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpImageLink;
            if (_cursor.isNull(_cursorIndexOfImageLink)) {
              _tmpImageLink = null;
            } else {
              _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
            }
            final Float _tmpImageRatio;
            if (_cursor.isNull(_cursorIndexOfImageRatio)) {
              _tmpImageRatio = null;
            } else {
              _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTextFormattingStyles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTextFormattingStyles);
            }
            final List _tmpTextFormattingStyles;
            // stylesFromJson receives null when the column holds NULL; the converter decides what
            // list that produces.
            _tmpTextFormattingStyles = this.getConverter().stylesFromJson(_tmp);
            _tmpEmbedded = new PromptEntity(_tmpGeneratedPromptId,_tmpParentQuestionId,_tmpType,_tmpText,_tmpImageLink,_tmpImageRatio,_tmpCaption,_tmpTextFormattingStyles);
            _item_1 = new FlashColumnEntity(_tmpGeneratedOptionId,_tmpId,_tmpQuestionId,_tmpEmbedded);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   /**
    * Fills each list in _map with the FlashOptionEntity rows whose questionId equals that list's
    * key, rebuilding the embedded prompt and the option's three-state flags.
    */
   private void __fetchRelationshipFlashOptionEntityAscomDalnolixFlashDataCacheFlashOptionEntity(
           @NonNull final LongSparseArray<ArrayList<FlashOptionEntity>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      // Above Room's bind limit of 999, the keys are split into batches handled through
      // runLoadOptions, which calls back into this method once per batch; the rows still end up in
      // the lists held by _map.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {this.runLoadOptions(map);return Unit.INSTANCE;});
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `generatedOptionId`,`id`,`questionId`,`isExclusive`,`nextScreenId`,`allowCustomAnswer`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles` FROM `FlashOptionEntity` WHERE `questionId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (int i = 0; i < _map.size(); i++) {
        final long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfGeneratedOptionId = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfQuestionId = 2;
        final int _cursorIndexOfIsExclusive = 3;
        final int _cursorIndexOfNextScreenId = 4;
        final int _cursorIndexOfAllowCustomAnswer = 5;
        final int _cursorIndexOfGeneratedPromptId = 6;
        final int _cursorIndexOfParentQuestionId = 7;
        final int _cursorIndexOfType = 8;
        final int _cursorIndexOfText = 9;
        final int _cursorIndexOfImageLink = 10;
        final int _cursorIndexOfImageRatio = 11;
        final int _cursorIndexOfCaption = 12;
        final int _cursorIndexOfTextFormattingStyles = 13;
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<FlashOptionEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FlashOptionEntity _item_1;
            final int _tmpGeneratedOptionId;
            _tmpGeneratedOptionId = _cursor.getInt(_cursorIndexOfGeneratedOptionId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final PromptEntity _tmpEmbedded;
            final int _tmpGeneratedPromptId;
            _tmpGeneratedPromptId = _cursor.getInt(_cursorIndexOfGeneratedPromptId);
            final int _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getInt(_cursorIndexOfParentQuestionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpImageLink;
            if (_cursor.isNull(_cursorIndexOfImageLink)) {
              _tmpImageLink = null;
            } else {
              _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
            }
            final Float _tmpImageRatio;
            if (_cursor.isNull(_cursorIndexOfImageRatio)) {
              _tmpImageRatio = null;
            } else {
              _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTextFormattingStyles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTextFormattingStyles);
            }
            final List _tmpTextFormattingStyles;
            _tmpTextFormattingStyles = this.getConverter().stylesFromJson(_tmp);
            _tmpEmbedded = new PromptEntity(_tmpGeneratedPromptId,_tmpParentQuestionId,_tmpType,_tmpText,_tmpImageLink,_tmpImageRatio,_tmpCaption,_tmpTextFormattingStyles);
            // isExclusive is read back in three states: NULL gives null, 0 gives false, and any
            // other value, such as 1, gives true.
            final Boolean _tmpExclusive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsExclusive);
            }
            if (_tmp_1 == null) {
              _tmpExclusive = null;
            } else {
              _tmpExclusive = _tmp_1 != 0;
            }
            final String _tmpNextScreenId;
            if (_cursor.isNull(_cursorIndexOfNextScreenId)) {
              _tmpNextScreenId = null;
            } else {
              _tmpNextScreenId = _cursor.getString(_cursorIndexOfNextScreenId);
            }
            final Boolean _tmpAllowCustomAnswer;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAllowCustomAnswer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAllowCustomAnswer);
            }
            if (_tmp_2 == null) {
              _tmpAllowCustomAnswer = null;
            } else {
              _tmpAllowCustomAnswer = _tmp_2 != 0;
            }
            // The constructor order differs from the column order: the prompt comes fourth, before
            // isExclusive, nextScreenId and allowCustomAnswer.
            _item_1 = new FlashOptionEntity(_tmpGeneratedOptionId,_tmpId,_tmpQuestionId,_tmpEmbedded,_tmpExclusive,_tmpNextScreenId,_tmpAllowCustomAnswer);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   /**
    * Fills each list in _map with the FlashRowEntity rows whose questionId equals that list's key,
    * rebuilding each row's embedded prompt.
    */
   private void __fetchRelationshipFlashRowEntityAscomDalnolixFlashDataCacheFlashRowEntity(
           @NonNull final LongSparseArray<ArrayList<FlashRowEntity>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      // Oversized key sets are batched the same way as in the other fetchers, here through
      // runLoadRows.
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {this.runLoadRows(map);return Unit.INSTANCE;});
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `generatedOptionId`,`id`,`questionId`,`generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles` FROM `FlashRowEntity` WHERE `questionId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (int i = 0; i < _map.size(); i++) {
        final long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfGeneratedOptionId = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfQuestionId = 2;
        final int _cursorIndexOfGeneratedPromptId = 3;
        final int _cursorIndexOfParentQuestionId = 4;
        final int _cursorIndexOfType = 5;
        final int _cursorIndexOfText = 6;
        final int _cursorIndexOfImageLink = 7;
        final int _cursorIndexOfImageRatio = 8;
        final int _cursorIndexOfCaption = 9;
        final int _cursorIndexOfTextFormattingStyles = 10;
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<FlashRowEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FlashRowEntity _item_1;
            final int _tmpGeneratedOptionId;
            _tmpGeneratedOptionId = _cursor.getInt(_cursorIndexOfGeneratedOptionId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final PromptEntity _tmpEmbedded;
            final int _tmpGeneratedPromptId;
            _tmpGeneratedPromptId = _cursor.getInt(_cursorIndexOfGeneratedPromptId);
            final int _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getInt(_cursorIndexOfParentQuestionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpImageLink;
            if (_cursor.isNull(_cursorIndexOfImageLink)) {
              _tmpImageLink = null;
            } else {
              _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
            }
            final Float _tmpImageRatio;
            if (_cursor.isNull(_cursorIndexOfImageRatio)) {
              _tmpImageRatio = null;
            } else {
              _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTextFormattingStyles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTextFormattingStyles);
            }
            final List _tmpTextFormattingStyles;
            _tmpTextFormattingStyles = this.getConverter().stylesFromJson(_tmp);
            _tmpEmbedded = new PromptEntity(_tmpGeneratedPromptId,_tmpParentQuestionId,_tmpType,_tmpText,_tmpImageLink,_tmpImageRatio,_tmpCaption,_tmpTextFormattingStyles);
            _item_1 = new FlashRowEntity(_tmpGeneratedOptionId,_tmpId,_tmpQuestionId,_tmpEmbedded);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   /**
    * Loads every screen whose surveyId is a key of _map, then loads each screen's options,
    * columns, rows and prompts, and appends a FlashScreenWithOptions to its survey's list.
    */
   private void __fetchRelationshipFlashScreenEntityAscomDalnolixFlashDataCacheFlashScreenWithOptions(
           @NonNull final ArrayMap<String, ArrayList<FlashScreenWithOptions>> _map) {
      // Keys are survey id strings, so this fetcher uses an ArrayMap key set rather than the
      // long-keyed arrays of the child fetchers.
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
         return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         // Oversized key sets are split into batches by the string-keyed variant, each batch
         // re-entering this method through runLoadScreens.
         RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {this.runLoadScreens(map);return Unit.INSTANCE;});
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `screenGeneratedId`,`id`,`surveyId`,`screenTitle`,`nextScreenId`,`category`,`maximumSelections`,`points`,`videoUrl`,`syncFailed` FROM `FlashScreenEntity` WHERE `surveyId` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // String keys are bound one per placeholder; ArrayMap's key order does not matter for IN.
      for (String _item : __mapKeySet) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
      // maybeCopy is true because this cursor is walked twice, with four other queries run between
      // the passes.
      final Cursor _cursor = DBUtil.query(this.database, _stmt, true, null);
      try {
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyId");
        if (_itemKeyIndex == -1) {
          return;
        }
        // One map per child table, all keyed by screenGeneratedId; the first pass gives each key
        // an empty list.
        final LongSparseArray<ArrayList<FlashOptionEntity>> _collectionOptions = new LongSparseArray<ArrayList<FlashOptionEntity>>();
        final LongSparseArray<ArrayList<FlashColumnEntity>> _collectionColumns = new LongSparseArray<ArrayList<FlashColumnEntity>>();
        final LongSparseArray<ArrayList<FlashRowEntity>> _collectionRows = new LongSparseArray<ArrayList<FlashRowEntity>>();
        final LongSparseArray<ArrayList<PromptEntity>> _collectionPrompts = new LongSparseArray<ArrayList<PromptEntity>>();
        while (_cursor.moveToNext()) {
          // Column 0 is screenGeneratedId. Options, columns and rows are matched against it
          // through questionId, and prompts through parentQuestionId. Example: a screen with
          // screenGeneratedId 12 gathers options, columns and rows with questionId 12 and prompts
          // with parentQuestionId 12.
          final long _tmpKey = _cursor.getLong(0);
          if (!_collectionOptions.containsKey(_tmpKey)) {
            _collectionOptions.put(_tmpKey, new ArrayList<FlashOptionEntity>());
          }
          final long _tmpKey_1 = _cursor.getLong(0);
          if (!_collectionColumns.containsKey(_tmpKey_1)) {
            _collectionColumns.put(_tmpKey_1, new ArrayList<FlashColumnEntity>());
          }
          final long _tmpKey_2 = _cursor.getLong(0);
          if (!_collectionRows.containsKey(_tmpKey_2)) {
            _collectionRows.put(_tmpKey_2, new ArrayList<FlashRowEntity>());
          }
          final long _tmpKey_3 = _cursor.getLong(0);
          if (!_collectionPrompts.containsKey(_tmpKey_3)) {
            _collectionPrompts.put(_tmpKey_3, new ArrayList<PromptEntity>());
          }
        }
        // Rewinds so the second pass can build screens from the first row.
        _cursor.moveToPosition(-1);
        // The four child loads must finish before the second pass, because each screen receives
        // the lists they fill. Their order among themselves does not matter, since each reads a
        // different table into its own map.
        __fetchRelationshipFlashOptionEntityAscomDalnolixFlashDataCacheFlashOptionEntity(_collectionOptions);
        __fetchRelationshipFlashColumnEntityAscomDalnolixFlashDataCacheFlashColumnEntity(_collectionColumns);
        __fetchRelationshipFlashRowEntityAscomDalnolixFlashDataCacheFlashRowEntity(_collectionRows);
        __fetchRelationshipPromptEntityAscomDalnolixFlashDataCacheFlashScreenEntity(_collectionPrompts);
        final int _cursorIndexOfScreenGeneratedId = 0;
        final int _cursorIndexOfScreenId = 1;
        final int _cursorIndexOfSurveyId = 2;
        final int _cursorIndexOfScreenTitle = 3;
        final int _cursorIndexOfNextScreenId = 4;
        final int _cursorIndexOfCategory = 5;
        final int _cursorIndexOfMaximumSelections = 6;
        final int _cursorIndexOfPoints = 7;
        final int _cursorIndexOfVideoUrl = 8;
        final int _cursorIndexOfSyncFailed = 9;
        while (_cursor.moveToNext()) {
          final String _tmpKey_4 = _cursor.getString(_itemKeyIndex);
          // Each screen joins the list for its surveyId; surveyId is read by name, and the other
          // fields by fixed position.
          final ArrayList<FlashScreenWithOptions> _tmpRelation = _map.get(_tmpKey_4);
          if (_tmpRelation != null) {
            final FlashScreenWithOptions _item_1;
            final FlashScreenEntity _tmpEmbedded;
            final int _tmpScreenGeneratedId;
            _tmpScreenGeneratedId = _cursor.getInt(_cursorIndexOfScreenGeneratedId);
            final String _tmpScreenId;
            _tmpScreenId = _cursor.getString(_cursorIndexOfScreenId);
            final String _tmpSurveyId;
            _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            final String _tmpScreenTitle;
            if (_cursor.isNull(_cursorIndexOfScreenTitle)) {
              _tmpScreenTitle = null;
            } else {
              _tmpScreenTitle = _cursor.getString(_cursorIndexOfScreenTitle);
            }
            final String _tmpNextScreenId;
            if (_cursor.isNull(_cursorIndexOfNextScreenId)) {
              _tmpNextScreenId = null;
            } else {
              _tmpNextScreenId = _cursor.getString(_cursorIndexOfNextScreenId);
            }
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final Integer _tmpMaximumSelections;
            if (_cursor.isNull(_cursorIndexOfMaximumSelections)) {
              _tmpMaximumSelections = null;
            } else {
              _tmpMaximumSelections = _cursor.getInt(_cursorIndexOfMaximumSelections);
            }
            final Long _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getLong(_cursorIndexOfPoints);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            // Any non-zero stored value reads back as true, matching the 1 or 0 written by the
            // screen adapter.
            final boolean _tmpSyncFailed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncFailed);
            _tmpSyncFailed = _tmp != 0;
            _tmpEmbedded = new FlashScreenEntity(_tmpScreenGeneratedId,_tmpScreenId,_tmpSurveyId,_tmpScreenTitle,_tmpNextScreenId,_tmpCategory,_tmpMaximumSelections,_tmpPoints,_tmpVideoUrl,_tmpSyncFailed);
            final ArrayList<FlashOptionEntity> _tmpOptionsCollection;
            final long _tmpKey_5;
            // Column 0 again supplies the screen's key for picking its four child lists.
            _tmpKey_5 = _cursor.getLong(0);
            _tmpOptionsCollection = _collectionOptions.get(_tmpKey_5);
            final ArrayList<FlashColumnEntity> _tmpColumnsCollection;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(0);
            _tmpColumnsCollection = _collectionColumns.get(_tmpKey_6);
            final ArrayList<FlashRowEntity> _tmpRowsCollection;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(0);
            _tmpRowsCollection = _collectionRows.get(_tmpKey_7);
            final ArrayList<PromptEntity> _tmpPromptsCollection;
            final long _tmpKey_8;
            _tmpKey_8 = _cursor.getLong(0);
            _tmpPromptsCollection = _collectionPrompts.get(_tmpKey_8);
            // A screen with no children still gets empty lists rather than null, because the first
            // pass gave every key a list.
            _item_1 = new FlashScreenWithOptions(_tmpEmbedded,_tmpOptionsCollection,_tmpColumnsCollection,_tmpRowsCollection,_tmpPromptsCollection);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   /**
    * Fills each list in _map with PromptEntity rows whose parentQuestionId equals that list's key.
    */
   private void __fetchRelationshipPromptEntityAscomDalnolixFlashDataCacheFlashScreenEntity(
           @NonNull final LongSparseArray<ArrayList<PromptEntity>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {this.runLoadPrompts(map);return Unit.INSTANCE;});
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Prompts are matched on parentQuestionId rather than questionId, since that is the column
      // linking a stand-alone prompt to its screen.
      _stringBuilder.append("SELECT `generatedPromptId`,`parentQuestionId`,`type`,`text`,`imageLink`,`imageRatio`,`caption`,`textFormattingStyles` FROM `PromptEntity` WHERE `parentQuestionId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (int i = 0; i < _map.size(); i++) {
        final long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        // The key column is found by name; if it is missing, the method returns and the prompt
        // lists stay empty.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentQuestionId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfGeneratedPromptId = 0;
        final int _cursorIndexOfParentQuestionId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfText = 3;
        final int _cursorIndexOfImageLink = 4;
        final int _cursorIndexOfImageRatio = 5;
        final int _cursorIndexOfCaption = 6;
        final int _cursorIndexOfTextFormattingStyles = 7;
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PromptEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PromptEntity _item_1;
            final int _tmpGeneratedPromptId;
            _tmpGeneratedPromptId = _cursor.getInt(_cursorIndexOfGeneratedPromptId);
            final int _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getInt(_cursorIndexOfParentQuestionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpImageLink;
            if (_cursor.isNull(_cursorIndexOfImageLink)) {
              _tmpImageLink = null;
            } else {
              _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
            }
            final Float _tmpImageRatio;
            if (_cursor.isNull(_cursorIndexOfImageRatio)) {
              _tmpImageRatio = null;
            } else {
              _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTextFormattingStyles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTextFormattingStyles);
            }
            final List _tmpTextFormattingStyles;
            _tmpTextFormattingStyles = this.getConverter().stylesFromJson(_tmp);
            _item_1 = new PromptEntity(_tmpGeneratedPromptId,_tmpParentQuestionId,_tmpType,_tmpText,_tmpImageLink,_tmpImageRatio,_tmpCaption,_tmpTextFormattingStyles);
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   // This DAO needs no type converters to be supplied by the database.
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Gives the anonymous adapters and the fetchers access to the instance's single converter.
    */
   private SurveyJsonConverter getConverter() {
      return this.converter;
   }

   /**
    * Wraps the column fetcher as a call that returns Unit. RelationUtil invokes it once per batch,
    * and only when the key count exceeds the bind limit.
    */
   private Unit runLoadColumns(final LongSparseArray<ArrayList<FlashColumnEntity>> p0) {
      this.__fetchRelationshipFlashColumnEntityAscomDalnolixFlashDataCacheFlashColumnEntity(p0);
      return Unit.INSTANCE;
   }

   /**
    * Batch callback for options, used in the same way as runLoadColumns.
    */
   private Unit runLoadOptions(final LongSparseArray<ArrayList<FlashOptionEntity>> p0) {
      this.__fetchRelationshipFlashOptionEntityAscomDalnolixFlashDataCacheFlashOptionEntity(p0);
      return Unit.INSTANCE;
   }

   /**
    * Batch callback for rows, used in the same way as runLoadColumns.
    */
   private Unit runLoadRows(final LongSparseArray<ArrayList<FlashRowEntity>> p0) {
      this.__fetchRelationshipFlashRowEntityAscomDalnolixFlashDataCacheFlashRowEntity(p0);
      return Unit.INSTANCE;
   }

   /**
    * Batch callback for screens. Each batch re-enters the screen fetcher, which in turn loads that
    * batch's child tables.
    */
   private Unit runLoadScreens(final ArrayMap<String, ArrayList<FlashScreenWithOptions>> p0) {
      this.__fetchRelationshipFlashScreenEntityAscomDalnolixFlashDataCacheFlashScreenWithOptions(p0);
      return Unit.INSTANCE;
   }

   /**
    * Batch callback for prompts, used in the same way as runLoadColumns.
    */
   private Unit runLoadPrompts(final LongSparseArray<ArrayList<PromptEntity>> p0) {
      this.__fetchRelationshipPromptEntityAscomDalnolixFlashDataCacheFlashScreenEntity(p0);
      return Unit.INSTANCE;
   }
}
