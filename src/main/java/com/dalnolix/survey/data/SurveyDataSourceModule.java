package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

public abstract class SurveyDataSourceModule implements b_2 {

    /**
     * Builds SurveyApi2 from the given retrofit argument through SurveyApiProvider.INSTANCE.
     */
    public static SurveyApi2 provideSurveyDataSource(K0.x_2 retrofit) {
        return e_2.f(SurveyApiProvider.INSTANCE.createSurveyApi(retrofit));
    }
}
