package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetProviders.CombinedWidgetProvider;

import java.util.List;

public abstract class WidgetProvidersModule implements G.b_2 {
    /**
     * Takes a raw List, so element types are not checked at this point.
     */
    public static CombinedWidgetProvider provideWidgetProviders(List list) {
        return (CombinedWidgetProvider) G.e_2.f(WidgetFactory.INSTANCE.provideWidgetProviderList(list));
    }
}
