/*
 * Fetches a reward's redeem status from the API, then stores that response in the repository.
 */
package com.dalnolix.reward.standard

import com.dalnolix.reward.data.FormResponse
import com.dalnolix.reward.data.RewardRedeemApi

class FormSubmitter(private val rewardService: RewardRedeemApi, private val repository: RewardFormRepository)
{
    suspend fun submitForm(rewardId: String)
    {
        val response: FormResponse = rewardService.fetchRedeemStatus(rewardId)
        // Not reached if the fetch throws.
        repository.saveForm(response)
    }
}
