/*
 * Produces FeedWidgetProvider from a weight state provider, FeaturesRepository, the
 * SurveysWidgetStateProvider type returned by WidgetStateModule and the FeedRefresher type
 * returned by FeedWidgetRefresherModule. The provider becomes the third argument of
 * WidgetListModule.combineWidgetProviders.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWeightStateProvider;
import com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetProvider;
import com.dalnolix.home.data.widgets.widgetRefreshers.FeedRefresher;
import com.dalnolix.home.data.widgets.widgetStateProviders.SurveysWidgetStateProvider;

public abstract class FeedWidgetModule {
    public static FeedWidgetProvider provideFeedWidgetProvider(FeedWeightStateProvider feedWeightStateProvider, FeaturesRepository featuresRepository, SurveysWidgetStateProvider surveysWidgetStateProvider, FeedRefresher feedRefresher) {
        return (FeedWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideFeedWidgetProvider(feedWeightStateProvider, featuresRepository, surveysWidgetStateProvider, feedRefresher));
    }
}
