/*
 * Assembles DailyWidgetProvider from four dependencies through WidgetFactory. Two of them are the
 * types returned by sibling modules in this package: DailyWidgetStateProvider from
 * DailyWidgetStateModule and DailySurveyStatusRefresher from DailyWidgetRefresherModule.
 * WidgetListModule takes the result as its first argument.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWeightStateProvider;
import com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWidgetProvider;
import com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher;
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetStateProvider;

public abstract class DailyWidgetModule {
    public static DailyWidgetProvider provideDailyWidgetProvider(DailyWeightStateProvider dailyWeightStateProvider, FeaturesRepository featuresRepository, DailyWidgetStateProvider dailyWidgetStateProvider, DailySurveyStatusRefresher dailySurveyStatusRefresher) {
        // The result is null-checked before the cast, so a factory returning null fails here and
        // not later in WidgetListModule.
        return (DailyWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideDailyWidgetProvider(dailyWeightStateProvider, featuresRepository, dailyWidgetStateProvider, dailySurveyStatusRefresher));
    }
}
