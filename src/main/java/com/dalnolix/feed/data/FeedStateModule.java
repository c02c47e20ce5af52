/*
 * Supplies a FeedScout from FeedModule.INSTANCE.provideFeedScout and refuses a null result.
 */
package com.dalnolix.feed.data;

import dagger.internal.Preconditions;

public abstract class FeedStateModule {
    public static FeedScout provideFeedState() {
        return (FeedScout) Preconditions.checkNotNullFromProvides(FeedModule.INSTANCE.provideFeedScout());
    }
}
