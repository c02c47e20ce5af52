package com.dalnolix.survey.data;

import Q.y_2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each call has a y_2-returning form and a form taking a Continuation, whose Object result is
 * either the value or a suspension marker.
 */
public interface SurveyApi {

  y_2 answerQuestionSingle(String surveyId, String questionId, List options, List entities);

  Object answerQuestion(String surveyId, String questionId, List options, List entities, Continuation continuation);

  y_2 getQuestionSingle(String surveyId, String questionId);

  y_2 getRatingQuestionSuggestedEntitiesSingle(String surveyId, String questionId, int offset, int limit, String query);

  Object getRatingQuestionSuggestedEntities(
      String surveyId,
      String questionId,
      int offset,
      int limit,
      String query,
      Continuation continuation
  );


  Object getRatingQuestionSuggestedEntitiesPage(
      String surveyId,
      String questionId,
      int offset,
      int limit,
      String query,
      Continuation continuation
  );

  // Default-argument helpers: a set bit in the mask replaces that argument with null.
  abstract class SurveyServiceDefaults {

    /**
     * Bits count parameters from zero, starting at surveyId: 4 is options and 8 is entities, so
     * mask 12 nulls both lists.
     */
    public static Object answerQuestion$default(SurveyApi api, String surveyId, String questionId, List options,
        List entities, Continuation continuation, int defaultsMask, Object superCall) {
      // A non-null superCall always throws, whatever the mask holds.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: answerQuestion");
      }
      // Bits 1 and 2 have no effect, because surveyId and questionId are never replaced.
      return api.answerQuestion(surveyId, questionId, (defaultsMask & 4) != 0 ? null : options,
          (defaultsMask & 8) != 0 ? null : entities, continuation);
    }

    public static y_2 answerQuestionSingle$default(SurveyApi api, String surveyId, String questionId, List options,
        List entities, int defaultsMask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: answerQuestionSingle");
      }
      return api.answerQuestionSingle(surveyId, questionId, (defaultsMask & 4) != 0 ? null : options,
          (defaultsMask & 8) != 0 ? null : entities);
    }

    /**
     * Here 0x10 is query, the fifth parameter; bits for the ids, offset and limit are ignored.
     */
    public static Object getRatingQuestionSuggestedEntities$default(SurveyApi api, String surveyId, String questionId,
        int offset, int limit, String query, Continuation continuation, int defaultsMask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRatingQuestionSuggestedEntities");
      }
      return api.getRatingQuestionSuggestedEntities(surveyId, questionId, offset, limit,
          (defaultsMask & 0x10) != 0 ? null : query, continuation);
    }
  }
}
