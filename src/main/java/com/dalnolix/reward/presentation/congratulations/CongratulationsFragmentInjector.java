/*
 * Contract the base fragment casts its component to when injecting CongratulationsFragment.
 */
package com.dalnolix.reward.presentation.congratulations;

public interface CongratulationsFragmentInjector {
    void injectCongratulationsFragment(CongratulationsFragment congratulationsFragment);
}
