package com.dalnolix.daily.domain;

public interface DailyResultsSource {
    /**
     * Results are looked up by question id, one stream per id.
     */
    y0.f_2 getResultsFlow(String question_id);
}
