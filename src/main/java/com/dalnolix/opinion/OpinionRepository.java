package com.dalnolix.opinion;

import com.dalnolix.opinion.db.OpinionEntity;
import com.dalnolix.opinion.db.ResponseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reads return y0.f_2 or Q types. Writes are suspend methods that take a Continuation and return
 * Object.
 */
public interface OpinionRepository {
    y0.f_2 observeOpinionSummary(String opinionId);

    Q.r_2 loadOpinionDetails(String opinionId);

    y0.f_2 observeSurveyOpinions(String surveyId);

    y0.f_2 observeOpinionAnswers(String opinionId, String userId);

    y0.f_2 observeAllOpinions();

    Q.b_2 observeAnswerForQuestion(String opinionId, String questionId, String userId);

    y0.f_2 observeUserOpinion(String opinionId, String userId);

    /**
     * sort is a plain String, and nothing here restricts which values are accepted.
     */
    Q.b_2 observeOpinions(String entityId, String sort);

    Q.b_2 getOpinionsPagingSource(OpinionEntity opinion);

    y0.f_2 observeOpinionsPage(int page);

    Object insertAnswer(OpinionListState state, Continuation continuation);

    y0.f_2 observeOpinionById(String opinionId);

    y0.f_2 observeDraft(String opinionId);

    Object upsertOpinionDetail(ResponseEntity response, Continuation continuation);

    Object insertOpinion(OpinionEntity opinion, Continuation continuation);

    Object updateOpinionStatus(String opinionId, String status, Continuation continuation);

    Object deleteOpinions(List opinions, Continuation continuation);

    Object replaceOpinions(List opinions, Continuation continuation);

    Object clearOpinions(Continuation continuation);
}
