/*
 * Builds DailyWidgetStateProvider by passing the daily results repository, status mapper, weight
 * calculator and SelectedRegionSource to WidgetFactory in that order, and DailyWidgetModule takes
 * the returned provider as its third argument.
 */
package com.dalnolix.widget;

import com.dalnolix.daily.domain.DailyResultsRepository;
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyStatusMapper;
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetStateProvider;
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetWeightCalculator;
import com.dalnolix.onboarding.data.SelectedRegionSource;

public abstract class DailyWidgetStateModule {
    public static DailyWidgetStateProvider provideDailyWidgetState(DailyResultsRepository dailyResultsRepository, DailyStatusMapper dailyStatusMapper, DailyWidgetWeightCalculator dailyWidgetWeightCalculator, SelectedRegionSource selectedRegionSource) {
        // A null factory result throws NullPointerException, and a result of another type throws
        // ClassCastException at the cast.
        return (DailyWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideDailyWidgetState(dailyResultsRepository, dailyStatusMapper, dailyWidgetWeightCalculator, selectedRegionSource));
    }
}
