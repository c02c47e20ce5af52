/*
 * Static setter that stores an AssetReader in the fragment's appComponent field, without checking
 * it.
 */
package com.dalnolix.reward.cash;

import com.dalnolix.app.AssetReader;

public abstract class CashRewardFormMembersInjector implements dagger.MembersInjector<CashRewardFormFragment> {
    public static void injectFormState(CashRewardFormFragment cashRewardFormFragment, AssetReader assetReader) {
        cashRewardFormFragment.appComponent = assetReader;
    }
}
