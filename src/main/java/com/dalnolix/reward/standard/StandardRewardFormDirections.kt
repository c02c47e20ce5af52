/*
 * Builds navigation directions from the standard reward form to the congrats destination. The
 * companion factory returns a private NavDirections that carries the reward id as a bundle
 * argument and takes its action id from ViewIds; equality and hashing depend only on that id.
 */
package com.dalnolix.reward.standard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

abstract class StandardRewardFormDirections {
    companion object DirectionsFactory {
        fun toCongratsAction(rewardId: String): NavDirections {
            return ActionStandardRewardFormToCongrats(rewardId)
        }

        private class ActionStandardRewardFormToCongrats(private val rewardId: String) :
            NavDirections {
            override val arguments: Bundle
                get() {
                    // A fresh Bundle is built on every read, so each caller gets its own instance.
                    val result = Bundle()
                    result.putString("rewardId", rewardId)
                    return result
                }

            override val actionId: Int = ViewIds.action_standardRewardForm_to_congrats

            /**
             * Two actions are equal exactly when their reward ids match, which agrees with
             * hashCode using only rewardId.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                return if (other is ActionStandardRewardFormToCongrats) {
                    if (rewardId != other.rewardId) {
                        false
                    } else true
                } else {
                    false
                }
            }

            override fun hashCode(): Int {
                return rewardId.hashCode()
            }

            override fun toString(): String {
                return "ActionStandardRewardFormToCongrats(rewardId=$rewardId)"
            }
        }
    }
}
