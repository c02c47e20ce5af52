/*
 * Wraps FeedRepository and the SynchronizedRefresher type from WidgetRefreshPolicyModule into a
 * FeedRefresher through WidgetFactory, and FeedWidgetModule receives that refresher as its final
 * argument.
 */
package com.dalnolix.widget;

import com.dalnolix.feed.data.FeedRepository;
import com.dalnolix.home.data.widgets.widgetRefreshers.FeedRefresher;
import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher;

public abstract class FeedWidgetRefresherModule {
    public static FeedRefresher provideFeedWidgetRefresher(FeedRepository feedRepository, SynchronizedRefresher synchronizedRefresher) {
        return (FeedRefresher) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideFeedWidgetRefresher(feedRepository, synchronizedRefresher));
    }
}
