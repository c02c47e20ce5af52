/*
 * Fetches a step's intro values, then the first emitted points for the same step, one after the
 * other, and returns them as a pair.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import kotlinx.coroutines.flow.first

class IntroStateLoader(
    private val valuesProvider: IntroValuesLoader,
    private val pointsProvider: RegistrationPointsSource,
) {

    suspend fun loadValuesAndPoints(
        stepId: String
    ): Pair<IntroValuesLoader.IntroValues, RegistrationPointsSource.RegistrationPoints> {
        val values = valuesProvider.loadValues(stepId)
        // first() suspends until the points flow emits and throws NoSuchElementException if the
        // flow completes empty.
        return values to pointsProvider.observeStepPoints(stepId).first()
    }
}
