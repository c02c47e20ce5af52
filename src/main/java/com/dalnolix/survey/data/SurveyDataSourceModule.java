/*
 * Provides SurveyApi2 built from the given Retrofit instance by SurveyApiProvider, rejecting a
 * null result.
 */
package com.dalnolix.survey.data;

public abstract class SurveyDataSourceModule {

    public static SurveyApi2 provideSurveyDataSource(retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SurveyApiProvider.INSTANCE.createSurveyApi(retrofit));
    }
}
