/*
 * Produces the PlusWeightsWidgetState that WidgetListModule takes as its sixth argument, by
 * calling WidgetFactory.provideDalnoLixPlusTaskCarouselWidgetProvider. The settings repository and
 * plus repository types passed here are also the inputs of PlusWidgetStateModule, whose
 * DalnoLixPlusWidgetStateProvider result is the last argument here.
 */
package com.dalnolix.widget;

import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.ConfigWeightsWidgetState;
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState;
import com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider;
import com.dalnolix.plus.data.DalnoLixPlusRepository2;
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository;

public abstract class PlusWidgetModule {
    public static PlusWeightsWidgetState providePlusWidgetProvider(ConfigWeightsWidgetState configWeightsWidgetState, FeaturesRepository featuresRepository, DalnoLixPlusSettingsRepository plusSettingsRepository, DalnoLixPlusRepository2 plusRepository, DalnoLixPlusWidgetStateProvider plusWidgetStateProvider) {
        // The cast fixes the return type as PlusWeightsWidgetState, so a factory result of another
        // type throws ClassCastException.
        return (PlusWeightsWidgetState) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideDalnoLixPlusTaskCarouselWidgetProvider(configWeightsWidgetState, featuresRepository, plusSettingsRepository, plusRepository, plusWidgetStateProvider));
    }
}
