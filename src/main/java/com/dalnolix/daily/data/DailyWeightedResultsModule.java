package com.dalnolix.daily.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class DailyWeightedResultsModule implements G.b_2 {
    /**
     * The DAO provided here is typed as DailyResultsDao and comes from provideResultsDao.
     */
    public static DailyResultsDao provideWeightedResultsDao(YGDatabase db) {
        return (DailyResultsDao) G.e_2.f(DailyDataModule.instance.provideResultsDao(db));
    }
}
