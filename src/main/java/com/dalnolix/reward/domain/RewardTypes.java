/*
 * Holds the fixed set of reward type keys in one shared instance; getRewardTypes returns that same
 * set on every call.
 */
package com.dalnolix.reward.domain;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RewardTypes {
    public static final RewardTypes INSTANCE = new RewardTypes();
    private static final Set<String> REWARD_TYPES = SetsKt.setOf(new String[]{"cashReward", "digitalGiftCard", "physicalGiftCard", "paypalCashReward", "charity", "airlinePoints", "paytm", "mobileCreditGiftCard", "lotteryTicket", "tremendous", "twint", "bankTransfer"});
    /**
     * Set by hand to the number of keys listed above; it is not computed from the set.
     */
    public static final int REWARD_TYPE_COUNT = 12;

    private RewardTypes() {
    }

    public final Set<String> getRewardTypes() {
        return REWARD_TYPES;
    }
}
