package com.dalnolix.opinion.db

import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.EntityRatingResponse
import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.opinion.OpinionRepository
import com.dalnolix.opinion.OpinionResponse
import com.dalnolix.opinion.ResponseResponse
import com.dalnolix.user.domain.CurrentUserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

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

        // The single opinion, when present, is placed after the list entries; when it is null only
        // the list is stored.
        val allOpinions = opinions.opinion?.let { opinions.opinions + it } ?: opinions.opinions
        allOpinions.forEach { opinion ->
            users += opinion.user.toUser()

            opinionEntities += buildOpinionEntity(opinion, opinions.ratings)
            // Opinion rows are always built, but entity rows only when the state is visible, so
            // the entities list may stay empty.
            if (opinions.isVisible) entities += opinion.entity.toEntity()

            // Entity list
            if (opinions.isLoading) entityFeeds += EntityFeed(opinion.uuid)

            // Opinions
            if (opinions.isSubmitting) latestOpinions += LatestOpinionEntity(opinion.uuid)
        }

        // Replies
        opinions.responses.forEach { response ->
            responses += buildResponseEntity(opinions.opinion!!.uuid, response)
            // Reply authors go into the same user list as opinion authors. Nothing removes
            // repeats, so one user can appear several times.
            users += response.user.toUser()
        }

        // All six lists go to the DAO in a single call, including any that stayed empty.
        opinionDao.insertAll(opinionEntities, responses, users, entities, entityFeeds, latestOpinions)
    }

    override suspend fun insertOpinion(opinion: OpinionEntity) {
        opinionDao.insertOpinion(opinion)
    }

    override fun observeOpinionById(uuid: String): Flow<OpinionEntity> =
        opinionDao.findEntity(uuid)

    override fun observeDraft(userUuid: String): Flow<OpinionEntity?> =
        opinionDao.findByUuid(userUuid)

    override fun observeSurveyOpinions(entityUuid: String): Flow<OpinionEntity?> =
        opinionDao.findEntityOpinion(entityUuid)

    override fun getOpinionsPagingSource(opinionEntity: OpinionEntity): Completable {
        return Completable.fromAction { opinionDao.deleteEntities(listOf(opinionEntity)) }
            .subscribeOn(dbScheduler)
    }

    /**
     * flatMapLatest drops the query for the previous user when the current user changes, so rows
     * keyed to an old user uuid stop being emitted.
     */
    override fun observeOpinionsPage(offset: Int): Flow<OpinionEntity?> =
        currentUserRepository.currentUser.flatMapLatest { user ->
            opinionDao.findOpinionByIndex(user.uuid, offset)
        }

    override fun observeAllOpinions(): Flow<List<OpinionEntity>> =
        currentUserRepository.currentUser.flatMapLatest { user ->
            opinionDao.findOpinion(user.uuid)
        }

    override fun observeOpinions(opinionUuid: String, userUuid: String) =
        opinionDao.findUserOpinion(opinionUuid, userUuid)

    override suspend fun upsertOpinionDetail(response: ResponseEntity) {
        opinionDao.upsertOpinionDetail(response)
    }

    /**
     * The sort runs again on every emission from the DAO, so each page is newest-first.
     */
    override fun loadOpinionDetails(entityUuid: String): Observable<EntityWithOpinions> =
        opinionDao.findResponses(entityUuid)
            .map { it.sortOpinionsDescending() }
            .subscribeOn(dbScheduler)

    /**
     * filterNotNull means nothing is emitted until a matching row exists, rather than a null.
     */
    override fun observeOpinionSummary(questionUuid: String): Flow<OpinionEntity> =
        currentUserRepository.currentUser.flatMapLatest { user ->
            opinionDao.findEntityOpinions(questionUuid, user.uuid).filterNotNull()
        }

    override suspend fun replaceOpinions(entities: List<EntityWithOpinion>) {
        // Both lists are mapped from the same pairs, so index i in each comes from the same
        // EntityWithOpinion.
        val entites = entities.map { it.entity }
        val opinions = entities.map { it.opinion }
        opinionDao.insertAll(opinions, entities = entites)
    }

    override fun observeUserOpinion(entityUuid: String, userUuid: String): Flow<OpinionEntity> = opinionDao
        .findUserEntity(entityUuid, userUuid)

    override fun observeAnswerForQuestion(
        userUuid: String,
        entityUuid: String,
        opinionUuid: String
    ): Completable = Completable.fromAction {
        opinionDao.deleteOpinionLink(userUuid, entityUuid, opinionUuid)
    }

    override suspend fun updateOpinionStatus(questionUuid: String, userUuid: String) =
        opinionDao.updateOpinionStatus(questionUuid, userUuid)

    override suspend fun deleteOpinions(users: List<User>) {
        opinionDao.insertUsers(users)
    }

    override fun observeOpinionAnswers(opinionUuid: String, userUuid: String): Flow<OpinionEntity?> =
        opinionDao.findOpinionFlow(opinionUuid, userUuid)

    override suspend fun clearOpinions() {
        opinionDao.clearOpinions()
    }

    /**
     * Distribution counts are keyed by agree level as a string, and a missing key gives null. For
     * example, counts {"2":5,"-1":3} with total 8 gives stronglyAgree 5, agree null, disagree 3
     * and sampleSize 8.
     */
    private suspend fun buildOpinionEntity(opinion: OpinionResponse, ratings: List<EntityRatingResponse>?) =
        OpinionEntity(
            questionUuid = opinion.uuid,
            text = opinion.text,
            entityId = opinion.entity.uuid,
            userUuid = opinion.user.uuid,
            timestamp = opinion.timestamp,
            statistics = Statistics(
                sampleSize = opinion.statistics.distribution.total,
                stronglyAgree = opinion.statistics.distribution.counts["2"],
                agree = opinion.statistics.distribution.counts["1"],
                disagree = opinion.statistics.distribution.counts["-1"],
                stronglyDisagree = opinion.statistics.distribution.counts["-2"]
            ),
            myOpinion = isMyOpinionUseCase(opinion.user.uuid),
            userRating = ratings?.find { it.uuid == opinion.entity.uuid }?.let {
                // The rating is matched on the entity uuid. It is null when ratings is null or no
                // entry matches.
                Entity.UserRating(
                    previousAnswerId = it.id,
                    rating = it.value
                )
            }
        )

    /**
     * A null reply text is stored as an empty string.
     */
    private suspend fun buildResponseEntity(questionUuid: String, response: ResponseResponse) =
        ResponseEntity(
            questionUuid = questionUuid,
            userUuid = response.user.uuid,
            text = response.text ?: "",
            timestamp = response.timestamp,
            agreeLevel = response.agreeLevel,
            myResponse = isMyOpinionUseCase(response.user.uuid)
        )
}

private fun UserResponse.toUser() =
    User(
        id = uuid,
        memberId = memberId,
        panelId = panelistId,
        avatar = avatar
    )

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
    // The list is sorted in place, so the same instance comes back already reordered.
    return this
}
