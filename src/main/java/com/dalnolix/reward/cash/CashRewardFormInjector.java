/*
 * Component contract for injecting a CashRewardFormFragment. injectMembers casts the generated
 * component to this type.
 */
package com.dalnolix.reward.cash;

public interface CashRewardFormInjector {
    void injectCashRewardForm(CashRewardFormFragment cashRewardFormFragment);
}
