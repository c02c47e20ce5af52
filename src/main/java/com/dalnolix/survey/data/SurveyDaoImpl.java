/*
 * Persists surveys, their questions and each question's options in a Room SQLite database, and
 * reads them back as flat rows or as nested graphs. Writes go through three INSERT OR REPLACE
 * adapters and four reusable UPDATE or DELETE statements built once in the constructor; blocking
 * writes open their own transaction, while suspend writes run through CoroutinesRoom.execute or
 * withTransaction. Nested reads query the parent table, collect the parent keys into an ArrayMap
 * of empty lists, fill those lists through the private fetch helpers with one IN query per level,
 * and then build each parent in a second pass over the same cursor. Observing reads hand a
 * callable to Room, which runs it again whenever a table named alongside it changes.
 */
package com.dalnolix.survey.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnolix.survey.domain.NotApplicable;
import com.dalnolix.survey.domain.OptionEntity;
import com.dalnolix.survey.domain.QuestionEntity;
import com.dalnolix.survey.domain.QuestionWithOptions;
import com.dalnolix.survey.domain.SurveyEntity;
import com.dalnolix.survey.domain.SurveyWithQuestions;
import com.dalnolix.survey.domain.SurveyWithQuestionsWithOptions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SurveyDaoImpl implements SurveyDao {
    /**
     * The single database behind every statement, cursor and transaction in this class; all
     * helpers and public methods read and write through it, so they share its transaction state.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole SurveyEntity rows through the INSERT OR REPLACE built below, so saving a survey
     * whose key already exists overwrites that row instead of failing with a constraint error.
     */
    private final EntityInsertionAdapter<SurveyEntity> __insertionAdapterOfSurveyEntity2;

    /**
     * Writes whole QuestionEntity rows, including the four flattened na_ columns of the embedded
     * NotApplicable, with the same replace-on-conflict rule as the survey adapter.
     */
    private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity2;

    /**
     * Writes whole OptionEntity rows; like the other two adapters it replaces a clashing row
     * rather than throwing.
     */
    private final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity2;

    /**
     * Reusable compiled UPDATE for a survey's nextQuestionUuid; each use acquires it, binds,
     * executes and releases it in a finally block so the next caller can take the same statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNextQuestion;

    /**
     * Reusable UPDATE for a survey's completed flag, used only by updateSurveyCompletion.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCompleted;

    /**
     * Reusable DELETE used by clearSurveys; its WHERE clause keeps every row whose isDailySurvey
     * column is non-zero.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearNonDailySurveys;

    /**
     * Reusable UPDATE for a question's answered flag, used only by updateQuestionAnswered.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAnswered;

    /**
     * Creates every adapter and shared statement against the given database; each one only
     * supplies its SQL through createQuery, so the text is compiled when a statement is first
     * acquired, not here.
     */
    public SurveyDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSurveyEntity2 = new EntityInsertionAdapter<SurveyEntity>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final SurveyEntity entity) {
                // Placeholders are 1-based and follow the column order of the INSERT below: uuid
                // is 1, name is 2 and so on up to isDailySurvey at 8, so any change to the column
                // list must shift these indexes with it.
                stmt.bindString(1, entity.getUuid());
                stmt.bindString(2, entity.getName());
                // A survey without a next question is stored as SQL NULL, which the readers turn
                // back into a null string through their isNull checks.
                if (entity.getNextQuestionUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getNextQuestionUuid());
                }
                stmt.bindLong(4, entity.getLiveAnswerCount());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; every reader
                // in this class decodes any non-zero value as true.
                final int _tmp = entity.getLiveNow() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1 = entity.getCompleted() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // createdAt is a nullable Long: null becomes SQL NULL and any other value is
                // unboxed into the long bound at 7.
                if (entity.getCreatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getCreatedAt());
                }
                final int _tmp_2 = entity.isDailySurvey() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
            }

            @Override
            protected String createQuery() {
                // OR REPLACE is SQLite's conflict rule: a row that clashes on a unique or primary
                // key is deleted and the new row inserted, so repeated caching never throws a
                // constraint error for an existing survey.
                return "INSERT OR REPLACE INTO `SurveyEntity` (`uuid`,`name`,`nextQuestionUuid`,`liveAnswerCount`,`liveNow`,`completed`,`createdAt`,`isDailySurvey`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfQuestionEntity2 = new EntityInsertionAdapter<QuestionEntity>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final QuestionEntity entity) {
                // Indexes follow the twelve columns of the INSERT below: eight question columns
                // first, then the four na_ columns of the embedded NotApplicable at 9 to 12.
                stmt.bindString(1, entity.getUuid());
                stmt.bindString(2, entity.getSurveyUuid());
                final int _tmp = entity.getAnswered() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindString(4, entity.getText());
                // statement, optionsType and presentation are nullable, so each binds NULL when
                // missing, and the readers map NULL back to null for these three columns.
                if (entity.getStatement() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getStatement());
                }
                stmt.bindString(6, entity.getType());
                if (entity.getOptionsType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getOptionsType());
                }
                if (entity.getPresentation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getPresentation());
                }
                // The embedded NotApplicable is flattened into four columns of the same row; when
                // present its uuid is bound directly and its int position widened to a long.
                final NotApplicable _tmpNotApplicable = entity.getNotApplicable();
                if (_tmpNotApplicable != null) {
                    stmt.bindString(9, _tmpNotApplicable.getUuid());
                    if (_tmpNotApplicable.getLabel() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpNotApplicable.getLabel());
                    }
                    // noneSelected follows the same 1 or 0 encoding as the other booleans.
                    final int _tmp_1 = _tmpNotApplicable.getNoneSelected() ? 1 : 0;
                    stmt.bindLong(11, _tmp_1);
                    stmt.bindLong(12, _tmpNotApplicable.getPosition());
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
            }

            @Override
            protected String createQuery() {
                // Column names carry the na_ prefix for the embedded fields, and the readers look
                // up those same names.
                return "INSERT OR REPLACE INTO `QuestionEntity` (`uuid`,`surveyUuid`,`answered`,`text`,`statement`,`type`,`optionsType`,`presentation`,`na_uuid`,`na_label`,`na_noneSelected`,`na_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfOptionEntity2 = new EntityInsertionAdapter<OptionEntity>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final OptionEntity entity) {
                // Six placeholders in the column order below: uuid, questionUuid, dontKnow, label,
                // selected and result.
                stmt.bindString(1, entity.getUuid());
                stmt.bindString(2, entity.getQuestionUuid());
                final int _tmp = entity.getDontKnow() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindString(4, entity.getLabel());
                final int _tmp_1 = entity.getSelected() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                // result is an int widened to a long for binding; the readers fetch it back with
                // getInt.
                stmt.bindLong(6, entity.getResult());
            }

            @Override
            protected String createQuery() {
                // Rows are keyed for the readers by questionUuid, which the option fetch helper
                // matches against question uuids.
                return "INSERT OR REPLACE INTO `OptionEntity` (`uuid`,`questionUuid`,`dontKnow`,`label`,`selected`,`result`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfUpdateNextQuestion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two parameters: the new nextQuestionUuid fills index 1 and the survey uuid fills
                // the WHERE at index 2.
                final String _query = "UPDATE SurveyEntity SET nextQuestionUuid = ? WHERE uuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCompleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // completed takes the 1 or 0 bound by updateSurveyCompletion at index 1, and the
                // survey uuid goes in at index 2.
                final String _query = "UPDATE SurveyEntity SET completed = ? WHERE uuid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearNonDailySurveys = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes no parameters; every survey stored with isDailySurvey as 0 is removed in
                // one statement.
                final String _query = "DELETE FROM SurveyEntity WHERE isDailySurvey = 0";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAnswered = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // answered takes 1 or 0 at index 1 and the question uuid at index 2.
                final String _query = "UPDATE QuestionEntity SET answered = ? WHERE uuid = ?";
                return _query;
            }
        };
    }

    /**
     * Fills the option lists already present in _map, one per question uuid, with every
     * OptionEntity whose questionUuid equals that key. Callers must put an empty list under every
     * key first, because rows are only added to lists that already exist; a key with no options
     * keeps its empty list.
     */
    private void __fetchRelationshipOptionEntity2AsOptionEntity2(
            final ArrayMap<String, ArrayList<OptionEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map needs no query and returns before the database is touched; this also ends
        // the recursive splitting below once a chunk runs out of keys.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks below the bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each smaller map is passed back into this same method, which then takes the
            // single-query path below for that chunk.
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipOptionEntity2AsOptionEntity2(map);
                return Unit.INSTANCE;
              });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With keys q1 and q2 the finished SQL ends in IN (?,?), appendPlaceholders writing one
        // comma-separated question mark per key, and the loop below binds q1 to 1 and q2 to 2 in
        // key-set order.
        _stringBuilder.append("SELECT `uuid`,`questionUuid`,`dontKnow`,`label`,`selected`,`result` FROM `OptionEntity` WHERE `questionUuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        // The argument count equals the key count, so every placeholder written above has a
        // matching bind in the loop.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // Every caller in this class runs this lookup inside its own open transaction, so options
        // are read from the same state as the questions that supplied the keys.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the key column cannot be found, the lists stay as they were and the method
            // returns; the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionUuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions are valid because the SELECT above names its six columns in exactly
            // this order, unlike the SELECT * readers, which look indexes up by name.
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfQuestionUuid = 1;
            final int _cursorIndexOfDontKnow = 2;
            final int _cursorIndexOfLabel = 3;
            final int _cursorIndexOfSelected = 4;
            final int _cursorIndexOfResult = 5;
            while (_cursor.moveToNext()) {
                // Each option is routed to its question's list by questionUuid; a row whose key
                // has no list in the map is skipped rather than added anywhere.
                final ArrayList<OptionEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final OptionEntity _item_1;
                    final String _tmpUuid;
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    final String _tmpQuestionUuid;
                    _tmpQuestionUuid = _cursor.getString(_cursorIndexOfQuestionUuid);
                    final boolean _tmpDontKnow;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDontKnow);
                    // Any non-zero stored value reads as true, so 1 gives true and 0 gives false,
                    // matching the adapter's encoding.
                    _tmpDontKnow = _tmp != 0;
                    final String _tmpLabel;
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    final boolean _tmpSelected;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                    _tmpSelected = _tmp_1 != 0;
                    final int _tmpResult;
                    _tmpResult = _cursor.getInt(_cursorIndexOfResult);
                    // The constructor's argument order mirrors the column order, so a new column
                    // means changing both the SELECT and this call.
                    _item_1 = new OptionEntity(_tmpUuid,_tmpQuestionUuid,_tmpDontKnow,_tmpLabel,_tmpSelected,_tmpResult);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed in finally so the cursor is freed even when building an entity throws.
            _cursor.close();
        }
    }

    /**
     * Loads plain QuestionEntity rows, without their options, into the list that _map holds for
     * each survey uuid, by the same key, chunk and route steps as the option helper. Questions
     * whose surveyUuid has no list are skipped, and a survey with no questions keeps its empty
     * list.
     */
    private void __fetchRelationshipQuestionEntity2AsQuestionEntity2(
            final ArrayMap<String, ArrayList<QuestionEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No survey keys means no query; the method returns at once.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks below the bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipQuestionEntity2AsQuestionEntity2(map);
                return Unit.INSTANCE;
              });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Twelve columns in a fixed order: the eight question fields first, then the four na_
        // columns, matching the indexes assigned below.
        _stringBuilder.append("SELECT `uuid`,`surveyUuid`,`answered`,`text`,`statement`,`type`,`optionsType`,`presentation`,`na_uuid`,`na_label`,`na_noneSelected`,`na_position` FROM `QuestionEntity` WHERE `surveyUuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // The caller's transaction covers this query, so the questions match the surveys whose
        // keys filled the map.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without the surveyUuid column no row can be routed, so the method returns and leaves
            // every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyUuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfSurveyUuid = 1;
            final int _cursorIndexOfAnswered = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfStatement = 4;
            final int _cursorIndexOfType = 5;
            final int _cursorIndexOfOptionsType = 6;
            final int _cursorIndexOfPresentation = 7;
            // _cursorIndexOfUuid_1 and the three indexes after it point at the na_ columns, apart
            // from the question's own uuid at index 0.
            final int _cursorIndexOfUuid_1 = 8;
            final int _cursorIndexOfLabel = 9;
            final int _cursorIndexOfNoneSelected = 10;
            final int _cursorIndexOfPosition = 11;
            while (_cursor.moveToNext()) {
                // A question is added only to the list of the survey named in its surveyUuid
                // column.
                final ArrayList<QuestionEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final QuestionEntity _item_1;
                    final String _tmpUuid;
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    final String _tmpSurveyUuid;
                    _tmpSurveyUuid = _cursor.getString(_cursorIndexOfSurveyUuid);
                    final boolean _tmpAnswered;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfAnswered);
                    _tmpAnswered = _tmp != 0;
                    final String _tmpText;
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                    final String _tmpStatement;
                    // NULL columns become null strings instead of being read with getString.
                    if (_cursor.isNull(_cursorIndexOfStatement)) {
                        _tmpStatement = null;
                    } else {
                        _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
                    }
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    final String _tmpOptionsType;
                    if (_cursor.isNull(_cursorIndexOfOptionsType)) {
                        _tmpOptionsType = null;
                    } else {
                        _tmpOptionsType = _cursor.getString(_cursorIndexOfOptionsType);
                    }
                    final String _tmpPresentation;
                    if (_cursor.isNull(_cursorIndexOfPresentation)) {
                        _tmpPresentation = null;
                    } else {
                        _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
                    }
                    final NotApplicable _tmpNotApplicable;
                    // The embedded NotApplicable is rebuilt when any of its four na_ columns
                    // holds a value. Only all four being null maps back to a null field. The
                    // insert adapter binds all four as null for a null entity and always binds
                    // na_uuid otherwise, so a stored entity is never read back as null.
                    if (!(_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfNoneSelected) && _cursor.isNull(_cursorIndexOfPosition))) {
                        final String _tmpUuid_1;
                        _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final boolean _tmpNoneSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNoneSelected);
                        _tmpNoneSelected = _tmp_1 != 0;
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _tmpNotApplicable = new NotApplicable(_tmpUuid_1,_tmpLabel,_tmpNoneSelected,_tmpPosition);
                    } else {
                        _tmpNotApplicable = null;
                    }
                    // The NotApplicable rebuilt above, or null, becomes the last constructor
                    // argument.
                    _item_1 = new QuestionEntity(_tmpUuid,_tmpSurveyUuid,_tmpAnswered,_tmpText,_tmpStatement,_tmpType,_tmpOptionsType,_tmpPresentation,_tmpNotApplicable);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Released in finally so an exception while building a question still closes the
            // cursor.
            _cursor.close();
        }
    }

    /**
     * Builds QuestionWithOptions values for every survey uuid in _map in three steps: one IN query
     * for the questions of all listed surveys, one call to the option helper for the options of
     * all those questions, then a second cursor pass that pairs each question with its options.
     * Two levels of nesting therefore cost two IN queries in all, however many questions there
     * are, apart from chunking.
     */
    private void __fetchRelationshipQuestionEntity2AsQuestionWithOptions(
            final ArrayMap<String, ArrayList<QuestionWithOptions>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set skips the question and option queries alike.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks below the bind parameter limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipQuestionEntity2AsQuestionWithOptions(map);
                return Unit.INSTANCE;
              });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same twelve-column SELECT as the plain question helper, so the fixed indexes below carry
        // over unchanged.
        _stringBuilder.append("SELECT `uuid`,`surveyUuid`,`answered`,`text`,`statement`,`type`,`optionsType`,`presentation`,`na_uuid`,`na_label`,`na_noneSelected`,`na_position` FROM `QuestionEntity` WHERE `surveyUuid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // The question cursor is walked twice below: once to collect question uuids and again to
        // build the results.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // A missing surveyUuid column stops the method before any option lookup is made.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyUuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfSurveyUuid = 1;
            final int _cursorIndexOfAnswered = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfStatement = 4;
            final int _cursorIndexOfType = 5;
            final int _cursorIndexOfOptionsType = 6;
            final int _cursorIndexOfPresentation = 7;
            final int _cursorIndexOfUuid_1 = 8;
            final int _cursorIndexOfLabel = 9;
            final int _cursorIndexOfNoneSelected = 10;
            final int _cursorIndexOfPosition = 11;
            // First pass: one empty option list per distinct question uuid, so the option helper
            // has a list to fill for every question; the containsKey check keeps a single list per
            // uuid.
            final ArrayMap<String, ArrayList<OptionEntity>> _collectionOptions = new ArrayMap<String, ArrayList<OptionEntity>>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                if (!_collectionOptions.containsKey(_tmpKey)) {
                    _collectionOptions.put(_tmpKey, new ArrayList<OptionEntity>());
                }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row one
            // again; without it the second pass would find no rows and every survey would get an
            // empty question list.
            _cursor.moveToPosition(-1);
            // Options must be loaded before the second pass, because that pass hands each question
            // its finished list.
            __fetchRelationshipOptionEntity2AsOptionEntity2(_collectionOptions);
            while (_cursor.moveToNext()) {
                // The finished QuestionWithOptions is filed under its survey's key; a question
                // whose survey has no list is skipped.
                final ArrayList<QuestionWithOptions> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final QuestionWithOptions _item_1;
                    final QuestionEntity _tmpQuestion;
                    final String _tmpUuid;
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    final String _tmpSurveyUuid;
                    _tmpSurveyUuid = _cursor.getString(_cursorIndexOfSurveyUuid);
                    final boolean _tmpAnswered;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfAnswered);
                    _tmpAnswered = _tmp != 0;
                    final String _tmpText;
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                    final String _tmpStatement;
                    if (_cursor.isNull(_cursorIndexOfStatement)) {
                        _tmpStatement = null;
                    } else {
                        _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
                    }
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    final String _tmpOptionsType;
                    if (_cursor.isNull(_cursorIndexOfOptionsType)) {
                        _tmpOptionsType = null;
                    } else {
                        _tmpOptionsType = _cursor.getString(_cursorIndexOfOptionsType);
                    }
                    final String _tmpPresentation;
                    if (_cursor.isNull(_cursorIndexOfPresentation)) {
                        _tmpPresentation = null;
                    } else {
                        _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
                    }
                    final NotApplicable _tmpNotApplicable;
                    // All four na_ columns NULL means no NotApplicable; any one of them holding a
                    // value rebuilds it, the same rule as in the plain question helper.
                    if (!(_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfNoneSelected) && _cursor.isNull(_cursorIndexOfPosition))) {
                        final String _tmpUuid_1;
                        _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final boolean _tmpNoneSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNoneSelected);
                        _tmpNoneSelected = _tmp_1 != 0;
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _tmpNotApplicable = new NotApplicable(_tmpUuid_1,_tmpLabel,_tmpNoneSelected,_tmpPosition);
                    } else {
                        _tmpNotApplicable = null;
                    }
                    _tmpQuestion = new QuestionEntity(_tmpUuid,_tmpSurveyUuid,_tmpAnswered,_tmpText,_tmpStatement,_tmpType,_tmpOptionsType,_tmpPresentation,_tmpNotApplicable);
                    final ArrayList<OptionEntity> _tmpOptionsCollection;
                    // Looks the options up by the question's own uuid; every uuid was given a list
                    // in the first pass, so a question without options gets an empty list, not
                    // null.
                    _tmpOptionsCollection = _collectionOptions.get(_cursor.getString(_cursorIndexOfUuid));
                    _item_1 = new QuestionWithOptions(_tmpQuestion,_tmpOptionsCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Suspends while Room runs the nextQuestionUuid UPDATE on its transaction executor; an unknown
     * surveyUuid matches no row and the call completes without error.
     */
    @Override
    public Object loadNextQuestion(final String surveyUuid, final String nextQuestionUuid,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNextQuestion.acquire();
                int _argIndex = 1;
                // Binding follows the SQL: the new value fills SET at index 1 and the survey key
                // fills WHERE at index 2; swapped, the UPDATE would match no row.
                _stmt.bindString(_argIndex, nextQuestionUuid);
                _argIndex = 2;
                _stmt.bindString(_argIndex, surveyUuid);
                try {
                    // The explicit transaction nests inside the one CoroutinesRoom already opened,
                    // because execute was called with inTransaction set to true.
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Released even when the update throws, so the shared statement is free for
                    // the next acquire.
                    __preparedStmtOfUpdateNextQuestion.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Emits the questions of one survey, each with its options, as a Flow that Room runs again
     * whenever OptionEntity or QuestionEntity changes. A survey with no questions emits an empty
     * list, and an unknown surveyUuid behaves the same way.
     */
    @Override
    public Flow<List<QuestionWithOptions>> observeQuestions(final String surveyUuid) {
        final String _sql = "SELECT * FROM QuestionEntity WHERE surveyUuid = ?";
        // Bound once here and reused by every later run of the callable, which is why release
        // happens only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyUuid);
        return CoroutinesRoom.createFlow(__db, true, new String[] {"OptionEntity","QuestionEntity"}, new Callable<List<QuestionWithOptions>>() {
            @Override
            public List<QuestionWithOptions> call() throws Exception {
                // The question query and the option lookup share one transaction, so a write
                // between them cannot pair old questions with new options.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // SELECT * leaves column order to the table definition, so indexes are
                        // looked up by name; a missing column throws here instead of reading the
                        // wrong data.
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfSurveyUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyUuid");
                        final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
                        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        final int _cursorIndexOfStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "statement");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfOptionsType = CursorUtil.getColumnIndexOrThrow(_cursor, "optionsType");
                        final int _cursorIndexOfPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "presentation");
                        final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "na_uuid");
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "na_label");
                        final int _cursorIndexOfNoneSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "na_noneSelected");
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "na_position");
                        // Keys are question uuids and values start empty; the option helper fills
                        // them before the second pass.
                        final ArrayMap<String, ArrayList<OptionEntity>> _collectionOptions = new ArrayMap<String, ArrayList<OptionEntity>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            if (!_collectionOptions.containsKey(_tmpKey)) {
                                _collectionOptions.put(_tmpKey, new ArrayList<OptionEntity>());
                            }
                        }
                        // Rewinds so the building loop below sees every row again after the
                        // key-collecting loop reached the end.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipOptionEntity2AsOptionEntity2(_collectionOptions);
                        // Sized from the row count, since each question row produces exactly one
                        // result item.
                        final List<QuestionWithOptions> _result = new ArrayList<QuestionWithOptions>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final QuestionWithOptions _item;
                            final QuestionEntity _tmpQuestion;
                            final String _tmpUuid;
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            final String _tmpSurveyUuid;
                            _tmpSurveyUuid = _cursor.getString(_cursorIndexOfSurveyUuid);
                            final boolean _tmpAnswered;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfAnswered);
                            _tmpAnswered = _tmp != 0;
                            final String _tmpText;
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                            final String _tmpStatement;
                            if (_cursor.isNull(_cursorIndexOfStatement)) {
                                _tmpStatement = null;
                            } else {
                                _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
                            }
                            final String _tmpType;
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                            final String _tmpOptionsType;
                            if (_cursor.isNull(_cursorIndexOfOptionsType)) {
                                _tmpOptionsType = null;
                            } else {
                                _tmpOptionsType = _cursor.getString(_cursorIndexOfOptionsType);
                            }
                            final String _tmpPresentation;
                            if (_cursor.isNull(_cursorIndexOfPresentation)) {
                                _tmpPresentation = null;
                            } else {
                                _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
                            }
                            final NotApplicable _tmpNotApplicable;
                            if (!(_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfNoneSelected) && _cursor.isNull(_cursorIndexOfPosition))) {
                                final String _tmpUuid_1;
                                _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);
                                final String _tmpLabel;
                                if (_cursor.isNull(_cursorIndexOfLabel)) {
                                    _tmpLabel = null;
                                } else {
                                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                }
                                final boolean _tmpNoneSelected;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfNoneSelected);
                                _tmpNoneSelected = _tmp_1 != 0;
                                final int _tmpPosition;
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                                _tmpNotApplicable = new NotApplicable(_tmpUuid_1,_tmpLabel,_tmpNoneSelected,_tmpPosition);
                            } else {
                                _tmpNotApplicable = null;
                            }
                            _tmpQuestion = new QuestionEntity(_tmpUuid,_tmpSurveyUuid,_tmpAnswered,_tmpText,_tmpStatement,_tmpType,_tmpOptionsType,_tmpPresentation,_tmpNotApplicable);
                            final ArrayList<OptionEntity> _tmpOptionsCollection;
                            // The lookup uses the same uuid column that filled the map, so it
                            // finds a list for every row.
                            _tmpOptionsCollection = _collectionOptions.get(_cursor.getString(_cursorIndexOfUuid));
                            _item = new QuestionWithOptions(_tmpQuestion,_tmpOptionsCollection);
                            _result.add(_item);
                        }
                        // Marked successful only after every row is built; an exception skips this
                        // and endTransaction rolls the read transaction back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the query to Room's pool only when this callable is garbage collected,
            // because the Flow may run it many times until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the interface's default updateSurveyQuestion inside one transaction, so the answered
     * flag and the option writes commit together or not at all. Transactions begun inside the
     * default method join this one.
     */
    @Override
    public void updateSurveyQuestion(final String questionUuid, final boolean answered,
            final List<OptionEntity> options) {
        __db.beginTransaction();
        try {
            SurveyDao.DefaultImpls.updateSurveyQuestion(SurveyDaoImpl.this, questionUuid, answered, options);
            // Reached only if the default method returns normally; if it throws, this is skipped
            // and endTransaction undoes both the flag and the option writes.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Loads one survey with its questions and each question's options as an RxJava Flowable that
     * Room re-queries when any of the three tables changes. When no survey matches, the callable
     * returns null, and because RxJava cannot carry null, Room emits nothing for that run instead
     * of an item.
     */
    @Override
    public Flowable<SurveyWithQuestionsWithOptions> getSurvey(final String surveyUuid) {
        final String _sql = "SELECT * FROM SurveyEntity WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The surveyUuid is bound once here; every re-run of the Flowable reuses this bound
        // statement until finalize releases it.
        _statement.bindString(_argIndex, surveyUuid);
        return RxRoom.createFlowable(__db, true, new String[] {"OptionEntity","QuestionEntity","SurveyEntity"}, new Callable<SurveyWithQuestionsWithOptions>() {
            @Override
            public SurveyWithQuestionsWithOptions call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfNextQuestionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionUuid");
                        final int _cursorIndexOfLiveAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAnswerCount");
                        final int _cursorIndexOfLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "liveNow");
                        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfDailySurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailySurvey");
                        // Keys are survey uuids; each gets an empty list that the
                        // QuestionWithOptions helper fills with questions and options.
                        final ArrayMap<String, ArrayList<QuestionWithOptions>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionWithOptions>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            if (!_collectionQuestions.containsKey(_tmpKey)) {
                                _collectionQuestions.put(_tmpKey, new ArrayList<QuestionWithOptions>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // This one call runs both child levels, questions and then options, before
                        // the survey itself is built.
                        __fetchRelationshipQuestionEntity2AsQuestionWithOptions(_collectionQuestions);
                        final SurveyWithQuestionsWithOptions _result;
                        // Only the first row becomes the result; any further rows had their
                        // questions fetched but are not returned.
                        if (_cursor.moveToFirst()) {
                            final SurveyEntity _tmpSurvey;
                            final String _tmpUuid;
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpNextQuestionUuid;
                            if (_cursor.isNull(_cursorIndexOfNextQuestionUuid)) {
                                _tmpNextQuestionUuid = null;
                            } else {
                                _tmpNextQuestionUuid = _cursor.getString(_cursorIndexOfNextQuestionUuid);
                            }
                            final long _tmpLiveAnswerCount;
                            // liveAnswerCount is read as a long to match the long bound by the
                            // survey adapter.
                            _tmpLiveAnswerCount = _cursor.getLong(_cursorIndexOfLiveAnswerCount);
                            final boolean _tmpLiveNow;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfLiveNow);
                            _tmpLiveNow = _tmp != 0;
                            final boolean _tmpCompleted;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
                            _tmpCompleted = _tmp_1 != 0;
                            final Long _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                            }
                            final boolean _tmpDailySurvey;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfDailySurvey);
                            _tmpDailySurvey = _tmp_2 != 0;
                            _tmpSurvey = new SurveyEntity(_tmpUuid,_tmpName,_tmpNextQuestionUuid,_tmpLiveAnswerCount,_tmpLiveNow,_tmpCompleted,_tmpCreatedAt,_tmpDailySurvey);
                            final ArrayList<QuestionWithOptions> _tmpQuestionsCollection;
                            // A survey with no questions still finds the empty list placed in the
                            // first pass, so the nested list is never null here.
                            _tmpQuestionsCollection = _collectionQuestions.get(_cursor.getString(_cursorIndexOfUuid));
                            _result = new SurveyWithQuestionsWithOptions(_tmpSurvey,_tmpQuestionsCollection);
                        } else {
                            _result = null;
                        }
                        // Commits the read transaction whether a survey was found or the result is
                        // null.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the bare SurveyEntity row for surveyUuid, with no questions or options, or null when
     * no row matches. Only SurveyEntity is watched, so changes to questions or options do not
     * cause a new emission.
     */
    @Override
    public Flow<SurveyEntity> observeOptions(final String surveyUuid) {
        final String _sql = "SELECT * FROM SurveyEntity WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyUuid);
        // inTransaction is false: a single SELECT with no child lookups needs no transaction to
        // stay consistent.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"SurveyEntity"}, new Callable<SurveyEntity>() {
            @Override
            public SurveyEntity call() throws Exception {
                // No transaction here, unlike the nested readers, since this query touches only
                // one table.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNextQuestionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionUuid");
                    final int _cursorIndexOfLiveAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAnswerCount");
                    final int _cursorIndexOfLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "liveNow");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfDailySurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailySurvey");
                    final SurveyEntity _result;
                    // moveToFirst is false for an empty cursor, which takes the null branch below.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNextQuestionUuid;
                        if (_cursor.isNull(_cursorIndexOfNextQuestionUuid)) {
                            _tmpNextQuestionUuid = null;
                        } else {
                            _tmpNextQuestionUuid = _cursor.getString(_cursorIndexOfNextQuestionUuid);
                        }
                        final long _tmpLiveAnswerCount;
                        _tmpLiveAnswerCount = _cursor.getLong(_cursorIndexOfLiveAnswerCount);
                        final boolean _tmpLiveNow;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLiveNow);
                        _tmpLiveNow = _tmp != 0;
                        final boolean _tmpCompleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
                        _tmpCompleted = _tmp_1 != 0;
                        final Long _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        final boolean _tmpDailySurvey;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDailySurvey);
                        _tmpDailySurvey = _tmp_2 != 0;
                        _result = new SurveyEntity(_tmpUuid,_tmpName,_tmpNextQuestionUuid,_tmpLiveAnswerCount,_tmpLiveNow,_tmpCompleted,_tmpCreatedAt,_tmpDailySurvey);
                    } else {
                        // Null goes into the Flow as an emission, so collectors must handle an
                        // unknown uuid.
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

    /**
     * Suspends while Room sets or clears a survey's completed flag; because observeSurveys filters
     * on completed, setting it to true removes the survey from that Flow's next emission.
     */
    @Override
    public Object updateSurveyCompletion(final String surveyUuid, final boolean completed,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleted.acquire();
                int _argIndex = 1;
                // true binds 1 and false binds 0, matching how every reader decodes completed.
                final int _tmp = completed ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindString(_argIndex, surveyUuid);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The shared statement goes back even if the update failed, so later calls can
                    // acquire it.
                    __preparedStmtOfUpdateCompleted.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Emits one question by its own uuid together with its options, or null when no question has
     * that uuid; Room runs the query again when QuestionEntity or OptionEntity changes.
     */
    @Override
    public Flow<QuestionWithOptions> observeSurveyStatus(final String questionUuid) {
        final String _sql = "SELECT * FROM QuestionEntity WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, questionUuid);
        return CoroutinesRoom.createFlow(__db, true, new String[] {"OptionEntity","QuestionEntity"}, new Callable<QuestionWithOptions>() {
            @Override
            public QuestionWithOptions call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfSurveyUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyUuid");
                        final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
                        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        final int _cursorIndexOfStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "statement");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfOptionsType = CursorUtil.getColumnIndexOrThrow(_cursor, "optionsType");
                        final int _cursorIndexOfPresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "presentation");
                        final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "na_uuid");
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "na_label");
                        final int _cursorIndexOfNoneSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "na_noneSelected");
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "na_position");
                        // Even for a single question the options go through the map-based helper,
                        // so one IN query with one key loads them.
                        final ArrayMap<String, ArrayList<OptionEntity>> _collectionOptions = new ArrayMap<String, ArrayList<OptionEntity>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            if (!_collectionOptions.containsKey(_tmpKey)) {
                                _collectionOptions.put(_tmpKey, new ArrayList<OptionEntity>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipOptionEntity2AsOptionEntity2(_collectionOptions);
                        final QuestionWithOptions _result;
                        // Only the first row is used; a question uuid lookup is expected to
                        // produce at most that row for the result.
                        if (_cursor.moveToFirst()) {
                            final QuestionEntity _tmpQuestion;
                            final String _tmpUuid;
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            final String _tmpSurveyUuid;
                            _tmpSurveyUuid = _cursor.getString(_cursorIndexOfSurveyUuid);
                            final boolean _tmpAnswered;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfAnswered);
                            _tmpAnswered = _tmp != 0;
                            final String _tmpText;
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                            final String _tmpStatement;
                            if (_cursor.isNull(_cursorIndexOfStatement)) {
                                _tmpStatement = null;
                            } else {
                                _tmpStatement = _cursor.getString(_cursorIndexOfStatement);
                            }
                            final String _tmpType;
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                            final String _tmpOptionsType;
                            if (_cursor.isNull(_cursorIndexOfOptionsType)) {
                                _tmpOptionsType = null;
                            } else {
                                _tmpOptionsType = _cursor.getString(_cursorIndexOfOptionsType);
                            }
                            final String _tmpPresentation;
                            if (_cursor.isNull(_cursorIndexOfPresentation)) {
                                _tmpPresentation = null;
                            } else {
                                _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation);
                            }
                            final NotApplicable _tmpNotApplicable;
                            if (!(_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfNoneSelected) && _cursor.isNull(_cursorIndexOfPosition))) {
                                final String _tmpUuid_1;
                                _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);
                                final String _tmpLabel;
                                if (_cursor.isNull(_cursorIndexOfLabel)) {
                                    _tmpLabel = null;
                                } else {
                                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                }
                                final boolean _tmpNoneSelected;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfNoneSelected);
                                _tmpNoneSelected = _tmp_1 != 0;
                                final int _tmpPosition;
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                                _tmpNotApplicable = new NotApplicable(_tmpUuid_1,_tmpLabel,_tmpNoneSelected,_tmpPosition);
                            } else {
                                _tmpNotApplicable = null;
                            }
                            _tmpQuestion = new QuestionEntity(_tmpUuid,_tmpSurveyUuid,_tmpAnswered,_tmpText,_tmpStatement,_tmpType,_tmpOptionsType,_tmpPresentation,_tmpNotApplicable);
                            final ArrayList<OptionEntity> _tmpOptionsCollection;
                            // The question's uuid was given a list in the first pass, so a
                            // question with no options gets an empty list rather than null.
                            _tmpOptionsCollection = _collectionOptions.get(_cursor.getString(_cursorIndexOfUuid));
                            _result = new QuestionWithOptions(_tmpQuestion,_tmpOptionsCollection);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking insert of all given questions in one transaction: either every row is written or,
     * if any insert throws, none are; an empty list commits without writing.
     */
    @Override
    public void cacheQuestions(final List<QuestionEntity> questions) {
        // Room's check against running this blocking write from a thread taken over by an open
        // suspending transaction; it throws rather than letting the call go through.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each question goes through the adapter's INSERT OR REPLACE, so questions already
            // stored with the same key are overwritten.
            __insertionAdapterOfQuestionEntity2.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Lists every survey whose liveNow column is 0, each with its plain questions but no options,
     * as a Flowable re-run when QuestionEntity or SurveyEntity changes. OptionEntity is not
     * watched, so writes that touch only options produce no new emission.
     */
    @Override
    public Flowable<List<SurveyWithQuestions>> getCurrentSurvey() {
        final String _sql = "SELECT * FROM SurveyEntity WHERE liveNow = 0";
        // No placeholders, so the query is acquired with zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, true, new String[] {"QuestionEntity","SurveyEntity"}, new Callable<List<SurveyWithQuestions>>() {
            @Override
            public List<SurveyWithQuestions> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfNextQuestionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionUuid");
                        final int _cursorIndexOfLiveAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAnswerCount");
                        final int _cursorIndexOfLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "liveNow");
                        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfDailySurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailySurvey");
                        // Values are plain QuestionEntity lists; this path never loads options.
                        final ArrayMap<String, ArrayList<QuestionEntity>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionEntity>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            // A row with a NULL uuid contributes no key, so the question lookup
                            // below never binds a null.
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            }
                            if (_tmpKey != null) {
                                if (!_collectionQuestions.containsKey(_tmpKey)) {
                                    _collectionQuestions.put(_tmpKey, new ArrayList<QuestionEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // One IN query loads the questions for every listed survey before the
                        // result list is built.
                        __fetchRelationshipQuestionEntity2AsQuestionEntity2(_collectionQuestions);
                        // One result item per survey row, including any row whose survey maps to
                        // null below.
                        final List<SurveyWithQuestions> _result = new ArrayList<SurveyWithQuestions>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SurveyWithQuestions _item;
                            final SurveyEntity _tmpSurvey;
                            // Only a row whose eight columns are all NULL becomes a null survey;
                            // any row with one non-NULL column is built as an entity.
                            if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNextQuestionUuid) && _cursor.isNull(_cursorIndexOfLiveAnswerCount) && _cursor.isNull(_cursorIndexOfLiveNow) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDailySurvey)) {
                                _tmpSurvey = null;
                            } else {
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final String _tmpNextQuestionUuid;
                                if (_cursor.isNull(_cursorIndexOfNextQuestionUuid)) {
                                    _tmpNextQuestionUuid = null;
                                } else {
                                    _tmpNextQuestionUuid = _cursor.getString(_cursorIndexOfNextQuestionUuid);
                                }
                                final long _tmpLiveAnswerCount;
                                _tmpLiveAnswerCount = _cursor.getLong(_cursorIndexOfLiveAnswerCount);
                                final boolean _tmpLiveNow;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfLiveNow);
                                _tmpLiveNow = _tmp != 0;
                                final boolean _tmpCompleted;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
                                _tmpCompleted = _tmp_1 != 0;
                                final Long _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                }
                                final boolean _tmpDailySurvey;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfDailySurvey);
                                _tmpDailySurvey = _tmp_2 != 0;
                                _tmpSurvey = new SurveyEntity(_tmpUuid,_tmpName,_tmpNextQuestionUuid,_tmpLiveAnswerCount,_tmpLiveNow,_tmpCompleted,_tmpCreatedAt,_tmpDailySurvey);
                            }
                            final ArrayList<QuestionEntity> _tmpQuestionsCollection;
                            // A null uuid cannot be used as a map key, so such a row gets a fresh
                            // empty list instead of a lookup.
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpQuestionsCollection = new ArrayList<QuestionEntity>();
                            } else {
                                _tmpQuestionsCollection = _collectionQuestions.get(_cursor.getString(_cursorIndexOfUuid));
                            }
                            _item = new SurveyWithQuestions(_tmpSurvey,_tmpQuestionsCollection);
                            _result.add(_item);
                        }
                        // Commits the read transaction after the whole list is built.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspend counterpart of cacheQuestions: Room runs the batch insert on its transaction
     * executor, so all questions commit together or not at all.
     */
    @Override
    public Object saveQuestions(final List<QuestionEntity> questions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Existing questions with the same key are replaced; questions not in the list
                    // are left as they are.
                    __insertionAdapterOfQuestionEntity2.insert(questions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Wraps the interface's default replaceSurveyGraph in one outer transaction; if anything
     * inside throws, setTransactionSuccessful is skipped and every survey, question and option
     * write made inside is rolled back together.
     */
    @Override
    public void replaceSurveyGraph(final List<SurveyEntity> surveys,
            final List<QuestionEntity> questions, final List<OptionEntity> options) {
        __db.beginTransaction();
        try {
            SurveyDao.DefaultImpls.replaceSurveyGraph(SurveyDaoImpl.this, surveys, questions, options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Blocking batch insert of options in one transaction; it shares the option adapter, and so
     * the same replace-on-conflict rule, with cacheOptions and replaceOptions.
     */
    @Override
    public void saveOptions(final List<OptionEntity> options) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An option whose key is already stored is replaced, so saving the same options twice
            // leaves one row for each.
            __insertionAdapterOfOptionEntity2.insert(options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same adapter, transaction and guard as saveOptions: options are written all together or not
     * at all, and clashing rows are replaced.
     */
    @Override
    public void cacheOptions(final List<OptionEntity> options) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOptionEntity2.insert(options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Suspend batch insert of options: a clashing row is overwritten, a new one is added, and
     * stored options missing from the list are kept, since nothing here deletes.
     */
    @Override
    public Object replaceOptions(final List<OptionEntity> options,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfOptionEntity2.insert(options);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every non-daily survey in one transaction; the statement touches only SurveyEntity,
     * so what happens to their questions and options depends on the schema, not on this code.
     */
    @Override
    public void clearSurveys() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released after it ends, so the statement is
        // returned even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearNonDailySurveys.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearNonDailySurveys.release(_stmt);
        }
    }

    /**
     * Suspend insert of one survey through the replacing adapter; a survey saved again with the
     * same key overwrites every column, including completed and nextQuestionUuid.
     */
    @Override
    public Object saveSurvey(final SurveyEntity surveyEntity,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Single-entity insert; the adapter binds the one row and executes it inside
                    // the transaction opened just above.
                    __insertionAdapterOfSurveyEntity2.insert(surveyEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Wraps the interface's default cacheSurveyGraph in a single transaction, so surveys,
     * questions and options from one call land together; an exception rolls back all three.
     */
    @Override
    public void cacheSurveyGraph(final List<SurveyEntity> surveys,
            final List<QuestionEntity> questions, final List<OptionEntity> options) {
        __db.beginTransaction();
        try {
            SurveyDao.DefaultImpls.cacheSurveyGraph(SurveyDaoImpl.this, surveys, questions, options);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Emits the surveys with liveNow 0 that are not completed, each with plain questions, as a
     * Flow re-run when QuestionEntity or SurveyEntity changes; option changes alone do not trigger
     * it.
     */
    @Override
    public Flow<List<SurveyWithQuestions>> observeSurveys() {
        // NOT(completed) is true for rows storing 0, so only unfinished surveys match; marking one
        // complete through updateSurveyCompletion removes it from the next emission.
        final String _sql = "SELECT * FROM SurveyEntity WHERE liveNow = 0 AND NOT(completed)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, true, new String[] {"QuestionEntity","SurveyEntity"}, new Callable<List<SurveyWithQuestions>>() {
            @Override
            public List<SurveyWithQuestions> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfNextQuestionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionUuid");
                        final int _cursorIndexOfLiveAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAnswerCount");
                        final int _cursorIndexOfLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "liveNow");
                        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfDailySurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailySurvey");
                        // Keyed by survey uuid; rows with a NULL uuid are left out, as in
                        // getCurrentSurvey.
                        final ArrayMap<String, ArrayList<QuestionEntity>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionEntity>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            }
                            if (_tmpKey != null) {
                                if (!_collectionQuestions.containsKey(_tmpKey)) {
                                    _collectionQuestions.put(_tmpKey, new ArrayList<QuestionEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Questions for all matching surveys are loaded in one IN query before any
                        // SurveyWithQuestions is built.
                        __fetchRelationshipQuestionEntity2AsQuestionEntity2(_collectionQuestions);
                        final List<SurveyWithQuestions> _result = new ArrayList<SurveyWithQuestions>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SurveyWithQuestions _item;
                            final SurveyEntity _tmpSurvey;
                            // A row made only of NULL columns becomes a null survey; it still
                            // yields an item in the result list.
                            if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNextQuestionUuid) && _cursor.isNull(_cursorIndexOfLiveAnswerCount) && _cursor.isNull(_cursorIndexOfLiveNow) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDailySurvey)) {
                                _tmpSurvey = null;
                            } else {
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final String _tmpNextQuestionUuid;
                                if (_cursor.isNull(_cursorIndexOfNextQuestionUuid)) {
                                    _tmpNextQuestionUuid = null;
                                } else {
                                    _tmpNextQuestionUuid = _cursor.getString(_cursorIndexOfNextQuestionUuid);
                                }
                                final long _tmpLiveAnswerCount;
                                _tmpLiveAnswerCount = _cursor.getLong(_cursorIndexOfLiveAnswerCount);
                                final boolean _tmpLiveNow;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfLiveNow);
                                _tmpLiveNow = _tmp != 0;
                                final boolean _tmpCompleted;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
                                _tmpCompleted = _tmp_1 != 0;
                                final Long _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                }
                                final boolean _tmpDailySurvey;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfDailySurvey);
                                _tmpDailySurvey = _tmp_2 != 0;
                                _tmpSurvey = new SurveyEntity(_tmpUuid,_tmpName,_tmpNextQuestionUuid,_tmpLiveAnswerCount,_tmpLiveNow,_tmpCompleted,_tmpCreatedAt,_tmpDailySurvey);
                            }
                            final ArrayList<QuestionEntity> _tmpQuestionsCollection;
                            // A NULL uuid cannot index the map, so that row gets a new empty list.
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpQuestionsCollection = new ArrayList<QuestionEntity>();
                            } else {
                                _tmpQuestionsCollection = _collectionQuestions.get(_cursor.getString(_cursorIndexOfUuid));
                            }
                            _item = new SurveyWithQuestions(_tmpSurvey,_tmpQuestionsCollection);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the number of SurveyEntity rows with the given uuid, re-counted whenever that table
     * changes; callers can treat a non-zero value as "this survey is stored".
     */
    @Override
    public Flow<Integer> observeSurvey(final String surveyUuid) {
        final String _sql = "SELECT COUNT(1) FROM SurveyEntity WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyUuid);
        // A count over one table needs no transaction, so inTransaction is false.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"SurveyEntity"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT produces one row, so the count is read from column 0 of the first row.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // Fallback of 0 for an empty cursor, so the Flow never emits null.
                        _result = 0;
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
     * Runs the interface's default saveSurveyWithGraph inside Room's suspending withTransaction,
     * so the survey, its questions and options commit together; suspend DAO calls made inside it
     * run within that same transaction.
     */
    @Override
    public Object saveSurveyWithGraph(final SurveyEntity surveyEntity,
            final List<QuestionEntity> questions, final List<OptionEntity> options,
            final Continuation<? super Unit> $completion) {
        // The lambda forwards the continuation withTransaction supplies, so the default method
        // suspends inside the transaction scope instead of outside it.
        return RoomDatabaseKt.withTransaction(__db, (__cont) ->
                SurveyDao.DefaultImpls.saveSurveyWithGraph(SurveyDaoImpl.this, surveyEntity, questions, options, __cont),
                $completion);
    }

    /**
     * Flow counterpart of getSurvey: one survey with questions and their options, re-run when any
     * of the three tables changes. Unlike the Flowable, this Flow emits null when no survey
     * matches.
     */
    @Override
    public Flow<SurveyWithQuestionsWithOptions> observeQuestion(final String surveyUuid) {
        final String _sql = "SELECT * FROM SurveyEntity WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, surveyUuid);
        return CoroutinesRoom.createFlow(__db, true, new String[] {"OptionEntity","QuestionEntity","SurveyEntity"}, new Callable<SurveyWithQuestionsWithOptions>() {
            @Override
            public SurveyWithQuestionsWithOptions call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfNextQuestionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionUuid");
                        final int _cursorIndexOfLiveAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAnswerCount");
                        final int _cursorIndexOfLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "liveNow");
                        final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfDailySurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailySurvey");
                        // Keys are survey uuids whose lists the QuestionWithOptions helper fills
                        // with both child levels.
                        final ArrayMap<String, ArrayList<QuestionWithOptions>> _collectionQuestions = new ArrayMap<String, ArrayList<QuestionWithOptions>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                            if (!_collectionQuestions.containsKey(_tmpKey)) {
                                _collectionQuestions.put(_tmpKey, new ArrayList<QuestionWithOptions>());
                            }
                        }
                        // Rewinds so moveToFirst below reads the survey row again after the
                        // key-collecting pass.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipQuestionEntity2AsQuestionWithOptions(_collectionQuestions);
                        final SurveyWithQuestionsWithOptions _result;
                        // Only the first matching row becomes the result; an empty cursor produces
                        // the null emission.
                        if (_cursor.moveToFirst()) {
                            final SurveyEntity _tmpSurvey;
                            final String _tmpUuid;
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpNextQuestionUuid;
                            if (_cursor.isNull(_cursorIndexOfNextQuestionUuid)) {
                                _tmpNextQuestionUuid = null;
                            } else {
                                _tmpNextQuestionUuid = _cursor.getString(_cursorIndexOfNextQuestionUuid);
                            }
                            final long _tmpLiveAnswerCount;
                            _tmpLiveAnswerCount = _cursor.getLong(_cursorIndexOfLiveAnswerCount);
                            final boolean _tmpLiveNow;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfLiveNow);
                            _tmpLiveNow = _tmp != 0;
                            final boolean _tmpCompleted;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
                            _tmpCompleted = _tmp_1 != 0;
                            final Long _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                            }
                            final boolean _tmpDailySurvey;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfDailySurvey);
                            _tmpDailySurvey = _tmp_2 != 0;
                            _tmpSurvey = new SurveyEntity(_tmpUuid,_tmpName,_tmpNextQuestionUuid,_tmpLiveAnswerCount,_tmpLiveNow,_tmpCompleted,_tmpCreatedAt,_tmpDailySurvey);
                            final ArrayList<QuestionWithOptions> _tmpQuestionsCollection;
                            // The first pass gave this uuid a list, so a survey without questions
                            // carries an empty list.
                            _tmpQuestionsCollection = _collectionQuestions.get(_cursor.getString(_cursorIndexOfUuid));
                            _result = new SurveyWithQuestionsWithOptions(_tmpSurvey,_tmpQuestionsCollection);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking batch insert of surveys in one transaction; the surveys are written all together or
     * not at all, and clashing rows are replaced.
     */
    @Override
    public void cacheSurveys(final List<SurveyEntity> surveys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each survey overwrites any stored row with the same key, including its completed and
            // liveNow columns.
            __insertionAdapterOfSurveyEntity2.insert(surveys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets or clears one question's answered flag; the update alone commits in its own
     * transaction, and an unknown uuid matches no row without error.
     */
    @Override
    public void updateQuestionAnswered(final String uuid, final boolean answered) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswered.acquire();
        int _argIndex = 1;
        final int _tmp = answered ? 1 : 0;
        // answered is stored as 1 or 0 at index 1 and the question uuid goes to index 2, matching
        // the SQL's SET and WHERE order.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Always handed back to the shared statement pool, even when the update throws.
            __preparedStmtOfUpdateAnswered.release(_stmt);
        }
    }

    /**
     * Returns an empty list: no TypeConverter classes are used here, since every field binds
     * directly as text, an integer or NULL.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
