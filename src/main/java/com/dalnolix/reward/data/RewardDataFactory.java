package com.dalnolix.reward.data;

import K0.x_2;

public abstract class RewardDataFactory implements G.b_2 {
    public static RewardApi create(RewardApiFactory rewardApiFactory, x_2 retrofit) {
        // The cast throws ClassCastException if the returned value is not a RewardApi.
        return (RewardApi) G.e_2.f(rewardApiFactory.createRewardApi(retrofit));
    }
}
