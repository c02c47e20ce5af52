package com.dalnolix.paidSurvey.data;

import K0.x_2;

public abstract class PaidSurveyRepositoryModule implements G.b_2 {
    /**
     * Builds the API through PaidSurveyApiProvider from the given retrofit instance.
     */
    public static PaidSurveyApi provideSurveyStore(x_2 retrofit) {
        return (PaidSurveyApi) G.e_2.f(PaidSurveyApiProvider.instance.createPaidSurveyApi(retrofit));
    }
}
