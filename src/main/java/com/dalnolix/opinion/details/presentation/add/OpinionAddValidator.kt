/*
 * Emits whether the current user still has no non-empty opinion. With a survey, it watches that
 * survey's opinions and emits false once one with text belongs to the user. With an opinion, it
 * reads that opinion once and emits false if the user owns it. Otherwise it follows the user's
 * reply to it.
 */
package com.dalnolix.opinion.details.presentation.add

import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
class OpinionAddValidator(
    private val currentUserRepository: CurrentUserRepository,
    private val opinionsRepository: OpinionDao,
    private val isMyOpinionUseCase: IsMyOpinionUseCase
) {

    /**
     * Stops at the first opinion owned by the current user; an empty list gives false.
     */
    private suspend fun checkContainsOwnOpinion(opinions: List<Opinion>): Boolean {
        return opinions.any {
            isMyOpinionUseCase.isMyOpinion(it.user.uuid)
        }
    }

    /**
     * For the purpose of add opinion feature, an opinion is only taken into account if its response is non-empty
     */
    private fun filterNonBlank(opinions: List<Opinion>) = opinions.filter {
        // Opinions whose text is null or empty are both dropped.
        val opinionBlankResponse = it.opinion.text
        opinionBlankResponse?.isNotEmpty() == true
    }

    /**
     * When both ids are given, the survey id wins; when both are null, IllegalArgumentException is
     * thrown.
     */
    fun createOpinionStatusFlow(surveyUuid: String?, opinionUuid: String?): Flow<Boolean> = when {
        surveyUuid != null -> {
            val userOpinions = opinionsRepository.observeSurveyOpinions(surveyUuid).map {
                filterNonBlank(it)
            }
            userOpinions.map { opinions ->
                !checkContainsOwnOpinion(opinions)
            }
        }
        opinionUuid != null -> {
            // Only the first emitted opinion is used, so later updates to it never restart the
            // inner observation of the user's reply.
            opinionsRepository.observeOpinionById(opinionUuid).take(1).transformLatest {
                if (isMyOpinionUseCase.isMyOpinion(it.user.uuid)) {
                    emitAll(flowOf(false))
                } else {
                    val userId = currentUserRepository.getCurrentUser()
                    // True when no reply row exists or the first row's text is empty, so an empty
                    // list gives true and a row with "ok" gives false.
                    opinionsRepository.observeUserOpinion(opinionUuid, userId.uuid).map { response ->
                        response.isEmpty() || response[0].text.isEmpty()
                    }.also { emitAll(it) }
                }
            }
        }
        else -> throw IllegalArgumentException()
    }
}
