/*
 * Supplies the FeedResponseMapper from FeedModule.INSTANCE.provideFeedFilter and fails at once if
 * it returns null.
 */
package com.dalnolix.feed.data;

import dagger.internal.Preconditions;

public abstract class FeedResponseMapperModule {
    public static FeedResponseMapper provideResponseMapper() {
        return (FeedResponseMapper) Preconditions.checkNotNullFromProvides(FeedModule.INSTANCE.provideFeedFilter());
    }
}
