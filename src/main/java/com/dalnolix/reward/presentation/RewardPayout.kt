package com.dalnolix.reward.presentation

/**
 * [RewardPayout] represents what is shown to the user as the payout of a reward.
 * It's generated from [com.dalnolix.reward.data.RewardEntity]
 */
data class RewardPayout(val payoutValue: String?, val payoutIcon: Int? = null)
