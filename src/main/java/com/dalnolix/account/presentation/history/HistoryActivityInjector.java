package com.dalnolix.account.presentation.history;

/**
 * Implemented by the object generatedComponent() returns; the activity base casts to it.
 */
public interface HistoryActivityInjector {
    void injectHistoryActivity(HistoryActivity historyActivity);
}
