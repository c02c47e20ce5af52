/*
 * Room-backed storage of weighted daily survey results, which queries select and delete by
 * survey_uuid. The shared SurveyJsonConverter turns results and sections into JSON strings on
 * write and parses them back on read. The nested SurveyEntity is flattened into the survey_uuid,
 * survey_date and survey_name columns. Writes are blocking calls wrapped in explicit transactions
 * on one RoomDatabase, while get returns a Flow that Room re-runs whenever the table changes,
 * emitting the matching row or null.
 */
package com.dalnolix.daily.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnolix.daily.domain.DailyWeightedResultsEntity;
import com.dalnolix.daily.domain.ResultsEntity;
import com.dalnolix.daily.domain.SurveyEntity;
import com.dalnolix.daily.domain.SurveyJsonConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DailyWeightedResultsDao_Impl implements DailyResultsDao {
    /**
     * One converter instance serves both the insert binding and the flow's parsing, so reads use
     * the same JSON format that writes produce.
     */
    private final SurveyJsonConverter __converters = new SurveyJsonConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DailyWeightedResultsEntity> __insertionAdapterOfDailyWeightedResultsEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

    @Override // com.dalnolix.daily.data.DailyResultsDao
    public void upsertResults(DailyWeightedResultsEntity dailyWeightedResultsEntity) {
        this.__db.beginTransaction();
        try {
            // Runs the interface's default upsert body on this DAO inside one blocking
            // transaction, so its writes commit or roll back together.
            DailyResultsDao.DefaultImpls.upsertResults(this, dailyWeightedResultsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public DailyWeightedResultsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDailyWeightedResultsEntity = new EntityInsertionAdapter<DailyWeightedResultsEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Seven placeholders: the first four come from the entity's own fields and the
                // last three from its nested survey.
                return "INSERT OR REPLACE INTO `DailyWeightedResultsEntity` (`defaultSection`,`total`,`results`,`sections`,`survey_uuid`,`survey_date`,`survey_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, DailyWeightedResultsEntity dailyWeightedResultsEntity) {
                supportSQLiteStatement.bindString(1, dailyWeightedResultsEntity.getDefaultSection());
                supportSQLiteStatement.bindLong(2, dailyWeightedResultsEntity.getTotal());
                // Results and sections are stored as JSON text; get parses the same columns back
                // with resultsFromJson and sectionsFromJson.
                supportSQLiteStatement.bindString(3, DailyWeightedResultsDao_Impl.this.__converters.resultsToJson(dailyWeightedResultsEntity.getResults()));
                supportSQLiteStatement.bindString(4, DailyWeightedResultsDao_Impl.this.__converters.sectionsToJson(dailyWeightedResultsEntity.getSections()));
                SurveyEntity survey = dailyWeightedResultsEntity.getSurvey();
                supportSQLiteStatement.bindString(5, survey.getUuid());
                // survey_date and survey_name may be null, so a null is bound as SQL NULL; for
                // example, a survey with no date stores NULL, and get rebuilds it with a null
                // date.
                if (survey.getDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, survey.getDate().longValue());
                }
                if (survey.getName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, survey.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The uuid parameter limits the delete to one survey's rows.
                return "DELETE FROM DailyWeightedResultsEntity WHERE survey_uuid = ?";
            }
        };
    }

    @Override // com.dalnolix.daily.data.DailyResultsDao
    public void insertResults(DailyWeightedResultsEntity dailyWeightedResultsEntity) {
        // Blocks this blocking call from joining a suspending transaction opened in another
        // context; Room throws IllegalStateException in that case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insert uses OR REPLACE, so writing a row whose key already exists overwrites the
            // stored results.
            this.__insertionAdapterOfDailyWeightedResultsEntity.insert(dailyWeightedResultsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Removes the results of every survey except the one with the given uuid.
    @Override // com.dalnolix.daily.data.DailyResultsDao
    public void deleteByUuid(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByUuid.acquire();
        // The bound uuid makes the delete remove only rows whose survey_uuid equals it; rows for
        // other surveys stay.
        acquire.bindString(1, str);
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // The pooled statement is released whether or not the delete or the transaction
            // throws.
            this.__preparedStmtOfDeleteByUuid.release(acquire);
        }
    }

    @Override // com.dalnolix.daily.data.DailyResultsDao
    public kotlinx.coroutines.flow.Flow get(String str) {
        // One bind argument, filled with the uuid below; the acquired query lives as long as the
        // flow's callable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DailyWeightedResultsEntity WHERE survey_uuid = ?", 1);
        acquire.bindString(1, str);
        // Room re-queries after any change to the table, including writes for other surveys, and
        // emits the result again.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"DailyWeightedResultsEntity"}, new Callable<DailyWeightedResultsEntity>() {
            @Override
            protected void finalize() {
                // Returns the query to the pool only once the callable is collected, because each
                // re-run reuses it.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public DailyWeightedResultsEntity call() throws Exception {
                String string;
                Long valueOf;
                Cursor query = DBUtil.query(DailyWeightedResultsDao_Impl.this.__db, acquire, false, null);
                try {
                    DailyWeightedResultsEntity dailyWeightedResultsEntity = null;
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "defaultSection");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "total");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "results");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sections");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "survey_uuid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "survey_date");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "survey_name");
                    // Reads at most one row; if no row matches the uuid, the flow emits null.
                    if (query.moveToFirst()) {
                        String string2 = query.getString(columnIndexOrThrow);
                        long j = query.getLong(columnIndexOrThrow2);
                        ResultsEntity resultsFromJson = DailyWeightedResultsDao_Impl.this.__converters.resultsFromJson(query.getString(columnIndexOrThrow3));
                        List sectionsFromJson = DailyWeightedResultsDao_Impl.this.__converters.sectionsFromJson(query.getString(columnIndexOrThrow4));
                        String string3 = query.getString(columnIndexOrThrow5);
                        // Nullable columns are checked with isNull first, because getLong cannot
                        // express NULL and would turn a missing date into a number.
                        if (query.isNull(columnIndexOrThrow6)) {
                            valueOf = null;
                        } else {
                            valueOf = Long.valueOf(query.getLong(columnIndexOrThrow6));
                        }
                        if (query.isNull(columnIndexOrThrow7)) {
                            string = null;
                        } else {
                            string = query.getString(columnIndexOrThrow7);
                        }
                        // Rebuilds the nested SurveyEntity from the three flattened survey
                        // columns, then wraps it with the top-level fields.
                        dailyWeightedResultsEntity = new DailyWeightedResultsEntity(string2, j, resultsFromJson, sectionsFromJson, new SurveyEntity(string3, valueOf, string));
                    }
                    return dailyWeightedResultsEntity;
                } finally {
                    // The cursor is closed in finally even if JSON parsing or a column read
                    // throws.
                    query.close();
                }
            }
        });
    }

    /**
     * The empty list means no converter instances must be supplied to the database; this DAO
     * creates its own converter in a field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
