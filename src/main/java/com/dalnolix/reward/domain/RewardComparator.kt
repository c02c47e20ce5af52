/*
 * Puts available rewards before unavailable ones. Available rewards are ordered by points from
 * highest to lowest, and unavailable ones from lowest to highest.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardEntity

class RewardComparator : Comparator<RewardEntity> {
    override fun compare(firstReward: RewardEntity, secondReward: RewardEntity): Int {
        return if (firstReward.isAvailable && secondReward.isAvailable) {
            secondReward.points.compareTo(firstReward.points)
        } else if (firstReward.isAvailable != secondReward.isAvailable) {
            // true is greater than false, so swapping the operands puts the available reward
            // first.
            secondReward.isAvailable.compareTo(firstReward.isAvailable)
        } else {
            firstReward.points.compareTo(secondReward.points)
        }
    }
}
