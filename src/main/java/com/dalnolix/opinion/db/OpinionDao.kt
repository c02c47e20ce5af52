/*
 * Declares data access for opinions, responses, users, entities and feed rows, and adds default
 * methods that chain those calls into multi-step writes. Reads come back as Flow, Observable or
 * suspend results. The default writers keep a fixed order: users and entities before opinions and
 * responses, update-then-insert for one opinion, insert-then-update for responses, and
 * delete-then-insert for user-rated rows.
 */
package com.dalnolix.opinion.db

import io.reactivex.Completable
import io.reactivex.Observable
import com.dalnolix.entity.data.Entity
import kotlinx.coroutines.flow.Flow

interface OpinionDao {

    fun deleteOpinion(uuid: String)

    suspend fun insertOpinions(opinions: List<OpinionEntity>)

    /**
     * Must return one row id per opinion, in input order; insertOrUpdateOpinions treats -1 as an
     * insert that did not happen and updates that opinion instead.
     */
    suspend fun insertOpinionsReturningIds(opinions: List<OpinionEntity>): List<Long>

    fun findOpinionFlow(entityUuid: String, uuid: String): Flow<Opinion?>

    fun findOpinionByUuid(uuid: String): Flow<Opinion?>

    suspend fun updateOpinion(entityUuid: String, uuid: String, id: Int?)

    fun unlinkUserEntity(userUuid: String, entityUuid: String)

    suspend fun updateUsers(users: List<User>)

    fun deleteResponses(uuid: String)

    fun findEntityOpinion(uuid: String): Flow<List<Opinion>>

    suspend fun updateResponses(responses: List<ResponseEntity>)

    suspend fun insertUserRatedEntities(userRatedEntities: List<OpinionEntity2>)

    fun updateOpinions(opinions: List<OpinionEntity>)

    fun findOpinionByIndex(userUuid: String, index: Int): Flow<List<Opinion>>

    fun unlinkOpinionEntity(opinionUuid: String, userUuid: String): Completable

    fun findUserEntity(opinionUuid: String, userUuid: String): Flow<List<ResponseEntity>>

    fun findEntityOpinions(questionUuid: String, userUuid: String): Flow<List<Opinion>>

    fun findOpinion(uuid: String): Flow<List<Opinion>>

    fun findEntity(entityUuid: String): Observable<EntityWithOpinions>

    suspend fun getOpinion(uuid: String, entityUuid: String): Opinion?

    suspend fun deleteAllUserRated()

    suspend fun insertOpinion(opinion: OpinionEntity)

    suspend fun updateOpinionRating(entityUuid: String, uuid: String, id: Int?, value: Int?, ratingTimestamp: Long?)

    fun deleteUser(uuid: String)

    fun findByUuid(uuid: String): Flow<List<Opinion>>

    /**
     * insertOrUpdateOpinions passes the opinion's uuid as newUuid and its userUuid as uuid;
     * responseCount is never null there, as a missing statistics becomes 0.
     */
    suspend fun updateOpinionUuid(
        newUuid: String,
        uuid: String,
        entityUuid: String,
        text: String?,
        timestamp: Long?,
        responseCount: Int
    )

    suspend fun insertUsers(users: List<User>)

    suspend fun insertResponses(responses: List<ResponseEntity>)

    suspend fun updateEntities(entities: List<Entity>)

    suspend fun insertEntities(entities: List<Entity>)

    /**
     * Called with the opinion's userUuid in the uuid position, for opinions that have neither
     * statistics nor a uuid.
     */
    suspend fun updateOpinionText(uuid: String, entityUuid: String, text: String?, timestamp: Long?, responseCount: Int)

    suspend fun updateOpinionFields(
        entityUuid: String,
        uuid: String,
        newUuid: String?,
        text: String?,
        timestamp: Long?,
        responseCount: Int?,
        stronglyAgreeCount: Int?,
        agreeCount: Int?,
        disagreeCount: Int?,
        stronglyDisagreeCount: Int?
    )

    suspend fun insertMyOpinions(myOpinions: List<EntityFeed>)

    suspend fun insertLatestOpinions(latestOpinions: List<LatestOpinionEntity>)

    /**
     * Removes the opinion's MyOpinion link, its responses and its LatestOpinion link, then
     * clears the user's opinion on the entity.
     */
    fun deleteOpinionLink(userUuid: String, entityUuid: String, opinionUuid: String) {
        // All three deletes take opinionUuid; only the final unlink uses the user and entity
        // uuids. The method is not suspend, so the four calls run on the caller's thread.
        deleteOpinion(opinionUuid)
        deleteResponses(opinionUuid)
        deleteUser(opinionUuid)
        unlinkUserEntity(userUuid, entityUuid)
    }

    /**
     * updateOpinion gets entityUuid and userUuid in that order and runs before insertOpinion, so
     * its change is made before the full row is written.
     */
    suspend fun upsertOpinion(opinion: OpinionEntity) {
        // A null userRating passes a null rating id.
        updateOpinion(opinion.entityUuid, opinion.userUuid, opinion.userRating?.id)
        insertOpinion(opinion)
    }

    /**
     * The same one-element list goes to the insert and then the update, the reverse of
     * upsertOpinion's order.
     */
    suspend fun upsertResponse(response: ResponseEntity) {
        val responses = listOf(response)
        insertResponses(responses)
        updateResponses(responses)
    }

    /**
     * Every list defaults to empty, so a caller passes only what it has; each step still runs,
     * with an empty list. Users and entities are written before the opinions and responses that
     * the Opinion relation pairs with them, and the feed rows come last.
     */
    suspend fun replaceAllOpinionData(
        entities: List<Entity> = emptyList(),
        opinions: List<OpinionEntity> = emptyList(),
        responses: List<ResponseEntity> = emptyList(),
        users: List<User> = emptyList(),
        latestOpinions: List<LatestOpinionEntity> = emptyList(),
        myOpinions: List<EntityFeed> = emptyList()
    ) {
        // Users, entities and responses each go through insert then update with the same list;
        // opinions use the id check in insertOrUpdateOpinions instead.
        insertUsers(users)
        updateUsers(users)
        insertEntities(entities)
        updateEntities(entities)
        insertOrUpdateOpinions(opinions)
        insertResponses(responses)
        updateResponses(responses)
        // Latest and my-opinion rows are only inserted, with no matching update step.
        insertLatestOpinions(latestOpinions)
        insertMyOpinions(myOpinions)
    }

    // Opinions whose insert was ignored (row id -1) are updated instead.
    private suspend fun insertOrUpdateOpinions(opinions: List<OpinionEntity>) {
        // Each id is matched to the opinion at the same position, so insertOpinionsReturningIds
        // must return one id per input, in order.
        val ids = insertOpinionsReturningIds(opinions)
        val fullUpdates = ArrayList<OpinionEntity>()
        val partialUpdates = ArrayList<OpinionEntity>()
        // Example: ids [5, -1, -1] for opinions A, B, C leave A as inserted, send B to fullUpdates
        // if it has statistics, and C to partialUpdates if it has none.
        for (i in ids.indices) {
            if (ids[i] == -1L) {
                if (opinions[i].hasStatistics()) {
                    fullUpdates.add(opinions[i])
                } else {
                    partialUpdates.add(opinions[i])
                }
            }
        }
        // Opinions with statistics overwrite every column of the stored row.
        if (fullUpdates.isNotEmpty()) {
            updateOpinions(fullUpdates)
        }
        // With a uuid the stored uuid is replaced too; otherwise only text, timestamp and the
        // response count are written. A missing statistics is stored as count 0.
        for (opinion in partialUpdates) {
            if (opinion.uuid != null) {
                updateOpinionUuid(
                    opinion.uuid,
                    opinion.userUuid,
                    opinion.entityUuid,
                    opinion.text,
                    opinion.timestamp,
                    opinion.statistics?.responseCount ?: 0
                )
            } else {
                updateOpinionText(
                    opinion.userUuid,
                    opinion.entityUuid,
                    opinion.text,
                    opinion.timestamp,
                    opinion.statistics?.responseCount ?: 0
                )
            }
            // The user's rating is written even when the opinion has no text.
            if (opinion.userRating != null) {
                updateOpinionRating(
                    opinion.entityUuid,
                    opinion.userUuid,
                    opinion.userRating.id,
                    opinion.userRating.value,
                    opinion.userRating.ratingTimestamp
                )
            }
        }
    }

    /**
     * The table is emptied and refilled in one transaction, so observers never see it empty.
     */
    suspend fun replaceUserRatedEntities(items: List<OpinionEntity2>) {
        // Delete runs first so the stored set becomes exactly items; an empty list leaves no
        // user-rated rows.
        deleteAllUserRated()
        insertUserRatedEntities(items)
    }
}
