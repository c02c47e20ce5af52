package com.dalnolix.survey.question;

import io.reactivex.Observable;

import android.content.Intent;

public interface SurveyQuestionView {
    Observable getAnswerState();

    Observable getInteraction();

    boolean isAnswerValid();

    void onActivityResult(int requestCode, Intent data);

    void onBackPressed();

    void onSelectionChanged();

    void onSubmitClicked();

    void setScrollProgress(float progress);

    /**
     * The default onActivityResult does nothing, so implementations that ignore results can
     * delegate here.
     */
    public abstract class DefaultImpls {
        public static void onActivityResult(SurveyQuestionView surveyQuestionView, int requestCode, Intent data) {
        }
    }
}
