/*
 * Room-backed implementation of EntityDao over four tables, built from insertion adapters that
 * write with INSERT OR REPLACE and two reusable DELETE statements, all sharing one RoomDatabase.
 * Writes run in several styles: blocking methods guarded by assertNotSuspendingTransaction,
 * suspend methods run through CoroutinesRoom.execute, an RxJava Completable, and a Flow that
 * re-reads one entity whenever the Entity table changes. Most writes sit inside beginTransaction
 * and endTransaction, and only a call to setTransactionSuccessful commits them.
 */
package com.dalnolix.entity.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EntityDaoImpl
implements EntityDao {
	/**
	 * Shared by every adapter and statement below; all transactions and change notifications go
	 * through it.
	 */
	private final RoomDatabase database;

	private final EntityInsertionAdapter<EntityLastSeen> lastSeenInsertAdapter;

	private final EntityInsertionAdapter<EntityQuestionJoin> joinInsertAdapter;

	private final EntityInsertionAdapter<Entity> entityInsertAdapter;

	private final EntityInsertionAdapter<EntityDataItem> forQueryInsertAdapter;

	private final SharedSQLiteStatement clearForQueryStatement;

	private final SharedSQLiteStatement clearJoinStatement;

	public EntityDaoImpl(RoomDatabase database) {
		this.database = database;
		// On a constraint conflict, INSERT OR REPLACE replaces the existing row instead of
		// failing, so marking an entity again with the same key overwrites its row.
		this.lastSeenInsertAdapter = new EntityInsertionAdapter<EntityLastSeen>(database) {
			@Override
			protected String createQuery() {
				return "INSERT OR REPLACE INTO `EntityLastSeen` (`entityUuid`,`timestamp`) VALUES (?,?)";
			}

			@Override
			protected void bind(SupportSQLiteStatement statement, EntityLastSeen entityLastSeen) {
				statement.bindString(1, entityLastSeen.getEntityUuid());
				// Placeholders are 1-based and follow the column list, so the uuid fills
				// entityUuid and the timestamp fills timestamp.
				statement.bindLong(2, entityLastSeen.getTimestamp());
			}
		};
		this.joinInsertAdapter = new EntityInsertionAdapter<EntityQuestionJoin>(database) {
			@Override
			protected String createQuery() {
				return "INSERT OR REPLACE INTO `EntityQuestionJoin` (`questionUuid`,`entityUuid`) VALUES (?,?)";
			}

			@Override
			protected void bind(SupportSQLiteStatement statement, EntityQuestionJoin joins) {
				// Placeholders follow the column list. questionUuid binds from getQuestionUuid() and
				// entityUuid from getEntityUuid(), so swapping the getters stores each id in the other column.
				statement.bindString(1, joins.getQuestionUuid());
				statement.bindString(2, joins.getEntityUuid());
			}
		};
		// Flattens an Entity into one row, storing its optional image as two nullable columns.
		this.entityInsertAdapter = new EntityInsertionAdapter<Entity>(database) {
			@Override
			protected String createQuery() {
				return "INSERT OR REPLACE INTO `Entity` (`uuid`,`name`,`ratingType`,`url`,`masked`,`typeName`) VALUES (?,?,?,?,?,?)";
			}

			@Override
			protected void bind(SupportSQLiteStatement statement, Entity entity) {
				statement.bindString(1, entity.getUuid());
				statement.bindString(2, entity.getName());
				statement.bindString(3, entity.getRatingType());
				// A missing image stores NULL in both url and masked; get later treats a NULL url
				// as no image.
				if (entity.getImage() == null) {
					statement.bindNull(4);
					statement.bindNull(5);
				} else {
					statement.bindString(4, entity.getImage().getUrl());
					// SQLite has no boolean type, so masked is stored as 1 or 0; for example, an
					// image with masked true binds 1 at position 5.
					statement.bindLong(5, entity.getImage().getMasked() ? 1 : 0);
				}
				statement.bindString(6, entity.getType().getTypeName());
			}
		};
		// This table holds only entity uuids, one row per entity.
		this.forQueryInsertAdapter = new EntityInsertionAdapter<EntityDataItem>(database) {
			@Override
			protected String createQuery() {
				return "INSERT OR REPLACE INTO `EntityForQuery` (`entityUuid`) VALUES (?)";
			}

			@Override
			protected void bind(SupportSQLiteStatement statement, EntityDataItem entityDataItem) {
				statement.bindString(1, entityDataItem.getEntityUuid());
			}
		};
		// Compiled once and reused through acquire and release rather than being prepared on each
		// call.
		this.clearForQueryStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM EntityForQuery";
			}
		};
		this.clearJoinStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Deletes every row of the Entity table; deleteAll runs it.
				return "DELETE FROM Entity";
			}
		};
	}

	@Override
	public void insertQuestionJoins(List entityQuestionJoins) {
		// Room guard against running this blocking write inside a suspending transaction.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// The whole list is inserted inside one transaction, so if any row throws,
			// endTransaction runs without a successful mark and none of the rows are kept.
			this.joinInsertAdapter.insert(entityQuestionJoins);
			this.database.setTransactionSuccessful();
		}
		finally {
			this.database.endTransaction();
		}
	}

	@Override
	public Object saveEntities(List list, Continuation continuation) {
		// The true flag tells Room to run the callable on its transaction executor, and the
		// callable opens its own transaction, so the list is written all or nothing.
		return CoroutinesRoom.execute(this.database, true,
				new Callable<Unit>() {

					@Override
					public Unit call() {
						EntityDaoImpl.this.database.beginTransaction();
						try {
							EntityDaoImpl.this.entityInsertAdapter.insert(list);
							EntityDaoImpl.this.database.setTransactionSuccessful();
							return Unit.INSTANCE;
						}
						finally {
							EntityDaoImpl.this.database.endTransaction();
						}
					}
				}, continuation);
	}

	@Override
	public Object saveEntitiesForQuery(List entities, Continuation continuation) {
		// Unlike saveEntities, this callable opens no transaction of its own around the insert.
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			@Override
			public Unit call() {
				EntityDaoImpl.this.forQueryInsertAdapter.insert(entities);
				return Unit.INSTANCE;
			}
		}, continuation);
	}

	/**
	 * No type converters are needed, because every column is bound as a plain string or long.
	 */
	public static List getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void clearAll() {
		this.database.assertNotSuspendingTransaction();
		// The compiled statement is borrowed here, and the outer finally returns it even when the
		// transaction throws.
		SupportSQLiteStatement statement = this.clearForQueryStatement.acquire();
		try {
			this.database.beginTransaction();
			try {
				// Deletes every row of EntityForQuery; the affected-row count that
				// executeUpdateDelete returns is not used.
				statement.executeUpdateDelete();
				this.database.setTransactionSuccessful();
			}
			finally {
				this.database.endTransaction();
			}
		}
		finally {
			this.clearForQueryStatement.release(statement);
		}
	}

	@Override
	public void deleteAll() {
		this.database.assertNotSuspendingTransaction();
		// Clears the entities; their question joins go with them (ON DELETE CASCADE).
		SupportSQLiteStatement statement = this.clearJoinStatement.acquire();
		// Same acquire, transaction and release nesting as clearAll, applied to the Entity delete
		// statement.
		try {
			this.database.beginTransaction();
			try {
				statement.executeUpdateDelete();
				this.database.setTransactionSuccessful();
			}
			finally {
				this.database.endTransaction();
			}
		}
		finally {
			this.clearJoinStatement.release(statement);
		}
	}

	@Override
	public io.reactivex.Completable markEntityLastSeen(EntityLastSeen entityLastSeen) {
		// fromCallable defers the write until subscription, so nothing is stored unless the
		// returned Completable is subscribed to; it completes once the transaction ends.
		return io.reactivex.Completable.fromCallable(new Callable<Void>() {

			@Override
			public Void call() {
				EntityDaoImpl.this.database.beginTransaction();
				try {
					EntityDaoImpl.this.lastSeenInsertAdapter.insert(entityLastSeen);
					EntityDaoImpl.this.database.setTransactionSuccessful();
				}
				finally {
					EntityDaoImpl.this.database.endTransaction();
				}
				return null;
			}
		});
	}

	@Override
	public void insertEntitiesForQuestion(List entities, String questionUuid) {
		// Wraps the interface's default implementation in one transaction, so the writes it makes
		// through this DAO commit or roll back together.
		this.database.beginTransaction();
		try {
			EntityDao.DefaultImpls.insertEntitiesForQuestion(this, entities, questionUuid);
			this.database.setTransactionSuccessful();
		}
		finally {
			this.database.endTransaction();
		}
	}

	@Override
	public kotlinx.coroutines.flow.Flow get(String uuid) {
		// Takes a pooled query with one argument slot; the uuid is bound once and reused each time
		// the flow re-runs the query.
		RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Entity WHERE uuid=?", 1);
		sqlQuery.bindString(1, uuid);
		// The false flag means reads run outside a transaction; listing Entity makes the flow
		// re-run call and emit again whenever that table changes.
		return CoroutinesRoom.createFlow(this.database, false, new String[] {"Entity"}, new Callable<Entity>() {

			// Returns the pooled query once the flow's callable is collected.
			@Override
			protected void finalize() {
				sqlQuery.release();
			}

			@Override
			public Entity call() {
				String string2;
				Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, sqlQuery, false, null);
				try {
					// Column indexes are resolved by name, and a missing column throws rather than
					// reading the wrong index.
					int uuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
					int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
					int ratingType = CursorUtil.getColumnIndexOrThrow(cursor, "ratingType");
					int image = CursorUtil.getColumnIndexOrThrow(cursor, "url");
					int masked = CursorUtil.getColumnIndexOrThrow(cursor, "masked");
					int type = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
					Entity entity2 = null;
					// Only the first row is read; an empty result leaves entity2 null, so the flow
					// emits null for an unknown uuid.
					if (cursor.moveToFirst()) {
						string2 = cursor.getString(uuid);
						String string3 = cursor.getString(name);
						String string4 = cursor.getString(ratingType);
						Entity.Image image2 = null;
						// An Image is built when there is a url; a null masked reads as 0, giving false.
						if (!cursor.isNull(image)) {
							String url = cursor.getString(image);
							boolean bl = cursor.getInt(masked) != 0;
							image2 = new Entity.Image(url, bl);
						}
						String string5 = cursor.getString(type);
						Entity.Type type2 = new Entity.Type(string5);
						// Arguments follow the constructor's order (uuid, name, image, type,
						// ratingType), not the column order.
						entity2 = new Entity(string2, string3, image2, type2, string4);
					}
					return entity2;
				}
				finally {
					// Closes the cursor whether reading succeeds or throws.
					cursor.close();
				}
			}
		});
	}
}
