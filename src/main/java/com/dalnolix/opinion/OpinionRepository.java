/*
 * Contract for opinion data keyed by opinion, survey, user, entity or page number. Besides the
 * Flow reads and the coroutine writes, it returns an RxJava Observable for opinion details and a
 * Completable for three calls.
 */
package com.dalnolix.opinion;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Completable;

import io.reactivex.Observable;

import com.dalnolix.opinion.db.OpinionEntity;
import com.dalnolix.opinion.db.ResponseEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reads return Flow or Q types. Writes are suspend methods that take a Continuation and return
 * Object.
 */
public interface OpinionRepository {
    Flow observeOpinionSummary(String opinionId);

    Observable loadOpinionDetails(String opinionId);

    Flow observeSurveyOpinions(String surveyId);

    Flow observeOpinionAnswers(String opinionId, String userId);

    Flow observeAllOpinions();

    /**
     * Returns a Completable despite the observe name, so callers receive only completion or an
     * error, never values.
     */
    Completable observeAnswerForQuestion(String opinionId, String questionId, String userId);

    Flow observeUserOpinion(String opinionId, String userId);

    Completable observeOpinions(String entityId, String sort);

    Completable updateOpinionEntity(OpinionEntity opinion);

    Flow observeOpinionsPage(int page);

    Object insertAnswer(OpinionListState state, Continuation continuation);

    Flow observeOpinionById(String opinionId);

    Flow observeDraft(String opinionId);

    Object upsertOpinionDetail(ResponseEntity response, Continuation continuation);

    Object insertOpinion(OpinionEntity opinion, Continuation continuation);

    Object updateOpinionStatus(String opinionId, String status, Continuation continuation);

    /**
     * Takes a raw List, so the compiler does not check the element type; callers must pass the
     * type the implementation expects.
     */
    Object deleteOpinions(List opinions, Continuation continuation);

    Object replaceOpinions(List opinions, Continuation continuation);

    Object clearOpinions(Continuation continuation);
}
