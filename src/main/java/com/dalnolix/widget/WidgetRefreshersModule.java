/*
 * Folds a raw List into one WidgetRefresher through WidgetFactory.provideWidgetRefresherList, and
 * the compiler does not check the list's element types.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher;

import java.util.List;

public abstract class WidgetRefreshersModule {
    public static WidgetRefresher provideWidgetRefreshers(List list) {
        return (WidgetRefresher) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideWidgetRefresherList(list));
    }
}
