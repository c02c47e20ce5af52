package com.dalnolix.passivetracking.presentation.onboarding.welcome;

/**
 * Implemented by the object generatedComponent() returns. The fragment is passed cast to WelcomeFragment.
 */
public interface WelcomeFragmentInjector{
    void inject(WelcomeFragment welcomeFragment);
}
