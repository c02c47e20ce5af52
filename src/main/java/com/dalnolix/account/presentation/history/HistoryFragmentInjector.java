package com.dalnolix.account.presentation.history;

/**
 * Implemented by the object generatedComponent() returns; the fragment base casts to it.
 */
public interface HistoryFragmentInjector {
    void injectHistoryFragment(HistoryFragment historyFragment);
}
