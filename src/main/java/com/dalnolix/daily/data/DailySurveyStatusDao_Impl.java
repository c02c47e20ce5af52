/*
 * Room-backed storage for daily survey status records in the DailySurveyStatusEntity table. The
 * constructor builds an INSERT OR REPLACE adapter and a shared DELETE statement on one
 * RoomDatabase, and the other methods use them. Writes are suspending calls: insertStatus and
 * deleteAll each wrap a single statement in a transaction, while replaceStatus runs the
 * interface's default logic inside a suspending transaction. get exposes the table as a Flow that
 * Room re-runs whenever the table changes, emitting the first row or null.
 */
package com.dalnolix.daily.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnolix.daily.domain.DailySurveyStatusEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DailySurveyStatusDao_Impl implements DailySurveyStatusDao {
    /**
     * Every method shares this database's transactions and change tracking.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insertStatus; it binds an entity's six fields
     * into the INSERT OR REPLACE statement.
     */
    private final EntityInsertionAdapter<DailySurveyStatusEntity> __insertionAdapterOfDailySurveyStatusEntity;
    /**
     * Pooled DELETE statement that must be acquired before use and released afterwards, as
     * deleteAll does in its outer finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override // com.dalnolix.daily.data.DailySurveyStatusDao
    public Object replaceStatus(final DailySurveyStatusEntity dailySurveyStatusEntity, Continuation continuation) {
        // withTransaction suspends until the transaction ends, so whatever the default
        // replaceStatus does commits together, or rolls back together if it throws.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> replaceStatusInTransaction(dailySurveyStatusEntity, transactionContinuation), continuation);
    }

    private Object replaceStatusInTransaction(DailySurveyStatusEntity dailySurveyStatusEntity, Continuation continuation) {
        // Calls the interface's default body with this DAO as its receiver, so that body's DAO
        // calls run on this instance inside the surrounding transaction.
        return DailySurveyStatusDao.DefaultImpls.replaceStatus(this, dailySurveyStatusEntity, continuation);
    }

    public DailySurveyStatusDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDailySurveyStatusEntity = new EntityInsertionAdapter<DailySurveyStatusEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite that row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `DailySurveyStatusEntity` (`surveyUuid`,`surveyName`,`createdTimestamp`,`resultsStatus`,`isCompleted`,`isLive`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, DailySurveyStatusEntity dailySurveyStatusEntity) {
                // Placeholders are 1-based and follow the column order in createQuery; reordering
                // one without the other would store fields in the wrong columns.
                supportSQLiteStatement.bindString(1, dailySurveyStatusEntity.getSurveyUuid());
                supportSQLiteStatement.bindString(2, dailySurveyStatusEntity.getSurveyName());
                supportSQLiteStatement.bindLong(3, dailySurveyStatusEntity.getCreatedTimestamp());
                supportSQLiteStatement.bindString(4, dailySurveyStatusEntity.getResultsStatus());
                // SQLite has no boolean type, so flags are stored as 1 or 0; get reads them back
                // with != 0, so true is stored as 1 and returns as true.
                supportSQLiteStatement.bindLong(5, dailySurveyStatusEntity.isCompleted() ? 1L : 0L);
                supportSQLiteStatement.bindLong(6, dailySurveyStatusEntity.isLive() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With no WHERE clause, every status row is removed.
                return "DELETE FROM DailySurveyStatusEntity";
            }
        };
    }

    @Override // com.dalnolix.daily.data.DailySurveyStatusDao
    public Object insertStatus(final DailySurveyStatusEntity dailySurveyStatusEntity, Continuation continuation) {
        // The true flag makes Room run the callable in its transaction context, and the
        // continuation lets the caller suspend instead of blocking.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DailySurveyStatusDao_Impl.this.__db.beginTransaction();
                try {
                    DailySurveyStatusDao_Impl.this.__insertionAdapterOfDailySurveyStatusEntity.insert(dailySurveyStatusEntity);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // this line is skipped and endTransaction rolls the insert back.
                    DailySurveyStatusDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DailySurveyStatusDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.dalnolix.daily.data.DailySurveyStatusDao
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is taken from the pool here and returned in the outer
                // finally, even if the delete or the transaction fails.
                SupportSQLiteStatement acquire = DailySurveyStatusDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    DailySurveyStatusDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        DailySurveyStatusDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        DailySurveyStatusDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    DailySurveyStatusDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.dalnolix.daily.data.DailySurveyStatusDao
    public kotlinx.coroutines.flow.Flow get() {
        // Takes no bind arguments; the query stays alive for the flow's lifetime and is released
        // only in finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DailySurveyStatusEntity", 0);
        // Room re-runs call whenever the listed table is invalidated, so collectors get a fresh
        // value after each insert, replace or delete.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"DailySurveyStatusEntity"}, new Callable<DailySurveyStatusEntity>() {
            @Override
            protected void finalize() {
                // Returns the query to Room's pool only once the callable is garbage collected,
                // because every re-run of call still needs it.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public DailySurveyStatusEntity call() throws Exception {
                Cursor query = DBUtil.query(DailySurveyStatusDao_Impl.this.__db, acquire, false, null);
                try {
                    DailySurveyStatusEntity dailySurveyStatusEntity = null;
                    // Indices are looked up by name, so they do not depend on the table's column
                    // order; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "surveyUuid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "surveyName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "createdTimestamp");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "resultsStatus");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isCompleted");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isLive");
                    // Only the first row is read; an empty table makes the flow emit null, for
                    // example right after deleteAll.
                    if (query.moveToFirst()) {
                        dailySurveyStatusEntity = new DailySurveyStatusEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0);
                    }
                    return dailySurveyStatusEntity;
                } finally {
                    // Closing the cursor in finally frees it even if a column read throws.
                    query.close();
                }
            }
        });
    }

    /**
     * The empty list means this DAO needs no type converter instances supplied to the database.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
