package com.dalnolix.daily.domain;

import kotlin.coroutines.Continuation;

public interface DailyResultsRepository {
    /**
     * Supplies a stream of daily results; callers observe it rather than poll.
     */
    y0.f_2 observeResults();

    /**
     * Suspending call, so the result arrives through the given Continuation.
     */
    Object refresh(Continuation continuation);
}
