/*
 * Turns server opinion payloads into local database rows through opinionDao and exposes stored
 * opinions as Flows or RxJava streams. insertAnswer flattens one OpinionListState into users,
 * entities, opinion rows, replies, latest-opinion markers and entity-feed markers, and writes them
 * all in one replaceAllOpinionData call. The per-user queries switch on
 * currentUserRepository.userFlow with flatMapLatest, so a new user cancels the previous query. The
 * private builders and extension mappers below convert response models into these rows.
 */
package com.dalnolix.opinion.db

import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.EntityRatingResponse
import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.opinion.OpinionResponse
import com.dalnolix.opinion.ResponseResponse
import com.dalnolix.user.domain.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import com.dalnolix.opinion.OpinionDao as OpinionRepository

class OpinionRepositoryImpl(
    private val opinionDao: OpinionDao,
    private val currentUserRepository: CurrentUserRepository,
    private val isMyOpinionUseCase: IsMyOpinionUseCase,
    private val dbScheduler: Scheduler
) : OpinionRepository {

    override suspend fun insertAnswer(opinions: OpinionListState) {
        val users = mutableListOf<User>()
        val entities = mutableListOf<Entity>()
        val opinionEntities = mutableListOf<OpinionEntity>()
        val latestOpinions = mutableListOf<LatestOpinionEntity>()
        val entityFeeds = mutableListOf<EntityFeed>()
        val responses = mutableListOf<ResponseEntity>()

        // Only OpinionResponse items are kept, and the single opinion, if present, is appended
        // last; three listed items plus opinion give four rows.
        val listed = opinions.opinions.filterIsInstance<OpinionResponse>()
        val allOpinions = opinions.opinion?.let { listed + it } ?: listed
        allOpinions.forEach { opinion ->
            users += opinion.user.toUser()

            // Ratings are filtered again for each opinion, and an opinion gets a rating only when
            // one matches its entity uuid.
            opinionEntities += buildOpinionEntity(opinion, opinions.ratings.filterIsInstance<EntityRatingResponse>())
            // State flags decide which extra rows are produced: entities only when isVisible, feed
            // markers only when isLoading, latest markers only when isSubmitting.
            if (opinions.isVisible) entities += opinion.entity.toEntity()

            // Entity list
            if (opinions.isLoading) entityFeeds += EntityFeed(opinion.uuid)

            // Opinions
            if (opinions.isSubmitting) latestOpinions += LatestOpinionEntity(opinion.uuid)
        }

        // Replies
        opinions.responses.filterIsInstance<ResponseResponse>().forEach { response ->
            responses += buildResponseEntity(opinions.opinion!!.uuid, response)
            // Every reply is linked to opinions.opinion's uuid, so that field must be non-null
            // whenever responses holds any ResponseResponse, or the !! above throws; reply authors
            // join the same users list.
            users += response.user.toUser()
        }

        // A user with several opinions or replies is added once per item, so users can hold
        // repeats.
        opinionDao.replaceAllOpinionData(entities, opinionEntities, responses, users, latestOpinions, entityFeeds)
    }

    override suspend fun insertOpinion(opinion: OpinionEntity) {
        opinionDao.insertOpinion(opinion)
    }

    override fun observeOpinionById(uuid: String): Flow<Opinion> =
        opinionDao.findOpinionByUuid(uuid).filterNotNull()

    override fun observeDraft(userUuid: String): Flow<List<Opinion>> =
        opinionDao.findByUuid(userUuid)

    override fun observeSurveyOpinions(entityUuid: String): Flow<List<Opinion>> =
        opinionDao.findEntityOpinion(entityUuid)

    /**
     * The update is deferred until subscription and then runs on dbScheduler.
     */
    override fun updateOpinionEntity(opinionEntity: OpinionEntity): Completable {
        return Completable.fromAction { opinionDao.updateOpinions(listOf(opinionEntity)) }
            .subscribeOn(dbScheduler)
    }

    /**
     * The query is rebuilt with the current user's uuid each time userFlow emits.
     */
    override fun observeOpinionsPage(limit: Int): Flow<List<Opinion>> =
        currentUserRepository.userFlow.flatMapLatest { user ->
            opinionDao.findOpinionByIndex(user.uuid, limit)
        }

    override fun observeAllOpinions(): Flow<List<Opinion>> =
        currentUserRepository.userFlow.flatMapLatest { user ->
            opinionDao.findOpinion(user.uuid)
        }

    override fun observeOpinions(opinionUuid: String, userUuid: String): Completable =
        opinionDao.unlinkOpinionEntity(opinionUuid, userUuid)

    override suspend fun upsertOpinionDetail(response: ResponseEntity) {
        opinionDao.upsertResponse(response)
    }

    /**
     * Each emitted entity has its opinions reordered newest first, on dbScheduler.
     */
    override fun loadOpinionDetails(entityUuid: String): Observable<EntityWithOpinions> =
        opinionDao.findEntity(entityUuid)
            .map { it.sortOpinionsDescending() }
            .subscribeOn(dbScheduler)

    override fun observeOpinionSummary(questionUuid: String): Flow<List<Opinion>> =
        currentUserRepository.userFlow.flatMapLatest { user ->
            opinionDao.findEntityOpinions(questionUuid, user.uuid)
        }

    /**
     * The two lists share indexes, so entity n and opinion n come from the same input pair.
     */
    override suspend fun replaceOpinions(entities: List<EntityWithOpinion>) {
        val entites = entities.map { it.entity }
        val opinions = entities.map { it.opinion }
        opinionDao.replaceAllOpinionData(entities = entites, opinions = opinions)
    }

    override fun observeUserOpinion(opinionUuid: String, userUuid: String): Flow<List<ResponseEntity>> = opinionDao
        .findUserEntity(opinionUuid, userUuid)

    /**
     * No subscribeOn is applied, so the delete runs on whichever thread subscribes.
     */
    override fun observeAnswerForQuestion(
        userUuid: String,
        entityUuid: String,
        opinionUuid: String
    ): Completable = Completable.fromAction {
        opinionDao.deleteOpinionLink(userUuid, entityUuid, opinionUuid)
    }

    /**
     * Throws NullPointerException when no opinion exists for this user and entity.
     */
    override suspend fun updateOpinionStatus(userUuid: String, entityUuid: String): Opinion =
        opinionDao.getOpinion(userUuid, entityUuid)!!

    override suspend fun deleteOpinions(ratedEntities: List<OpinionEntity2>) {
        opinionDao.insertUserRatedEntities(ratedEntities)
    }

    override fun observeOpinionAnswers(entityUuid: String, userUuid: String): Flow<Opinion?> =
        opinionDao.findOpinionFlow(entityUuid, userUuid)

    override suspend fun clearOpinions() {
        opinionDao.deleteAllUserRated()
    }

    /**
     * Agree-level counts are read from string keys, "2" and "1" for agreement and "-1" and "-2"
     * for disagreement; a missing key yields null, so a map holding only "1" to 4 gives agreeCount
     * 4 and the other three counts null.
     */
    private suspend fun buildOpinionEntity(opinion: OpinionResponse, ratings: List<EntityRatingResponse>?) =
        OpinionEntity(
            uuid = opinion.uuid,
            text = opinion.opinion,
            entityUuid = opinion.entity.uuid,
            userUuid = opinion.user.uuid,
            timestamp = opinion.timestamp,
            statistics = Statistics(
                responseCount = opinion.statistics.responses.count,
                stronglyAgreeCount = opinion.statistics.responses.agreeLevelMap["2"],
                agreeCount = opinion.statistics.responses.agreeLevelMap["1"],
                disagreeCount = opinion.statistics.responses.agreeLevelMap["-1"],
                stronglyDisagreeCount = opinion.statistics.responses.agreeLevelMap["-2"]
            ),
            isMyOpinion = isMyOpinionUseCase.isMyOpinion(opinion.user.uuid),
            userRating = ratings?.find { it.uuid == opinion.entity.uuid }?.let {
                // Built from the first rating whose uuid equals the opinion's entity uuid; with no
                // match or null ratings, userRating stays null.
                Entity.UserRating(
                    id = it.id,
                    value = it.value
                )
            }
        )

    /**
     * questionUuid is the parent opinion's uuid, and a null reply text is stored as an empty
     * string.
     */
    private suspend fun buildResponseEntity(questionUuid: String, response: ResponseResponse) =
        ResponseEntity(
            opinionUuid = questionUuid,
            responseUserUuid = response.user.uuid,
            text = response.text ?: "",
            timestamp = response.timestamp,
            agreeLevel = response.agreeLevel,
            isMyResponse = isMyOpinionUseCase.isMyOpinion(response.user.uuid)
        )
}

/**
 * Copies only the four user fields needed for the stored user row.
 */
private fun UserResponse.toUser() =
    User(
        uuid = uuid,
        memberId = memberId,
        panelistId = panelistId,
        avatar = avatar
    )

/**
 * A null image stays null, and the type is rebuilt from its typeName alone.
 */
private fun EntityResponse.toEntity() = Entity(
    uuid = uuid,
    name = name,
    image = image?.let { Entity.Image(url = it.url, masked = it.masked) },
    type = Entity.Type(typeName = type.typeName),
    ratingType = ratingType
)

// Newest opinions first
private fun EntityWithOpinions.sortOpinionsDescending(): EntityWithOpinions {
    (opinionList as MutableList<Opinion>).sortByDescending { it.opinion.timestamp }
    // The list is sorted in place, and the same instance is returned, so timestamps 5, 9, 7 become
    // 9, 7, 5 for every holder of this object.
    return this
}
