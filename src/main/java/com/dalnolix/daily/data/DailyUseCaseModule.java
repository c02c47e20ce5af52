/*
 * Builds the daily results source from the remote data source, the results DAO and a coroutine
 * dispatcher through DailyDataModule, with Dagger's non-null check on the result.
 */
package com.dalnolix.daily.data;

import com.dalnolix.daily.domain.DailyResultsSource;

public abstract class DailyUseCaseModule {
    public static DailyResultsSource provideDailyUseCase(DailyDataSource dataSource, DailyResultsDao resultsDao, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        return (DailyResultsSource) dagger.internal.Preconditions.checkNotNullFromProvides(DailyDataModule.INSTANCE.provideDailyUseCase(dataSource, resultsDao, dispatcher));
    }
}
