/*
 * Turns a balance and a price into a progress fraction from 0 to 1.
 */
package com.dalnolix.reward

import timber.log.Timber

class RewardProgressCalculator {
    fun progressFraction(currentBalance: Number, rewardPrice: Number): Float =
        when {
            (currentBalance.toFloat() < 0) || (rewardPrice.toFloat() < 0) -> {
                // Negative inputs yield 0 after the Timber.e call.
                Timber.e("Values must be positive.")
                0f
            }
            // A zero price gives 0 rather than dividing by zero.
            rewardPrice.toFloat() == 0f -> 0f
            (currentBalance.toFloat() > rewardPrice.toFloat()) -> 1f
            else -> {
                // For example, balance 50 and price 200 give 0.25.
                currentBalance.toFloat() / rewardPrice.toFloat()
            }
        }
}
