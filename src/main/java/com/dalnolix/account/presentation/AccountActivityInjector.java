package com.dalnolix.account.presentation;

/**
 * Implemented by the object generatedComponent() returns; the activity base casts to it.
 */
public interface AccountActivityInjector {
    void injectAccountActivity(AccountActivity accountActivity);
}
