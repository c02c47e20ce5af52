/*
 * Gathers nine widget objects built by the sibling modules into one List through
 * WidgetFactory.provideHomeWidgets. The parameter types are the return types of DailyWidgetModule,
 * ChatWidgetModule, FeedWidgetModule, TaskCarouselWidgetModule, RewardsWidgetModule,
 * PlusWidgetModule, NicknameWidgetModule, PassiveTrackingWidgetModule and GetStartedWidgetModule.
 * The returned raw List matches the parameter type of
 * WidgetProvidersModule.provideWidgetProviders.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselProvider;
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState;

import java.util.List;

public abstract class WidgetListModule {
    /**
     * Arguments reach the factory in exactly this order, daily first and get-started last. The
     * return type is a raw List, so the compiler does not check its element types.
     */
    public static List combineWidgetProviders(DailyWidgetProvider dailyWidgetProvider, ChatWidgetProvider chatWidgetProvider, FeedWidgetProvider feedWidgetProvider, TaskCarouselProvider taskCarouselProvider, RewardsWidgetProvider rewardsWidgetProvider, PlusWeightsWidgetState plusWeightsWidgetState, NicknameRefreshingWidgetProvider nicknameRefreshingWidgetProvider, PassiveTrackingWidgetProvider passiveTrackingWidgetProvider, GetStartedWidgetProvider getStartedWidgetProvider) {
        // A null list from the factory throws NullPointerException in checkNotNullFromProvides.
        return (List) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideHomeWidgets(dailyWidgetProvider, chatWidgetProvider, feedWidgetProvider, taskCarouselProvider, rewardsWidgetProvider, plusWeightsWidgetState, nicknameRefreshingWidgetProvider, passiveTrackingWidgetProvider, getStartedWidgetProvider));
    }
}
