/*
 * Creates a SynchronizedRefresher with no inputs, and DailyWidgetRefresherModule and
 * FeedWidgetRefresherModule both take this type as their second argument.
 */
package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher;

public abstract class WidgetRefreshPolicyModule {
    public static SynchronizedRefresher provideWidgetRefreshPolicy() {
        return (SynchronizedRefresher) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideSynchronizedRefresher());
    }
}
