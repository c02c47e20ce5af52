package com.dalnolix.account.presentation;

/**
 * Implemented by the object generatedComponent() returns; the fragment base casts to it.
 */
public interface AccountFragmentInjector {
    void injectAccountFragment(AccountFragment accountFragment);
}
