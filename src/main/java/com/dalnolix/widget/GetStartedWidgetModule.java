/*
 * Creates GetStartedWidgetProvider from a weight state provider, FeaturesRepository, the
 * GetStartedWidgetStateProvider type built by GetStartedWidgetStateModule and a
 * GetStartedRefresher. Its result is the ninth and last argument to
 * WidgetListModule.combineWidgetProviders.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWeightStateProvider;
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider;
import com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedRefresher;
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider;

public abstract class GetStartedWidgetModule {
    public static GetStartedWidgetProvider provideGetStartedWidgetProvider(GetStartedWeightStateProvider getStartedWeightStateProvider, FeaturesRepository featuresRepository, GetStartedWidgetStateProvider getStartedWidgetStateProvider, GetStartedRefresher getStartedRefresher) {
        // checkNotNullFromProvides throws NullPointerException on a null factory result, so no
        // null provider is handed to the widget list.
        return (GetStartedWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideGetStartedWidgetProvider(getStartedWeightStateProvider, featuresRepository, getStartedWidgetStateProvider, getStartedRefresher));
    }
}
