/*
 * The opinion endpoints mix Rx Completable and Single calls with suspend functions, so a caller
 * picks its style per method. OpinionList.refresh calls postOpinion once per listed entity with
 * the current user's uuid and drops any single call that fails.
 */
package com.dalnolix.opinion

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The opinion endpoints as the opinion code calls them (OpinionRemoteSource is this interface in
 * Java's form).
 */
interface OpinionApi2 {
    fun pageOpinions(text: String, opinionUuid: String): Completable

    fun observeOpinionFeed(opinionUuid: String): Completable

    fun observeOpinionsFiltered(opinionUuid: String, userUuid: String, reason: String): Completable

    fun observeUserOpinions(opinionUuid: String): Completable

    /**
     * afterOpinionUuid may be null; the call returns a Single of OpinionResponse items.
     */
    fun fetchOpinionSummary(entityUuid: String, afterOpinionUuid: String?): Single<List<OpinionResponse>>

    suspend fun fetchOpinionPage(opinionUuid: String, limit: Int): List<ResponseResponse>

    fun observeOpinionReplies(opinionUuid: String, reason: String): Completable

    suspend fun deleteOpinion(opinionUuid: String): ResponseResponse

    suspend fun submitOpinionAnswer(text: String, entityUuid: String): SendOpinionResponse

    suspend fun fetchOpinionAnswers(opinionUuid: String, agreeLevel: Int)

    suspend fun postOpinion(entityUuid: String, userUuid: String): OpinionResponse
}
