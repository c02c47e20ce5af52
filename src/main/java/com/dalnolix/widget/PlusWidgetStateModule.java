/*
 * Builds DalnoLixPlusWidgetStateProvider from TaskCarouselMapper, the plus settings repository and
 * DalnoLixPlusRepository2 through WidgetFactory. PlusWidgetModule takes this provider as its fifth
 * argument, alongside the same two repository types.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider;
import com.dalnolix.plus.data.DalnoLixPlusRepository2;
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository;
import com.dalnolix.plus.data.TaskCarouselMapper;

public abstract class PlusWidgetStateModule {
    public static DalnoLixPlusWidgetStateProvider providePlusWidgetState(TaskCarouselMapper taskCarouselMapper, DalnoLixPlusSettingsRepository plusSettingsRepository, DalnoLixPlusRepository2 plusRepository) {
        return (DalnoLixPlusWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideDalnoLixPlusWidgetState(taskCarouselMapper, plusSettingsRepository, plusRepository));
    }
}
