package com.dalnolix.survey.question;

import Q.r_2;

import android.content.Intent;

public interface SurveyQuestionView {
    r_2 getAnswerState();

    r_2 getInteraction();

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
