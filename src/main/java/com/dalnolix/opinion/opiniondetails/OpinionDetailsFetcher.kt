/*
 * Builds an OpinionListState for one opinion id by starting three lookups at once on the injected
 * IO dispatcher and joining them. One lookup reads the stored opinion and passes its entity and
 * user uuids to the service. Another requests one page of up to MAX_ITEMS. A third wraps a single
 * service result in a list, or gives an empty list on ordinary failure. The last two are merged in
 * order, with duplicates dropped, into the state's responses.
 */
package com.dalnolix.opinion.opiniondetails

import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.opinion.ResponseResponse
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Class responsible for fetching details of a single opinion + its responses + remaining responses
 * to a question.
 */
class OpinionDetailsFetcher @Inject constructor(
    private val opinionsService: OpinionApi2,
    private val opinionsRepository: OpinionDao,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * first() takes only the current value and stops collecting; if the flow ends without emitting
     * it throws, which fails the whole load.
     */
    private suspend fun loadResponse(opinionId: String) = opinionsRepository.observeOpinionById(opinionId)
        .first()
        .let { opinion ->
            opinionsService.postOpinion(opinion.entity.uuid, opinion.user.uuid)
        }

    private suspend fun fetchOpinionsOrEmpty(opinionId: String) = try {
        listOf(opinionsService.deleteOpinion(opinionUuid = opinionId))
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        Timber.e(cause, "Failed to get response")
        emptyList<ResponseResponse>()
    }

    /**
     * Unlike fetchOpinionsOrEmpty, this has no fallback, so a failure here propagates.
     */
    private suspend fun fetchPage(opinionId: String) =
        opinionsService.fetchOpinionPage(opinionUuid = opinionId, limit = MAX_ITEMS)

    suspend fun loadOpinionDetails(id: String) = withContext(ioDispatcher) {
        // coroutineScope makes the three async calls siblings: if loadResponse or fetchPage
        // throws, the others are cancelled and the exception leaves loadOpinionDetails.
        coroutineScope {
            val deferredResponseById = async { loadResponse(id) }
            val deferredPage = async { fetchPage(id) }
            val deferredAnswers = async { fetchOpinionsOrEmpty(id) }

            // A linked set keeps insertion order and drops items that are equal; answers [A] with
            // page [B, A, C] gives [A, B, C].
            val items = linkedSetOf<ResponseResponse>().apply {
                addAll(deferredAnswers.await())
                addAll(deferredPage.await())
            }.toList()

            OpinionListState.Builder()
                .setOpinion(deferredResponseById.await())
                .setResponses(responses = items)
                .build()
        }
    }

    companion object {
        private const val MAX_ITEMS = 20
    }
}
