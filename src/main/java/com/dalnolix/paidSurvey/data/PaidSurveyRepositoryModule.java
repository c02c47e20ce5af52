/*
 * Provider that creates the PaidSurveyApi from Retrofit and throws rather than return null.
 */
package com.dalnolix.paidSurvey.data;

public abstract class PaidSurveyRepositoryModule {
    public static PaidSurveyApi provideSurveyStore(retrofit2.Retrofit retrofit) {
        return (PaidSurveyApi) dagger.internal.Preconditions.checkNotNullFromProvides(PaidSurveyApiProvider.INSTANCE.createPaidSurveyApi(retrofit));
    }
}
