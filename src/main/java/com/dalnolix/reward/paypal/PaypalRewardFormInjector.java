/*
 * Contract the base fragment casts its component to when injecting PaypalRewardFormFragment.
 */
package com.dalnolix.reward.paypal;

public interface PaypalRewardFormInjector {
    void injectPaypalRewardForm(PaypalRewardFormFragment paypalRewardFormFragment);
}
