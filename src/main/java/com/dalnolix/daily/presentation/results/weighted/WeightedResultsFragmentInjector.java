/*
 * Hilt_WeightedResultsFragment casts its component to this type and injects itself, guarded by its
 * injected flag.
 */
package com.dalnolix.daily.presentation.results.weighted;

public interface WeightedResultsFragmentInjector {
    void inject(WeightedResultsFragment weightedResultsFragment);
}
