package com.dalnolix.daily.data;

import com.dalnolix.daily.domain.DailyResultsSource;

import u0.K_2;

public abstract class DailyUseCaseModule implements G.b_2 {
    /**
     * The dispatcher given here is passed straight to the use case along with the source and DAO.
     */
    public static DailyResultsSource provideDailyUseCase(DailyDataSource dataSource, DailyResultsDao resultsDao, K_2 dispatcher) {
        return (DailyResultsSource) G.e_2.f(DailyDataModule.instance.provideDailyUseCase(dataSource, resultsDao, dispatcher));
    }
}
