/*
 * Contract the base activity casts its component to when injecting RewardsActivity.
 */
package com.dalnolix.reward.presentation;

public interface RewardsActivityInjector {
    void injectRewardsActivity(RewardsActivity rewardsActivity);
}
