/*
 * Hilt_DailySurveyActivity casts its component to this type and injects itself through it.
 */
package com.dalnolix.daily.presentation.survey;

public interface SurveyActivityInjector {
    void inject(DailySurveyActivity dailySurveyActivity);
}
