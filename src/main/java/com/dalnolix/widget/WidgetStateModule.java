/*
 * Builds SurveysWidgetStateProvider from SurveyRepository through
 * WidgetFactory.provideFeedWidgetState, and FeedWidgetModule takes this type as its third
 * argument.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.SurveysWidgetStateProvider;
import com.dalnolix.survey.domain.SurveyRepository;

public abstract class WidgetStateModule {
    public static SurveysWidgetStateProvider provideWidgetState(SurveyRepository surveyRepository) {
        return (SurveysWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideFeedWidgetState(surveyRepository));
    }
}
