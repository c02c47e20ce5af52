package com.dalnolix.passivetracking.presentation.onboarding.locktorecent;

/**
 * HiltLockToRecentFragment casts the result of generatedComponent() to this type and injects once.
 */
public interface LockToRecentFragmentInjector {
          void inject(LockToRecentFragment dsFragment);

    }
