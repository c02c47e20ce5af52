/*
 * Stores opinions, their responses, the entities and users they refer to, and the MyOpinion,
 * LatestOpinion and UserRatedEntity link tables in SQLite through Room, and reads them back as
 * nested Opinion and EntityWithOpinions objects. The constructor builds every insert adapter,
 * update adapter and shared prepared statement once against the given database, and each write
 * method borrows one of them inside its own transaction. The upsert, replace and link-deletion
 * methods instead run the OpinionDao interface's default logic inside a single transaction. Reads
 * come back as coroutine Flows, an Rx Observable or one-shot suspending calls, rerun when a table
 * they watch changes, and fill in related rows through the private __fetchRelationship helpers
 * after a first pass over the cursor.
 */
package com.dalnolix.opinion.db;

import io.reactivex.Completable;
import io.reactivex.Observable;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import com.dalnolix.auth.data.model.Avatar;
import com.dalnolix.entity.data.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements every OpinionDao operation directly and holds no state besides the database and the
 * final adapters and statements built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OpinionDaoImpl implements OpinionDao {
  // Database that every adapter, statement, query and transaction in this class runs against; the
  // constructor stores it before building anything that needs it.
  private final RoomDatabase __db;

  // Writes whole OpinionEntity rows, flattening the optional Statistics into five columns and the
  // optional UserRating into three, fourteen bound values in all; used by insertOpinions,
  // insertOpinionsReturningIds and insertOpinion.
  private final EntityInsertionAdapter<OpinionEntity> __insertionAdapterOfOpinionEntity;

  // Writes ResponseEntity rows of six columns for insertResponses; conflicting rows are skipped by
  // its OR IGNORE clause.
  private final EntityInsertionAdapter<ResponseEntity> __insertionAdapterOfResponseEntity;

  // Writes Entity rows for insertEntities, storing the optional image as a url plus a masked flag
  // and the type only by its type name.
  private final EntityInsertionAdapter<Entity> __insertionAdapterOfEntity;

  // Writes User rows for insertUsers, storing the optional avatar as its url and name columns.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Writes EntityFeed objects into the MyOpinion table, keeping only their opinionUuid; used by
  // insertMyOpinions.
  private final EntityInsertionAdapter<EntityFeed> __insertionAdapterOfEntityFeed;

  // Writes LatestOpinionEntity objects into the LatestOpinion table, keeping only their
  // opinionUuid; used by insertLatestOpinions.
  private final EntityInsertionAdapter<LatestOpinionEntity> __insertionAdapterOfLatestOpinionEntity;

  // Writes OpinionEntity2 objects into the UserRatedEntity table, keeping only their entityUuid;
  // unlike the other insert adapters it aborts on a conflict instead of skipping the row.
  private final EntityInsertionAdapter<OpinionEntity2> __insertionAdapterOfOpinionEntity2;

  // Rewrites all fourteen OpinionEntity columns of the row whose entityUuid and userUuid match the
  // object's own; used by updateOpinions.
  private final EntityDeletionOrUpdateAdapter<OpinionEntity> __updateAdapterOfOpinionEntity;

  // Rewrites a ResponseEntity row located by the object's own opinionUuid and responseUserUuid;
  // used by updateResponses.
  private final EntityDeletionOrUpdateAdapter<ResponseEntity> __updateAdapterOfResponseEntity;

  // Rewrites an Entity row located by the object's uuid; used by updateEntities.
  private final EntityDeletionOrUpdateAdapter<Entity> __updateAdapterOfEntity;

  // Rewrites a User row located by the object's uuid; used by updateUsers.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Sets only the three rating columns of one opinion row; borrowed by updateOpinionRating.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpinionRating;

  // Sets text, timestamp and responseCount of one opinion row, leaving uuid and the four agree
  // counts alone; borrowed by updateOpinionText.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpinionText;

  // Like the text statement but also replaces the uuid column; borrowed by updateOpinionUuid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpinionUuid;

  // Sets uuid, text, timestamp and all five statistics columns in one statement; borrowed by
  // updateOpinionFields.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpinionAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStaleOpinions;

  // Removes one MyOpinion link row by opinionUuid; borrowed by deleteOpinion.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMyOpinion;

  // Removes one LatestOpinion link row by opinionUuid; borrowed by deleteUser.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLatestOpinion;

  // Removes every response stored under one opinionUuid; borrowed by deleteResponses.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResponses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLatestOpinions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMyOpinions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResponse;

  // Sets only the rating id column of one opinion row; borrowed by updateOpinion.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOpinionId;

  // Nulls the opinion's uuid, text, timestamp and statistics while keeping the row itself;
  // borrowed by unlinkUserEntity.
  private final SharedSQLiteStatement __preparedStmtOfClearOpinionDetails;

  // Blanks a single response's text and timestamp without deleting the row; borrowed by
  // unlinkOpinionEntity.
  private final SharedSQLiteStatement __preparedStmtOfUpdateResponseText;

  // Empties the UserRatedEntity table; borrowed by deleteAllUserRated.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserRated;

  // Builds each adapter and statement exactly once. The SQL is only supplied through createQuery,
  // and every SharedSQLiteStatement is taken with acquire and handed back with release around each
  // use so one compiled statement can be reused. The bind methods fill placeholders by 1-based
  // position, so the order of bind calls must match the column list in the matching createQuery
  // string; a mismatch silently writes values into the wrong columns.
  public OpinionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 14 follow the column list in the INSERT string below; adding a field means
    // adding both a column name and a bind call at the same position, and the update adapter
    // further down must change the same way.
    this.__insertionAdapterOfOpinionEntity = new EntityInsertionAdapter<OpinionEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, OpinionEntity value) {
        // uuid may be null; it is written as SQL NULL, and the readers later treat a NULL uuid as
        // an opinion with no responses to load.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // text and timestamp are optional as well and become NULL when absent, so a stored opinion
        // can exist with only its keys, flag and rating.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        // entityUuid and userUuid are bound with no null branch; this pair is what the update
        // adapter and most queries in this class use to find an opinion row.
        stmt.bindString(3, value.getEntityUuid());
        stmt.bindString(4, value.getUserUuid());
        if (value.getTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimestamp());
        }
        // The boolean is stored as 1 or 0; every reader below turns any non-zero value back into
        // true.
        final int _tmp = value.isMyOpinion() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Statistics is flattened into columns 7 to 11. When it is null all five are NULL, and the
        // readers rebuild a null Statistics only when all five columns are NULL, so a null value
        // survives the round trip. Example: Statistics(4, 1, 2, 1, null) binds 4, 1, 2, 1 and
        // NULL, and reads back with the same five values because at least one column is non-NULL.
        final Statistics _tmpStatistics = value.getStatistics();
        if (_tmpStatistics != null) {
          // responseCount has no null branch, unlike the four agree counts that follow, which may
          // each be NULL on their own.
          stmt.bindLong(7, _tmpStatistics.getResponseCount());
          if (_tmpStatistics.getStronglyAgreeCount() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpStatistics.getStronglyAgreeCount());
          }
          if (_tmpStatistics.getAgreeCount() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpStatistics.getAgreeCount());
          }
          if (_tmpStatistics.getDisagreeCount() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpStatistics.getDisagreeCount());
          }
          if (_tmpStatistics.getStronglyDisagreeCount() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpStatistics.getStronglyDisagreeCount());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The rating is flattened the same way into columns 12 to 14, with the id bound
        // unconditionally and value and ratingTimestamp optional; three NULLs mean no rating when
        // the row is read back.
        final Entity.UserRating _tmpUserRating = value.getUserRating();
        if (_tmpUserRating != null) {
          stmt.bindLong(12, _tmpUserRating.getId());
          if (_tmpUserRating.getValue() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRating.getValue());
          }
          if (_tmpUserRating.getRatingTimestamp() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpUserRating.getRatingTimestamp());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }

      @Override
      protected String createQuery() {
        // OR IGNORE makes a row that breaks a uniqueness or NOT NULL constraint get skipped
        // without an error, so inserting an opinion that already exists leaves the stored row as
        // it was; changes to existing rows have to go through the update adapter or the prepared
        // statements.
        return "INSERT OR IGNORE INTO `OpinionEntity` (`uuid`,`text`,`entityUuid`,`userUuid`,`timestamp`,`isMyOpinion`,`responseCount`,`stronglyAgreeCount`,`agreeCount`,`disagreeCount`,`stronglyDisagreeCount`,`id`,`value`,`ratingTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Response rows bind six values in the same order as the column list in createQuery.
    this.__insertionAdapterOfResponseEntity = new EntityInsertionAdapter<ResponseEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, ResponseEntity value) {
        // opinionUuid, responseUserUuid, text and timestamp are bound without null checks; only
        // agreeLevel is optional here.
        stmt.bindString(1, value.getOpinionUuid());
        stmt.bindString(2, value.getResponseUserUuid());
        stmt.bindString(3, value.getText());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getAgreeLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAgreeLevel());
        }
        // isMyResponse is stored as 1 or 0, read back as true for any non-zero value.
        final int _tmp = value.isMyResponse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }

      @Override
      protected String createQuery() {
        // A conflicting response is skipped rather than replaced, so a newer version of the same
        // response has to be written through updateResponses.
        return "INSERT OR IGNORE INTO `ResponseEntity` (`opinionUuid`,`responseUserUuid`,`text`,`timestamp`,`agreeLevel`,`isMyResponse`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfEntity = new EntityInsertionAdapter<Entity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Entity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getRatingType());
        // The optional image takes two columns; a null image writes NULL to both, and the readers
        // rebuild a null image only when both are NULL.
        final Entity.Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindString(4, _tmpImage.getUrl());
          final int _tmp = _tmpImage.getMasked() ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // Only the type's name is persisted; the readers rebuild the type with new
        // Entity.Type(typeName).
        stmt.bindString(6, value.getType().getTypeName());
      }

      @Override
      protected String createQuery() {
        // Entity rows conflict-skip like the other IGNORE adapters, so insertEntities never
        // overwrites an entity that is already stored.
        return "INSERT OR IGNORE INTO `Entity` (`uuid`,`name`,`ratingType`,`url`,`masked`,`typeName`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getMemberId());
        stmt.bindLong(3, value.getPanelistId());
        // A null avatar writes NULL to both url and name; the user reader turns two NULLs back
        // into a null avatar.
        final Avatar _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          stmt.bindString(4, _tmpAvatar.getUrl());
          stmt.bindString(5, _tmpAvatar.getName());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `User` (`uuid`,`memberId`,`panelistId`,`url`,`name`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfEntityFeed = new EntityInsertionAdapter<EntityFeed>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, EntityFeed value) {
        stmt.bindString(1, value.getOpinionUuid());
      }

      @Override
      protected String createQuery() {
        // Although it is fed EntityFeed objects, this adapter targets the MyOpinion table, the
        // same table deleteOpinion removes rows from.
        return "INSERT OR IGNORE INTO `MyOpinion` (`opinionUuid`) VALUES (?)";
      }
    };
    this.__insertionAdapterOfLatestOpinionEntity = new EntityInsertionAdapter<LatestOpinionEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, LatestOpinionEntity value) {
        stmt.bindString(1, value.getOpinionUuid());
      }

      @Override
      protected String createQuery() {
        // Rows written here are what deleteUser removes, matched on the same opinionUuid column.
        return "INSERT OR IGNORE INTO `LatestOpinion` (`opinionUuid`) VALUES (?)";
      }
    };
    this.__insertionAdapterOfOpinionEntity2 = new EntityInsertionAdapter<OpinionEntity2>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, OpinionEntity2 value) {
        stmt.bindString(1, value.getEntityUuid());
      }

      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception from insert.
        // insertUserRatedEntities runs the whole list in one transaction, so if the third of three
        // items conflicts, the exception skips setTransactionSuccessful and the first two inserts
        // are rolled back as well.
        return "INSERT OR ABORT INTO `UserRatedEntity` (`entityUuid`) VALUES (?)";
      }
    };
    // Binds the fourteen SET values exactly as the insert adapter does, then the two WHERE keys at
    // positions 15 and 16.
    this.__updateAdapterOfOpinionEntity = new EntityDeletionOrUpdateAdapter<OpinionEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, OpinionEntity value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindString(3, value.getEntityUuid());
        stmt.bindString(4, value.getUserUuid());
        if (value.getTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimestamp());
        }
        final int _tmp = value.isMyOpinion() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Statistics _tmpStatistics = value.getStatistics();
        if (_tmpStatistics != null) {
          stmt.bindLong(7, _tmpStatistics.getResponseCount());
          if (_tmpStatistics.getStronglyAgreeCount() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpStatistics.getStronglyAgreeCount());
          }
          if (_tmpStatistics.getAgreeCount() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpStatistics.getAgreeCount());
          }
          if (_tmpStatistics.getDisagreeCount() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpStatistics.getDisagreeCount());
          }
          if (_tmpStatistics.getStronglyDisagreeCount() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpStatistics.getStronglyDisagreeCount());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final Entity.UserRating _tmpUserRating = value.getUserRating();
        if (_tmpUserRating != null) {
          stmt.bindLong(12, _tmpUserRating.getId());
          if (_tmpUserRating.getValue() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRating.getValue());
          }
          if (_tmpUserRating.getRatingTimestamp() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpUserRating.getRatingTimestamp());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // The WHERE keys come from the same object as the SET values, so entityUuid and userUuid
        // are written back unchanged; an object whose pair matches no row updates nothing and
        // raises no error.
        stmt.bindString(15, value.getEntityUuid());
        stmt.bindString(16, value.getUserUuid());
      }

      @Override
      protected String createQuery() {
        // OR IGNORE leaves a row untouched, without an error, when its new values would break a
        // constraint.
        return "UPDATE OR IGNORE `OpinionEntity` SET `uuid` = ?,`text` = ?,`entityUuid` = ?,`userUuid` = ?,`timestamp` = ?,`isMyOpinion` = ?,`responseCount` = ?,`stronglyAgreeCount` = ?,`agreeCount` = ?,`disagreeCount` = ?,`stronglyDisagreeCount` = ?,`id` = ?,`value` = ?,`ratingTimestamp` = ? WHERE `entityUuid` = ? AND `userUuid` = ?";
      }
    };
    // Response updates bind six SET values and then locate the row by the object's own opinionUuid
    // and responseUserUuid at positions 7 and 8.
    this.__updateAdapterOfResponseEntity = new EntityDeletionOrUpdateAdapter<ResponseEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, ResponseEntity value) {
        stmt.bindString(1, value.getOpinionUuid());
        stmt.bindString(2, value.getResponseUserUuid());
        stmt.bindString(3, value.getText());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getAgreeLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAgreeLevel());
        }
        final int _tmp = value.isMyResponse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindString(7, value.getOpinionUuid());
        stmt.bindString(8, value.getResponseUserUuid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR IGNORE `ResponseEntity` SET `opinionUuid` = ?,`responseUserUuid` = ?,`text` = ?,`timestamp` = ?,`agreeLevel` = ?,`isMyResponse` = ? WHERE `opinionUuid` = ? AND `responseUserUuid` = ?";
      }
    };
    // Entity updates locate the row by the object's uuid, bound a second time at position 7.
    this.__updateAdapterOfEntity = new EntityDeletionOrUpdateAdapter<Entity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Entity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getRatingType());
        final Entity.Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindString(4, _tmpImage.getUrl());
          final int _tmp = _tmpImage.getMasked() ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        stmt.bindString(6, value.getType().getTypeName());
        stmt.bindString(7, value.getUuid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR IGNORE `Entity` SET `uuid` = ?,`name` = ?,`ratingType` = ?,`url` = ?,`masked` = ?,`typeName` = ? WHERE `uuid` = ?";
      }
    };
    // User updates locate the row by the object's uuid, bound again at position 6.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getMemberId());
        stmt.bindLong(3, value.getPanelistId());
        final Avatar _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          stmt.bindString(4, _tmpAvatar.getUrl());
          stmt.bindString(5, _tmpAvatar.getName());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        stmt.bindString(6, value.getUuid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR IGNORE `User` SET `uuid` = ?,`memberId` = ?,`panelistId` = ?,`url` = ?,`name` = ? WHERE `uuid` = ?";
      }
    };
    // Placeholder order is id, value, ratingTimestamp, entityUuid, userUuid; updateOpinionRating
    // binds in exactly that order.
    this.__preparedStmtOfUpdateOpinionRating = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET id=?, value=?, ratingTimestamp=? WHERE entityUuid=? AND userUuid=?";
        return _query;
      }
    };
    // Here the WHERE clause names userUuid before entityUuid, the reverse of the rating statement,
    // and updateOpinionText binds its keys in this order.
    this.__preparedStmtOfUpdateOpinionText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET text=?, timestamp=?, responseCount=? WHERE userUuid=? AND entityUuid=?";
        return _query;
      }
    };
    // Same key order as the text statement, with the new uuid as the first placeholder.
    this.__preparedStmtOfUpdateOpinionUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET uuid=?, text=?, timestamp=?, responseCount=? WHERE userUuid=? AND entityUuid=?";
        return _query;
      }
    };
    // Eight SET placeholders followed by entityUuid and userUuid; updateOpinionFields binds NULL
    // for any null argument, so a null count here clears that column rather than keeping its old
    // value.
    this.__preparedStmtOfUpdateOpinionAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET uuid=?, text=?, timestamp=?, responseCount=?, stronglyAgreeCount=?, agreeCount=?, disagreeCount=?, stronglyDisagreeCount=? WHERE entityUuid=? AND userUuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStaleOpinions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OpinionEntity WHERE entityUuid NOT IN (SELECT EntityLastSeen.entityUuid FROM EntityLastSeen ORDER BY EntityLastSeen.timestamp LIMIT 20)";
        return _query;
      }
    };
    // Removes only the MyOpinion link row; the OpinionEntity row and its responses stay in place.
    this.__preparedStmtOfDeleteMyOpinion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM MyOpinion WHERE opinionUuid=?";
        return _query;
      }
    };
    // Deletes from LatestOpinion by opinionUuid, matched against whatever value the caller passes.
    this.__preparedStmtOfDeleteLatestOpinion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM LatestOpinion WHERE opinionUuid=?";
        return _query;
      }
    };
    // Drops all responses of one opinion at once; responses of other opinions are untouched.
    this.__preparedStmtOfDeleteResponses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResponseEntity WHERE opinionUuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLatestOpinions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LatestOpinion";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMyOpinions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyOpinion";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResponseEntity WHERE opinionUuid=? AND responseUserUuid=?";
        return _query;
      }
    };
    // Changes only id, so value and ratingTimestamp keep whatever the row already held.
    this.__preparedStmtOfUpdateOpinionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET id =? WHERE entityUuid=? AND userUuid=?";
        return _query;
      }
    };
    // Leaves isMyOpinion and the three rating columns intact. After it runs, readers see null
    // text, a null Statistics because all five counts are NULL, and an empty response list because
    // uuid is NULL.
    this.__preparedStmtOfClearOpinionDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OpinionEntity SET uuid=NULL, text=NULL, timestamp=NULL, responseCount=NULL, stronglyAgreeCount=NULL, agreeCount=NULL, disagreeCount=NULL, stronglyDisagreeCount=NULL WHERE entityUuid=? AND userUuid=?";
        return _query;
      }
    };
    // Keeps the response row but overwrites its text with an empty string and its timestamp with
    // 0.
    this.__preparedStmtOfUpdateResponseText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ResponseEntity SET text=\"\", timestamp=0 WHERE opinionUuid=? AND responseUserUuid=?";
        return _query;
      }
    };
    // Clears the whole table; there is no WHERE clause.
    this.__preparedStmtOfDeleteAllUserRated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserRatedEntity";
        return _query;
      }
    };
  }

  // Runs the interface's default upsertOpinion with this DAO as receiver; it is only called as the
  // body of withTransaction in upsertOpinion, so every DAO call the default makes shares that one
  // transaction.
  private Object upsertOpinionTransaction(final OpinionEntity opinion,
      Continuation<? super Unit> $completion) {
    return OpinionDao.DefaultImpls.upsertOpinion(OpinionDaoImpl.this, opinion, $completion);
  }

  // Same pattern for responses, reached only through upsertResponse.
  private Object upsertResponseTransaction(final ResponseEntity response,
      Continuation<? super Unit> $completion) {
    return OpinionDao.DefaultImpls.upsertResponse(OpinionDaoImpl.this, response, $completion);
  }

  // Passes all six lists unchanged to the default replaceAllOpinionData; the public method wraps
  // this call so the whole replacement commits or rolls back together.
  private Object replaceAllOpinionDataTransaction(final List<Entity> entities,
      final List<OpinionEntity> opinions, final List<ResponseEntity> responses, final List<User> users,
      final List<LatestOpinionEntity> latestOpinions, final List<EntityFeed> myOpinions,
      Continuation<? super Unit> $completion) {
    return OpinionDao.DefaultImpls.replaceAllOpinionData(OpinionDaoImpl.this, entities, opinions, responses, users, latestOpinions, myOpinions, $completion);
  }

  // Called only from replaceUserRatedEntities, inside its transaction.
  private Object replaceUserRatedTransaction(final List<OpinionEntity2> items,
      Continuation<? super Unit> $completion) {
    return OpinionDao.DefaultImpls.replaceUserRatedEntities(OpinionDaoImpl.this, items, $completion);
  }

  // Inserts the whole list in one transaction; the true flag makes Room run the callable on its
  // transaction executor. An exception on any row skips setTransactionSuccessful, so
  // endTransaction rolls back rows already inserted; ordinary conflicts do not throw under OR
  // IGNORE and only those rows are skipped.
  @Override
  public Object insertEntities(final List<Entity> entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction and the endTransaction in finally bracket the batch; the batch commits
        // only if setTransactionSuccessful was reached before the finally runs.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple runs the update once per element and adds up the affected rows; that total is
  // discarded, so callers cannot tell whether any entity matched.
  @Override
  public Object updateEntities(final List<Entity> entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each response by its own key pair in one transaction; the affected-row count is not
  // returned.
  @Override
  public Object updateResponses(final List<ResponseEntity> responses,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfResponseEntity.handleMultiple(responses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transactional batch update for users, each row keyed by the user's uuid.
  @Override
  public Object updateUsers(final List<User> users, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUser.handleMultiple(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Conflicting users are skipped by OR IGNORE; an exception on any user undoes the whole batch.
  @Override
  public Object insertUsers(final List<User> users, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Batch insert of opinions in one transaction; rows whose key already exists stay unchanged
  // because of OR IGNORE.
  @Override
  public Object insertOpinions(final List<OpinionEntity> opinions,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpinionEntity.insert(opinions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns one row id per input element, in input order, from the same insert adapter; the list
  // is built inside the transaction and handed back only after it commits.
  @Override
  public Object insertOpinionsReturningIds(final List<OpinionEntity> opinions,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList executes the insert for each element and collects the id
          // reported for it, so the result size equals the input size.
          List<Long> _result = __insertionAdapterOfOpinionEntity.insertAndReturnIdsList(opinions);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row variant of insertOpinions, still wrapped in its own transaction.
  @Override
  public Object insertOpinion(final OpinionEntity opinion, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpinionEntity.insert(opinion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts responses in one transaction; a response whose key already exists is skipped, not
  // updated.
  @Override
  public Object insertResponses(final List<ResponseEntity> responses,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfResponseEntity.insert(responses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds MyOpinion link rows for the given EntityFeed objects in one transaction.
  @Override
  public Object insertMyOpinions(final List<EntityFeed> myOpinions,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntityFeed.insert(myOpinions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds LatestOpinion link rows for the given objects in one transaction.
  @Override
  public Object insertLatestOpinions(final List<LatestOpinionEntity> latestOpinions,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLatestOpinionEntity.insert(latestOpinions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // withTransaction runs the lambda as a suspending transaction, handing it the continuation so
  // the default upsert can itself suspend; any exception rolls back everything the default wrote.
  @Override
  public Object upsertOpinion(final OpinionEntity opinion, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertOpinionTransaction(opinion, __cont), $completion);
  }

  // Suspending transaction around the default upsertResponse.
  @Override
  public Object upsertResponse(final ResponseEntity response,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertResponseTransaction(response, __cont), $completion);
  }

  // Runs the default replacement over the six lists as one suspending transaction, so either all
  // of them are applied or none are.
  @Override
  public Object replaceAllOpinionData(final List<Entity> entities, final List<OpinionEntity> opinions,
      final List<ResponseEntity> responses, final List<User> users,
      final List<LatestOpinionEntity> latestOpinions, final List<EntityFeed> myOpinions,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceAllOpinionDataTransaction(entities, opinions, responses, users, latestOpinions, myOpinions, __cont), $completion);
  }

  // Suspending transaction around the default replaceUserRatedEntities.
  @Override
  public Object replaceUserRatedEntities(final List<OpinionEntity2> items,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceUserRatedTransaction(items, __cont), $completion);
  }

  // Streams every opinion on one entity, newest first, each with its Entity, author User and
  // responses. The flow reruns the callable whenever Entity, User, ResponseEntity or OpinionEntity
  // changes, because any of those tables can change what the nested result contains.
  @Override
  public Flow<List<Opinion>> findEntityOpinion(final String uuid) {
    // SQLite orders NULL below every other value, so in this DESC sort opinions with no timestamp
    // come last: timestamps 5, NULL and 9 come out as 9, 5, NULL.
    final String _sql = "SELECT * FROM OpinionEntity WHERE entityUuid=? ORDER BY OpinionEntity.timestamp DESC";
    // The statement is acquired once per flow and reused on every rerun; it is released only from
    // the callable's finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // The true flag makes Room run each rerun on its transaction executor, and the callable then
    // opens its own transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity"}, new Callable<List<Opinion>>() {
      @Override
      public List<Opinion> call() throws Exception {
        // The main query and the three relation queries share this transaction, so they read one
        // consistent state of the tables.
        __db.beginTransaction();
        try {
          // Column positions are looked up by name once, then used for every row in both passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            // Key sets for the three relations. ArrayMap keys dedupe, so three opinions on
            // entities A, A and B yield keys A and B and one IN query with two parameters.
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // First pass only gathers keys; no result objects are built yet.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              // A null value marks the key as requested; __fetchRelationshipEntity replaces it
              // with the loaded Entity.
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              // Responses hang off the opinion's uuid; opinions with a NULL uuid get no key and so
              // never trigger a response query.
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                // The containsKey check keeps the first list for a uuid, so two rows with the same
                // uuid share one list.
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            // Rewinds to before the first row so the moveToNext loop below starts at row 0 again.
            _cursor.moveToPosition(-1);
            // Each helper issues one batched IN query per relation and fills its map in place; all
            // three must run before the second pass, which only reads these maps.
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            // Sized to the row count because each cursor row yields exactly one Opinion.
            final List<Opinion> _result = new ArrayList<Opinion>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Opinion _item;
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Statistics is rebuilt only when at least one of its five columns is non-NULL,
              // mirroring how the insert adapter writes a null Statistics as five NULLs.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                // responseCount is read with getInt and no NULL check, unlike the four agree
                // counts below.
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              // Same rule for the rating: three NULL columns give a null UserRating; otherwise id
              // is read without a NULL check and the other two may be null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // The entity can be null here when no Entity row has this uuid, since the helper
              // leaves unmatched keys at null.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              // Likewise null when no User row matches the author uuid; the opinion is still
              // returned.
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              // A non-null uuid always has a list from the first pass; a NULL uuid gets a fresh
              // empty list so Opinion never receives a null collection.
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _item = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
              _result.add(_item);
            }
            // Marking success lets endTransaction commit; nothing was written, but skipping this
            // would end the read transaction as a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when the callable is collected, because the flow may run
      // the same bound statement many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams one user's opinions ordered by when their entity was last seen, most recent first,
  // capped at limit rows, each with entity, author and responses. It also watches EntityLastSeen,
  // since a change there can reorder or replace the rows.
  @Override
  public Flow<List<Opinion>> findOpinionByIndex(final String userUuid, final int limit) {
    // The INNER JOIN drops opinions whose entity has no EntityLastSeen row. LIMIT applies after
    // ordering: with limit 3 and five matching rows, only the three with the latest EntityLastSeen
    // timestamps come back; SQLite treats a negative limit as no limit.
    final String _sql = "SELECT * FROM OpinionEntity INNER JOIN EntityLastSeen ON OpinionEntity.entityUuid = EntityLastSeen.entityUuid WHERE OpinionEntity.userUuid=? ORDER BY EntityLastSeen.timestamp  DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUuid);
    // The limit is bound as a long in the second placeholder, after the user uuid.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Unlike the other opinion flows, this one passes false and the callable opens no transaction
    // of its own.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Entity","User","ResponseEntity","OpinionEntity","EntityLastSeen"}, new Callable<List<Opinion>>() {
      @Override
      public List<Opinion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
          final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
          final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
          final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
          final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
          final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
          final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
          final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
          final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
          final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
          // Same key-gathering pass: one entity key and one user key per row, and a response list
          // per non-null opinion uuid.
          while(_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
            _collectionEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
            _collectionUser.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
            if (_tmpKey_2 != null) {
              if (!_collectionResponses.containsKey(_tmpKey_2)) {
                _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
              }
            }
          }
          // Rewind so the build pass sees every row again from the start.
          _cursor.moveToPosition(-1);
          // Loads entities, users and responses, together with each responder's User, for all
          // collected keys before any Opinion is built.
          __fetchRelationshipEntity(_collectionEntity);
          __fetchRelationshipUser(_collectionUser);
          __fetchRelationshipResponseEntity(_collectionResponses);
          // One Opinion per joined row, so the capacity is at most limit.
          final List<Opinion> _result = new ArrayList<Opinion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Opinion _item;
            final OpinionEntity _tmpFirst;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpEntityUuid;
            _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
            final String _tmpUserUuid;
            _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final boolean _tmpIsMyOpinion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
            _tmpIsMyOpinion = _tmp != 0;
            final Statistics _tmpStatistics;
            // An opinion row with all five count columns NULL, such as one cleared by
            // unlinkUserEntity, comes back with a null Statistics.
            if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
              _tmpStatistics = null;
            } else {
              final int _tmpResponseCount;
              _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
              final Integer _tmpStronglyAgreeCount;
              if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                _tmpStronglyAgreeCount = null;
              } else {
                _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
              }
              final Integer _tmpAgreeCount;
              if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                _tmpAgreeCount = null;
              } else {
                _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
              }
              final Integer _tmpDisagreeCount;
              if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                _tmpDisagreeCount = null;
              } else {
                _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
              }
              final Integer _tmpStronglyDisagreeCount;
              if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStronglyDisagreeCount = null;
              } else {
                _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
              }
              _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
            }
            final Entity.UserRating _tmpUserRating;
            // No rating columns set gives a null UserRating, the state a freshly inserted opinion
            // without a rating reads back as.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
              _tmpUserRating = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final Integer _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
              }
              final Long _tmpRatingTimestamp;
              if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpRatingTimestamp = null;
              } else {
                _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
              }
              _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
            }
            _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
            final Entity _tmpSecond;
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
            // Missing related rows show up as null fields on the Opinion; the opinion itself is
            // not skipped.
            _tmpSecond = _collectionEntity.get(_tmpKey_3);
            final User _tmpThird;
            final String _tmpKey_4;
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
            _tmpThird = _collectionUser.get(_tmpKey_4);
            final ArrayList<Response> _tmpResponsesCollection;
            final String _tmpKey_5;
            // Re-reads the opinion uuid for this row to find the list filled by the response
            // helper.
            _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
            if (_tmpKey_5 != null) {
              _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
            } else {
              _tmpResponsesCollection = new ArrayList<Response>();
            }
            _item = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
            _result.add(_item);
          }
          // Returns directly; there is no transaction to mark here.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only once the flow's callable is collected, as the bound statement serves every
      // rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the single opinion a user left on an entity, or null when there is none; the parameter
  // named uuid is bound as userUuid.
  @Override
  public Flow<Opinion> findOpinionFlow(final String entityUuid, final String uuid) {
    // The query has no LIMIT; only the first row is turned into a result.
    final String _sql = "SELECT * FROM OpinionEntity WHERE entityUuid=? AND userUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // entityUuid fills the first placeholder and the user uuid the second, matching the order in
    // the WHERE clause.
    _statement.bindString(_argIndex, entityUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, uuid);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity"}, new Callable<Opinion>() {
      @Override
      public Opinion call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // The key pass still walks every row, so relations are loaded for extra rows even
            // though only the first becomes the result.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            // Rewind before moveToFirst picks the row to build.
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final Opinion _result;
            // moveToFirst returns false on an empty cursor, which yields a null emission; when
            // several rows match, the first one wins.
            if(_cursor.moveToFirst()) {
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Same all-NULL test as the list readers decides whether the opinion carries
              // statistics.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Entity for this opinion, or null when its entity row is missing.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              // A NULL opinion uuid gets an empty list; otherwise the list filled by the response
              // helper is used.
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _result = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
            } else {
              // No matching row: the flow emits null rather than skipping the emission.
              _result = null;
            }
            // Commits the read-only transaction so endTransaction does not roll it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Release is tied to collection of the callable, not to each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the opinion whose uuid column equals the argument, with its entity, author and
  // responses, or null if none. Rows whose uuid has been cleared to NULL can never match, because
  // = is never true against NULL.
  @Override
  public Flow<Opinion> findOpinionByUuid(final String uuid) {
    // uuid here is the opinion's own uuid, not the user uuid used by the other lookups.
    final String _sql = "SELECT * FROM OpinionEntity WHERE uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity"}, new Callable<Opinion>() {
      @Override
      public Opinion call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // Even for a single row the key maps are filled first so the shared relation helpers
            // can be used unchanged.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final Opinion _result;
            // Only the first row becomes the result; zero rows give null.
            if(_cursor.moveToFirst()) {
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Statistics is null only when all five count columns are NULL.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Entity looked up in the map the entity helper filled; null when absent.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                // Responses for this opinion were appended to this list by
                // __fetchRelationshipResponseEntity; it is empty when the opinion has none.
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _result = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
            } else {
              _result = null;
            }
            // Success marks the read transaction for commit before it ends in the finally below.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released when the callable is collected, since the flow reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the responses one user left on one opinion as plain ResponseEntity rows, without
  // loading related users. It watches only ResponseEntity, since no other table contributes to the
  // result.
  @Override
  public Flow<List<ResponseEntity>> findUserEntity(final String opinionUuid,
      final String userUuid) {
    // Placeholders are responseUserUuid first and opinionUuid second, so the method binds userUuid
    // before opinionUuid even though its parameters come the other way round.
    final String _sql = "SELECT * FROM ResponseEntity WHERE responseUserUuid=? AND opinionUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, opinionUuid);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ResponseEntity"}, new Callable<List<ResponseEntity>>() {
      @Override
      public List<ResponseEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // No relations are fetched here, so the cursor is read in a single pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfOpinionUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "opinionUuid");
            final int _cursorIndexOfResponseUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "responseUserUuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAgreeLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeLevel");
            final int _cursorIndexOfIsMyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyResponse");
            final List<ResponseEntity> _result = new ArrayList<ResponseEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ResponseEntity _item;
              final String _tmpOpinionUuid;
              _tmpOpinionUuid = _cursor.getString(_cursorIndexOfOpinionUuid);
              final String _tmpResponseUserUuid;
              _tmpResponseUserUuid = _cursor.getString(_cursorIndexOfResponseUserUuid);
              final String _tmpText;
              // text and timestamp are read without NULL checks; only agreeLevel can come back
              // null.
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final Integer _tmpAgreeLevel;
              if (_cursor.isNull(_cursorIndexOfAgreeLevel)) {
                _tmpAgreeLevel = null;
              } else {
                _tmpAgreeLevel = _cursor.getInt(_cursorIndexOfAgreeLevel);
              }
              final boolean _tmpIsMyResponse;
              final int _tmp;
              // Any non-zero value counts as the caller's own response.
              _tmp = _cursor.getInt(_cursorIndexOfIsMyResponse);
              _tmpIsMyResponse = _tmp != 0;
              _item = new ResponseEntity(_tmpOpinionUuid,_tmpResponseUserUuid,_tmpText,_tmpTimestamp,_tmpAgreeLevel,_tmpIsMyResponse);
              _result.add(_item);
            }
            // Marks the read transaction for commit before returning the list.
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

  // Streams a user's opinions on every entity linked to a question through EntityQuestionJoin,
  // each with entity, author and responses. EntityQuestionJoin is watched as well, so adding or
  // removing a link reruns the query.
  @Override
  public Flow<List<Opinion>> findEntityOpinions(final String questionUuid, final String userUuid) {
    // The userUuid test sits in the ON clause; with an INNER JOIN this filters the same way as
    // putting it in WHERE. An entity linked to the question by two join rows yields its opinion
    // twice.
    final String _sql = "SELECT * FROM OpinionEntity INNER JOIN EntityQuestionJoin ON OpinionEntity.entityUuid = EntityQuestionJoin.entityUuid AND OpinionEntity.userUuid=? WHERE EntityQuestionJoin.questionUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the placeholder positions in the SQL text: userUuid in the ON clause comes
    // first and questionUuid in WHERE second, the reverse of the parameter list.
    _statement.bindString(_argIndex, userUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, questionUuid);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity","EntityQuestionJoin"}, new Callable<List<Opinion>>() {
      @Override
      public List<Opinion> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // Gathers entity, user and response keys from every joined row before building
            // anything.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            // Rewind, then load all three relations in batches before the build pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final List<Opinion> _result = new ArrayList<Opinion>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Opinion _item;
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Five NULL counts give a null Statistics, as in every opinion reader here.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Entity from the batched load, null when its row is missing.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _item = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
              _result.add(_item);
            }
            // Success commits the read transaction; the list is then returned.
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

  // Streams a user's opinions on the entities listed in EntityForQuery, each with entity, author
  // and responses. No ORDER BY is given, so row order is whatever SQLite produces for the join.
  @Override
  public Flow<List<Opinion>> findOpinion(final String uuid) {
    // The INNER JOIN drops opinions on entities absent from EntityForQuery.
    final String _sql = "SELECT * FROM OpinionEntity INNER JOIN EntityForQuery ON OpinionEntity.entityUuid = EntityForQuery.entityUuid WHERE OpinionEntity.userUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // EntityForQuery is watched too, so changing which entities it lists reruns the query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity","EntityForQuery"}, new Callable<List<Opinion>>() {
      @Override
      public List<Opinion> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // Key pass over every joined row.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            // Rewinds and loads entity, user and response relations before the build pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final List<Opinion> _result = new ArrayList<Opinion>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Opinion _item;
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Null Statistics only when every count column is NULL.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Null when no Entity row exists for this uuid.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                // Opinions without a uuid get an empty response list.
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _item = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
              _result.add(_item);
            }
            // Commits the read transaction before returning.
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

  // One-shot suspending read of the opinion a user left on an entity, with its entity, author and
  // responses; it resumes with null when there is none. The first parameter is the user uuid.
  @Override
  public Object getOpinion(final String uuid, final String entityUuid,
      Continuation<? super Opinion> $completion) {
    // Placeholders are userUuid then entityUuid, bound in that order from uuid and entityUuid.
    final String _sql = "SELECT * FROM OpinionEntity WHERE userUuid=? AND entityUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, entityUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable once; unlike the flows, nothing reruns it when tables change.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Opinion>() {
      @Override
      public Opinion call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // Key pass, same as the flow readers.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final Opinion _result;
            // First row only; an empty cursor resumes the caller with null.
            if(_cursor.moveToFirst()) {
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // All five count columns NULL means no Statistics.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Entity from the batch load; null when its row is missing.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _result = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
            } else {
              _result = null;
            }
            // Commits the read transaction so the result is returned after a clean end.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released right after the single run, since this statement is never reused; the flows
            // release theirs in finalize instead.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits, through an Rx Observable, the Entity with a given uuid together with every opinion
  // stored on it, each opinion carrying its own entity, author and responses. It reruns when
  // Entity, User, ResponseEntity or OpinionEntity changes.
  @Override
  public Observable<EntityWithOpinions> findEntity(final String entityUuid) {
    // Reads from the Entity table, so the columns below are the entity's, not an opinion's.
    final String _sql = "SELECT * FROM Entity WHERE uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entityUuid);
    return RxRoom.createObservable(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity"}, new Callable<EntityWithOpinions>() {
      @Override
      public EntityWithOpinions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingType");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            // Maps each entity uuid to the list that __fetchRelationshipOpinionEntity will append
            // opinions to.
            final androidx.collection.ArrayMap<String, ArrayList<Opinion>> _collection = new androidx.collection.ArrayMap<String, ArrayList<Opinion>>();
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
              // One list per distinct uuid, so repeated rows share a list.
              if (!_collection.containsKey(_tmpKey)) {
                _collection.put(_tmpKey, new ArrayList<Opinion>());
              }
            }
            _cursor.moveToPosition(-1);
            // Loads all opinions for the collected entity uuids in one IN query; that helper in
            // turn loads each opinion's entity, user and responses.
            __fetchRelationshipOpinionEntity(_collection);
            final EntityWithOpinions _result;
            if(_cursor.moveToFirst()) {
              final Entity _tmpEntity;
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Entity.Image _tmpImage;
              // Both image columns NULL mean no image; otherwise an Image is built from the two
              // columns as read.
              if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfMasked)) {
                _tmpImage = null;
              } else {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final boolean _tmpMasked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMasked);
                _tmpMasked = _tmp != 0;
                _tmpImage = new Entity.Image(_tmpUrl,_tmpMasked);
              }
              final Entity.Type _tmpType;
              final String _tmpTypeName;
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
              // The type is rebuilt from its stored name alone.
              _tmpType = new Entity.Type(_tmpTypeName);
              final String _tmpRatingType;
              _tmpRatingType = _cursor.getString(_cursorIndexOfRatingType);
              _tmpEntity = new Entity(_tmpUuid,_tmpName,_tmpImage,_tmpType,_tmpRatingType);
              final ArrayList<Opinion> _opinionsCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              // The list was created in the key pass for this same uuid and holds every opinion on
              // the entity; it is empty when there are none.
              _opinionsCollection = _collection.get(_tmpKey_1);
              _result = new EntityWithOpinions(_tmpEntity,_opinionsCollection);
            } else {
              // No Entity row with this uuid leaves the result null.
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

  // Streams a user's opinions on entities recorded in UserRatedEntity, most recently rated first,
  // each with entity, author and responses. Watching UserRatedEntity means
  // replaceUserRatedEntities or deleteAllUserRated reruns it.
  @Override
  public Flow<List<Opinion>> findByUuid(final String uuid) {
    // Sorted by ratingTimestamp descending, and NULL sorts below every value: rating times 100,
    // NULL and 250 come out as 250, 100, NULL.
    final String _sql = "SELECT * FROM OpinionEntity INNER JOIN UserRatedEntity ON OpinionEntity.entityUuid = UserRatedEntity.entityUuid WHERE userUuid=? ORDER BY OpinionEntity.ratingTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Entity","User","ResponseEntity","OpinionEntity","UserRatedEntity"}, new Callable<List<Opinion>>() {
      @Override
      public List<Opinion> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "entityUuid");
            final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUuid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsMyOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyOpinion");
            final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
            final int _cursorIndexOfStronglyAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyAgreeCount");
            final int _cursorIndexOfAgreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeCount");
            final int _cursorIndexOfDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "disagreeCount");
            final int _cursorIndexOfStronglyDisagreeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stronglyDisagreeCount");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRatingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTimestamp");
            final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
            final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
            final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
            // Key pass over every joined row.
            while(_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
              _collectionEntity.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
              _collectionUser.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_2 != null) {
                if (!_collectionResponses.containsKey(_tmpKey_2)) {
                  _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
                }
              }
            }
            // Rewind, then load relations in batches.
            _cursor.moveToPosition(-1);
            __fetchRelationshipEntity(_collectionEntity);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipResponseEntity(_collectionResponses);
            final List<Opinion> _result = new ArrayList<Opinion>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Opinion _item;
              final OpinionEntity _tmpFirst;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpEntityUuid;
              _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
              final String _tmpUserUuid;
              _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final boolean _tmpIsMyOpinion;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
              _tmpIsMyOpinion = _tmp != 0;
              final Statistics _tmpStatistics;
              // Counts all NULL give a null Statistics.
              if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                _tmpStatistics = null;
              } else {
                final int _tmpResponseCount;
                _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                final Integer _tmpStronglyAgreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
                  _tmpStronglyAgreeCount = null;
                } else {
                  _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
                }
                final Integer _tmpAgreeCount;
                if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
                  _tmpAgreeCount = null;
                } else {
                  _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
                }
                final Integer _tmpDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
                  _tmpDisagreeCount = null;
                } else {
                  _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
                }
                final Integer _tmpStronglyDisagreeCount;
                if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
                  _tmpStronglyDisagreeCount = null;
                } else {
                  _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
                }
                _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
              }
              final Entity.UserRating _tmpUserRating;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                _tmpUserRating = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                }
                final Long _tmpRatingTimestamp;
                if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
                  _tmpRatingTimestamp = null;
                } else {
                  _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
                }
                _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
              }
              _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
              final Entity _tmpSecond;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfEntityUuid);
              // Entity for the row, or null when it is not stored.
              _tmpSecond = _collectionEntity.get(_tmpKey_3);
              final User _tmpThird;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfUserUuid);
              _tmpThird = _collectionUser.get(_tmpKey_4);
              final ArrayList<Response> _tmpResponsesCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
              if (_tmpKey_5 != null) {
                _tmpResponsesCollection = _collectionResponses.get(_tmpKey_5);
              } else {
                // A NULL opinion uuid gets an empty response list.
                _tmpResponsesCollection = new ArrayList<Response>();
              }
              _item = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
              _result.add(_item);
            }
            // Commits the read transaction before returning.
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

  // Blocking delete of one MyOpinion link row by opinionUuid, in its own transaction; the opinion
  // and its responses are not touched.
  @Override
  public void deleteOpinion(final String opinionUuid) {
    // Fails fast when called from inside a suspending withTransaction block, where this blocking
    // call would not run on that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally returns it even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyOpinion.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, opinionUuid);
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is ignored; a uuid with no link row deletes nothing and
        // raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMyOpinion.release(_stmt);
    }
  }

  // Runs the interface's default deleteOpinionLink inside one blocking transaction, so the writes
  // it performs commit together or not at all; unlike the other blocking writes it does not call
  // assertNotSuspendingTransaction first.
  @Override
  public void deleteOpinionLink(final String opinionUuid, final String userUuid,
      final String myOpinionUuid) {
    __db.beginTransaction();
    try {
      OpinionDao.DefaultImpls.deleteOpinionLink(OpinionDaoImpl.this, opinionUuid, userUuid, myOpinionUuid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending clear of UserRatedEntity; findByUuid's flow reruns afterwards and returns no rows,
  // since its INNER JOIN has nothing left to match.
  @Override
  public Object deleteAllUserRated(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, so it is taken and returned on the
        // executor thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserRated.acquire();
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
          __preparedStmtOfDeleteAllUserRated.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete from LatestOpinion of the row whose opinionUuid equals the given uuid, in its
  // own transaction.
  @Override
  public void deleteUser(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLatestOpinion.acquire();
    int _argIndex = 1;
    // The value passed as uuid fills the opinionUuid placeholder.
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
      __preparedStmtOfDeleteLatestOpinion.release(_stmt);
    }
  }

  // Blocking delete of every response under one opinion uuid; the opinion flows rerun and show an
  // empty response list for it.
  @Override
  public void deleteResponses(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResponses.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteResponses.release(_stmt);
    }
  }

  // Blocking batch update of whole opinion rows through the update adapter, each located by its
  // own entityUuid and userUuid, in one transaction.
  @Override
  public void updateOpinions(final List<OpinionEntity> opinions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOpinionEntity.handleMultiple(opinions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update of the three rating columns of the opinion keyed by entityUuid and the user
  // uuid passed as uuid. Passing null for all three clears the rating, and readers then see a null
  // UserRating.
  @Override
  public Object updateOpinionRating(final String entityUuid, final String uuid, final Integer id,
      final Integer value, final Long ratingTimestamp, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpinionRating.acquire();
        int _argIndex = 1;
        // Each nullable argument maps to NULL, clearing that column instead of keeping the old
        // value.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, value);
        }
        _argIndex = 3;
        if (ratingTimestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, ratingTimestamp);
        }
        _argIndex = 4;
        // Keys go to positions 4 and 5, entityUuid before the user uuid, as in the statement's
        // WHERE clause.
        _stmt.bindString(_argIndex, entityUuid);
        _argIndex = 5;
        _stmt.bindString(_argIndex, uuid);
        // The inner finally ends the transaction; the outer one returns the shared statement
        // whatever happens.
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
          __preparedStmtOfUpdateOpinionRating.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending update of text, timestamp and responseCount for the opinion of user uuid on
  // entityUuid. Because responseCount is always written as a number, a row whose counts were all
  // NULL reads back afterwards with a non-null Statistics.
  @Override
  public Object updateOpinionText(final String uuid, final String entityUuid, final String text,
      final Long timestamp, final int responseCount, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpinionText.acquire();
        int _argIndex = 1;
        // Null text or timestamp is written as NULL, clearing the column.
        if (text == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, text);
        }
        _argIndex = 2;
        if (timestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, timestamp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, responseCount);
        _argIndex = 4;
        // The user uuid binds before entityUuid here, following the statement's WHERE order.
        _stmt.bindString(_argIndex, uuid);
        _argIndex = 5;
        _stmt.bindString(_argIndex, entityUuid);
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
          __preparedStmtOfUpdateOpinionText.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending update that also replaces the row's uuid column with newUuid. The row is still
  // found by userUuid and entityUuid; since responses load by opinion uuid, responses stored under
  // the previous uuid no longer appear on this opinion.
  @Override
  public Object updateOpinionUuid(final String newUuid, final String uuid, final String entityUuid,
      final String text, final Long timestamp, final int responseCount,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpinionUuid.acquire();
        int _argIndex = 1;
        // newUuid is bound without a null branch, unlike text and timestamp.
        _stmt.bindString(_argIndex, newUuid);
        _argIndex = 2;
        if (text == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, text);
        }
        _argIndex = 3;
        if (timestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, timestamp);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, responseCount);
        _argIndex = 5;
        _stmt.bindString(_argIndex, uuid);
        _argIndex = 6;
        _stmt.bindString(_argIndex, entityUuid);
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
          __preparedStmtOfUpdateOpinionUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending update of uuid, text, timestamp and all five statistics columns of one opinion.
  // Every nullable argument maps to NULL, so passing only some values still overwrites the rest:
  // with all five counts null, readers afterwards see a null Statistics.
  @Override
  public Object updateOpinionFields(final String entityUuid, final String uuid,
      final String newUuid, final String text, final Long timestamp, final Integer responseCount,
      final Integer stronglyAgreeCount, final Integer agreeCount, final Integer disagreeCount,
      final Integer stronglyDisagreeCount, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpinionAll.acquire();
        int _argIndex = 1;
        // A null newUuid clears the uuid column, which also leaves the opinion with an empty
        // response list on read.
        if (newUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newUuid);
        }
        _argIndex = 2;
        if (text == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, text);
        }
        _argIndex = 3;
        if (timestamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, timestamp);
        }
        _argIndex = 4;
        if (responseCount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, responseCount);
        }
        _argIndex = 5;
        if (stronglyAgreeCount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, stronglyAgreeCount);
        }
        _argIndex = 6;
        if (agreeCount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, agreeCount);
        }
        _argIndex = 7;
        if (disagreeCount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, disagreeCount);
        }
        _argIndex = 8;
        if (stronglyDisagreeCount == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, stronglyDisagreeCount);
        }
        _argIndex = 9;
        // Keys at positions 9 and 10: entityUuid first, then the user uuid.
        _stmt.bindString(_argIndex, entityUuid);
        _argIndex = 10;
        _stmt.bindString(_argIndex, uuid);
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
          __preparedStmtOfUpdateOpinionAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending update of only the rating id of the opinion keyed by entityUuid and user uuid; a
  // null id writes NULL.
  @Override
  public Object updateOpinion(final String entityUuid, final String uuid, final Integer id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpinionId.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        // entityUuid then the user uuid, following the statement's WHERE clause.
        _stmt.bindString(_argIndex, entityUuid);
        _argIndex = 3;
        _stmt.bindString(_argIndex, uuid);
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
          __preparedStmtOfUpdateOpinionId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking clear of an opinion's uuid, text, timestamp and statistics that keeps the row and its
  // rating. userUuid comes first in the signature, but entityUuid is bound first because the
  // statement's WHERE clause names it first.
  @Override
  public void unlinkUserEntity(final String userUuid, final String entityUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOpinionDetails.acquire();
    int _argIndex = 1;
    // Position 1 is entityUuid, position 2 userUuid.
    _stmt.bindString(_argIndex, entityUuid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userUuid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearOpinionDetails.release(_stmt);
    }
  }

  // Returns a Completable that, on each subscription, blanks one response's text and timestamp in
  // its own transaction; nothing runs until it is subscribed, and the work runs on the subscribing
  // thread.
  @Override
  public Completable unlinkOpinionEntity(final String opinionUuid, final String userUuid) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseText.acquire();
        int _argIndex = 1;
        // opinionUuid first, then userUuid, which is matched against responseUserUuid.
        _stmt.bindString(_argIndex, opinionUuid);
        _argIndex = 2;
        _stmt.bindString(_argIndex, userUuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateResponseText.release(_stmt);
        }
        // fromCallable needs a value from the Callable, and null is the only value a Callable of
        // Void can return.
        return null;
      }
    });
  }

  // Suspending batch insert into UserRatedEntity. Because this adapter uses OR ABORT, one
  // duplicate that breaks a constraint throws and the transaction rolls back the whole list.
  @Override
  public Object insertUserRatedEntities(final List<OpinionEntity2> userRatedEntities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpinionEntity2.insert(userRatedEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters; every column here is bound and read with
  // built-in types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a map from entity uuid to Entity in place: callers put the wanted uuids as keys with
  // null values, each key with a matching Entity row gets that entity, and keys without a row stay
  // null.
  private void __fetchRelationshipEntity(
      final androidx.collection.ArrayMap<String, Entity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to load, and an empty IN () query is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split oversized key sets so each query stays within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // recursiveFetchArrayMap calls this method again on sub-maps of at most 999 keys, each of
      // which takes the normal path below, and the loaded values end up back in _map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN list with one placeholder per key: for 3 keys the tail reads IN (?,?,?) and
    // _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`name`,`ratingType`,`url`,`masked`,`typeName` FROM `Entity` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Iterating the same key set that sized the placeholders binds keys to positions 1 through n
    // in one pass.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own; the top-level readers that call it have one open already.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      // Without the key column no row could be matched, so the map is left as it is.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid because the SELECT lists these six columns in this order.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfRatingType = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfMasked = 4;
      final int _cursorIndexOfTypeName = 5;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are filled in.
        if (_map.containsKey(_tmpKey)) {
          final Entity _item_1;
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final Entity.Image _tmpImage;
          // Two NULL image columns give a null image, matching how the entity adapters write one.
          if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfMasked)) {
            _tmpImage = null;
          } else {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpMasked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMasked);
            _tmpMasked = _tmp != 0;
            _tmpImage = new Entity.Image(_tmpUrl,_tmpMasked);
          }
          final Entity.Type _tmpType;
          final String _tmpTypeName;
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
          _tmpType = new Entity.Type(_tmpTypeName);
          final String _tmpRatingType;
          _tmpRatingType = _cursor.getString(_cursorIndexOfRatingType);
          _item_1 = new Entity(_tmpUuid,_tmpName,_tmpImage,_tmpType,_tmpRatingType);
          // Overwrites the null placeholder for this uuid with the loaded entity.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same in-place loading for users: keys are user uuids, values start null and become the
  // matching User. It serves opinion authors and, from the response helper, responders.
  private void __fetchRelationshipUser(
      final androidx.collection.ArrayMap<String, User> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets over 999 take the same chunked route as entities.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipUser(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list, so the fixed positions further down match it.
    _stringBuilder.append("SELECT `uuid`,`memberId`,`panelistId`,`url`,`name` FROM `User` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 4 follow the explicit column list.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfMemberId = 1;
      final int _cursorIndexOfPanelistId = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfName = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final User _item_1;
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          final long _tmpMemberId;
          _tmpMemberId = _cursor.getLong(_cursorIndexOfMemberId);
          final long _tmpPanelistId;
          _tmpPanelistId = _cursor.getLong(_cursorIndexOfPanelistId);
          final Avatar _tmpAvatar;
          // Both avatar columns NULL give a null avatar, matching how the user adapters write one.
          if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfName)) {
            _tmpAvatar = null;
          } else {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpAvatar = new Avatar(_tmpUrl,_tmpName);
          }
          // memberId and panelistId are read as plain longs with no NULL check.
          _item_1 = new User(_tmpUuid,_tmpMemberId,_tmpPanelistId,_tmpAvatar);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends Response objects, each a ResponseEntity paired with its responder's User, to the list
  // stored under its opinion uuid. Callers must pre-create an empty list per key; rows for keys
  // with no list are ignored. It runs its own nested user fetch, so all responders load in one
  // batch per call.
  private void __fetchRelationshipResponseEntity(
      final androidx.collection.ArrayMap<String, ArrayList<Response>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag marks the values as lists that this method appends to, unlike the
      // single-object maps of the entity and user helpers.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipResponseEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY, so the order of responses within an opinion's list follows whatever order
    // SQLite returns.
    _stringBuilder.append("SELECT `opinionUuid`,`responseUserUuid`,`text`,`timestamp`,`agreeLevel`,`isMyResponse` FROM `ResponseEntity` WHERE `opinionUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "opinionUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfOpinionUuid = 0;
      final int _cursorIndexOfResponseUserUuid = 1;
      final int _cursorIndexOfText = 2;
      final int _cursorIndexOfTimestamp = 3;
      final int _cursorIndexOfAgreeLevel = 4;
      final int _cursorIndexOfIsMyResponse = 5;
      // Gathers each responder's uuid in a first pass so all their User rows load in one query.
      final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfResponseUserUuid);
        _collectionUser.put(_tmpKey, null);
      }
      // Rewind before the second pass that builds the responses.
      _cursor.moveToPosition(-1);
      __fetchRelationshipUser(_collectionUser);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // A null list means the row's opinion uuid was not requested, so the row is skipped.
        final ArrayList<Response> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final Response _item_1;
          final ResponseEntity _tmpFirst;
          final String _tmpOpinionUuid;
          _tmpOpinionUuid = _cursor.getString(_cursorIndexOfOpinionUuid);
          final String _tmpResponseUserUuid;
          _tmpResponseUserUuid = _cursor.getString(_cursorIndexOfResponseUserUuid);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final Integer _tmpAgreeLevel;
          if (_cursor.isNull(_cursorIndexOfAgreeLevel)) {
            _tmpAgreeLevel = null;
          } else {
            _tmpAgreeLevel = _cursor.getInt(_cursorIndexOfAgreeLevel);
          }
          final boolean _tmpIsMyResponse;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMyResponse);
          _tmpIsMyResponse = _tmp != 0;
          _tmpFirst = new ResponseEntity(_tmpOpinionUuid,_tmpResponseUserUuid,_tmpText,_tmpTimestamp,_tmpAgreeLevel,_tmpIsMyResponse);
          final User _tmpSecond;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfResponseUserUuid);
          // Null when the responder has no User row; the Response is still added.
          _tmpSecond = _collectionUser.get(_tmpKey_2);
          _item_1 = new Response(_tmpFirst,_tmpSecond);
          // Appends to the caller's own list, so the Opinion built later already holds it.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends fully built Opinion objects to the list stored under each entity uuid, the same shape
  // the top-level opinion queries produce. It repeats their two-pass pattern one level down:
  // gather entity, user and opinion keys, load those relations, then build the opinions. Used by
  // findEntity.
  private void __fetchRelationshipOpinionEntity(
      final androidx.collection.ArrayMap<String, ArrayList<Opinion>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag marks the values as lists of opinions, filled by appending.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipOpinionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on entityUuid, so every opinion on each requested entity is loaded, from any user.
    _stringBuilder.append("SELECT `uuid`,`text`,`entityUuid`,`userUuid`,`timestamp`,`isMyOpinion`,`responseCount`,`stronglyAgreeCount`,`agreeCount`,`disagreeCount`,`stronglyDisagreeCount`,`id`,`value`,`ratingTimestamp` FROM `OpinionEntity` WHERE `entityUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The rows are grouped by entityUuid, so that column is the key looked up in _map.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entityUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 13 follow the explicit column list.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfText = 1;
      final int _cursorIndexOfEntityUuid = 2;
      final int _cursorIndexOfUserUuid = 3;
      final int _cursorIndexOfTimestamp = 4;
      final int _cursorIndexOfIsMyOpinion = 5;
      final int _cursorIndexOfResponseCount = 6;
      final int _cursorIndexOfStronglyAgreeCount = 7;
      final int _cursorIndexOfAgreeCount = 8;
      final int _cursorIndexOfDisagreeCount = 9;
      final int _cursorIndexOfStronglyDisagreeCount = 10;
      final int _cursorIndexOfId = 11;
      final int _cursorIndexOfValue = 12;
      final int _cursorIndexOfRatingTimestamp = 13;
      // These nested maps are local to this call, so the relations are loaded here even when a
      // caller already read some of them.
      final androidx.collection.ArrayMap<String, Entity> _collectionEntity = new androidx.collection.ArrayMap<String, Entity>();
      final androidx.collection.ArrayMap<String, User> _collectionUser = new androidx.collection.ArrayMap<String, User>();
      final androidx.collection.ArrayMap<String, ArrayList<Response>> _collectionResponses = new androidx.collection.ArrayMap<String, ArrayList<Response>>();
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfEntityUuid);
        // For findEntity every opinion shares one entityUuid, so this map ends up with one key and
        // that entity is read from the database again.
        _collectionEntity.put(_tmpKey, null);
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUserUuid);
        _collectionUser.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
        if (_tmpKey_2 != null) {
          if (!_collectionResponses.containsKey(_tmpKey_2)) {
            _collectionResponses.put(_tmpKey_2, new ArrayList<Response>());
          }
        }
      }
      // Rewind, then load the nested relations before building any opinion.
      _cursor.moveToPosition(-1);
      __fetchRelationshipEntity(_collectionEntity);
      __fetchRelationshipUser(_collectionUser);
      __fetchRelationshipResponseEntity(_collectionResponses);
      while(_cursor.moveToNext()) {
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        // Rows for entity uuids without a list are skipped.
        final ArrayList<Opinion> _tmpRelation = _map.get(_tmpKey_3);
        if (_tmpRelation != null) {
          final Opinion _item_1;
          final OpinionEntity _tmpFirst;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpEntityUuid;
          _tmpEntityUuid = _cursor.getString(_cursorIndexOfEntityUuid);
          final String _tmpUserUuid;
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final boolean _tmpIsMyOpinion;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMyOpinion);
          _tmpIsMyOpinion = _tmp != 0;
          final Statistics _tmpStatistics;
          // Five NULL counts give a null Statistics, as in the top-level readers.
          if (_cursor.isNull(_cursorIndexOfResponseCount) && _cursor.isNull(_cursorIndexOfStronglyAgreeCount) && _cursor.isNull(_cursorIndexOfAgreeCount) && _cursor.isNull(_cursorIndexOfDisagreeCount) && _cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
            _tmpStatistics = null;
          } else {
            final int _tmpResponseCount;
            _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
            final Integer _tmpStronglyAgreeCount;
            if (_cursor.isNull(_cursorIndexOfStronglyAgreeCount)) {
              _tmpStronglyAgreeCount = null;
            } else {
              _tmpStronglyAgreeCount = _cursor.getInt(_cursorIndexOfStronglyAgreeCount);
            }
            final Integer _tmpAgreeCount;
            if (_cursor.isNull(_cursorIndexOfAgreeCount)) {
              _tmpAgreeCount = null;
            } else {
              _tmpAgreeCount = _cursor.getInt(_cursorIndexOfAgreeCount);
            }
            final Integer _tmpDisagreeCount;
            if (_cursor.isNull(_cursorIndexOfDisagreeCount)) {
              _tmpDisagreeCount = null;
            } else {
              _tmpDisagreeCount = _cursor.getInt(_cursorIndexOfDisagreeCount);
            }
            final Integer _tmpStronglyDisagreeCount;
            if (_cursor.isNull(_cursorIndexOfStronglyDisagreeCount)) {
              _tmpStronglyDisagreeCount = null;
            } else {
              _tmpStronglyDisagreeCount = _cursor.getInt(_cursorIndexOfStronglyDisagreeCount);
            }
            _tmpStatistics = new Statistics(_tmpResponseCount,_tmpStronglyAgreeCount,_tmpAgreeCount,_tmpDisagreeCount,_tmpStronglyDisagreeCount);
          }
          final Entity.UserRating _tmpUserRating;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfRatingTimestamp)) {
            _tmpUserRating = null;
          } else {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            }
            final Long _tmpRatingTimestamp;
            if (_cursor.isNull(_cursorIndexOfRatingTimestamp)) {
              _tmpRatingTimestamp = null;
            } else {
              _tmpRatingTimestamp = _cursor.getLong(_cursorIndexOfRatingTimestamp);
            }
            _tmpUserRating = new Entity.UserRating(_tmpId,_tmpValue,_tmpRatingTimestamp);
          }
          _tmpFirst = new OpinionEntity(_tmpUuid,_tmpText,_tmpEntityUuid,_tmpUserUuid,_tmpTimestamp,_tmpStatistics,_tmpIsMyOpinion,_tmpUserRating);
          final Entity _tmpSecond;
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(_cursorIndexOfEntityUuid);
          // Entity from the nested load, null when its row is missing.
          _tmpSecond = _collectionEntity.get(_tmpKey_4);
          final User _tmpThird;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfUserUuid);
          _tmpThird = _collectionUser.get(_tmpKey_5);
          final ArrayList<Response> _tmpResponsesCollection;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
          if (_tmpKey_6 != null) {
            // A non-null uuid has a list filled by the response helper; a NULL uuid gets an empty
            // list.
            _tmpResponsesCollection = _collectionResponses.get(_tmpKey_6);
          } else {
            _tmpResponsesCollection = new ArrayList<Response>();
          }
          _item_1 = new Opinion(_tmpFirst,_tmpSecond,_tmpThird,_tmpResponsesCollection);
          // Adds the opinion to the list the caller created for this entity uuid.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
