/*
 * Builds PassiveTrackingWidgetProvider from a weight configuration provider, FeaturesRepository
 * and the PassiveTrackingStateProvider type returned by PassiveTrackingWidgetStateModule. Unlike
 * the daily, feed, get-started, nickname and task carousel providers, it is given no refresher.
 * WidgetListModule takes the result as its eighth argument.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWeightConfigurationProvider;
import com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWidgetProvider;
import com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.PassiveTrackingStateProvider;

public abstract class PassiveTrackingWidgetModule {
    public static PassiveTrackingWidgetProvider providePassiveTrackingWidgetProvider(PassiveTrackingWeightConfigurationProvider passiveTrackingWeightConfigurationProvider, FeaturesRepository featuresRepository, PassiveTrackingStateProvider passiveTrackingStateProvider) {
        return (PassiveTrackingWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.providePassiveTrackingWidgetProvider(passiveTrackingWeightConfigurationProvider, featuresRepository, passiveTrackingStateProvider));
    }
}
