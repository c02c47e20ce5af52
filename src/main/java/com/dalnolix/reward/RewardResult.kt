package com.dalnolix.reward

/**
 * Represents the outcome of the reward redeem process.
 */
sealed class RewardResult {
    object Idle : RewardResult()

    /**
     * successMessage may be null, while rewardTitle and points are always present.
     */
    data class Success(
        val rewardTitle: String,
        val points: Int,
        val successMessage: String?,
    ) : RewardResult()

    data class Error(
        val message: String,
    ) : RewardResult()
}
