/*
 * Creates NicknameRefreshingWidgetProvider from a weight configuration provider,
 * NicknameRepository and NicknameRefresher through WidgetFactory. Unlike most widget modules here,
 * it takes no FeaturesRepository. The result is the seventh argument of
 * WidgetListModule.combineWidgetProviders.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider;
import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameWeightConfigurationProvider;
import com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher;
import com.dalnolix.user.data.NicknameRepository;

public abstract class NicknameWidgetModule {
    public static NicknameRefreshingWidgetProvider provideNicknameWidgetProvider(NicknameWeightConfigurationProvider nicknameWeightConfigurationProvider, NicknameRepository nicknameRepository, NicknameRefresher nicknameRefresher) {
        return (NicknameRefreshingWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideNicknameWidgetProvider(nicknameWeightConfigurationProvider, nicknameRepository, nicknameRefresher));
    }
}
