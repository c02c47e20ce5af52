/*
 * Blocks repeat resends for 30 seconds, and a call made while the cooldown is active returns at
 * once without restarting the timer.
 */
package com.dalnolix.onboarding.auth.passwordless

import kotlinx.coroutines.delay

class ResendCooldown() {

    var cooldownActive = false
        private set

    suspend fun startCooldown() {
        if (cooldownActive) return
        cooldownActive = true
        delay(30_000L)
        cooldownActive = false
    }
}
