/*
 * Loads one opinion's details in two chained steps: a call on the OpinionApi2 service, then a call
 * on the OpinionDao with the current user's uuid.
 */
package com.dalnolix.opinion.opiniondetails

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import io.reactivex.Completable
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher

class OpinionDetailsLoader(
    private val opinionsService: OpinionApi2,
    private val opinionsRepository: OpinionDao,
    private val currentUserRepository: CurrentUserRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The DAO step starts only after the service Completable completes, and an error there ends
     * the chain without reaching it. Nothing runs until the result is subscribed.
     */
    fun loadOpinionDetails(opinionUuid: String): Completable {
        return opinionsService.observeUserOpinions(opinionUuid)
            .andThen(
                // Afterwards hands the opinion and the current user's uuid to the repository on the io dispatcher
                rxCompletable(ioDispatcher) {
                    opinionsRepository.observeOpinions(opinionUuid, currentUserRepository.getCurrentUser().uuid).await()
                }
            )
    }
}
