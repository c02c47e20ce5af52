/*
 * The local opinion store mixes Flow, Observable, Completable and suspend members. OpinionList
 * pages through observeOpinionsPage and writes the opinions it refreshes from the backend through
 * insertAnswer.
 */
package com.dalnolix.opinion

import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.db.EntityWithOpinions
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.opinion.db.OpinionEntity2
import com.dalnolix.opinion.db.ResponseEntity
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/**
 * The stored opinions as the opinion, search and list-builder code reads and writes them
 * (OpinionRepository is this interface in Java's form, OpinionModule calls it the local source).
 */
interface OpinionDao {
    fun observeOpinionSummary(questionUuid: String): Flow<List<Opinion>>

    fun loadOpinionDetails(entityUuid: String): Observable<EntityWithOpinions>

    fun observeSurveyOpinions(entityUuid: String): Flow<List<Opinion>>

    fun observeOpinionAnswers(entityUuid: String, userUuid: String): Flow<Opinion?>

    fun observeAllOpinions(): Flow<List<Opinion>>

    fun observeAnswerForQuestion(userUuid: String, entityUuid: String, opinionUuid: String): Completable

    fun observeUserOpinion(opinionUuid: String, userUuid: String): Flow<List<ResponseEntity>>

    fun observeOpinions(opinionUuid: String, userUuid: String): Completable

    fun updateOpinionEntity(opinionEntity: OpinionEntity): Completable

    /**
     * OpinionList raises limit by 20 for each page and collects this flow again with the new
     * limit. Each emission replaces the whole list, and an item whose opinion text is null counts
     * as an entity still waiting for an opinion.
     */
    fun observeOpinionsPage(limit: Int): Flow<List<Opinion>>

    /**
     * OpinionList.refresh wraps every opinion it fetched in one OpinionListState. If every fetch
     * fails, it still writes an empty list.
     */
    suspend fun insertAnswer(opinions: OpinionListState)

    fun observeOpinionById(uuid: String): Flow<Opinion>

    fun observeDraft(userUuid: String): Flow<List<Opinion>>

    suspend fun upsertOpinionDetail(response: ResponseEntity)

    suspend fun insertOpinion(opinion: OpinionEntity)

    suspend fun updateOpinionStatus(userUuid: String, entityUuid: String): Opinion

    suspend fun deleteOpinions(ratedEntities: List<OpinionEntity2>)

    suspend fun replaceOpinions(entities: List<EntityWithOpinion>)

    suspend fun clearOpinions()
}
