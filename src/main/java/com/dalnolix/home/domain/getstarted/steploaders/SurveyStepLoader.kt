/*
 * Builds the welcome paid survey step from the gateway's primary provider flow, and when that flow
 * yields nothing it fetches surveys and reads the flow once more.
 */
package com.dalnolix.home.domain.getstarted.steploaders

import com.dalnolix.paidSurvey.domain.PaidSurveyEntity
import com.dalnolix.paidSurvey.domain.SurveyGateway
import kotlinx.coroutines.flow.firstOrNull

class SurveyStepLoader(private val repository: SurveyGateway) {

    private suspend fun findPrimary(): PaidSurveyEntity? {
        // Only the first emission is read, so later updates are ignored; a flow that completes
        // without emitting gives null.
        return repository.primaryProvider.firstOrNull()
    }

    private fun PaidSurveyEntity.toState(): StepState {
        return StepState.Loaded.WelcomePaidSurvey(url, visa!!)
    }

    /**
     * Takes the first emitted entity. If none, it fetches surveys and retries
     * once before Error("survey").
     */
    suspend fun load(): StepState {
        return findPrimary()?.toState() ?: kotlin.run {
            repository.fetchSurveys()
            findPrimary()?.toState() ?: StepState.Error("survey")
        }
    }

}
