/*
 * Remote opinion operations that mix RxJava results (Completable for actions, Single for the
 * summary fetch) with Kotlin suspend functions. Java sees those as methods that take a
 * Continuation and return Object.
 */
package com.dalnolix.opinion;

import io.reactivex.Completable;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

public interface OpinionRemoteSource {
    Completable pageOpinions(String path, String uuid);

    Completable observeOpinionFeed(String uuid);

    Completable observeOpinionsFiltered(String uuid, String ygEntity, String sort);

    Completable observeUserOpinions(String uuid);

    Single fetchOpinionSummary(String path, String uuid);

    Object fetchOpinionPage(String path, int uuid, Continuation continuation);

    Completable observeOpinionReplies(String path, String uuid);

    /**
     * Suspend methods return either the result or the coroutine suspension marker, and the real
     * result then arrives through the Continuation.
     */
    Object deleteOpinion(String path, Continuation continuation);

    Object submitOpinionAnswer(String path, String body, Continuation continuation);

    Object fetchOpinionAnswers(String path, int page, Continuation continuation);

    Object postOpinion(String path, String body, Continuation continuation);
}
