/*
 * Maps each loading state from the repository to a flag. It searches the scenario's steps for the
 * first one typed "intro" and emits that step's explicit-consent setting, or false when no such
 * step exists. The mapping runs on the injected dispatcher.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.onboarding.data.model.RegistrationFlow
import com.dalnolix.onboarding.data.repository.RefreshableRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Emits whether the intro step of the registration flow requires explicit terms consent.
 */
class IntroStepFlowUseCase(
    private val flowRepository: RefreshableRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * This is a getter, so each access builds a new flow over the repository.
     */
    val introEnabledFlow: Flow<Boolean> get() =
        flowRepository.observeLoading().map { flow ->
            val introStep = flow.scenario.steps.find {
                it.stepType == "intro"
            }
            val isRequired =
                (introStep as RegistrationFlow.Scenario.Step.Intro?)?.isExplicitTermsConsentRequired
                    ?: false
            isRequired
        }.flowOn(defaultDispatcher)
}
