/*
 * Room database that defines the app's local schema: the @Database annotation lists 25 entity
 * classes, each becoming a table, and sets schema version 49. Room generates the concrete
 * subclass, so callers get an instance through Room's builder and reach data only through the ten
 * abstract DAO getters. The version is checked against the stored schema when the database opens,
 * so changing any listed entity's fields without raising it makes Room fail on open.
 */
package com.dalnolix.app.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dalnolix.daily.data.DailyResultsDao
import com.dalnolix.daily.data.DailySurveyStatusDao
import com.dalnolix.daily.domain.DailySurveyStatusEntity
import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import com.dalnolix.daily.domain.SurveyJsonConverter
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityDao
import com.dalnolix.entity.data.EntityDataItem
import com.dalnolix.entity.data.EntityLastSeen
import com.dalnolix.entity.data.EntityQuestionJoin
import com.dalnolix.flash.data.cache.FlashColumnEntity
import com.dalnolix.flash.data.cache.FlashOptionEntity
import com.dalnolix.flash.data.cache.FlashRowEntity
import com.dalnolix.flash.data.cache.FlashScreenEntity
import com.dalnolix.flash.data.cache.FlashSurveyDao
import com.dalnolix.flash.data.cache.FlashSurveyEntity
import com.dalnolix.flash.data.cache.PromptEntity
import com.dalnolix.opinion.db.EntityFeed
import com.dalnolix.opinion.db.LatestOpinionEntity
import com.dalnolix.opinion.db.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.opinion.db.OpinionEntity2
import com.dalnolix.opinion.db.ResponseEntity
import com.dalnolix.opinion.db.User
import com.dalnolix.paidSurvey.data.PaidSurveyDao
import com.dalnolix.paidSurvey.domain.PaidSurveyEntity
import com.dalnolix.plus.data.DalnoLixPlusTask
import com.dalnolix.plus.data.DalnoLixPlusTaskDao
import com.dalnolix.reward.data.RewardDao
import com.dalnolix.reward.data.RewardEntity
import com.dalnolix.survey.data.SurveyDao
import com.dalnolix.survey.domain.OptionEntity
import com.dalnolix.survey.domain.QuestionEntity
import com.dalnolix.survey.domain.SurveyEntity
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelection
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSelectionDao

/**
 * Database abstraction for all our persistence needs
 */
@Database(
    entities = [
        PaidSurveyEntity::class,
        DailySurveyStatusEntity::class,
        RewardEntity::class,
        Entity::class,
        EntityQuestionJoin::class,
        SurveyEntity::class,
        QuestionEntity::class,
        OptionEntity::class,
        DailyWeightedResultsEntity::class,
        ListBuilderSelection::class,
        EntityDataItem::class,
        EntityLastSeen::class,
        OpinionEntity::class,
        User::class,
        ResponseEntity::class,
        LatestOpinionEntity::class,
        EntityFeed::class,
        OpinionEntity2::class,
        FlashSurveyEntity::class,
        FlashScreenEntity::class,
        FlashOptionEntity::class,
        FlashRowEntity::class,
        FlashColumnEntity::class,
        PromptEntity::class,
        DalnoLixPlusTask::class]
    , version = 49
)
/**
 * Because the converters are declared on the database, those in SurveyJsonConverter apply to every
 * entity and DAO here. Any entity field whose type SQLite cannot store directly needs a matching
 * converter method in that class.
 */
@TypeConverters(SurveyJsonConverter::class)
abstract class YGDatabase : RoomDatabase() {
    /**
     * Each getter is abstract because Room's generated implementation supplies the DAO, and
     * repeated calls on one database instance return the same DAO object, so callers need not
     * cache it.
     */
    abstract fun paidSurveyDao(): PaidSurveyDao
    abstract fun dailyDao(): DailySurveyStatusDao
    abstract fun rewardDao(): RewardDao
    abstract fun entityDao(): EntityDao
    abstract fun surveyDao(): SurveyDao
    abstract fun dailyWeightedResultsDao(): DailyResultsDao
    abstract fun listBuilderAnswerDao(): ListBuilderSelectionDao
    abstract fun opinionDao(): OpinionDao
    abstract fun flashCacheDao(): FlashSurveyDao
    /**
     * A new DAO needs its own abstract getter here. The entities it queries must appear in the
     * entities array above, or Room rejects its queries at compile time.
     */
    abstract fun plusDao(): DalnoLixPlusTaskDao
}
