package com.dalnolix.onboarding;

/**
 * inject() casts generatedComponent() to this type, so the component must implement it.
 */
public interface OnboardingActivityInjector {
    void inject(OnboardingActivity onboardingActivity);
}
