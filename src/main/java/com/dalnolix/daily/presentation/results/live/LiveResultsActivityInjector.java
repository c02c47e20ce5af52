/*
 * Hilt_DailyLiveResultsActivity casts its component to this type and calls inject with itself,
 * once per activity.
 */
package com.dalnolix.daily.presentation.results.live;

public interface LiveResultsActivityInjector {
    void inject(DailyLiveResultsActivity liveResultsActivity);
}
