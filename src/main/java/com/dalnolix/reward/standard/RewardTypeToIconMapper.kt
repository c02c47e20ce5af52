/*
 * Picks a drawable resource id for a reward type string.
 */
package com.dalnolix.reward.standard

import com.dalnolix.DrawableResources

class RewardTypeToIconMapper {
    fun mapToIconResId(rewardType: String): Int
    {
        // Case-sensitive exact match; all other types get the default icon.
        return if (rewardType == "physicalGiftCard" || rewardType == "charity")
        {
            DrawableResources.physicalRewardIcon
        }
        else
        {
            DrawableResources.defaultRewardIcon
        }
    }
}
