/*
 * Provides the daily survey status DAO from the app database through DailyDataModule, throwing if
 * that returns null.
 */
package com.dalnolix.daily.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class DailySurveyStatusModule {
    public static DailySurveyStatusDao provideDailySurveyStatusDao(YGDatabase db) {
        return (DailySurveyStatusDao) dagger.internal.Preconditions.checkNotNullFromProvides(DailyDataModule.INSTANCE.provideStatusDao(db));
    }
}
