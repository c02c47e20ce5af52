package com.dalnolix.opinion.opiniondetails

import kotlinx.coroutines.rx2.rxCompletable
import com.dalnolix.opinion.OpinionApi2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use case for adding a response to an opinion with specified UUID.
 *
 * It delegates initial request to opinionsService#pageOpinions while when response is success it delegates to add the
 * response locally.
 *
 */
class AddResponseUseCase(
    private val opinionsService: OpinionApi2,
    private val addResponseLocallyUseCase: AddResponseLocallyUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {

    fun addResponse(text: String, opinionUuid: String) = opinionsService
        .pageOpinions(text, opinionUuid).andThen(
            rxCompletable(ioDispatcher) {
                // Runs only after pageOpinions completes. If the remote call fails, nothing is
                // stored locally and the error reaches the subscriber.
                addResponseLocallyUseCase.addResponseLocally(text, opinionUuid)
            }
        )
}
