package com.dalnolix.opinion.opiniondetails

import D0.g_2
import Q.b_2
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.user.domain.CurrentUserRepository
import u0.K_2

class OpinionDetailsLoader(
    private val opinionsService: OpinionApi2,
    private val opinionsRepository: OpinionDao,
    private val currentUserRepository: CurrentUserRepository,
    private val ioDispatcher: K_2
) {

    /**
     * The caller passes only the opinion uuid. The user uuid is looked up inside the chained
     * block.
     */
    fun loadOpinionDetails(opinionUuid: String): b_2 {
        return opinionsService.observeUserOpinions(opinionUuid)
            .b(
                // Afterwards hands the opinion and the current user's uuid to the repository on the io dispatcher
                g_2.b(ioDispatcher) {
                    opinionsRepository.observeOpinions(opinionUuid, currentUserRepository.loadCurrentUser().uuid)
                }
            )
    }
}
