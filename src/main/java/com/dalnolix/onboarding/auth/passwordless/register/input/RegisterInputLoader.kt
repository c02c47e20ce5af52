package com.dalnolix.onboarding.auth.passwordless.register.input

import com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import kotlinx.coroutines.flow.first

/**
 * The three lookups run one after another. Points come from the step flow's first emission, so
 * load suspends until it emits and throws if the flow completes empty.
 */
class RegisterInputLoader(
    private val values: RegistrationInputLoader,
    private val getKeyboardTypeUseCase: LoadKeyboardTypeUseCase,
    private val pointsProvider: RegistrationPointsSource
) {
    // Loads the input values, the keyboard type and the current points for the given step, in that order.
    suspend fun load(step: String) = Triple(
        values.loadValues(step),
        getKeyboardTypeUseCase.loadKeyboardType(step),
        pointsProvider.observeStepPoints(step).first()
    )
}
