package com.dalnolix.passivetracking.presentation.onboarding.congrats;

/**
 * HiltCongratsFragment casts the result of generatedComponent() to this type and injects once.
 */
public interface CongratsFragmentInjector {
          void inject(CongratsFragment dsFragment);

    }
