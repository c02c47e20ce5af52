/*
 * Exposes the points_balance label as a flow that emits again each time RegistrationLabels emits a
 * provider.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PointsBalanceFlow(
    private val registrationLabels: RegistrationLabels
) {
    fun pointsBalance(): Flow<String> =
        registrationLabels.labelsFlow().map { labels ->
            labels.getLabel("points_balance")
        }

    companion object
}
