package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.survey.question.attitude.presentation.ProcessingQueue;

public abstract class AttitudeViewModelModule implements b_2 {

    /**
     * Provides a ProcessingQueue from createAttitudePresenter; nothing is cached in this method.
     */
    public static ProcessingQueue provideAttitudeViewModel() {
        return e_2.f(SurveyModule.instance.createAttitudePresenter());
    }
}
