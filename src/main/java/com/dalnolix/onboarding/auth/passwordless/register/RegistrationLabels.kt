package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Every emission returns the same labelProvider instance after overwriting its labels, so earlier
 * emissions see the newest texts.
 */
class RegistrationLabels(
    private val registrationFlowUseCase: PendingFlowProvider,
    private val labelProvider: LabelProvider,
) {

    // Loads the texts of each pending registration flow into the shared label provider.
    fun labelsFlow(): Flow<LabelProvider> = registrationFlowUseCase
        .getPendingFlow()
        .map { pendingFlow ->
            labelProvider.apply { setLabels(pendingFlow.texts) }
        }
}
