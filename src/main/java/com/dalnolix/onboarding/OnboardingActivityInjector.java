package com.dalnolix.onboarding;

/**
 * inject() casts e() to this type, so the component must implement it.
 */
public interface OnboardingActivityInjector {
    void inject(OnboardingActivity onboardingActivity);
}
