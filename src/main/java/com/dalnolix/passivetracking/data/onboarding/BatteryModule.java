/*
 * Dagger provider for the battery onboarding step, built from step availability and the
 * AutostartOnboardingStep it depends on, so Dagger builds Autostart first; a null result throws.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.passivetracking.data.onboarding.autostart.AutostartOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.battery.BatteryOnboardingStep;

public abstract class BatteryModule {
   public static BatteryOnboardingStep provideBatteryStep(StepAvailableRepository stepAvailableRepository, AutostartOnboardingStep autostartOnboardingStep) {
      return (BatteryOnboardingStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createBatteryStep(stepAvailableRepository, autostartOnboardingStep));
   }
}
