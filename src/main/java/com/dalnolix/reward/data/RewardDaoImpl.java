/*
 * Stores and reads RewardEntity rows through Room. Writes run as suspending calls in a transaction
 * via CoroutinesRoom.execute. The inserts go through one insertion adapter, and the delete uses a
 * reusable shared statement. Reads all pass through readAll, which maps cursor rows to entities.
 * The observe methods re-run their query whenever the RewardEntity table changes. clearRewards and
 * observeAllRewards only forward to deleteAll and observeRewards. replaceAll runs the interface's
 * own body inside withTransaction, so its delete and insert commit together.
 */
package com.dalnolix.reward.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for RewardEntity, in the shape of the other DAO implementations YGDatabase_Impl hands
 * out. The table is RewardEntity, as YGDatabase_Impl creates it.
 */
public final class RewardDaoImpl implements RewardDao {
    /**
     * Highest points first; rows with equal points come back in no set order.
     */
    private static final String SELECT_ALL = "SELECT * FROM RewardEntity ORDER BY points DESC";
    /**
     * Readers take only the first matching row.
     */
    private static final String SELECT_BY_ID = "SELECT * FROM RewardEntity WHERE id = ?";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RewardEntity> __insertionAdapterOfRewardEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RewardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The bind indices 1 to 11 follow the column list in the INSERT, so adding or reordering a
        // column means changing both together.
        this.__insertionAdapterOfRewardEntity = new EntityInsertionAdapter<RewardEntity>(__db) {
            @Override
            protected String createQuery() {
                // ABORT: a duplicate id fails the insert (and rolls back replaceAll's delete).
                return "INSERT OR ABORT INTO `RewardEntity` (`id`,`isAvailable`,`title`,`description`,`type`,`points`,`imageUrl`,`imageUrlSquare`,`successMessage`,`formDescription`,`payoutValueWithCurrency`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, RewardEntity value) {
                stmt.bindString(1, value.getId());
                // Booleans are stored as 1 or 0; readAll turns any non-zero value back into true.
                stmt.bindLong(2, value.isAvailable() ? 1 : 0);
                stmt.bindString(3, value.getTitle());
                stmt.bindString(4, value.getDescription());
                stmt.bindString(5, value.getType());
                stmt.bindLong(6, value.getPoints());
                // The five optional text columns go through bindNullable, so a null field is
                // stored as SQL NULL and comes back as null through stringOrNull.
                bindNullable(stmt, 7, value.getImageUrl());
                bindNullable(stmt, 8, value.getImageUrlSquare());
                bindNullable(stmt, 9, value.getSuccessMessage());
                bindNullable(stmt, 10, value.getFormDescription());
                bindNullable(stmt, 11, value.getPayoutValueWithCurrency());
            }
        };
        // One compiled DELETE is reused across calls; each caller acquires it and must release it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RewardEntity";
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Object insertAll(final List<RewardEntity> entities, Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable on its transaction executor; the callable
        // still opens its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction makes the list all or nothing: if any row fails, endTransaction
                // runs without setTransactionSuccessful and the earlier rows of the batch are
                // rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRewardEntity.insert(entities);
                    // Reached only once every entity in the list has been inserted.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is released in the outer finally, so it goes back to the pool even
                // if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object clearRewards(Continuation<? super Unit> $completion) {
        // Same work as deleteAll, under the name the interface also declares.
        return deleteAll($completion);
    }

    @Override
    public Object replaceAll(final List<RewardEntity> entities, Continuation<? super Unit> $completion) {
        // The interface's body (delete, then insert) runs in one suspending transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> RewardDao.DefaultImpls.replaceAll(RewardDaoImpl.this, entities, __cont), $completion);
    }

    @Override
    public Flow<List<RewardEntity>> observeRewards() {
        // The query is acquired once per flow and reused for every re-run; finalize releases it
        // once the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // False means the query runs outside a transaction. Any write to RewardEntity re-runs it,
        // and an empty table yields an empty list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"RewardEntity"}, new Callable<List<RewardEntity>>() {
            @Override
            public List<RewardEntity> call() {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<RewardEntity>> observeAllRewards() {
        return observeRewards();
    }

    @Override
    public Flowable<RewardEntity> findById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_BY_ID, 1);
        _statement.bindString(1, id);
        // A missing row emits nothing (RxRoom drops null results).
        return RxRoom.createFlowable(__db, false, new String[] {"RewardEntity"}, new Callable<RewardEntity>() {
            @Override
            public RewardEntity call() {
                // The result is null when no row has this id, and the first row otherwise.
                final List<RewardEntity> rows = readAll(_statement);
                return rows.isEmpty() ? null : rows.get(0);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<RewardEntity> get(final String id) {
        // Works like findById but as a coroutine Flow; the callable likewise returns null when no
        // row matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_BY_ID, 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"RewardEntity"}, new Callable<RewardEntity>() {
            @Override
            public RewardEntity call() {
                final List<RewardEntity> rows = readAll(_statement);
                return rows.isEmpty() ? null : rows.get(0);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up each column index by name once, throwing if a column is missing. It then builds one
     * entity per row, sizing the list from the row count. The cursor is closed here, but the
     * statement belongs to the caller.
     */
    private List<RewardEntity> readAll(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int isAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int points = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int imageUrlSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlSquare");
            final int successMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
            final int formDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "formDescription");
            final int payout = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutValueWithCurrency");
            final List<RewardEntity> _result = new ArrayList<RewardEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the entity's field order, matching the INSERT
                // columns.
                _result.add(new RewardEntity(_cursor.getString(id), _cursor.getInt(isAvailable) != 0,
                        _cursor.getString(title), _cursor.getString(description), _cursor.getString(type),
                        _cursor.getLong(points), stringOrNull(_cursor, imageUrl), stringOrNull(_cursor, imageUrlSquare),
                        stringOrNull(_cursor, successMessage), stringOrNull(_cursor, formDescription),
                        stringOrNull(_cursor, payout)));
            }
            return _result;
        } finally {
            // Closed even if mapping a row throws, so no cursor stays open.
            _cursor.close();
        }
    }

    /**
     * Keeps SQL NULL as null instead of reading it through getString.
     */
    private static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * RewardEntity needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
