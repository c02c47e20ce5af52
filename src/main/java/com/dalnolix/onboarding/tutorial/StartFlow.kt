/*
 * Pairs an optional registration destination with a mutable flag that records whether the request
 * was already handled.
 */
package com.dalnolix.onboarding.tutorial

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator

data class StartFlow(
    var isStarted: Boolean = false,
    val destination: RegistrationFlowNavigator.RegistrationDestination? = null
)
