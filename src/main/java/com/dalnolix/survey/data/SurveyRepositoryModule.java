/*
 * Provides a SurveyRepository from SurveyModule built on SurveyDao, DailyDataSource and an RxJava
 * Scheduler; a null result fails Dagger's not-null check.
 */
package com.dalnolix.survey.data;

import com.dalnolix.daily.data.DailyDataSource;
import com.dalnolix.survey.domain.SurveyRepository;

public abstract class SurveyRepositoryModule {

    public static SurveyRepository provideSurveyRepository(SurveyDao surveyDao, DailyDataSource dailyDataSource, io.reactivex.Scheduler scheduler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SurveyModule.INSTANCE.provideSurveyRepository(surveyDao, dailyDataSource, scheduler));
    }
}
