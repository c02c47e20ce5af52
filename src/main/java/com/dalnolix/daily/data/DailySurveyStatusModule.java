package com.dalnolix.daily.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class DailySurveyStatusModule implements G.b_2 {
    /**
     * The status DAO comes from the shared DailyDataModule instance and is bound to the given
     * database.
     */
    public static DailySurveyStatusDao provideDailySurveyStatusDao(YGDatabase db) {
        return (DailySurveyStatusDao) G.e_2.f(DailyDataModule.instance.provideStatusDao(db));
    }
}
