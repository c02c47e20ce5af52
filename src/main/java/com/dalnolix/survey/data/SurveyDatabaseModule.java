/*
 * Provides SurveyDao obtained from the YGDatabase through SurveyModule, rejecting a null result.
 */
package com.dalnolix.survey.data;

import com.dalnolix.app.data.YGDatabase;

public abstract class SurveyDatabaseModule {

    public static SurveyDao provideSurveyDao(YGDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SurveyModule.INSTANCE.provideSurveyDao(database));
    }
}
