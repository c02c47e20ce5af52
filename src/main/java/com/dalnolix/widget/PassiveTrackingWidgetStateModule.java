/*
 * Creates PassiveTrackingStateProvider from a PrivacyPauseTimer, a TrackingScoreCalculator,
 * OnboardingStateHolder and DeactivationStateRepository, forwarded in that order to WidgetFactory.
 * The provider is the third argument of PassiveTrackingWidgetModule.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.PassiveTrackingStateProvider;
import com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.TrackingScoreCalculator;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder;
import com.dalnolix.passivetracking.domain.PrivacyPauseTimer;

public abstract class PassiveTrackingWidgetStateModule {
    public static PassiveTrackingStateProvider providePassiveTrackingWidgetState(PrivacyPauseTimer privacyPauseTimer, TrackingScoreCalculator trackingScoreCalculator, OnboardingStateHolder onboardingStateHolder, DeactivationStateRepository deactivationStateRepository) {
        // A null result fails with NullPointerException before the cast is reached.
        return (PassiveTrackingStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.providePassiveTrackingWidgetState(privacyPauseTimer, trackingScoreCalculator, onboardingStateHolder, deactivationStateRepository));
    }
}
