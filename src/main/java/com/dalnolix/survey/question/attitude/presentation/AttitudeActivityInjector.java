package com.dalnolix.survey.question.attitude.presentation;

/**
 * Hilt_AttitudeActivity casts generatedComponent() to this type, so the component must implement it.
 */
public interface AttitudeActivityInjector {
    void injectAttitudeActivity(AttitudeActivity attitudeActivity);
}
