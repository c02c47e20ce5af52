package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.SurveysWidgetStateProvider;
import com.dalnolix.survey.domain.SurveyRepository;

public abstract class WidgetStateModule implements G.b_2 {
    /**
     * This calls the factory's provideFeedWidgetState, not a method named after this one.
     */
    public static SurveysWidgetStateProvider provideWidgetState(SurveyRepository surveyRepository) {
        return (SurveysWidgetStateProvider) G.e_2.f(WidgetFactory.INSTANCE.provideFeedWidgetState(surveyRepository));
    }
}
