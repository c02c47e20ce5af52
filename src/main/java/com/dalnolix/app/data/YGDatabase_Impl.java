/*
 * Defines the SQLite schema behind YGDatabase and the hooks Room uses to open, check, observe and
 * empty it. createOpenHelper plugs a RoomOpenHelper delegate into the configured open helper. On a
 * new file the delegate creates all 25 tables and stamps room_master_table, on each open it turns
 * on foreign keys and starts the invalidation tracker, and after migrations it compares every
 * table against the expected layout. createInvalidationTracker names the same 25 tables so
 * observers hear about writes, and clearAllTables empties them in one transaction. Ten DAO
 * accessors each build their implementation on first call and reuse it for the life of this
 * database object.
 */
package com.dalnolix.app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalnolix.daily.data.DailyResultsDao;
import com.dalnolix.daily.data.DailySurveyStatusDao;
import com.dalnolix.daily.data.DailySurveyStatusDao_Impl;
import com.dalnolix.daily.data.DailyWeightedResultsDao_Impl;
import com.dalnolix.entity.data.EntityDao;
import com.dalnolix.entity.data.EntityDaoImpl;
import com.dalnolix.flash.data.cache.FlashSurveyDao;
import com.dalnolix.flash.data.cache.FlashSurveyDaoImpl;
import com.dalnolix.opinion.db.OpinionDao;
import com.dalnolix.opinion.db.OpinionDaoImpl;
import com.dalnolix.paidSurvey.data.PaidSurveyDao;
import com.dalnolix.paidSurvey.data.PaidSurveyDaoImpl;
import com.dalnolix.plus.data.PlusTaskDaoImpl;
import com.dalnolix.plus.data.DalnoLixPlusTaskDao;
import com.dalnolix.reward.data.RewardDao;
import com.dalnolix.reward.data.RewardDaoImpl;
import com.dalnolix.survey.data.SurveyDao;
import com.dalnolix.survey.data.SurveyDaoImpl;
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDao;
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of YGDatabase; the superclass supplies mDatabase, mCallbacks, the transaction
 * methods and the open helper, while this class fills in the schema-specific parts. A table's
 * shape is spelled out in four places here: its CREATE statement, its drop and delete statements,
 * its expected TableInfo in onValidateSchema and its name in createInvalidationTracker. A change
 * to one of them has to be carried into the others, or validation, observation or clearing will
 * disagree with the real file.
 */
@SuppressWarnings("unchecked")
public final class YGDatabase_Impl extends YGDatabase {
    /**
     * Cache for paidSurveyDao(); null until the first call. It is volatile so a thread that reads
     * it as non-null outside the lock also sees the fully built DAO.
     */
    private volatile PaidSurveyDao _paidSurveyDao;

    /**
     * Cache for dailyDao(); filled with a DailySurveyStatusDao_Impl the first time that accessor
     * runs.
     */
    private volatile DailySurveyStatusDao _dailySurveyDao;

    /**
     * Cache for rewardDao(); holds a RewardDaoImpl once built.
     */
    private volatile RewardDao _rewardDao;

    /**
     * Cache for entityDao(); holds an EntityDaoImpl once built.
     */
    private volatile EntityDao _entityDao;

    /**
     * Cache for surveyDao(); holds a SurveyDaoImpl once built.
     */
    private volatile SurveyDao _surveyDao;

    /**
     * Cache for dailyWeightedResultsDao(). It is typed as DailyResultsDao but holds a
     * DailyWeightedResultsDao_Impl, the same class whose converters getRequiredTypeConverters
     * registers under DailyResultsDao.
     */
    private volatile DailyResultsDao _dailyWeightedResultsDao;

    /**
     * Cache for listBuilderAnswerDao(); holds a ListBuilderSelectionDaoImpl once built.
     */
    private volatile ListBuilderSelectionDao _listBuilderDao;

    /**
     * Cache for opinionDao(); holds an OpinionDaoImpl once built.
     */
    private volatile OpinionDao _opinionDao;

    /**
     * Cache for flashCacheDao(); typed as FlashSurveyDao and filled with a FlashSurveyDaoImpl.
     */
    private volatile FlashSurveyDao _flashCacheDao;

    /**
     * Cache for plusDao(); filled with a PlusTaskDaoImpl on first use.
     */
    private volatile DalnoLixPlusTaskDao _dalnoLixPlusDao;

    /**
     * Room calls this once while initialising the database object. The returned helper opens the
     * file only when a connection is first requested, and the callback built here decides what
     * happens when the file is created, upgraded or opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 49 given to the delegate is the schema version the helper reports and upgrades
        // toward. When the file is at a lower version, RoomOpenHelper runs the migrations the
        // builder supplied and then onValidateSchema. If no migration path exists, it either
        // throws or, when destructive fallback is enabled, calls dropAllTables followed by
        // createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(49) {
            // Runs inside the helper's creation step for a new file, and again after dropAllTables
            // on destructive fallback. Every statement uses IF NOT EXISTS, so a table that is
            // already present is left as it is instead of causing an error.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by url, so a second row with the same url conflicts with the first instead
                // of being added beside it. visa is the only column that may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PaidSurveyEntity` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `description` TEXT NOT NULL, `isWelcome` INTEGER NOT NULL, `visa` TEXT, PRIMARY KEY(`url`))");
                // Keyed by surveyUuid, but with no foreign key to SurveyEntity. A status row
                // therefore stays when the matching survey is deleted, and a row can exist for a
                // survey that was never stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DailySurveyStatusEntity` (`surveyUuid` TEXT NOT NULL, `surveyName` TEXT NOT NULL, `createdTimestamp` INTEGER NOT NULL, `resultsStatus` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, PRIMARY KEY(`surveyUuid`))");
                // Eleven columns keyed by the text id; the last five columns (the image URLs,
                // successMessage, formDescription and payoutValueWithCurrency) are nullable and
                // the rest are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RewardEntity` (`id` TEXT NOT NULL, `isAvailable` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `points` INTEGER NOT NULL, `imageUrl` TEXT, `imageUrlSquare` TEXT, `successMessage` TEXT, `formDescription` TEXT, `payoutValueWithCurrency` TEXT, PRIMARY KEY(`id`))");
                // Parent of five tables through ON DELETE CASCADE: EntityQuestionJoin,
                // EntityForQuery, EntityLastSeen, OpinionEntity and UserRatedEntity. Deleting one
                // Entity row removes its rows there and, through OpinionEntity, the linked rows in
                // ResponseEntity, LatestOpinion and MyOpinion, but only while foreign keys are
                // enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Entity` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `ratingType` TEXT NOT NULL, `url` TEXT, `masked` INTEGER, `typeName` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // Refers to QuestionEntity, which is only created further down. SQLite accepts a
                // foreign key to a table that does not exist yet and checks it only when rows
                // change, so this creation order is allowed. The composite key stops the same
                // question and entity pair from being stored twice, and a delete on either parent
                // removes the link.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityQuestionJoin` (`questionUuid` TEXT NOT NULL, `entityUuid` TEXT NOT NULL, PRIMARY KEY(`questionUuid`, `entityUuid`), FOREIGN KEY(`entityUuid`) REFERENCES `Entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`questionUuid`) REFERENCES `QuestionEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The primary key leads with questionUuid, so it cannot serve searches by
                // entityUuid alone. This index lets a cascade from Entity, and any lookup by
                // entity, find the matching join rows without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EntityQuestionJoin_entityUuid` ON `EntityQuestionJoin` (`entityUuid`)");
                // Parent of QuestionEntity. Through chained cascades, deleting a survey also
                // removes its questions and, in turn, their OptionEntity and EntityQuestionJoin
                // rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyEntity` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `nextQuestionUuid` TEXT, `liveAnswerCount` INTEGER NOT NULL, `liveNow` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `createdAt` INTEGER, `isDailySurvey` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Each question belongs to exactly one survey through the NOT NULL surveyUuid. For
                // example, deleting survey S removes questions Q1 and Q2 that point at S, then the
                // options and entity links of Q1 and Q2. The na_ columns are all nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionEntity` (`uuid` TEXT NOT NULL, `surveyUuid` TEXT NOT NULL, `answered` INTEGER NOT NULL, `text` TEXT NOT NULL, `statement` TEXT, `type` TEXT NOT NULL, `optionsType` TEXT, `presentation` TEXT, `na_uuid` TEXT, `na_label` TEXT, `na_noneSelected` INTEGER, `na_position` INTEGER, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyUuid`) REFERENCES `SurveyEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child column of the survey foreign key, so the cascade from
                // SurveyEntity and reads of a survey's questions can find rows without a full
                // scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionEntity_surveyUuid` ON `QuestionEntity` (`surveyUuid`)");
                // The key is the pair (questionUuid, uuid). For example, option uuid O may appear
                // under questions Q1 and Q2, but not twice under Q1. Deleting a question cascades
                // to its options.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OptionEntity` (`uuid` TEXT NOT NULL, `questionUuid` TEXT NOT NULL, `dontKnow` INTEGER NOT NULL, `label` TEXT NOT NULL, `selected` INTEGER NOT NULL, `result` INTEGER NOT NULL, PRIMARY KEY(`questionUuid`, `uuid`), FOREIGN KEY(`questionUuid`) REFERENCES `QuestionEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // onValidateSchema expects an index under exactly this name on questionUuid.
                // Removing or renaming it here without changing the expected set there makes
                // validation fail after a migration.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OptionEntity_questionUuid` ON `OptionEntity` (`questionUuid`)");
                // One row per survey_uuid, with no foreign key to any survey table. results and
                // sections are NOT NULL text, while survey_date and survey_name may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyWeightedResultsEntity` (`defaultSection` TEXT NOT NULL, `total` INTEGER NOT NULL, `results` TEXT NOT NULL, `sections` TEXT NOT NULL, `survey_uuid` TEXT NOT NULL, `survey_date` INTEGER, `survey_name` TEXT, PRIMARY KEY(`survey_uuid`))");
                // One row per questionUuid, holding selectedItemSet as text. It has no foreign key
                // to QuestionEntity, so a selection stays when its question is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ListBuilderSelection` (`questionUuid` TEXT NOT NULL, `selectedItemSet` TEXT NOT NULL, PRIMARY KEY(`questionUuid`))");
                // A single column that is both the primary key and a foreign key works as a set of
                // entity uuids. Inserting a uuid that is missing from Entity fails while foreign
                // keys are on, and a row disappears when its Entity is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityForQuery` (`entityUuid` TEXT NOT NULL, PRIMARY KEY(`entityUuid`), FOREIGN KEY(`entityUuid`) REFERENCES `Entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Holds at most one timestamp per entity, because entityUuid alone is the key;
                // writing again for the same entity has to replace or update the row rather than
                // add one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityLastSeen` (`entityUuid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`entityUuid`), FOREIGN KEY(`entityUuid`) REFERENCES `Entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The key (entityUuid, userUuid) allows at most one opinion per user per entity,
                // while uuid itself may be NULL. The reference to User is NO ACTION, so while
                // enforcement is on and not deferred, deleting a User who still has opinions
                // fails; User is created further down, which SQLite permits.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OpinionEntity` (`uuid` TEXT, `text` TEXT, `entityUuid` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `timestamp` INTEGER, `isMyOpinion` INTEGER NOT NULL, `responseCount` INTEGER, `stronglyAgreeCount` INTEGER, `agreeCount` INTEGER, `disagreeCount` INTEGER, `stronglyDisagreeCount` INTEGER, `id` INTEGER, `value` INTEGER, `ratingTimestamp` INTEGER, PRIMARY KEY(`entityUuid`, `userUuid`), FOREIGN KEY(`entityUuid`) REFERENCES `Entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`userUuid`) REFERENCES `User`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // SQLite treats NULLs in a unique index as distinct from each other, so several
                // opinions with a NULL uuid can still be stored under this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OpinionEntity_uuid_entityUuid_userUuid` ON `OpinionEntity` (`uuid`, `entityUuid`, `userUuid`)");
                // ResponseEntity, LatestOpinion and MyOpinion point their foreign keys at
                // OpinionEntity(uuid). SQLite requires a foreign key's parent columns to be the
                // primary key or to carry a unique index; without this index, writes to those
                // three tables fail with a foreign key mismatch error.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OpinionEntity_uuid` ON `OpinionEntity` (`uuid`)");
                // Parent of OpinionEntity.userUuid and ResponseEntity.responseUserUuid, both with
                // NO ACTION, so users are not removed along with their opinions or responses.
                // memberId and panelistId are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uuid` TEXT NOT NULL, `memberId` INTEGER NOT NULL, `panelistId` INTEGER NOT NULL, `url` TEXT, `name` TEXT, PRIMARY KEY(`uuid`))");
                // The key (opinionUuid, responseUserUuid) allows one response per user per
                // opinion. Because opinionUuid is NOT NULL and must match an OpinionEntity.uuid,
                // an opinion whose uuid is NULL cannot have responses. Deleting the opinion
                // removes its responses.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseEntity` (`opinionUuid` TEXT NOT NULL, `responseUserUuid` TEXT NOT NULL, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `agreeLevel` INTEGER, `isMyResponse` INTEGER NOT NULL, PRIMARY KEY(`opinionUuid`, `responseUserUuid`), FOREIGN KEY(`opinionUuid`) REFERENCES `OpinionEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`responseUserUuid`) REFERENCES `User`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResponseEntity_opinionUuid_responseUserUuid` ON `ResponseEntity` (`opinionUuid`, `responseUserUuid`)");
                // A set of opinion uuids; each row is removed when its opinion is deleted, and
                // only uuids present in OpinionEntity can be inserted while foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LatestOpinion` (`opinionUuid` TEXT NOT NULL, PRIMARY KEY(`opinionUuid`), FOREIGN KEY(`opinionUuid`) REFERENCES `OpinionEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same shape and cascade as LatestOpinion. An opinion can be listed here, there,
                // in both or in neither, since the two tables do not refer to each other.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyOpinion` (`opinionUuid` TEXT NOT NULL, PRIMARY KEY(`opinionUuid`), FOREIGN KEY(`opinionUuid`) REFERENCES `OpinionEntity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A set of entity uuids with the same cascade from Entity as EntityForQuery, kept
                // as a separate table so the two sets change independently.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserRatedEntity` (`entityUuid` TEXT NOT NULL, PRIMARY KEY(`entityUuid`), FOREIGN KEY(`entityUuid`) REFERENCES `Entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by the text id; duration is the only nullable column. No other flash table
                // has a foreign key to it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FlashSurveyEntity` (`id` TEXT NOT NULL, `duration` TEXT, `endsIn` TEXT NOT NULL, `points` INTEGER NOT NULL, `visaId` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // screenGeneratedId is an AUTOINCREMENT key, while the text id and surveyId are
                // plain columns with no uniqueness or foreign key. The same screen id can
                // therefore be stored more than once, and screens are not removed when their
                // survey row is deleted. AUTOINCREMENT never reuses a key, and clearAllTables
                // leaves sqlite_sequence untouched, so numbering continues after a clear.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FlashScreenEntity` (`screenGeneratedId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `screenTitle` TEXT, `nextScreenId` TEXT, `category` TEXT NOT NULL, `maximumSelections` INTEGER, `points` INTEGER, `videoUrl` TEXT, `syncFailed` INTEGER NOT NULL)");
                // questionId, generatedPromptId and parentQuestionId are INTEGER NOT NULL but
                // carry no foreign keys. Links to screens and prompts are held only by value and
                // are neither checked nor cascaded. The last six columns match PromptEntity's
                // content columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FlashOptionEntity` (`generatedOptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `isExclusive` INTEGER, `nextScreenId` TEXT, `allowCustomAnswer` INTEGER, `generatedPromptId` INTEGER NOT NULL, `parentQuestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `imageLink` TEXT, `imageRatio` REAL, `caption` TEXT, `textFormattingStyles` TEXT)");
                // Same columns as FlashColumnEntity, including a key named generatedOptionId, with
                // no foreign keys to screens or prompts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FlashRowEntity` (`generatedOptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `generatedPromptId` INTEGER NOT NULL, `parentQuestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `imageLink` TEXT, `imageRatio` REAL, `caption` TEXT, `textFormattingStyles` TEXT)");
                // Identical layout to FlashRowEntity. As a separate table it keeps its own
                // AUTOINCREMENT sequence, so a row id and a column id can share the same number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FlashColumnEntity` (`generatedOptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `generatedPromptId` INTEGER NOT NULL, `parentQuestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `imageLink` TEXT, `imageRatio` REAL, `caption` TEXT, `textFormattingStyles` TEXT)");
                // generatedPromptId is an AUTOINCREMENT key that FlashOptionEntity, FlashRowEntity
                // and FlashColumnEntity hold in their own generatedPromptId column without any
                // foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PromptEntity` (`generatedPromptId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentQuestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `imageLink` TEXT, `imageRatio` REAL, `caption` TEXT, `textFormattingStyles` TEXT)");
                // Ten columns, all NOT NULL, keyed by the text id; duration is an INTEGER here,
                // unlike the TEXT duration in FlashSurveyEntity.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DalnoLixPlusTask` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `callToAction` TEXT NOT NULL, `url` TEXT NOT NULL, `panelRating` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table. It is not an entity, so it is absent from the drop,
                // delete and tracked-table lists and survives dropAllTables and clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed row id 42; INSERT OR REPLACE overwrites
                // the earlier row, so the table keeps that single row. On later opens
                // RoomOpenHelper compares the stored value with the hash given to its constructor
                // and throws on a difference, which catches a changed schema whose version number
                // was not raised.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5aad540a154c926ef689bab99147a5f')");
            }

            // Room calls this on destructive fallback and then rebuilds the schema through
            // createAllTables, so every row in these 25 tables is lost. room_master_table is not
            // dropped; createAllTables rewrites its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PaidSurveyEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DailySurveyStatusEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `RewardEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Entity`");
                _db.execSQL("DROP TABLE IF EXISTS `EntityQuestionJoin`");
                _db.execSQL("DROP TABLE IF EXISTS `SurveyEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `QuestionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OptionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DailyWeightedResultsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ListBuilderSelection`");
                _db.execSQL("DROP TABLE IF EXISTS `EntityForQuery`");
                _db.execSQL("DROP TABLE IF EXISTS `EntityLastSeen`");
                _db.execSQL("DROP TABLE IF EXISTS `OpinionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `ResponseEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `LatestOpinion`");
                _db.execSQL("DROP TABLE IF EXISTS `MyOpinion`");
                _db.execSQL("DROP TABLE IF EXISTS `UserRatedEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FlashSurveyEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FlashScreenEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FlashOptionEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FlashRowEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `FlashColumnEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PromptEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `DalnoLixPlusTask`");
                // mCallbacks comes from the builder and may be null when no callbacks were
                // registered. The loop reads the size once and tells each callback about the
                // destructive step after all tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the helper opens a connection, after any create or migration work.
            // The order below matters: the connection is stored first, then foreign keys and
            // change tracking are set up, and the user callbacks come last.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection in the superclass field, so superclass methods that
                // read it work during tracker setup and inside the callbacks that follow.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker's change tracking on this connection, so writes
                // to the tables listed in createInvalidationTracker can be reported to query
                // observers.
                internalInitInvalidationTracker(_db);
                // Callbacks run only after foreign keys and change tracking are in place, so
                // anything they write is checked and observed like any other write.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before the builder's migrations. It removes the triggers Room uses to keep FTS
            // content tables in sync, so migration statements can alter tables without those
            // triggers firing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: the schema has no FTS tables, as the empty shadow-table map in
            // createInvalidationTracker shows, so no sync triggers need to be rebuilt after
            // migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after migrations and compares each table's expected shape with what the file
            // actually holds. Tables are checked in a fixed order and the method returns at the
            // first mismatch, so a failure names only the earliest broken table and leaves later
            // ones unchecked. RoomOpenHelper turns a false result into an exception that carries
            // the message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity matches the column count (5 here). Each TableInfo.Column gives
                // the name, declared type, NOT NULL flag, primary key position, default value and
                // origin. A position of 0 means the column is not in the key, and 1, 2 and so on
                // give its place in the key; here url is 1 as the only key column, and visa has
                // false for NOT NULL because it is nullable.
                final HashMap<String, TableInfo.Column> _columnsPaidSurveyEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsPaidSurveyEntity.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaidSurveyEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaidSurveyEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaidSurveyEntity.put("isWelcome", new TableInfo.Column("isWelcome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaidSurveyEntity.put("visa", new TableInfo.Column("visa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty set means the table must have no foreign keys. A foreign key added to
                // the file by hand, or by a migration that the expected set does not mention,
                // fails the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPaidSurveyEntity = new HashSet<TableInfo.ForeignKey>(0);
                // An empty index set likewise means no index may exist on this table in the file.
                final HashSet<TableInfo.Index> _indicesPaidSurveyEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPaidSurveyEntity = new TableInfo("PaidSurveyEntity", _columnsPaidSurveyEntity, _foreignKeysPaidSurveyEntity, _indicesPaidSurveyEntity);
                final TableInfo _existingPaidSurveyEntity = TableInfo.read(_db, "PaidSurveyEntity");
                // Equality covers the table name, every column, every foreign key and every index,
                // so a single extra or missing piece makes the check fail.
                if (!_infoPaidSurveyEntity.equals(_existingPaidSurveyEntity)) {
                    // The message gives the table name, then the entity class in parentheses, then
                    // both layouts, which lets a maintainer compare the expected and found
                    // descriptions side by side.
                    return new RoomOpenHelper.ValidationResult(false, "PaidSurveyEntity(com.dalnolix.paidSurvey.domain.PaidSurveyEntity).\n"
                            + " Expected:\n" + _infoPaidSurveyEntity + "\n"
                            + " Found:\n" + _existingPaidSurveyEntity);
                }
                // Six columns with surveyUuid as the only key column, and no foreign keys or
                // indices, matching the CREATE statement for this table.
                final HashMap<String, TableInfo.Column> _columnsDailySurveyStatusEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsDailySurveyStatusEntity.put("surveyUuid", new TableInfo.Column("surveyUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailySurveyStatusEntity.put("surveyName", new TableInfo.Column("surveyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailySurveyStatusEntity.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailySurveyStatusEntity.put("resultsStatus", new TableInfo.Column("resultsStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailySurveyStatusEntity.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailySurveyStatusEntity.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailySurveyStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailySurveyStatusEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailySurveyStatusEntity = new TableInfo("DailySurveyStatusEntity", _columnsDailySurveyStatusEntity, _foreignKeysDailySurveyStatusEntity, _indicesDailySurveyStatusEntity);
                final TableInfo _existingDailySurveyStatusEntity = TableInfo.read(_db, "DailySurveyStatusEntity");
                if (!_infoDailySurveyStatusEntity.equals(_existingDailySurveyStatusEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DailySurveyStatusEntity(com.dalnolix.daily.domain.DailySurveyStatusEntity).\n"
                            + " Expected:\n" + _infoDailySurveyStatusEntity + "\n"
                            + " Found:\n" + _existingDailySurveyStatusEntity);
                }
                // Capacity 11 for the eleven reward columns; only id is in the key, and the five
                // optional text columns are marked false for NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsRewardEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsRewardEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("imageUrlSquare", new TableInfo.Column("imageUrlSquare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("successMessage", new TableInfo.Column("successMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("formDescription", new TableInfo.Column("formDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardEntity.put("payoutValueWithCurrency", new TableInfo.Column("payoutValueWithCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRewardEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRewardEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRewardEntity = new TableInfo("RewardEntity", _columnsRewardEntity, _foreignKeysRewardEntity, _indicesRewardEntity);
                final TableInfo _existingRewardEntity = TableInfo.read(_db, "RewardEntity");
                if (!_infoRewardEntity.equals(_existingRewardEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "RewardEntity(com.dalnolix.reward.data.RewardEntity).\n"
                            + " Expected:\n" + _infoRewardEntity + "\n"
                            + " Found:\n" + _existingRewardEntity);
                }
                // masked is an INTEGER that may be NULL, unlike the other flag-like columns in
                // this schema, and url is the other nullable column.
                final HashMap<String, TableInfo.Column> _columnsEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntity.put("ratingType", new TableInfo.Column("ratingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntity.put("masked", new TableInfo.Column("masked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntity.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntity = new TableInfo("Entity", _columnsEntity, _foreignKeysEntity, _indicesEntity);
                final TableInfo _existingEntity = TableInfo.read(_db, "Entity");
                if (!_infoEntity.equals(_existingEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "Entity(com.dalnolix.entity.data.Entity).\n"
                            + " Expected:\n" + _infoEntity + "\n"
                            + " Found:\n" + _existingEntity);
                }
                // The key positions follow the PRIMARY KEY clause, questionUuid 1 and entityUuid
                // 2; swapping them would not match a file created by createAllTables.
                final HashMap<String, TableInfo.Column> _columnsEntityQuestionJoin = new HashMap<String, TableInfo.Column>(2);
                _columnsEntityQuestionJoin.put("questionUuid", new TableInfo.Column("questionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityQuestionJoin.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityQuestionJoin = new HashSet<TableInfo.ForeignKey>(2);
                // The ForeignKey arguments are the parent table, the ON DELETE action, the ON
                // UPDATE action, the child columns and the parent columns. So "CASCADE" here is
                // the delete rule and "NO ACTION" the update rule, as in the CREATE statement.
                _foreignKeysEntityQuestionJoin.add(new TableInfo.ForeignKey("Entity", "CASCADE", "NO ACTION", Arrays.asList("entityUuid"), Arrays.asList("uuid")));
                _foreignKeysEntityQuestionJoin.add(new TableInfo.ForeignKey("QuestionEntity", "CASCADE", "NO ACTION", Arrays.asList("questionUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesEntityQuestionJoin = new HashSet<TableInfo.Index>(1);
                // The Index arguments are the name, the unique flag, the columns and their sort
                // orders. The name must match exactly, since an index under another name counts as
                // a different index.
                _indicesEntityQuestionJoin.add(new TableInfo.Index("index_EntityQuestionJoin_entityUuid", false, Arrays.asList("entityUuid"), Arrays.asList("ASC")));
                final TableInfo _infoEntityQuestionJoin = new TableInfo("EntityQuestionJoin", _columnsEntityQuestionJoin, _foreignKeysEntityQuestionJoin, _indicesEntityQuestionJoin);
                final TableInfo _existingEntityQuestionJoin = TableInfo.read(_db, "EntityQuestionJoin");
                if (!_infoEntityQuestionJoin.equals(_existingEntityQuestionJoin)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntityQuestionJoin(com.dalnolix.entity.data.EntityQuestionJoin).\n"
                            + " Expected:\n" + _infoEntityQuestionJoin + "\n"
                            + " Found:\n" + _existingEntityQuestionJoin);
                }
                // No foreign keys or indices of its own; QuestionEntity's check holds the link to
                // this table.
                final HashMap<String, TableInfo.Column> _columnsSurveyEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsSurveyEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("nextQuestionUuid", new TableInfo.Column("nextQuestionUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("liveAnswerCount", new TableInfo.Column("liveAnswerCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("liveNow", new TableInfo.Column("liveNow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSurveyEntity.put("isDailySurvey", new TableInfo.Column("isDailySurvey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSurveyEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSurveyEntity = new TableInfo("SurveyEntity", _columnsSurveyEntity, _foreignKeysSurveyEntity, _indicesSurveyEntity);
                final TableInfo _existingSurveyEntity = TableInfo.read(_db, "SurveyEntity");
                if (!_infoSurveyEntity.equals(_existingSurveyEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "SurveyEntity(com.dalnolix.survey.domain.SurveyEntity).\n"
                            + " Expected:\n" + _infoSurveyEntity + "\n"
                            + " Found:\n" + _existingSurveyEntity);
                }
                // Twelve columns, of which only uuid is in the key; statement, optionsType,
                // presentation and the four na_ columns are optional.
                final HashMap<String, TableInfo.Column> _columnsQuestionEntity = new HashMap<String, TableInfo.Column>(12);
                _columnsQuestionEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("surveyUuid", new TableInfo.Column("surveyUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("statement", new TableInfo.Column("statement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("optionsType", new TableInfo.Column("optionsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("presentation", new TableInfo.Column("presentation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("na_uuid", new TableInfo.Column("na_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("na_label", new TableInfo.Column("na_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("na_noneSelected", new TableInfo.Column("na_noneSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionEntity.put("na_position", new TableInfo.Column("na_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionEntity = new HashSet<TableInfo.ForeignKey>(1);
                // The delete cascade from SurveyEntity is part of what the file must hold; a
                // migration that rebuilds QuestionEntity without it fails here.
                _foreignKeysQuestionEntity.add(new TableInfo.ForeignKey("SurveyEntity", "CASCADE", "NO ACTION", Arrays.asList("surveyUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesQuestionEntity = new HashSet<TableInfo.Index>(1);
                // Non-unique index on surveyUuid, the same one created in createAllTables under
                // this name.
                _indicesQuestionEntity.add(new TableInfo.Index("index_QuestionEntity_surveyUuid", false, Arrays.asList("surveyUuid"), Arrays.asList("ASC")));
                final TableInfo _infoQuestionEntity = new TableInfo("QuestionEntity", _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
                final TableInfo _existingQuestionEntity = TableInfo.read(_db, "QuestionEntity");
                if (!_infoQuestionEntity.equals(_existingQuestionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuestionEntity(com.dalnolix.survey.domain.QuestionEntity).\n"
                            + " Expected:\n" + _infoQuestionEntity + "\n"
                            + " Found:\n" + _existingQuestionEntity);
                }
                // Worked case of key order: uuid is declared first but gets position 2, and
                // questionUuid gets 1, because PRIMARY KEY lists questionUuid first.
                final HashMap<String, TableInfo.Column> _columnsOptionEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsOptionEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionEntity.put("questionUuid", new TableInfo.Column("questionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionEntity.put("dontKnow", new TableInfo.Column("dontKnow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionEntity.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionEntity.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOptionEntity.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOptionEntity = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysOptionEntity.add(new TableInfo.ForeignKey("QuestionEntity", "CASCADE", "NO ACTION", Arrays.asList("questionUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesOptionEntity = new HashSet<TableInfo.Index>(1);
                _indicesOptionEntity.add(new TableInfo.Index("index_OptionEntity_questionUuid", false, Arrays.asList("questionUuid"), Arrays.asList("ASC")));
                final TableInfo _infoOptionEntity = new TableInfo("OptionEntity", _columnsOptionEntity, _foreignKeysOptionEntity, _indicesOptionEntity);
                final TableInfo _existingOptionEntity = TableInfo.read(_db, "OptionEntity");
                if (!_infoOptionEntity.equals(_existingOptionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OptionEntity(com.dalnolix.survey.domain.OptionEntity).\n"
                            + " Expected:\n" + _infoOptionEntity + "\n"
                            + " Found:\n" + _existingOptionEntity);
                }
                // survey_uuid is the fifth column but carries key position 1, since it is the only
                // key column; position does not depend on declaration order.
                final HashMap<String, TableInfo.Column> _columnsDailyWeightedResultsEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsDailyWeightedResultsEntity.put("defaultSection", new TableInfo.Column("defaultSection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("results", new TableInfo.Column("results", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("survey_uuid", new TableInfo.Column("survey_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("survey_date", new TableInfo.Column("survey_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyWeightedResultsEntity.put("survey_name", new TableInfo.Column("survey_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyWeightedResultsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyWeightedResultsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyWeightedResultsEntity = new TableInfo("DailyWeightedResultsEntity", _columnsDailyWeightedResultsEntity, _foreignKeysDailyWeightedResultsEntity, _indicesDailyWeightedResultsEntity);
                final TableInfo _existingDailyWeightedResultsEntity = TableInfo.read(_db, "DailyWeightedResultsEntity");
                if (!_infoDailyWeightedResultsEntity.equals(_existingDailyWeightedResultsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DailyWeightedResultsEntity(com.dalnolix.daily.domain.DailyWeightedResultsEntity).\n"
                            + " Expected:\n" + _infoDailyWeightedResultsEntity + "\n"
                            + " Found:\n" + _existingDailyWeightedResultsEntity);
                }
                // Two columns, both NOT NULL, with questionUuid as the key and no links to other
                // tables.
                final HashMap<String, TableInfo.Column> _columnsListBuilderSelection = new HashMap<String, TableInfo.Column>(2);
                _columnsListBuilderSelection.put("questionUuid", new TableInfo.Column("questionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsListBuilderSelection.put("selectedItemSet", new TableInfo.Column("selectedItemSet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysListBuilderSelection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesListBuilderSelection = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListBuilderSelection = new TableInfo("ListBuilderSelection", _columnsListBuilderSelection, _foreignKeysListBuilderSelection, _indicesListBuilderSelection);
                final TableInfo _existingListBuilderSelection = TableInfo.read(_db, "ListBuilderSelection");
                if (!_infoListBuilderSelection.equals(_existingListBuilderSelection)) {
                    return new RoomOpenHelper.ValidationResult(false, "ListBuilderSelection(com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelection).\n"
                            + " Expected:\n" + _infoListBuilderSelection + "\n"
                            + " Found:\n" + _existingListBuilderSelection);
                }
                // A single key column whose foreign key to Entity is checked below.
                final HashMap<String, TableInfo.Column> _columnsEntityForQuery = new HashMap<String, TableInfo.Column>(1);
                _columnsEntityForQuery.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityForQuery = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEntityForQuery.add(new TableInfo.ForeignKey("Entity", "CASCADE", "NO ACTION", Arrays.asList("entityUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesEntityForQuery = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntityForQuery = new TableInfo("EntityForQuery", _columnsEntityForQuery, _foreignKeysEntityForQuery, _indicesEntityForQuery);
                final TableInfo _existingEntityForQuery = TableInfo.read(_db, "EntityForQuery");
                if (!_infoEntityForQuery.equals(_existingEntityForQuery)) {
                    // The class named in this message is EntityQuery, not a class called
                    // EntityForQuery, so a search for the entity should use that name.
                    return new RoomOpenHelper.ValidationResult(false, "EntityForQuery(com.dalnolix.entity.data.EntityQuery).\n"
                            + " Expected:\n" + _infoEntityForQuery + "\n"
                            + " Found:\n" + _existingEntityForQuery);
                }
                // Two NOT NULL columns keyed by entityUuid, with a cascade from Entity.
                final HashMap<String, TableInfo.Column> _columnsEntityLastSeen = new HashMap<String, TableInfo.Column>(2);
                _columnsEntityLastSeen.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntityLastSeen.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntityLastSeen = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEntityLastSeen.add(new TableInfo.ForeignKey("Entity", "CASCADE", "NO ACTION", Arrays.asList("entityUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesEntityLastSeen = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntityLastSeen = new TableInfo("EntityLastSeen", _columnsEntityLastSeen, _foreignKeysEntityLastSeen, _indicesEntityLastSeen);
                final TableInfo _existingEntityLastSeen = TableInfo.read(_db, "EntityLastSeen");
                if (!_infoEntityLastSeen.equals(_existingEntityLastSeen)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntityLastSeen(com.dalnolix.entity.data.EntityLastSeen).\n"
                            + " Expected:\n" + _infoEntityLastSeen + "\n"
                            + " Found:\n" + _existingEntityLastSeen);
                }
                // uuid is nullable with key position 0, while entityUuid (1) and userUuid (2) make
                // up the key, matching PRIMARY KEY(entityUuid, userUuid).
                final HashMap<String, TableInfo.Column> _columnsOpinionEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsOpinionEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("isMyOpinion", new TableInfo.Column("isMyOpinion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("responseCount", new TableInfo.Column("responseCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("stronglyAgreeCount", new TableInfo.Column("stronglyAgreeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("agreeCount", new TableInfo.Column("agreeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("disagreeCount", new TableInfo.Column("disagreeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("stronglyDisagreeCount", new TableInfo.Column("stronglyDisagreeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpinionEntity.put("ratingTimestamp", new TableInfo.Column("ratingTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpinionEntity = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysOpinionEntity.add(new TableInfo.ForeignKey("Entity", "CASCADE", "NO ACTION", Arrays.asList("entityUuid"), Arrays.asList("uuid")));
                // Both actions are NO ACTION for the User reference, unlike the cascade from
                // Entity on the line above.
                _foreignKeysOpinionEntity.add(new TableInfo.ForeignKey("User", "NO ACTION", "NO ACTION", Arrays.asList("userUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesOpinionEntity = new HashSet<TableInfo.Index>(2);
                // true marks the index as unique; the three columns and their order must match the
                // file's index exactly.
                _indicesOpinionEntity.add(new TableInfo.Index("index_OpinionEntity_uuid_entityUuid_userUuid", true, Arrays.asList("uuid", "entityUuid", "userUuid"), Arrays.asList("ASC", "ASC", "ASC")));
                // The unique index on uuid alone is part of the expected shape; without it the
                // foreign keys that point at OpinionEntity(uuid) could not work.
                _indicesOpinionEntity.add(new TableInfo.Index("index_OpinionEntity_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                final TableInfo _infoOpinionEntity = new TableInfo("OpinionEntity", _columnsOpinionEntity, _foreignKeysOpinionEntity, _indicesOpinionEntity);
                final TableInfo _existingOpinionEntity = TableInfo.read(_db, "OpinionEntity");
                if (!_infoOpinionEntity.equals(_existingOpinionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OpinionEntity(com.dalnolix.opinion.db.OpinionEntity).\n"
                            + " Expected:\n" + _infoOpinionEntity + "\n"
                            + " Found:\n" + _existingOpinionEntity);
                }
                // memberId and panelistId are checked as NOT NULL INTEGER; url and name as
                // nullable text.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
                _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("panelistId", new TableInfo.Column("panelistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.dalnolix.opinion.db.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Two foreign keys are expected: a cascade from OpinionEntity by uuid and a NO
                // ACTION reference to User.
                final HashMap<String, TableInfo.Column> _columnsResponseEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsResponseEntity.put("opinionUuid", new TableInfo.Column("opinionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseEntity.put("responseUserUuid", new TableInfo.Column("responseUserUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseEntity.put("agreeLevel", new TableInfo.Column("agreeLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResponseEntity.put("isMyResponse", new TableInfo.Column("isMyResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponseEntity = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysResponseEntity.add(new TableInfo.ForeignKey("OpinionEntity", "CASCADE", "NO ACTION", Arrays.asList("opinionUuid"), Arrays.asList("uuid")));
                _foreignKeysResponseEntity.add(new TableInfo.ForeignKey("User", "NO ACTION", "NO ACTION", Arrays.asList("responseUserUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesResponseEntity = new HashSet<TableInfo.Index>(1);
                _indicesResponseEntity.add(new TableInfo.Index("index_ResponseEntity_opinionUuid_responseUserUuid", false, Arrays.asList("opinionUuid", "responseUserUuid"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoResponseEntity = new TableInfo("ResponseEntity", _columnsResponseEntity, _foreignKeysResponseEntity, _indicesResponseEntity);
                final TableInfo _existingResponseEntity = TableInfo.read(_db, "ResponseEntity");
                if (!_infoResponseEntity.equals(_existingResponseEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ResponseEntity(com.dalnolix.opinion.db.ResponseEntity).\n"
                            + " Expected:\n" + _infoResponseEntity + "\n"
                            + " Found:\n" + _existingResponseEntity);
                }
                // One key column with a cascade from OpinionEntity(uuid), and no indices.
                final HashMap<String, TableInfo.Column> _columnsLatestOpinion = new HashMap<String, TableInfo.Column>(1);
                _columnsLatestOpinion.put("opinionUuid", new TableInfo.Column("opinionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLatestOpinion = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysLatestOpinion.add(new TableInfo.ForeignKey("OpinionEntity", "CASCADE", "NO ACTION", Arrays.asList("opinionUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesLatestOpinion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLatestOpinion = new TableInfo("LatestOpinion", _columnsLatestOpinion, _foreignKeysLatestOpinion, _indicesLatestOpinion);
                final TableInfo _existingLatestOpinion = TableInfo.read(_db, "LatestOpinion");
                if (!_infoLatestOpinion.equals(_existingLatestOpinion)) {
                    return new RoomOpenHelper.ValidationResult(false, "LatestOpinion(com.dalnolix.opinion.db.LatestOpinion).\n"
                            + " Expected:\n" + _infoLatestOpinion + "\n"
                            + " Found:\n" + _existingLatestOpinion);
                }
                // Checked exactly like LatestOpinion, under its own table name.
                final HashMap<String, TableInfo.Column> _columnsMyOpinion = new HashMap<String, TableInfo.Column>(1);
                _columnsMyOpinion.put("opinionUuid", new TableInfo.Column("opinionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyOpinion = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysMyOpinion.add(new TableInfo.ForeignKey("OpinionEntity", "CASCADE", "NO ACTION", Arrays.asList("opinionUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesMyOpinion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyOpinion = new TableInfo("MyOpinion", _columnsMyOpinion, _foreignKeysMyOpinion, _indicesMyOpinion);
                final TableInfo _existingMyOpinion = TableInfo.read(_db, "MyOpinion");
                if (!_infoMyOpinion.equals(_existingMyOpinion)) {
                    return new RoomOpenHelper.ValidationResult(false, "MyOpinion(com.dalnolix.opinion.db.MyOpinion).\n"
                            + " Expected:\n" + _infoMyOpinion + "\n"
                            + " Found:\n" + _existingMyOpinion);
                }
                // One key column with a cascade from Entity, the same shape as EntityForQuery.
                final HashMap<String, TableInfo.Column> _columnsUserRatedEntity = new HashMap<String, TableInfo.Column>(1);
                _columnsUserRatedEntity.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserRatedEntity = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysUserRatedEntity.add(new TableInfo.ForeignKey("Entity", "CASCADE", "NO ACTION", Arrays.asList("entityUuid"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesUserRatedEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserRatedEntity = new TableInfo("UserRatedEntity", _columnsUserRatedEntity, _foreignKeysUserRatedEntity, _indicesUserRatedEntity);
                final TableInfo _existingUserRatedEntity = TableInfo.read(_db, "UserRatedEntity");
                if (!_infoUserRatedEntity.equals(_existingUserRatedEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserRatedEntity(com.dalnolix.opinion.db.UserRatedEntity).\n"
                            + " Expected:\n" + _infoUserRatedEntity + "\n"
                            + " Found:\n" + _existingUserRatedEntity);
                }
                // endsIn, visaId and url are NOT NULL text, and duration is the only optional
                // column.
                final HashMap<String, TableInfo.Column> _columnsFlashSurveyEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsFlashSurveyEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashSurveyEntity.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashSurveyEntity.put("endsIn", new TableInfo.Column("endsIn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashSurveyEntity.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashSurveyEntity.put("visaId", new TableInfo.Column("visaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashSurveyEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashSurveyEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashSurveyEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashSurveyEntity = new TableInfo("FlashSurveyEntity", _columnsFlashSurveyEntity, _foreignKeysFlashSurveyEntity, _indicesFlashSurveyEntity);
                final TableInfo _existingFlashSurveyEntity = TableInfo.read(_db, "FlashSurveyEntity");
                if (!_infoFlashSurveyEntity.equals(_existingFlashSurveyEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlashSurveyEntity(com.dalnolix.flash.data.cache.FlashSurveyEntity).\n"
                            + " Expected:\n" + _infoFlashSurveyEntity + "\n"
                            + " Found:\n" + _existingFlashSurveyEntity);
                }
                // screenGeneratedId is checked only as a NOT NULL INTEGER key. TableInfo does not
                // describe AUTOINCREMENT, so a file whose table lacks it would still pass.
                final HashMap<String, TableInfo.Column> _columnsFlashScreenEntity = new HashMap<String, TableInfo.Column>(10);
                _columnsFlashScreenEntity.put("screenGeneratedId", new TableInfo.Column("screenGeneratedId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("screenTitle", new TableInfo.Column("screenTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("nextScreenId", new TableInfo.Column("nextScreenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("maximumSelections", new TableInfo.Column("maximumSelections", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashScreenEntity.put("syncFailed", new TableInfo.Column("syncFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashScreenEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashScreenEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashScreenEntity = new TableInfo("FlashScreenEntity", _columnsFlashScreenEntity, _foreignKeysFlashScreenEntity, _indicesFlashScreenEntity);
                final TableInfo _existingFlashScreenEntity = TableInfo.read(_db, "FlashScreenEntity");
                if (!_infoFlashScreenEntity.equals(_existingFlashScreenEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlashScreenEntity(com.dalnolix.flash.data.cache.FlashScreenEntity).\n"
                            + " Expected:\n" + _infoFlashScreenEntity + "\n"
                            + " Found:\n" + _existingFlashScreenEntity);
                }
                // Fourteen columns; imageRatio is the only REAL column, and none of the three
                // integer id columns has a foreign key in the expected set.
                final HashMap<String, TableInfo.Column> _columnsFlashOptionEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsFlashOptionEntity.put("generatedOptionId", new TableInfo.Column("generatedOptionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("isExclusive", new TableInfo.Column("isExclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("nextScreenId", new TableInfo.Column("nextScreenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("allowCustomAnswer", new TableInfo.Column("allowCustomAnswer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("generatedPromptId", new TableInfo.Column("generatedPromptId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("imageLink", new TableInfo.Column("imageLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("imageRatio", new TableInfo.Column("imageRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashOptionEntity.put("textFormattingStyles", new TableInfo.Column("textFormattingStyles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashOptionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashOptionEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashOptionEntity = new TableInfo("FlashOptionEntity", _columnsFlashOptionEntity, _foreignKeysFlashOptionEntity, _indicesFlashOptionEntity);
                final TableInfo _existingFlashOptionEntity = TableInfo.read(_db, "FlashOptionEntity");
                if (!_infoFlashOptionEntity.equals(_existingFlashOptionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlashOptionEntity(com.dalnolix.flash.data.cache.FlashOptionEntity).\n"
                            + " Expected:\n" + _infoFlashOptionEntity + "\n"
                            + " Found:\n" + _existingFlashOptionEntity);
                }
                // Eleven columns, checked column for column like FlashColumnEntity below.
                final HashMap<String, TableInfo.Column> _columnsFlashRowEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsFlashRowEntity.put("generatedOptionId", new TableInfo.Column("generatedOptionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("generatedPromptId", new TableInfo.Column("generatedPromptId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("imageLink", new TableInfo.Column("imageLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("imageRatio", new TableInfo.Column("imageRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashRowEntity.put("textFormattingStyles", new TableInfo.Column("textFormattingStyles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashRowEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashRowEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashRowEntity = new TableInfo("FlashRowEntity", _columnsFlashRowEntity, _foreignKeysFlashRowEntity, _indicesFlashRowEntity);
                final TableInfo _existingFlashRowEntity = TableInfo.read(_db, "FlashRowEntity");
                if (!_infoFlashRowEntity.equals(_existingFlashRowEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlashRowEntity(com.dalnolix.flash.data.cache.FlashRowEntity).\n"
                            + " Expected:\n" + _infoFlashRowEntity + "\n"
                            + " Found:\n" + _existingFlashRowEntity);
                }
                // Same eleven columns as FlashRowEntity; each table is checked separately under
                // its own name.
                final HashMap<String, TableInfo.Column> _columnsFlashColumnEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsFlashColumnEntity.put("generatedOptionId", new TableInfo.Column("generatedOptionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("generatedPromptId", new TableInfo.Column("generatedPromptId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("imageLink", new TableInfo.Column("imageLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("imageRatio", new TableInfo.Column("imageRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFlashColumnEntity.put("textFormattingStyles", new TableInfo.Column("textFormattingStyles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFlashColumnEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFlashColumnEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFlashColumnEntity = new TableInfo("FlashColumnEntity", _columnsFlashColumnEntity, _foreignKeysFlashColumnEntity, _indicesFlashColumnEntity);
                final TableInfo _existingFlashColumnEntity = TableInfo.read(_db, "FlashColumnEntity");
                if (!_infoFlashColumnEntity.equals(_existingFlashColumnEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlashColumnEntity(com.dalnolix.flash.data.cache.FlashColumnEntity).\n"
                            + " Expected:\n" + _infoFlashColumnEntity + "\n"
                            + " Found:\n" + _existingFlashColumnEntity);
                }
                // Eight columns with generatedPromptId as the key; type is the only NOT NULL
                // content column.
                final HashMap<String, TableInfo.Column> _columnsPromptEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsPromptEntity.put("generatedPromptId", new TableInfo.Column("generatedPromptId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("imageLink", new TableInfo.Column("imageLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("imageRatio", new TableInfo.Column("imageRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromptEntity.put("textFormattingStyles", new TableInfo.Column("textFormattingStyles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPromptEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPromptEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPromptEntity = new TableInfo("PromptEntity", _columnsPromptEntity, _foreignKeysPromptEntity, _indicesPromptEntity);
                final TableInfo _existingPromptEntity = TableInfo.read(_db, "PromptEntity");
                if (!_infoPromptEntity.equals(_existingPromptEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PromptEntity(com.dalnolix.flash.data.cache.PromptEntity).\n"
                            + " Expected:\n" + _infoPromptEntity + "\n"
                            + " Found:\n" + _existingPromptEntity);
                }
                // All ten columns are NOT NULL, and only id is in the key.
                final HashMap<String, TableInfo.Column> _columnsDalnoLixPlusTask = new HashMap<String, TableInfo.Column>(10);
                _columnsDalnoLixPlusTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("callToAction", new TableInfo.Column("callToAction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("panelRating", new TableInfo.Column("panelRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDalnoLixPlusTask.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDalnoLixPlusTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDalnoLixPlusTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDalnoLixPlusTask = new TableInfo("DalnoLixPlusTask", _columnsDalnoLixPlusTask, _foreignKeysDalnoLixPlusTask, _indicesDalnoLixPlusTask);
                final TableInfo _existingDalnoLixPlusTask = TableInfo.read(_db, "DalnoLixPlusTask");
                if (!_infoDalnoLixPlusTask.equals(_existingDalnoLixPlusTask)) {
                    // The class named in this message ends in Entity, so it differs from the table
                    // name it checks.
                    return new RoomOpenHelper.ValidationResult(false, "DalnoLixPlusTask(com.dalnolix.plus.data.DalnoLixPlusTaskEntity).\n"
                            + " Expected:\n" + _infoDalnoLixPlusTask + "\n"
                            + " Found:\n" + _existingDalnoLixPlusTask);
                }
                // Reached only when all 25 tables match, which lets the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5aad540a154c926ef689bab99147a5f", "8dd421abbe828899d5f2b01a06916bae");
        // The file name comes from the builder; a null name gives an in-memory database that is
        // lost when the helper closes.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // Uses whichever open helper factory the builder configured, so the connection type is
        // chosen outside this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes are reported to observers. A table missing from this list
     * would not refresh observed queries when it changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables exist in this schema, so the map is empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // The schema defines no views, so no view has to be mapped to the tables it reads.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are table names, not class names, and they must match the CREATE statements; the
        // list holds the same 25 tables that dropAllTables drops.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PaidSurveyEntity","DailySurveyStatusEntity","RewardEntity","Entity","EntityQuestionJoin","SurveyEntity","QuestionEntity","OptionEntity","DailyWeightedResultsEntity","ListBuilderSelection","EntityForQuery","EntityLastSeen","OpinionEntity","User","ResponseEntity","LatestOpinion","MyOpinion","UserRatedEntity","FlashSurveyEntity","FlashScreenEntity","FlashOptionEntity","FlashRowEntity","FlashColumnEntity","PromptEntity","DalnoLixPlusTask");
    }

    /**
     * Deletes every row from the 25 entity tables while keeping the tables themselves and
     * room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Room's check rejects this call from the main thread unless the database was built to
        // allow that.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses the database-level transaction methods instead of _db's own, which also keeps
            // the invalidation tracker informed so observers of these tables refresh after the
            // clear.
            super.beginTransaction();
            // Defers foreign key checks until commit, and SQLite switches this off again at the
            // end of the transaction. A delete order that would leave a child pointing at a
            // missing parent for a moment therefore does not fail. Cascade actions still run at
            // once, so deleting Entity already empties its child tables before their own DELETE
            // statements run.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `PaidSurveyEntity`");
            _db.execSQL("DELETE FROM `DailySurveyStatusEntity`");
            _db.execSQL("DELETE FROM `RewardEntity`");
            // With foreign keys on, this also removes rows in EntityQuestionJoin, EntityForQuery,
            // EntityLastSeen, OpinionEntity and UserRatedEntity, and through OpinionEntity in
            // ResponseEntity, LatestOpinion and MyOpinion.
            _db.execSQL("DELETE FROM `Entity`");
            _db.execSQL("DELETE FROM `EntityQuestionJoin`");
            _db.execSQL("DELETE FROM `SurveyEntity`");
            _db.execSQL("DELETE FROM `QuestionEntity`");
            _db.execSQL("DELETE FROM `OptionEntity`");
            _db.execSQL("DELETE FROM `DailyWeightedResultsEntity`");
            _db.execSQL("DELETE FROM `ListBuilderSelection`");
            _db.execSQL("DELETE FROM `EntityForQuery`");
            _db.execSQL("DELETE FROM `EntityLastSeen`");
            _db.execSQL("DELETE FROM `OpinionEntity`");
            // ResponseEntity and OpinionEntity are emptied before User, so no NO ACTION reference
            // to a user is left when the User rows are deleted.
            _db.execSQL("DELETE FROM `ResponseEntity`");
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `LatestOpinion`");
            _db.execSQL("DELETE FROM `MyOpinion`");
            _db.execSQL("DELETE FROM `UserRatedEntity`");
            _db.execSQL("DELETE FROM `FlashSurveyEntity`");
            _db.execSQL("DELETE FROM `FlashScreenEntity`");
            _db.execSQL("DELETE FROM `FlashOptionEntity`");
            _db.execSQL("DELETE FROM `FlashRowEntity`");
            _db.execSQL("DELETE FROM `FlashColumnEntity`");
            _db.execSQL("DELETE FROM `PromptEntity`");
            _db.execSQL("DELETE FROM `DalnoLixPlusTask`");
            // If any DELETE throws, this line is skipped, and endTransaction rolls back every
            // delete, leaving the tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back. The steps after it run in either case, since they sit in the
            // finally block.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, endTransaction closed only the inner level, so this step is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back the pages freed by the deletes, so the file
                // shrinks after a clear.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns an empty list, so no version step comes from this class; moving between versions
     * relies on migrations given to the builder or on destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>();
    }

    /**
     * No auto-migration spec classes are needed, so the builder does not have to provide any spec
     * instances.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO type to the converter classes its implementation reports. Room uses this to
     * check that converters meant to be supplied at build time were actually passed to the
     * builder.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PaidSurveyDao.class, PaidSurveyDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DailySurveyStatusDao.class, DailySurveyStatusDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RewardDao.class, RewardDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EntityDao.class, EntityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ListBuilderSelectionDao.class, ListBuilderSelectionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SurveyDao.class, SurveyDaoImpl.getRequiredConverters());
        // The key is the interface DailyResultsDao, while the list comes from
        // DailyWeightedResultsDao_Impl, the class that dailyWeightedResultsDao() builds; the two
        // must stay the same pair.
        _typeConvertersMap.put(DailyResultsDao.class, DailyWeightedResultsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OpinionDao.class, OpinionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FlashSurveyDao.class, FlashSurveyDaoImpl.getRequiredConverters());
        // The plus-task interface is paired with PlusTaskDaoImpl, the class that plusDao() builds.
        _typeConvertersMap.put(DalnoLixPlusTaskDao.class, PlusTaskDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns one shared PaidSurveyDaoImpl per database object, built with double-checked locking.
     * For example, if two threads call this while the field is null, both miss the first check,
     * one enters the lock and builds the DAO, and the other then finds it set and returns the same
     * instance.
     */
    @Override
    public PaidSurveyDao paidSurveyDao() {
        // Lock-free fast path; it is correct only because the field is volatile.
        if (_paidSurveyDao != null) {
            return _paidSurveyDao;
        } else {
            // Every accessor locks on this database object, so first-time creation of different
            // DAOs runs one at a time, while later calls skip the lock.
            synchronized(this) {
                // Checked again under the lock, because another thread may have built the DAO
                // between the first check and acquiring the lock.
                if(_paidSurveyDao == null) {
                    // The DAO gets this database, so it works through this object's open helper,
                    // transactions and invalidation tracker.
                    _paidSurveyDao = new PaidSurveyDaoImpl(this);
                }
                return _paidSurveyDao;
            }
        }
    }

    /**
     * Same locking pattern as paidSurveyDao; builds a DailySurveyStatusDao_Impl once and then
     * returns it on later calls.
     */
    @Override
    public DailySurveyStatusDao dailyDao() {
        if (_dailySurveyDao != null) {
            return _dailySurveyDao;
        } else {
            synchronized(this) {
                if(_dailySurveyDao == null) {
                    _dailySurveyDao = new DailySurveyStatusDao_Impl(this);
                }
                return _dailySurveyDao;
            }
        }
    }

    /**
     * Returns one shared RewardDaoImpl per database object, created under the shared lock on first
     * call.
     */
    @Override
    public RewardDao rewardDao() {
        if (_rewardDao != null) {
            return _rewardDao;
        } else {
            synchronized(this) {
                if(_rewardDao == null) {
                    _rewardDao = new RewardDaoImpl(this);
                }
                return _rewardDao;
            }
        }
    }

    /**
     * Returns one shared EntityDaoImpl per database object; its writes to Entity cascade into the
     * child tables described in createAllTables.
     */
    @Override
    public EntityDao entityDao() {
        if (_entityDao != null) {
            return _entityDao;
        } else {
            synchronized(this) {
                if(_entityDao == null) {
                    _entityDao = new EntityDaoImpl(this);
                }
                return _entityDao;
            }
        }
    }

    /**
     * Returns one shared SurveyDaoImpl per database object, created the first time it is asked
     * for.
     */
    @Override
    public SurveyDao surveyDao() {
        if (_surveyDao != null) {
            return _surveyDao;
        } else {
            synchronized(this) {
                if(_surveyDao == null) {
                    _surveyDao = new SurveyDaoImpl(this);
                }
                return _surveyDao;
            }
        }
    }

    /**
     * Returns a DailyWeightedResultsDao_Impl under the DailyResultsDao type, created once and
     * reused.
     */
    @Override
    public DailyResultsDao dailyWeightedResultsDao() {
        if (_dailyWeightedResultsDao != null) {
            return _dailyWeightedResultsDao;
        } else {
            synchronized(this) {
                if(_dailyWeightedResultsDao == null) {
                    _dailyWeightedResultsDao = new DailyWeightedResultsDao_Impl(this);
                }
                return _dailyWeightedResultsDao;
            }
        }
    }

    /**
     * Returns one shared ListBuilderSelectionDaoImpl per database object, built on first call.
     */
    @Override
    public ListBuilderSelectionDao listBuilderAnswerDao() {
        if (_listBuilderDao != null) {
            return _listBuilderDao;
        } else {
            synchronized(this) {
                if(_listBuilderDao == null) {
                    _listBuilderDao = new ListBuilderSelectionDaoImpl(this);
                }
                return _listBuilderDao;
            }
        }
    }

    /**
     * Returns one shared OpinionDaoImpl per database object, built on first call.
     */
    @Override
    public OpinionDao opinionDao() {
        if (_opinionDao != null) {
            return _opinionDao;
        } else {
            synchronized(this) {
                if(_opinionDao == null) {
                    _opinionDao = new OpinionDaoImpl(this);
                }
                return _opinionDao;
            }
        }
    }

    /**
     * Returns one shared FlashSurveyDaoImpl per database object, built on first call.
     */
    @Override
    public FlashSurveyDao flashCacheDao() {
        if (_flashCacheDao != null) {
            return _flashCacheDao;
        } else {
            synchronized(this) {
                if(_flashCacheDao == null) {
                    _flashCacheDao = new FlashSurveyDaoImpl(this);
                }
                return _flashCacheDao;
            }
        }
    }

    /**
     * Returns one shared PlusTaskDaoImpl per database object, built on first call with the same
     * double-checked locking as the other accessors.
     */
    @Override
    public DalnoLixPlusTaskDao plusDao() {
        if (_dalnoLixPlusDao != null) {
            return _dalnoLixPlusDao;
        } else {
            synchronized(this) {
                if(_dalnoLixPlusDao == null) {
                    _dalnoLixPlusDao = new PlusTaskDaoImpl(this);
                }
                return _dalnoLixPlusDao;
            }
        }
    }
}
