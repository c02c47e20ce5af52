package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetStateProviders.PlusWidgetStateProvider;
import com.dalnolix.plus.data.PlusRepository;
import com.dalnolix.plus.data.PlusSettingsRepository;
import com.dalnolix.plus.data.TaskCarouselMapper;

public abstract class PlusWidgetStateModule {
    /**
     * The same PlusSettingsRepository and PlusRepository types also go to PlusWidgetModule,
     * alongside the state built here.
     */
    public static PlusWidgetStateProvider providePlusWidgetState(TaskCarouselMapper taskCarouselMapper, PlusSettingsRepository plusSettingsRepository, PlusRepository plusRepository) {
        return (PlusWidgetStateProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.providePlusWidgetState(taskCarouselMapper, plusSettingsRepository, plusRepository));
    }
}
