/*
 * Builds the navigation action from the cash reward form to the congrats destination, carrying the
 * reward id as an argument. toAction is the only way to get one, because the outer constructor and
 * the action class are private.
 */
package com.dalnolix.reward.cash

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

class CashRewardFormDirections private constructor() {
    companion object {
        fun toAction(rewardId: String): NavDirections = ToCongratsAction(rewardId = rewardId)
    }

    private class ToCongratsAction(
        private val rewardId: String
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_cashRewardForm_to_congrats

        /**
         * A new Bundle is built on each read, with the id under the key "rewardId", which the
         * destination must read back by that key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("rewardId", rewardId)
            }

        /**
         * Equality and hashing use only rewardId, so actions for the same reward compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCongratsAction) return false

            if (rewardId != other.rewardId) return false

            return true
        }

        override fun hashCode(): Int {
            return rewardId.hashCode()
        }

        override fun toString(): String {
            return "ActionCashRewardFormToCongrats(rewardId=$rewardId)"
        }
    }
}
