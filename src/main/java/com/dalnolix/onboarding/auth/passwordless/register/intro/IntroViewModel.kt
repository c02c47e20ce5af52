/*
 * Turns one intro step into a stream of screen states. introStateFlow emits Loading, then loads
 * the labels and points once. It combines the consent and intro-enabled flows, so each change to
 * either flag rebuilds the whole IntroUiState, with the button state built from both flags.
 * updateConsent stores the choice in the same repository whose acceptedFlow feeds that combine.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class IntroViewModel(
    private val termsConsentRepository: IntroPreferences,
    private val buttonStateProvider: ButtonStateFactory,
    private val termsConsentRequirementGetter: IntroStepFlowUseCase,
    private val labelsWithPointsProvider: IntroStateLoader,
) {
    fun introStateFlow(stepId: String): Flow<RegisterUiState> {
        // The upstream emits a single value, so only one combine is started; labels and points
        // stay fixed while the two flags keep changing.
        return flow { emit(labelsWithPointsProvider.loadValuesAndPoints(stepId)) }
            .flatMapLatest { (labels, points) ->
                combine<Boolean, Boolean, RegisterUiState>(
                    termsConsentRepository.acceptedFlow,
                    termsConsentRequirementGetter.introEnabledFlow,
                ) { accepted, introEnabled ->
                    RegisterUiState.ScreenUiState.PointsUiState.IntroUiState(
                        labels.title,
                        labels.points,
                        buttonStateProvider.buildButtonState(introEnabled, accepted, labels.actionButton),
                        points,
                        labels.description,
                        RegisterUiState.ScreenUiState.PointsUiState.IntroUiState.TermsAndConditionsUiState(
                            accepted,
                            introEnabled,
                            labels.termsAndPrivacy,
                            labels.termsLabel,
                            labels.privacyLabel,
                            labels.urls.terms,
                            labels.urls.privacy,
                        ),
                    )
                }
            }
            .onStart { emit(RegisterUiState.Loading) }
            .catch {
                // An exception from loading or from either combined flow ends the stream here; it
                // is logged, and Initial is emitted as the last state.
                Timber.e(it, "Failed to get intro state")
                emit(RegisterUiState.Initial)
            }
    }

    suspend fun updateConsent(accepted: Boolean) {
        termsConsentRepository.setAccepted(accepted)
    }
}
