/*
 * Fetches the redeem status for an id from the reward API, then passes that result unchanged to
 * the repository's saveForm.
 */
package com.dalnolix.reward.cash

import com.dalnolix.reward.data.RewardRedeemApi

class CashRewardFormSubmitter(
    private val rewardService: RewardRedeemApi,
    private val cashRewardFormRepository: CashRewardRepository
) {

    suspend fun submitForm(redeemId: String) {
        val result = rewardService.fetchRedeemStatus(redeemId)
        cashRewardFormRepository.saveForm(result)
    }
}
