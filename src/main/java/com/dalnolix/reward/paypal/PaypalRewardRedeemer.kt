/*
 * Fetches the redeem status for an id from the reward service and stores that result as a form in
 * the repository.
 */
package com.dalnolix.reward.paypal

import com.dalnolix.reward.data.RewardRedeemApi

class PaypalRewardRedeemer(
  // Services
  private val rewardService: RewardRedeemApi,
  // Repositories
  private val repository: PaypalFormRepository,
) {

  suspend fun redeem(id: String) {
    val paypalResult = rewardService.fetchRedeemStatus(id)

    // Store form in the repository
    repository.saveForm(paypalResult)
  }
}
