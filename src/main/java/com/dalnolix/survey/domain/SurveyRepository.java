package com.dalnolix.survey.domain;

import Q.b_2;
import Q.h_2;

import com.dalnolix.survey.data.SurveyResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import y0.f_2;

/**
 * Methods taking a Continuation return their result or a suspension marker; the f_2, h_2 and b_2
 * results come back without one.
 */
public interface SurveyRepository {

    f_2 observeSurveyState();

    f_2 observeAnswerState(String questionUuid);

    f_2 observeProgress(String surveyUuid);

    f_2 observeAnswer(String questionUuid);

    f_2 observeInteraction(String questionUuid);

    h_2 getQuestion(String questionUuid);

    Object saveResponse(SurveyResponse surveyResponse, Continuation continuation);

    Object updateAnswer(String questionUuid, boolean value, Continuation continuation);

    b_2 observeSurvey(String surveyUuid, boolean value, List<String> questionUuids);

    h_2 getSurveyQuestion(String questionUuid);

    b_2 getSurveyQuestions(List<String> questionUuids);

    void cacheQuestions(List questions);

    Object loadSurvey(String surveyUuid, Continuation continuation);

    Object deleteResponses(List<String> questionUuids, Continuation continuation);

    Object submitAnswer(String surveyUuid, String questionUuid, Continuation continuation);

    /**
     * Unlike deleteResponses, clearAnswers takes no Continuation and returns nothing.
     */
    void clearAnswers(List<String> questionUuids);
}
