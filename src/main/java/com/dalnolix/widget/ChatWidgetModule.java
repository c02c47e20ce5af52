/*
 * Builds ChatWidgetProvider from a weight configuration provider, ChatViewModel and
 * FeaturesRepository through WidgetFactory, and WidgetListModule.combineWidgetProviders takes the
 * result as its second argument.
 */
package com.dalnolix.widget;

import com.dalnolix.chat.data.ChatViewModel;
import com.dalnolix.features.FeaturesRepository;
import com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWeightConfigurationProvider;
import com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWidgetProvider;

public abstract class ChatWidgetModule {
    public static ChatWidgetProvider provideChatWidgetProvider(ChatWeightConfigurationProvider chatWeightConfigurationProvider, ChatViewModel chatViewModel, FeaturesRepository featuresRepository) {
        // A null factory result fails here with NullPointerException instead of reaching the
        // widget list.
        return (ChatWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideChatWidgetProvider(chatWeightConfigurationProvider, chatViewModel, featuresRepository));
    }
}
