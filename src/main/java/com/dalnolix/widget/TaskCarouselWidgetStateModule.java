/*
 * Builds TaskCarouselWidgetStateProvider from FeaturesRepository and four carousel sources: paid
 * survey, flash task, referral and a general TaskCarouselSource. They are forwarded unchanged, in
 * this order, to WidgetFactory. The result is the second argument of TaskCarouselWidgetModule.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.FlashTaskCarouselSource;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.PaidSurveyCarouselSource;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.ReferralCarouselSource;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselSource;
import com.dalnolix.home.data.widgets.widgetStateProviders.TaskCarouselWidgetStateProvider;

public abstract class TaskCarouselWidgetStateModule {
    public static TaskCarouselWidgetStateProvider provideTaskCarouselWidgetState(FeaturesRepository featuresRepository, PaidSurveyCarouselSource paidSurveyCarouselSource, FlashTaskCarouselSource flashTaskCarouselSource, ReferralCarouselSource referralCarouselSource, TaskCarouselSource taskCarouselSource) {
        // checkNotNullFromProvides throws NullPointerException on null, and a result of the wrong
        // type fails the cast with ClassCastException.
        return (TaskCarouselWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideTaskCarouselWidgetState(featuresRepository, paidSurveyCarouselSource, flashTaskCarouselSource, referralCarouselSource, taskCarouselSource));
    }
}
