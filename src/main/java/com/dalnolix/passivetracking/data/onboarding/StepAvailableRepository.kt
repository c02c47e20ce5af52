/*
 * Reports whether a given onboarding step applies on this device, based on the region's extended
 * onboarding configuration. flatMapLatest switches to a new single-value flow each time that
 * configuration emits. A step that is missing from the configuration is unavailable. Otherwise the
 * device's manufacturer and SDK level must match the step's entry.
 */
package com.dalnolix.passivetracking.data.onboarding

import android.os.Build
import android.os.PowerManager
import com.dalnolix.app.AppConfig
import com.dalnolix.app.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class StepAvailableRepository(
    private val extendedOnboardingStepsRepository: ExtendedOnboardingStepsRepository,
    private val buildConfigProvider: AppConfig,
    private val deviceMatcher: DeviceMatcher,
    private val powerManager: PowerManager
) {
    fun observeStepAvailable(stepKey: String): Flow<Boolean> =
        extendedOnboardingStepsRepository.extendedOnboardingSteps.flatMapLatest { onboardingSteps ->
            onboardingSteps[stepKey]?.let { step ->
                val manufacturer = Build.MANUFACTURER
                val sdkInt = Build.VERSION.SDK_INT
                // For example, on SDK 30 with a listed manufacturer whose minSdk is 26, the
                // battery step is offered only while the fixed package is still battery-optimized.
                // The sdkInt >= 23 check runs first, so the power manager is never queried on
                // older SDK levels.
                when (stepKey) {
                    // The battery step is only needed while the app is still battery-optimized.
                    PreferenceKeys.batteryOptimization.name -> flowOf(
                        deviceMatcher.isSupportedOnDevice(
                            sdkInt,
                            manufacturer,
                            step
                        ) && sdkInt >= 23 && !powerManager.isIgnoringBatteryOptimizations("com.dalnolix.mobile.online")
                    )

                    else -> flowOf(
                        deviceMatcher.isSupportedOnDevice(
                            sdkInt,
                            manufacturer,
                            step
                        )
                    )
                }
            } ?: false.let(::flowOf)
        }
}
