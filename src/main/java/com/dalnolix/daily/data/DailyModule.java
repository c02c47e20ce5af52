package com.dalnolix.daily.data;

import K0.x_2;

public abstract class DailyModule implements G.b_2 {
    /**
     * Provides the DailySurveyApi built from the given x_2, not a repository.
     */
    public static DailySurveyApi provideDailyRepository(x_2 retrofit) {
        return (DailySurveyApi) G.e_2.f(DailySurveyApiProvider.instance.createDailySurveyApi(retrofit));
    }
}
