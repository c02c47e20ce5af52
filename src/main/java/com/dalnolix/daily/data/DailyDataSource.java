package com.dalnolix.daily.data;

import kotlin.coroutines.Continuation;

public interface DailyDataSource {
    Object fetchResults(String str, Continuation continuation);

    Object fetchSurvey(String str, Continuation continuation);

    /**
     * All three are Kotlin suspend calls; the boolean is passed through as is.
     */
    Object refresh(boolean z, Continuation continuation);
}
