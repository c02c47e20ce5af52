package com.dalnolix.paidSurvey.data;

import kotlin.coroutines.Continuation;

public interface PaidSurveyFetcher {
    /**
     * Kotlin suspend signature: it returns the result, or the suspension marker and later resumes
     * the continuation.
     */
    Object fetch(Continuation<Object> continuation);
}
