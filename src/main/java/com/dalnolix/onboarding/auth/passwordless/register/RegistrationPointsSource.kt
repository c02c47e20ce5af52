/*
 * Turns each registration flow that the repository emits into a points animation for one step. For
 * each emission it sums the points of the steps before that step and reads the stored balance as
 * the starting value. It then saves the sum as the new balance and emits both values as point
 * amounts and as progress on a 0–1000 scale. resetPoints sets the stored balance back to zero, so
 * the next emission starts from zero.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import timber.log.Timber
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.onboarding.data.model.RegistrationFlow
import com.dalnolix.onboarding.data.repository.RefreshableRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RegistrationPointsSource(
    private val flowRepository: RefreshableRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val dataStoreManager: PreferencesStore
) {
    private companion object

    /**
     * The stored balance defaults to 0 and is read once per emission to get the animation's start
     * value.
     */
    private val pointsFlow = dataStoreManager.getFlow(PreferenceKeys.pointsBalance, 0)

    /**
     * Failures in the repository stream or in the mapping are logged and end the stream, and all
     * the work runs on defaultDispatcher.
     */
    fun observeStepPoints(stepId: String) = flowRepository.observeLoading()
        .collectStepPoints(stepId)
        .catch { Timber.e(it, "Failed to get points") }
        .flowOn(defaultDispatcher)

    suspend fun resetPoints() {
        dataStoreManager.put(PreferenceKeys.pointsBalance, 0)
    }

    private fun Flow<RegistrationFlow>.collectStepPoints(stepId: String) = flow {
        collect {
            val allSteps = it.scenario.steps
            val totalPoints = it.scenario.totalPoints
            // An unknown stepId gives -1, take then throws, and the catch in observeStepPoints
            // logs it and ends the stream without emitting.
            val currentStepIndex = allSteps.indexOfFirst { it.stepId == stepId }

            // Sum the points of the steps before the current one: what the user has earned so far
            val pointsRemaining = allSteps.take(currentStepIndex).sumOf { it.points }
            // This read must come before the put below, or the start value would equal the end
            // value.
            val startAmount = pointsFlow.first()
            dataStoreManager.put(PreferenceKeys.pointsBalance, pointsRemaining)

            // Amounts are scaled to thousandths of the total, so 30 of 120 points gives 250.
            val startProgress = ((startAmount / totalPoints.toFloat()) * 1000).toInt()
            val progressAmount = ((pointsRemaining / totalPoints.toFloat()) * 1000).toInt()

            emit(
                RegistrationPoints(
                    startAmount = startAmount,
                    endAmount = pointsRemaining,
                    startProgress = startProgress,
                    endProgress = progressAmount,
                    maxProgress = 1000
                )
            )
        }
    }

    /**
     * Amounts are in points, and the progress values are in units of maxProgress.
     */
    data class RegistrationPoints(
        val startAmount: Int,
        val endAmount: Int,
        val startProgress: Int,
        val endProgress: Int,
        val maxProgress: Int
    )
}
