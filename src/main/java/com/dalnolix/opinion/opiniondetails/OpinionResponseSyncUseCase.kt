/*
 * Runs a remote call for an opinion, then, only after it completes, awaits a call on the local
 * store on the IO dispatcher, keyed by the current user, the given entity and the opinion.
 */
package com.dalnolix.opinion.opiniondetails

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("unused")
class OpinionResponseSyncUseCase(private val opinionsService: OpinionApi2,
                                 private val opinionsRepository: OpinionDao,
                                 private val userRepository: CurrentUserRepository,
                                 private val ioDispatcher: CoroutineDispatcher) {


    fun syncResponse(opinionUuid: String,
                     entityUuid: String) = opinionsService.observeOpinionFeed(opinionUuid).andThen(
            rxCompletable(ioDispatcher) {
                // The user is read when the completable is subscribed, not when syncResponse is
                // called, and an error from the first call skips this block.
                val user = userRepository.getCurrentUser()
                opinionsRepository.observeAnswerForQuestion(user.uuid, entityUuid, opinionUuid).await()
            }
        )

}
