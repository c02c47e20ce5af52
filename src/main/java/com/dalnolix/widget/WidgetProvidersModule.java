/*
 * Turns a raw List into a CombinedWidgetProvider through WidgetFactory.provideWidgetProviderList,
 * and throws NullPointerException if the factory returns null.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetProviders.CombinedWidgetProvider;

import java.util.List;

public abstract class WidgetProvidersModule {
    public static CombinedWidgetProvider provideWidgetProviders(List list) {
        return (CombinedWidgetProvider) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideWidgetProviderList(list));
    }
}
