/*
 * Stores the credentials passive tracking needs: clears them when the feature is absent, otherwise
 * saves the encoded id with the suffix and password from the register configuration.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.features.PassiveTracking
import com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository
import com.dalnolix.passivetracking.data.PassiveTrackingEncodedIdRepository

class PassiveTrackingRegistrar(
    private val credentialsRepository: PassiveTrackingCredentialsRepository,
    private val encodedIdRepository: PassiveTrackingEncodedIdRepository
) {
    suspend fun register(passiveTracking: PassiveTracking?) {
        if (passiveTracking == null) {
            credentialsRepository.clearCredentials()
            return
        }

        val encodedId = encodedIdRepository.getEncodedId()
        val registerConfiguration = passiveTracking.features.registerConfiguration

        // Both may be null when the configuration is missing; they are still saved alongside the
        // encoded id.
        val suffix = registerConfiguration?.suffix
        val password = registerConfiguration?.password
        credentialsRepository.saveCredentials(encodedId, suffix, password)
    }
}
