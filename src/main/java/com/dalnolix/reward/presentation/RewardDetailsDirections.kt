/*
 * Builds navigation requests that carry a reward id to one of three reward forms or to a congrats
 * destination. Callers use only the companion factory, which hands back a NavDirections and keeps
 * the private data classes hidden. Each class pairs a fixed action id from ViewIds with a Bundle
 * holding the id under "rewardId". Because they are data classes, two requests with the same id
 * compare equal.
 */
package com.dalnolix.reward.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

abstract class RewardDetailsDirections {
    /**
     * The action id never changes per class, so only rewardId tells two instances of one class
     * apart.
     */
    private data class ActionToStandardRewardForm(val rewardId: String) : NavDirections {
        override val actionId: Int = ViewIds.actionRewardsDetailsToStandardRewardForm

        /**
         * A getter, so each read builds a new Bundle; a destination must read the argument back
         * under this same "rewardId" key.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("rewardId", rewardId)
        }

        /**
         * Replaces the generated data-class text with a name that matches the action id.
         */
        override fun toString(): String =
            "ActionRewardsDetailsToStandardRewardForm(rewardId=$rewardId)"

    }

    private data class ActionToCashRewardForm(val rewardId: String) : NavDirections {
        override val actionId: Int = ViewIds.actionRewardsDetailsToCashRewardForm

        override val arguments: Bundle get() = Bundle().apply {
            putString("rewardId", rewardId)
        }

        override fun toString(): String =
            "ActionRewardsDetailsToCashRewardForm(rewardId=$rewardId)"
    }

    private data class ActionToPaypalRewardForm(val rewardId: String) : NavDirections {
        override val actionId: Int = ViewIds.actionRewardsDetailsToPaypalRewardForm

        override val arguments: Bundle get() = Bundle().apply {
            putString("rewardId", rewardId)
        }

        override fun toString(): String =
            "ActionRewardsDetailsToPaypalRewardForm(rewardId=$rewardId)"

    }

    private data class ActionToCongrats(val rewardId: String) : NavDirections {
        override val actionId: Int = ViewIds.actionRewardsToCongrats

        override val arguments: Bundle get() = Bundle().apply {
            putString("rewardId", rewardId)
        }

        override fun toString(): String =
            "ActionRewardsToCongrats(rewardId=$rewardId)"
    }

    /**
     * The named companion lets calls read as RewardDetailsDirections.toCongrats(id); the abstract
     * outer class holds no state of its own.
     */
    companion object DirectionsFactory {
        fun toStandardRewardForm(rewardId: String): NavDirections =
            ActionToStandardRewardForm(rewardId = rewardId)

        fun toCashRewardForm(rewardId: String): NavDirections =
            ActionToCashRewardForm(rewardId = rewardId)

        fun toPaypalRewardForm(rewardId: String): NavDirections =
            ActionToPaypalRewardForm(rewardId = rewardId)

        fun toCongrats(rewardId: String): NavDirections =
            ActionToCongrats(rewardId = rewardId)
    }

}
