package com.dalnolix.widget;

import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher;

public abstract class WidgetRefreshPolicyModule implements G.b_2 {
    /**
     * Takes no inputs. Both the daily and feed refresher modules take the type built here.
     */
    public static SynchronizedRefresher provideWidgetRefreshPolicy() {
        return (SynchronizedRefresher) G.e_2.f(WidgetFactory.INSTANCE.provideSynchronizedRefresher());
    }
}
