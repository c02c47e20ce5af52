/*
 * Copies the given AnalyticsTracker into the activity's eventsProcessor field, replacing whatever
 * value that field held before.
 */
package com.dalnolix.daily.presentation.results.live;

import com.dalnolix.analytics.AnalyticsTracker;

public abstract class LiveResultsAnalyticsInjector {
    public static void injectAnalytics(DailyLiveResultsActivity instance, AnalyticsTracker eventsProcessor) {
        instance.eventsProcessor = eventsProcessor;
    }
}
