package com.dalnolix.opinion.opiniondetails

import D0.g_2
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
     * The caller passes only the opinion uuid. The user uuid is looked up inside the chained
     * block.
     */
    fun loadOpinionDetails(opinionUuid: String): Completable {
        return opinionsService.observeUserOpinions(opinionUuid)
            .b(
                // Afterwards hands the opinion and the current user's uuid to the repository on the io dispatcher
                g_2.b(ioDispatcher) {
                    opinionsRepository.observeOpinions(opinionUuid, currentUserRepository.loadCurrentUser().uuid)
                }
            )
    }
}
