/*
 * Builds GetStartedWidgetStateProvider from seven collaborators: a points flow source, the
 * get-started points use case, ItemSetStore, a mapper, a points refresh use case, a CountdownTimer
 * and the steps manager. All of them are forwarded unchanged and in this order to WidgetFactory.
 * GetStartedWidgetModule takes the returned provider as its third argument.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.CountdownTimer;
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider;
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedMapper;
import com.dalnolix.home.domain.GetStartedPointsUseCase;
import com.dalnolix.home.domain.PointsFlowSource;
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager;
import com.dalnolix.home.presentation.ItemSetStore;
import com.dalnolix.user.domain.RefreshPointsUseCase;

public abstract class GetStartedWidgetStateModule {
    public static GetStartedWidgetStateProvider provideGetStartedWidgetState(PointsFlowSource pointsFlowSource, GetStartedPointsUseCase getStartedPointsUseCase, ItemSetStore itemSetStore, GetStartedMapper getStartedMapper, RefreshPointsUseCase refreshPointsUseCase, CountdownTimer countdownTimer, GetStartedStepsManager getStartedStepsManager) {
        // A null factory result throws NullPointerException, and a result of any other type throws
        // ClassCastException at the cast.
        return (GetStartedWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideGetStartedWidgetState(pointsFlowSource, getStartedPointsUseCase, itemSetStore, getStartedMapper, refreshPointsUseCase, countdownTimer, getStartedStepsManager));
    }
}
