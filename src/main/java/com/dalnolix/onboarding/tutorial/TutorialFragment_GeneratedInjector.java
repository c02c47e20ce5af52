package com.dalnolix.onboarding.tutorial;

/**
 * generatedComponent() is cast to this type when the fragment is injected.
 */
public interface TutorialFragment_GeneratedInjector {
    void inject(TutorialFragment tutorialFragment);
}
