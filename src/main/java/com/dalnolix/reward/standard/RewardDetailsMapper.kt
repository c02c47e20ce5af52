/*
 * Turns reward details from a source observable into this package's RewardDetails, choosing the
 * icon from the reward type and keeping the title and description.
 */
package com.dalnolix.reward.standard

import io.reactivex.Observable
import com.dalnolix.reward.presentation.details.RewardDetails as RewardDetailsItem
import com.dalnolix.reward.presentation.details.RewardDetailsSource

class RewardDetailsMapper(private val rewardDetailsGetter: RewardDetailsSource, private val rewardTypeToIconMapper: RewardTypeToIconMapper)
{
    // A missing form description becomes an empty string
    private fun RewardDetailsItem.mapToRewardDetails(): com.dalnolix.reward.standard.RewardDetails
    {
        return com.dalnolix.reward.standard.RewardDetails(rewardTypeToIconMapper.mapToIconResId(this.type), this.title, this.formDescription ?: "")
    }
    fun getRewardDetails(rewardId: String):Observable<com.dalnolix.reward.standard.RewardDetails>
    {
        // Each item is mapped as the source emits it; errors and completion pass through
        // unchanged.
        return rewardDetailsGetter.getRewardDetails(rewardId).map { it.mapToRewardDetails() }
    }
}
