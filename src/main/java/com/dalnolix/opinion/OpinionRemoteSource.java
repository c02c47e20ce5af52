package com.dalnolix.opinion;

import kotlin.coroutines.Continuation;

/**
 * Most reads take a path and a uuid. Writes suspend and send their body as a String.
 */
public interface OpinionRemoteSource {
    Q.b_2 pageOpinions(String path, String uuid);

    Q.b_2 observeOpinionFeed(String uuid);

    Q.b_2 observeOpinionsFiltered(String uuid, String ygEntity, String sort);

    Q.b_2 observeUserOpinions(String uuid);

    Q.y_2 fetchOpinionSummary(String path, String uuid);

    /**
     * In this method uuid is an int, unlike the String uuid in the other methods.
     */
    Object fetchOpinionPage(String path, int uuid, Continuation continuation);

    Q.b_2 observeOpinionReplies(String path, String uuid);

    Object deleteOpinion(String path, Continuation continuation);

    Object submitOpinionAnswer(String path, String body, Continuation continuation);

    Object fetchOpinionAnswers(String path, int page, Continuation continuation);

    Object postOpinion(String path, String body, Continuation continuation);
}
