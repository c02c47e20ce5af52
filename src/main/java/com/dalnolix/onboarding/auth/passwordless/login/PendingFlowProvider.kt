/*
 * Exposes the repository's loading stream as the pending flow by delegating to observeLoading.
 */
package com.dalnolix.onboarding.auth.passwordless.login

import com.dalnolix.onboarding.data.repository.RefreshableRepository

class PendingFlowProvider(private val flowRepository: RefreshableRepository) {
    fun getPendingFlow() = flowRepository.observeLoading()
}
