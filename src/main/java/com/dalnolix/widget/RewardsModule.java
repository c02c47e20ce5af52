/*
 * Builds PointsWidgetStateProvider from ObservePointsUseCase and a NumberFormat through
 * WidgetFactory.provideRewardsWidgetState, and RewardsWidgetModule takes the result as its second
 * argument.
 */
package com.dalnolix.widget;

import com.dalnolix.reward.domain.PointsWidgetStateProvider;
import com.dalnolix.user.domain.ObservePointsUseCase;

import java.text.NumberFormat;

public abstract class RewardsModule {
    public static PointsWidgetStateProvider provideRewardsUseCase(ObservePointsUseCase observePointsUseCase, NumberFormat numberFormat) {
        return (PointsWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideRewardsWidgetState(observePointsUseCase, numberFormat));
    }
}
