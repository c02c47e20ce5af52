/*
 * Hilt_WeightedResultsActivity casts its component to this type and injects itself through it.
 */
package com.dalnolix.daily.presentation.results.weighted;

public interface WeightedResultsActivityInjector {
    void inject(WeightedResultsActivity weightedResultsActivity);
}
