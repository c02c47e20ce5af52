/*
 * Provides a ProcessingQueue built by SurveyModule.INSTANCE.createAttitudePresenter(); a null
 * result fails Dagger's not-null check for provided values.
 */
package com.dalnolix.survey.data;

import com.dalnolix.survey.question.attitude.presentation.ProcessingQueue;

public abstract class AttitudeViewModelModule {

    public static ProcessingQueue provideAttitudeViewModel() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SurveyModule.INSTANCE.createAttitudePresenter());
    }
}
