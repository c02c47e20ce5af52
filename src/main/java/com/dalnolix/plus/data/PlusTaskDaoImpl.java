/*
 * Room data access for the DalnoLixPlusTask table, built on one RoomDatabase shared by an
 * insert-or-replace adapter, a shared DELETE statement and a SELECT query made on each call to
 * get. insertAll and deleteAll each open their own transaction inside a CoroutinesRoom.execute
 * callable and suspend on the given continuation. replaceAll wraps a call to the interface's
 * default replaceAll in withTransaction. get returns a flow whose callable maps every row, column
 * by column, into a DalnoLixPlusTask.
 */
package com.dalnolix.plus.data;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the DalnoLixPlusTask table. It inserts or replaces rows, observes all rows and
 * deletes all rows.
 */
public final class PlusTaskDaoImpl implements DalnoLixPlusTaskDao {
    private final RoomDatabase database;
    /**
     * Binds the ten task fields in the same order as the column list in createQuery; changing one
     * side needs the other to change too.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * One compiled DELETE reused across calls; each deleteAll acquires it and must release it.
     */
    private final SharedSQLiteStatement deleteStatement;

    public PlusTaskDaoImpl(RoomDatabase database) {
        super();
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter(database) {
            protected void bindEntity(SupportSQLiteStatement statement, DalnoLixPlusTask task) {
                statement.bindString(1, task.getId());
                statement.bindString(2, task.getCategory());
                statement.bindString(3, task.getTitle());
                statement.bindString(4, task.getDescription());
                // points and duration are both bound as longs; the reader maps them back with
                // getLong and getInt.
                statement.bindLong(5, task.getPoints());
                statement.bindLong(6, task.getDuration());
                statement.bindString(7, task.getCallToAction());
                statement.bindString(8, task.getUrl());
                statement.bindString(9, task.getPanelRating());
                statement.bindString(10, task.getStatus());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (DalnoLixPlusTask) entity);
            }

            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one on a unique key
                // overwrite it instead of aborting the batch.
                return "INSERT OR REPLACE INTO `DalnoLixPlusTask` (`id`,`category`,`title`,`description`,`points`,`duration`,`callToAction`,`url`,`panelRating`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.deleteStatement = new SharedSQLiteStatement(database){
            @Override
            public String createQuery() {
                return "DELETE FROM DalnoLixPlusTask";
            }
        };
    }

    /**
     * No type converters are used by this DAO, so the list is empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Reached only from replaceAll, inside the withTransaction block, and hands this DAO to the
     * interface's default replaceAll.
     */
    private Object insertAllTransactional(List list, Continuation continuation) {
        return DalnoLixPlusTaskDao.DefaultImpls.replaceAll(this, list, continuation);
    }

    @Override
    public Object insertAll(final List tasks, Continuation continuation) {
        // true asks Room to run the callable in a transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // All rows commit together: if insert throws, setTransactionSuccessful is skipped
                // and endTransaction rolls back every row of this call; an empty list commits
                // nothing.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(tasks);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAll(final List list, Continuation continuation) {
        // withTransaction makes the delegated steps one transaction, so a failure partway rolls
        // back everything done inside it.
        return RoomDatabaseKt.withTransaction(database, continuation1 -> insertAllTransactional(list, continuation1), continuation);
    }

    @Override
    public Flow get() {
        // Zero bind arguments; the query object is returned to Room's pool in finalize, not after
        // each run, because the flow reruns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DalnoLixPlusTask", 0);
        // The flow reruns the query whenever DalnoLixPlusTask changes and emits the full list. An
        // empty table emits an empty list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"DalnoLixPlusTask"}, new Callable() {
            @Override
            public List call() {
                // Runs on each change notification; false skips copying the cursor and null means
                // no cancellation signal.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Each lookup throws if the column is missing from the result set.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int callToActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callToAction");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int panelRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panelRating");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    // Sized to the row count so adding rows never grows the list.
                    List result = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String category = cursor.getString(categoryIndex);
                        String title = cursor.getString(titleIndex);
                        String description = cursor.getString(descriptionIndex);
                        long points = cursor.getLong(pointsIndex);
                        int duration = cursor.getInt(durationIndex);
                        String callToAction = cursor.getString(callToActionIndex);
                        String url = cursor.getString(urlIndex);
                        String panelRating = cursor.getString(panelRatingIndex);
                        String status = cursor.getString(statusIndex);

                        result.add(new DalnoLixPlusTask(id, category, title, description, points, duration, callToAction, url, panelRating, status));
                    }
                    return result;
                } finally {
                    // Closed in finally so a mapping error does not leak the cursor.
                    cursor.close();
                }
            }

            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement is returned even when the delete or commit throws.
                SupportSQLiteStatement statement = deleteStatement.acquire();

                Unit result;
                try {
                    database.beginTransaction();

                    try {
                        // A failure here skips setTransactionSuccessful, so endTransaction rolls
                        // the delete back.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }
}
