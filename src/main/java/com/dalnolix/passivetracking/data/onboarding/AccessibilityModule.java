/*
 * Dagger provider for the accessibility onboarding step. It hands the factory preferences, the
 * application coroutine scope, deactivation state and the BackgroundOnboardingStep, which this
 * step depends on in the chain Accessibility, Background, Battery, Autostart. A null factory
 * result throws from Dagger's not-null check.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep;

import kotlinx.coroutines.CoroutineScope;

public abstract class AccessibilityModule {
   public static AccessibilityOnboardingStep provideAccessibilityStep(PreferencesStore preferencesStore, CoroutineScope applicationScope, DeactivationStateRepository deactivationStateRepository, BackgroundOnboardingStep backgroundOnboardingStep) {
      return (AccessibilityOnboardingStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createAccessibilityStep(preferencesStore, applicationScope, deactivationStateRepository, backgroundOnboardingStep));
   }
}
