package com.dalnolix.daily.data;

public abstract class DailyModule {
    /**
     * Provides the DailySurveyApi built from the given Retrofit, not a repository.
     */
    public static DailySurveyApi provideDailyRepository(retrofit2.Retrofit retrofit) {
        return (DailySurveyApi) dagger.internal.Preconditions.checkNotNullFromProvides(DailySurveyApiProvider.INSTANCE.createApi(retrofit));
    }
}
