package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher;

import java.util.List;

public abstract class WidgetRefreshersModule implements G.b_2 {
    /**
     * Takes a raw List, so element types are not checked here.
     */
    public static WidgetRefresher provideWidgetRefreshers(List list) {
        return (WidgetRefresher) G.e_2.f(WidgetFactory.INSTANCE.provideWidgetRefresherList(list));
    }
}
