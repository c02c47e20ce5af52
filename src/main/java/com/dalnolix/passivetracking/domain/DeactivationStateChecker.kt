/*
 * Reads the stored deactivation state once and reports tracking as active when that state is
 * false.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import kotlinx.coroutines.flow.first

class DeactivationStateChecker(
    private val deactivationStateRepository: DeactivationStateRepository,
) {
    suspend fun isActive(): Boolean = !deactivationStateRepository.observeDeactivated()
        .first()
}
