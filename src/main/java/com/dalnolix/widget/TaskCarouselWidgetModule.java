/*
 * Creates TaskCarouselProvider from FeaturesRepository, the TaskCarouselWidgetStateProvider type
 * returned by TaskCarouselWidgetStateModule, a TaskWeightProvider and a TaskCarouselRefresher.
 * Unlike the other widget modules, this one takes FeaturesRepository as its first argument.
 * WidgetListModule takes the result as its fourth argument.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselProvider;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskWeightProvider;
import com.dalnolix.home.data.widgets.widgetRefreshers.TaskCarouselRefresher;
import com.dalnolix.home.data.widgets.widgetStateProviders.TaskCarouselWidgetStateProvider;

public abstract class TaskCarouselWidgetModule {
    public static TaskCarouselProvider provideTaskCarouselWidgetProvider(FeaturesRepository featuresRepository, TaskCarouselWidgetStateProvider taskCarouselWidgetStateProvider, TaskWeightProvider taskWeightProvider, TaskCarouselRefresher taskCarouselRefresher) {
        return (TaskCarouselProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideTaskCarouselWidgetProvider(featuresRepository, taskCarouselWidgetStateProvider, taskWeightProvider, taskCarouselRefresher));
    }
}
