package com.dalnolix.onboarding.auth.passwordless.login.email;

public interface EnterEmailLoginFragmentInjector {
    /**
     * inject() casts generatedComponent() to this type, so the component must implement it.
     */
    void inject(EnterEmailLoginFragment enterEmailLoginFragment);
}
