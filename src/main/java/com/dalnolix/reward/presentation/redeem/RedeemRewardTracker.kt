/*
 * Records a reward redemption with analytics: it builds an unnamed event named redeem_reward with
 * one redeem_success parameter holding the reward id, then passes it to the tracker's
 * setUserProperties.
 */
package com.dalnolix.reward.presentation.redeem

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.EventBuilder
import com.dalnolix.analytics.ParamBuilder
import com.dalnolix.analytics.buildUnnamedEvent

class RedeemRewardTracker(private val eventsProcessor: AnalyticsTracker) {
    fun trackRedeemReward(rewardId: String) {
        eventsProcessor.setUserProperties(buildUnnamedEvent { buildRedeemEvent(rewardId, this) })
    }

    /**
     * Runs with the builder as receiver, so name and addParam act on that builder.
     */
    private fun buildRedeemEvent(rewardId: String, builder: EventBuilder) = with(builder) {
        name = "redeem_reward"
        addParam { fillRedeemSuccess(rewardId, this) }
    }

    private fun fillRedeemSuccess(rewardId: String, param: ParamBuilder) = with(param) {
        key = "redeem_success"
        value = rewardId
    }
}
