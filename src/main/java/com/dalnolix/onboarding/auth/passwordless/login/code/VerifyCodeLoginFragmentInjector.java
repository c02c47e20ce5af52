package com.dalnolix.onboarding.auth.passwordless.login.code;

public interface VerifyCodeLoginFragmentInjector {
    /**
     * inject() casts generatedComponent() to this type, so the component must implement it.
     */
    void inject(VerifyCodeLoginFragment verifyCodeLoginFragment);
}
