/*
 * Contract the base fragment casts its component to when injecting RewardsFragment.
 */
package com.dalnolix.reward.presentation;

public interface RewardsFragmentInjector {
    void injectRewardsFragment(RewardsFragment rewardsFragment);
}
