/*
 * Constructs each passive-tracking onboarding step and links it to the step that follows. The
 * parameter types fix the chain: welcome, VPN permission, certificate, accessibility, background,
 * battery, autostart, lock to recent, and then congrats, which has no successor. Each method needs
 * its next step already built, so callers must create the steps from the end backwards, starting
 * with createCongratsStep. Dependencies are passed straight to the step constructors, and nothing
 * is cached or shared here.
 */
package com.dalnolix.passivetracking.data.onboarding

import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.autostart.AutostartOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.battery.BatteryOnboardingStep
import com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep
import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep
import com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep
import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep
import com.dalnolix.passivetracking.data.onboarding.welcome.WelcomeStep
import kotlinx.coroutines.CoroutineScope

object OnboardingStepFactory {

    /**
     * Only the welcome step is returned as the general OnboardingStepProvider type. Its successor
     * must be the VPN permission step.
     */
    fun createWelcomeStep(
        nextStep: VpnPermissionStep
    ): OnboardingStepProvider {
        return WelcomeStep(nextStep)
    }

    /**
     * The constructor takes nextStep second, before the deactivation repository and the scope, so
     * the order differs from this method's parameters.
     */
    fun createVpnStep(
        dataStoreManager: PreferencesStore,
        coroutineScope: CoroutineScope,
        deactivationStateRepository: DeactivationStateRepository,
        nextStep: CertificateStep
    ): VpnPermissionStep {
        return VpnPermissionStep(
            dataStoreManager,
            nextStep,
            deactivationStateRepository,
            coroutineScope
        )
    }

    /**
     * The certificate step gets only the preferences store and its successor. It gets no
     * deactivation repository or scope.
     */
    fun createCertificateStep(
        dataStoreManager: PreferencesStore,
        nextStep: AccessibilityOnboardingStep
    ): CertificateStep {
        return CertificateStep(
            dataStoreManager,
            nextStep
        )
    }

    /**
     * Like the VPN step, the accessibility step takes nextStep second in its constructor, ahead of
     * the deactivation repository and the scope.
     */
    fun createAccessibilityStep(
        dataStoreManager: PreferencesStore,
        coroutineScope: CoroutineScope,
        deactivationStateRepository: DeactivationStateRepository,
        nextStep: BackgroundOnboardingStep
    ): AccessibilityOnboardingStep {
        return AccessibilityOnboardingStep(
            dataStoreManager,
            nextStep,
            deactivationStateRepository, coroutineScope
        )
    }


    /**
     * Background, autostart and lock-to-recent steps take the same five dependencies in the same
     * constructor order, including the StepAvailableRepository that checks the step against the
     * device and region configuration.
     */
    fun createBackgroundStep(
        dataStoreManager: PreferencesStore,
        stepAvailableRepository: StepAvailableRepository,
        nextStep: BatteryOnboardingStep,
        deactivationStateRepository: DeactivationStateRepository,
        coroutineScope: CoroutineScope
    ): BackgroundOnboardingStep {
        return BackgroundOnboardingStep(
            dataStoreManager,
            stepAvailableRepository,
            nextStep,
            deactivationStateRepository,
            coroutineScope
        )
    }

    /**
     * The battery step is built with no preferences store, deactivation repository or scope. It
     * receives only the availability repository and the autostart step.
     */
    fun createBatteryStep(
        stepAvailableRepository: StepAvailableRepository,
        nextStep: AutostartOnboardingStep,
    ): BatteryOnboardingStep {
        return BatteryOnboardingStep(
            stepAvailableRepository,
            nextStep
        )
    }

    fun createAutostartStep(
        dataStoreManager: PreferencesStore,
        stepAvailableRepository: StepAvailableRepository,
        nextStep: LockToRecentStep,
        deactivationStateRepository: DeactivationStateRepository,
        coroutineScope: CoroutineScope
    ): AutostartOnboardingStep {
        return AutostartOnboardingStep(
            dataStoreManager,
            stepAvailableRepository,
            nextStep,
            deactivationStateRepository,
            coroutineScope
        )
    }

    fun createLockToRecentStep(
        dataStoreManager: PreferencesStore,
        stepAvailableRepository: StepAvailableRepository,
        nextStep: CongratsStep,
        deactivationStateRepository: DeactivationStateRepository,
        coroutineScope: CoroutineScope
    ): LockToRecentStep {
        return LockToRecentStep(
            dataStoreManager,
            stepAvailableRepository,
            nextStep,
            deactivationStateRepository,
            coroutineScope
        )
    }

    /**
     * Congrats ends the chain, so it is the first step callers must build.
     */
    fun createCongratsStep(): CongratsStep {
        return CongratsStep()
    }

}
