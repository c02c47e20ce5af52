/*
 * Combines RewardsWeightProvider with the PointsWidgetStateProvider type returned by RewardsModule
 * into a RewardsWidgetProvider, which WidgetListModule takes as its fifth argument. A null factory
 * result throws NullPointerException.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWeightProvider;
import com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWidgetProvider;
import com.dalnolix.reward.domain.PointsWidgetStateProvider;

public abstract class RewardsWidgetModule {
    public static RewardsWidgetProvider provideRewardsWidgetProvider(RewardsWeightProvider rewardsWeightProvider, PointsWidgetStateProvider pointsWidgetStateProvider) {
        return (RewardsWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideRewardsWidgetProvider(rewardsWeightProvider, pointsWidgetStateProvider));
    }
}
