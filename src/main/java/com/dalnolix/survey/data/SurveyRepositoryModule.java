package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.daily.data.DailyDataSource;
import com.dalnolix.survey.domain.SurveyRepository;

public abstract class SurveyRepositoryModule implements b_2 {

    /**
     * Delegates to SurveyModule.instance and passes the three arguments through unchanged and in
     * the same order.
     */
    public static SurveyRepository provideSurveyRepository(SurveyDao surveyDao, DailyDataSource dailyDataSource, Q.x_2 scheduler) {
        return e_2.f(SurveyModule.instance.provideSurveyRepository(surveyDao, dailyDataSource, scheduler));
    }
}
