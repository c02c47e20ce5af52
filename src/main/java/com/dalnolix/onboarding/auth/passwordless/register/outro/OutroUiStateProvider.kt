/*
 * Builds the outro screen's UI state for one registration step as a short flow. It emits Loading
 * first, then gathers the step's texts and balance from OutroValuesProvider and the step's points
 * from RegistrationPointsSource, and merges them into one OutroUiState. Any failure while
 * gathering or mapping is logged and turned into Initial, so the flow does not end with an error.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro

import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class OutroUiStateProvider(
    private val valuesProvider: OutroValuesProvider,
    private val pointsProvider: RegistrationPointsSource,
) {
    fun observeOutro(stepId: String): Flow<RegisterUiState> {
        return flow {
            // Each source is read once, and observeStepPoints only through first(), so later point
            // updates never reach this state.
            val outroValues = valuesProvider.outroValues(stepId)
            val points = pointsProvider.observeStepPoints(stepId).first()
            emit(outroValues to points)
        }
            .map<Pair<OutroValuesProvider.OutroValues, RegistrationPointsSource.RegistrationPoints>, RegisterUiState> { (values, points) ->
                RegisterUiState.ScreenUiState.PointsUiState.OutroUiState(
                    title = values.title,
                    pointsEarned = values.points,
                    buttonState = ButtonState.Enabled(ButtonLabel.ErrorMessageText(values.actionButton)),
                    points = points,
                    description = values.description,
                )
            }
            .catch {
                // The catch sits above onStart, so only errors from the builder and map land here,
                // and Loading has already been emitted.
                Timber.e(it, "Failed to get outro state")
                emit(RegisterUiState.Initial)
            }
            .onStart { emit(RegisterUiState.Loading) }
    }
}
