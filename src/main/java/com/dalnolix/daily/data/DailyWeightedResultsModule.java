/*
 * Provides the weighted results DAO from the app database through DailyDataModule, throwing if
 * that returns null.
 */
package com.dalnolix.daily.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class DailyWeightedResultsModule {
    public static DailyResultsDao provideWeightedResultsDao(YGDatabase db) {
        return (DailyResultsDao) dagger.internal.Preconditions.checkNotNullFromProvides(DailyDataModule.INSTANCE.provideResultsDao(db));
    }
}
