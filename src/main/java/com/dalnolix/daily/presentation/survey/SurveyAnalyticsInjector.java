/*
 * Copies the given AnswerEventLogger into the activity's eventsTracker field, replacing any
 * earlier value.
 */
package com.dalnolix.daily.presentation.survey;

import com.dalnolix.feed.presentation.answer.AnswerEventLogger;

public abstract class SurveyAnalyticsInjector {
    public static void injectAnalytics(DailySurveyActivity instance, AnswerEventLogger eventsLogger) {
        instance.eventsTracker = eventsLogger;
    }
}
