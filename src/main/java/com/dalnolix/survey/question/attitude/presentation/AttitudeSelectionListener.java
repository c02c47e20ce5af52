/*
 * Callback that receives the selected attitude as an int value.
 */
package com.dalnolix.survey.question.attitude.presentation;

public interface AttitudeSelectionListener {
    void onAttitudeSelected(int value);
}
