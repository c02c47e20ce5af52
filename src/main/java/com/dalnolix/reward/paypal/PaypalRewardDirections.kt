/*
 * Builds navigation directions from the PayPal reward form to the congrats screen; the factory
 * hides the data class, whose arguments getter makes a fresh Bundle each time with rewardId under
 * the key "rewardId".
 */
package com.dalnolix.reward.paypal

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

class PaypalRewardDirections private constructor() {
    private data class ActionPaypalRewardFormToCongrats(
        val rewardId: String
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionPaypalRewardFormToCongrats
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("rewardId", rewardId)
                return __result
            }
    }

    public companion object {
        fun rewardFormToCongrats(rewardId: String): NavDirections =
                ActionPaypalRewardFormToCongrats(rewardId)
    }
}
