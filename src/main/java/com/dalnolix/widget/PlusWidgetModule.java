package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.ConfigWeightsWidgetState;
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState;
import com.dalnolix.home.data.widgets.widgetStateProviders.PlusWidgetStateProvider;
import com.dalnolix.plus.data.PlusRepository;
import com.dalnolix.plus.data.PlusSettingsRepository;

public abstract class PlusWidgetModule {
    /**
     * Uses the PlusWidgetStateProvider built by PlusWidgetStateModule. Despite the method name, it
     * returns PlusWeightsWidgetState through the factory's providePlusTaskCarouselWidgetProvider.
     */
    public static PlusWeightsWidgetState providePlusWidgetProvider(ConfigWeightsWidgetState configWeightsWidgetState, FeaturesRepository featuresRepository, PlusSettingsRepository plusSettingsRepository, PlusRepository plusRepository, PlusWidgetStateProvider plusWidgetStateProvider) {
        return (PlusWeightsWidgetState) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.providePlusTaskCarouselWidgetProvider(configWeightsWidgetState, featuresRepository, plusSettingsRepository, plusRepository, plusWidgetStateProvider));
    }
}
