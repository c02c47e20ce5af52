package com.dalnolix.opinion.db

import Q.b_2
import Q.r_2
import com.dalnolix.entity.data.Entity
import y0.f_2

/**
 * Abstract queries plus default methods that chain them into multi-step writes.
 */
interface OpinionDao {

    fun deleteOpinion(uuid: String)

    suspend fun insertOpinions(opinions: List<OpinionEntity>): List<Long>

    fun findOpinionFlow(uuid: String): f_2<Opinion>

    suspend fun updateOpinion(entityUuid: String, uuid: String, text: String, timestamp: Long?, score: Int)

    fun unlinkUserEntity(userUuid: String, entityUuid: String)

    suspend fun updateUsers(users: List<Any>)

    fun deleteResponses(uuid: String)

    fun findEntityOpinion(uuid: String): f_2<EntityWithOpinions>

    suspend fun updateResponses(responses: List<ResponseEntity>)

    suspend fun insertUserEntities(userEntities: List<Any>)

    suspend fun updateOpinions(opinions: List<OpinionEntity>)

    fun findOpinionByIndex(userUuid: String, index: Int): f_2<Opinion>

    fun findUserOpinion(userUuid: String, entityUuid: String): b_2<Opinion>

    fun findResponses(uuid: String): f_2<List<ResponseEntity>>

    fun findUserOpinionFlow(userUuid: String, entityUuid: String): f_2<*>

    fun findOpinion(uuid: String): r_2<Opinion>

    suspend fun deleteUserOpinion(userUuid: String, entityUuid: String)

    fun findOpinionsFlow(userUuid: String, entityUuid: String): f_2<*>

    suspend fun deleteAll()

    suspend fun insertOpinion(opinion: OpinionEntity)

    suspend fun updateEntityScore(uuid: String, entityUuid: String, value: Int?, count: Int?, updatedAt: Long?)

    fun deleteOpinions(uuids: List<String>)

    fun deleteOpinionData(uuid: String)

    fun findEntityOpinionsFlow(userUuid: String, entityUuid: String): f_2<*>

    suspend fun updateUserOpinion(
        userUuid: String,
        entityUuid: String,
        uuid: String,
        text: String?,
        timestamp: Long?,
        score: Int
    )

    suspend fun insertUsers(users: List<Any>)

    suspend fun insertResponses(responses: List<ResponseEntity>)

    suspend fun updateEntities(entities: List<Any>)

    suspend fun insertEntities(entities: List<Any>)

    fun findUserEntity(userUuid: String): f_2<List<Entity>>

    suspend fun updateScore(uuid: String, entityUuid: String, score: Int?)

    suspend fun updateOpinionDetails(
        uuid: String,
        entityUuid: String,
        userUuid: String?,
        text: String?,
        timestamp: Long?,
        score: Int?,
        scale: Int?,
        min: Int?,
        max: Int?,
        step: Int?
    )

    suspend fun insertOpinionsIfAbsent(opinions: List<OpinionEntity>)

    suspend fun insertEntityLinks(entityLinks: List<Any>)

    /**
     * Removes the opinion, its responses and data, then unlinks the user from the entity.
     */
    fun deleteOpinionLink(userUuid: String, entityUuid: String, opinionUuid: String) {
        deleteOpinion(opinionUuid)
        deleteResponses(opinionUuid)
        deleteOpinionData(opinionUuid)
        unlinkUserEntity(userUuid, entityUuid)
    }

    suspend fun saveOpinion(opinion: OpinionEntity) {
        // A null entityScore passes a null score.
        updateScore(opinion.uuid, opinion.entityUuid, opinion.entityScore?.value)
        insertOpinion(opinion)
    }

    suspend fun saveResponse(response: ResponseEntity) {
        // Wraps one response so the batch insert and update can be reused.
        val responses = listOf(response)
        insertResponses(responses)
        updateResponses(responses)
    }

    suspend fun updateOrInsert(
        opinions: List<OpinionEntity> = emptyList(),
        responses: List<ResponseEntity> = emptyList(),
        entities: List<Any> = emptyList(),
        users: List<Any> = emptyList(),
        userEntities: List<Any> = emptyList(),
        entityLinks: List<Any> = emptyList()
    ) {
        // Users and entities are written before the opinions, responses and links that refer to
        // them. Each list is inserted and then updated, so existing rows also get the new values.
        // Empty defaults make every step optional.
        insertUsers(users)
        updateUsers(users)
        insertEntities(entities)
        updateEntities(entities)
        insertOrUpdateOpinions(opinions)
        insertResponses(responses)
        updateResponses(responses)
        insertUserEntities(userEntities)
        insertEntityLinks(entityLinks)
    }

    // Opinions whose insert was ignored (row id -1) are updated instead.
    private suspend fun insertOrUpdateOpinions(opinions: List<OpinionEntity>) {
        // Each id is matched to the opinion at the same position, so insertOpinions must return
        // one id per input, in order.
        val ids = insertOpinions(opinions)
        val fullUpdates = ArrayList<OpinionEntity>()
        val partialUpdates = ArrayList<OpinionEntity>()
        for (i in ids.indices) {
            if (ids[i] == -1L) {
                if (opinions[i].isComplete) {
                    fullUpdates.add(opinions[i])
                } else {
                    partialUpdates.add(opinions[i])
                }
            }
        }
        // A single full update without a userUuid skips updateOpinions for the whole batch, not
        // just that item.
        if (fullUpdates.isNotEmpty() && fullUpdates.all { it.userUuid != null }) {
            updateOpinions(fullUpdates)
        }
        // With a userUuid the update is keyed by user; otherwise it runs only when text is
        // present. A missing rating is stored as score 0.
        for (opinion in partialUpdates) {
            if (opinion.userUuid != null) {
                updateUserOpinion(
                    opinion.userUuid,
                    opinion.entityUuid,
                    opinion.uuid,
                    opinion.text,
                    opinion.timestamp,
                    opinion.rating?.score ?: 0
                )
            } else if (opinion.text != null) {
                updateOpinion(
                    opinion.entityUuid,
                    opinion.uuid,
                    opinion.text,
                    opinion.timestamp,
                    opinion.rating?.score ?: 0
                )
            }
            // The entity score is written even when neither text update ran.
            if (opinion.entityScore != null) {
                updateEntityScore(
                    opinion.uuid,
                    opinion.entityUuid,
                    opinion.entityScore.value,
                    opinion.entityScore.count,
                    opinion.entityScore.updatedAt
                )
            }
        }
    }

    /**
     * Existing rows are updated first, then missing ones inserted. Unlike partial updates, a
     * missing rating passes nulls here instead of 0.
     */
    suspend fun refreshOpinions(opinions: List<OpinionEntity>) {
        for (opinion in opinions) {
            updateOpinionDetails(
                opinion.uuid,
                opinion.entityUuid,
                opinion.userUuid,
                opinion.text,
                opinion.timestamp,
                opinion.rating?.score,
                opinion.rating?.scale,
                opinion.rating?.min,
                opinion.rating?.max,
                opinion.rating?.step
            )
        }
        insertOpinionsIfAbsent(opinions)
    }
}
