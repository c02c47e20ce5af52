/*
 * Exposes the repository's error stream as the current flow by delegating to observeErrors.
 */
package com.dalnolix.onboarding.auth.passwordless.login

import com.dalnolix.onboarding.data.repository.RefreshableRepository

class CurrentFlowProvider(private val flowRepository: RefreshableRepository) {
    fun getFlow() = flowRepository.observeErrors()
}
