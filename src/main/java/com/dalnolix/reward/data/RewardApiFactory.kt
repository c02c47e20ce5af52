/*
 * Creates the RewardApi implementation from a supplied Retrofit instance.
 */
package com.dalnolix.reward.data

import retrofit2.Retrofit

class RewardApiFactory {

    fun createRewardApi(retrofit: Retrofit): RewardApi {
        return retrofit.create(RewardApi::class.java)
    }
}
