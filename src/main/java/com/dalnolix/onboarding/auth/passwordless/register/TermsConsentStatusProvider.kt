/*
 * Reports whether terms consent has been given, but only while the intro step is enabled. When
 * introEnabledFlow emits true, status mirrors acceptedFlow, wrapped in Status. When it emits
 * false, status emits a single Status with a null value, meaning consent does not apply.
 * transformLatest cancels the inner collection on each new intro flag, so consent values stop
 * arriving once the intro is disabled.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences
import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroStepFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class TermsConsentStatusProvider(
    termsConsentRequirementGetter: IntroStepFlowUseCase,
    termsConsentRepository: IntroPreferences,
) {

    val status: Flow<Status> = termsConsentRequirementGetter.introEnabledFlow.transformLatest { result ->
        val emissionsFlow: Flow<Status> = if (result) {
            TermsConsentStatusMapFlow(termsConsentRepository.acceptedFlow)
        } else {
            flowOf(Status(isTermsConsentGiven = null))
        }
        emitAll(emissionsFlow)
    }

    data class Status(
        val isTermsConsentGiven: Boolean?
    )

    /**
     * Wraps each Boolean from upstream in a Status as it arrives, forwarding every value in order
     * without buffering or filtering.
     */
    private class TermsConsentStatusMapFlow(
        private val upstream: Flow<Boolean>,
    ) : Flow<Status> {
        override suspend fun collect(collector: FlowCollector<Status>) {
            upstream.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    collector.emit(Status(isTermsConsentGiven = value))
                }
            })
        }
    }
}
