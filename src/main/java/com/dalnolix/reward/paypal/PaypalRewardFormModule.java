/*
 * Static helper that stores the given AssetReader in the fragment's viewModelFactory field,
 * replacing any earlier value.
 */
package com.dalnolix.reward.paypal;

import com.dalnolix.app.AssetReader;

public abstract class PaypalRewardFormModule {
    public static void bindDependency(PaypalRewardFormFragment instance, AssetReader viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
