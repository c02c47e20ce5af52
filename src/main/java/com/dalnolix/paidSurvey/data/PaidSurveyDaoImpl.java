/*
 * Room data access for the one stored paid-survey record: writes go through a prepared
 * insert-or-replace statement or a shared delete statement, and reads run a SELECT wrapped in a
 * Flow. The constructor builds both statements against one RoomDatabase, which every method
 * shares. clear runs through CoroutinesRoom and suspends its caller, insert blocks on the calling
 * thread, and save hands its entity to the interface's default save inside a suspending
 * transaction. Rows map to PaidSurveyEntity column by column, and visa is the only value that may
 * be NULL.
 */
package com.dalnolix.paidSurvey.data;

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

import com.dalnolix.paidSurvey.domain.PaidSurveyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * insert and clear run their writes in a transaction, and save runs the interface's save inside one. get emits
 * the stored survey (or null) whenever PaidSurveyEntity changes, as PaidSurveyDao.get declares.
 */
public final class PaidSurveyDaoImpl implements PaidSurveyDao {
    /**
     * Reusable DELETE statement; clear acquires it and hands it back in a finally block so later
     * calls can reuse it.
     */
    private final SharedSQLiteStatement clearStatement;
    private final RoomDatabase database;
    /**
     * Binds an entity's five fields to the INSERT OR REPLACE query, so a conflicting row is
     * replaced rather than causing a failure.
     */
    private final EntityInsertionAdapter<PaidSurveyEntity> insertionAdapter;

    public PaidSurveyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PaidSurveyEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PaidSurveyEntity` (`url`,`timestamp`,`description`,`isWelcome`,`visa`) VALUES (?,?,?,?,?)";
            }

            // Placeholders are 1-based in column order; url and description are bound with no null
            // branch, unlike visa, which becomes NULL when absent.
            public void bind(SupportSQLiteStatement statement, PaidSurveyEntity value) {
                statement.bindString(1, value.getUrl());
                statement.bindLong(2, value.getTimestamp());
                statement.bindString(3, value.getDescription());
                // SQLite has no boolean type, so isWelcome is stored as 1 for true and 0 for
                // false.
                statement.bindLong(4, value.isWelcome() ? 1L : 0L);
                if (value.getVisa() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getVisa());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM PaidSurveyEntity";
            }
        };
    }

    /**
     * This DAO declares no type converters, so the list is empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Lets the lambda in save reach the interface's default save; save is its only caller.
     */
    private final Object insertDelegated(PaidSurveyEntity paidSurveyEntity, Continuation<? super Unit> continuation) {
        return PaidSurveyDao.DefaultImpls.save(this, paidSurveyEntity, continuation);
    }

    @Override // com.dalnolix.paidSurvey.data.PaidSurveyDao
    public Object clear(Continuation<? super Unit> continuation) {
        // inTransaction is passed as true, and the caller suspends until the callable returns or
        // throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement statementAcquire = PaidSurveyDaoImpl.this.clearStatement.acquire();
                try {
                    // The transaction opens after the statement is acquired and closes before it
                    // is released, so the statement goes back even if begin or the delete throws.
                    PaidSurveyDaoImpl.this.database.beginTransaction();
                    try {
                        statementAcquire.executeUpdateDelete();
                        // Reached only when executeUpdateDelete returns; if it throws,
                        // endTransaction rolls the delete back and the table stays as it was.
                        PaidSurveyDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PaidSurveyDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    PaidSurveyDaoImpl.this.clearStatement.release(statementAcquire);
                }
            }
        }, continuation);
    }

    @Override // com.dalnolix.paidSurvey.data.PaidSurveyDao
    public void insert(PaidSurveyEntity entity) {
        // Throws if a suspending transaction is active, so insert must be called from ordinary
        // blocking code.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            // Marked successful only after the insert returns; if it throws, endTransaction rolls
            // the write back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.dalnolix.paidSurvey.data.PaidSurveyDao
    public Object save(final PaidSurveyEntity paidSurveyEntity, Continuation<? super Unit> continuation) {
        // The interface's save runs inside the transaction opened by withTransaction, so its work commits or
        // rolls back as one.
        return RoomDatabaseKt.withTransaction(this.database, continuation1 -> insertDelegated(paidSurveyEntity, continuation1), continuation);
    }

    @Override // com.dalnolix.paidSurvey.data.PaidSurveyDao
    public Flow get() {
        // The query has no arguments and is acquired once, then reused on every emission of the
        // Flow.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM PaidSurveyEntity", 0);
        // false runs the query outside a transaction; the table list makes the Flow re-run call
        // whenever PaidSurveyEntity changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"PaidSurveyEntity"}, new Callable<PaidSurveyEntity>() {
            @Override // java.lang.Object
            protected final void finalize() {
                // The pooled query goes back only when this callable is garbage collected, because
                // every re-run of the Flow still needs it.
                roomSQLiteQueryAcquire.release();
            }

            @Override // java.util.concurrent.Callable
            public PaidSurveyEntity call() {
                PaidSurveyEntity paidSurveyEntity;
                // Runs without a cancellation signal, and false asks that the cursor not be
                // copied.
                Cursor cursorQuery = DBUtil.query(PaidSurveyDaoImpl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Column indexes are looked up by name once per query; a missing column throws
                    // instead of reading the wrong one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isWelcome");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "visa");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    // An empty table yields null; save keeps at most one row.
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.getString(columnIndexOrThrow);
                        long j = cursorQuery.getLong(columnIndexOrThrow2);
                        String string2 = cursorQuery.getString(columnIndexOrThrow3);
                        // Any nonzero integer reads back as true, matching the 1 or 0 written by
                        // bind.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow4) != 0;
                        // visa is the only column checked for NULL; the others are read directly.
                        String string3 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        paidSurveyEntity = new PaidSurveyEntity(string, j, string2, z, string3);
                        arrayList.add(paidSurveyEntity);
                    }
                    // Returns only the first row: with rows A then B in cursor order, B is still
                    // built and added, then discarded.
                    return arrayList.isEmpty() ? null : (PaidSurveyEntity) arrayList.get(0);
                } finally {
                    // Closed in finally so the cursor is released even when a column lookup
                    // throws.
                    cursorQuery.close();
                }
            }
        });
    }
}
