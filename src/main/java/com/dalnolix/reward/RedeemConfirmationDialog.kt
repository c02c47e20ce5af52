package com.dalnolix.reward

/**
 * Represents redeem confirmation presented to the user. This data class stores the
 * properties of the reward being redeemed, and a [dismissed] field representing user
 * intent.
 */
data class RedeemConfirmationDialog(
    val rewardTitle: String,
    val points: Int,
    var dismissed: Boolean = false,
)
