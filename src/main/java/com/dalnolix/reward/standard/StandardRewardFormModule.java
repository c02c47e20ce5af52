/*
 * Static helper that assigns the given AssetReader to the fragment's viewModelFactory field,
 * replacing any earlier value.
 */
package com.dalnolix.reward.standard;

import com.dalnolix.app.AssetReader;

public abstract class StandardRewardFormModule {
    public static void bindDependency(StandardRewardFormFragment instance, AssetReader viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
