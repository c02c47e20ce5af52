/*
 * Provides a RewardApi by delegating to RewardApiFactory with Retrofit, and throws
 * NullPointerException if that returns null.
 */
package com.dalnolix.reward.data;

import retrofit2.Retrofit;

public abstract class RewardDataFactory {
    public static RewardApi create(RewardApiFactory rewardApiFactory, Retrofit retrofit) {
        return (RewardApi) dagger.internal.Preconditions.checkNotNullFromProvides(rewardApiFactory.createRewardApi(retrofit));
    }
}
