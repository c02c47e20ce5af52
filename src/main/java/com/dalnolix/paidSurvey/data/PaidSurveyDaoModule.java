/*
 * Provider that gets the PaidSurveyDao for the database through PaidSurveyModule, throwing instead
 * of returning null.
 */
package com.dalnolix.paidSurvey.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class PaidSurveyDaoModule {
    public static PaidSurveyDao provideDao(YGDatabase yGDatabase) {
        // Passes the database unchanged to PaidSurveyModule.INSTANCE.
        return (PaidSurveyDao) dagger.internal.Preconditions.checkNotNullFromProvides(PaidSurveyModule.INSTANCE.providePaidSurveyDao(yGDatabase));
    }
}
