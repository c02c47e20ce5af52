/*
 * Records the current user's agree level for an opinion. It reads the opinion and the user's
 * existing responses concurrently, then recomputes the opinion's statistics from the new and
 * previous levels, and writes both back. syncOpinion drives the whole path on the injected
 * dispatcher, and each private helper does one step without shared state.
 */
package com.dalnolix.opinion.opiniondetails

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import com.dalnolix.app.Clock
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.opinion.db.ResponseEntity
import com.dalnolix.opinion.db.Statistics
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class OpinionSyncer(
    private val opinionsRepository: OpinionDao,
    private val updateStatisticsUseCase: RatingStatisticsUpdater,
    private val currentUserRepository: CurrentUserRepository,
    private val timeProvider: Clock,
    private val ioDispatcher: CoroutineDispatcher,
) {

    private fun withStatistics(opinion: OpinionEntity, statistics: Statistics) =
        opinion.copy(
            statistics = statistics
        )

    /**
     * Reuses an existing response with only agreeLevel changed; otherwise builds a new response
     * for the current user, stamped with the clock's time. The !! on the opinion's uuid throws
     * only on this second branch.
     */
    private suspend fun createResponseEntity(
        responseEntity: ResponseEntity?,
        agreeLevel: Int,
        opinion: OpinionEntity,
    ) = responseEntity?.copy(
        agreeLevel = agreeLevel
    ) ?: ResponseEntity(
        opinionUuid = opinion.uuid!!,
        responseUserUuid = currentUserRepository.getCurrentUser().uuid,
        "",
        timestamp = timeProvider.currentTimeMillis(),
        agreeLevel = agreeLevel,
        isMyResponse = true
    )

    /**
     * Requires non-null opinion statistics; previousAgreeLevel is null when the user had no
     * response yet.
     */
    private fun loadStatistics(
        opinion: OpinionEntity,
        agreeLevel: Int,
        previousAgreeLevel: Int?
    ) =
        updateStatisticsUseCase.computeStatistics(
            statistics = opinion.statistics!!,
            rating = agreeLevel,
            oldRating = previousAgreeLevel
        )

    /**
     * Only reads: it takes the first emission of the current user's responses to this opinion.
     */
    private suspend fun submitOpinion(uuid: String) =
        opinionsRepository.observeUserOpinion(
            opinionUuid = uuid,
            userUuid = currentUserRepository.getCurrentUser().uuid
        ).first()

    private suspend fun loadOpinion(uuid: String) =
        opinionsRepository.observeOpinionById(uuid).first().opinion

    /**
     * Both reads start before either is awaited; coroutineScope cancels the sibling if one fails.
     */
    suspend fun syncOpinion(uuid: String, agreeLevel: Int) {
        withContext(ioDispatcher) {
            coroutineScope {
                val opinionAsync = async { loadOpinion(uuid) }
                val currentResponsesAsync = async { submitOpinion(uuid) }
                val responses = currentResponsesAsync.await()
                // Only the first response counts as the previous one; an empty list yields a null
                // previous level.
                val previousResponse = responses.firstOrNull()
                val previousAgreeLevel = previousResponse?.agreeLevel

                val opinion = opinionAsync.await()
                val statistics = loadStatistics(
                    opinion = opinion,
                    agreeLevel = agreeLevel,
                    previousAgreeLevel = previousAgreeLevel
                )

                val updatedOpinion = withStatistics(opinion = opinion, statistics = statistics)

                val responseEntity = createResponseEntity(
                    responseEntity = previousResponse,
                    agreeLevel = agreeLevel,
                    opinion = opinion
                )

                val updateData = UpdateData(updatedOpinion, responseEntity)
                buildSyncCompletable(updateData).await()
            }
        }
    }

    /**
     * andThen subscribes the upsert only after the opinion update completes, so a failed update
     * skips the upsert.
     */
    private fun buildSyncCompletable(updateData: UpdateData) =
        opinionsRepository.updateOpinionEntity(updateData.opinionEntity).andThen(
            rxCompletable(ioDispatcher) {
                opinionsRepository.upsertOpinionDetail(updateData.responseEntity)
            }
        )

    private data class UpdateData(
        val opinionEntity: OpinionEntity,
        val responseEntity: ResponseEntity,
    )
}
