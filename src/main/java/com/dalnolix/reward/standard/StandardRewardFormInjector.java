/*
 * Contract the base fragment casts its component to when injecting StandardRewardFormFragment.
 */
package com.dalnolix.reward.standard;

public interface StandardRewardFormInjector {
    void injectStandardRewardForm(StandardRewardFormFragment standardRewardFormFragment);
}
