package com.dalnolix.paidSurvey.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class PaidSurveyDaoModule implements G.b_2 {
    public static PaidSurveyDao provideDao(YGDatabase yGDatabase) {
        // Passes the database unchanged to PaidSurveyModule.instance.
        return (PaidSurveyDao) G.e_2.f(PaidSurveyModule.instance.providePaidSurveyDao(yGDatabase));
    }
}
