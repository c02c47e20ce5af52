/*
 * Builds FeedApi through FeedModule.INSTANCE.provideFeedService from the FeedService,
 * ApiPathProvider and IO CoroutineDispatcher; checkNotNullFromProvides turns a null result into an
 * exception.
 */
package com.dalnolix.feed.data;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import com.dalnolix.network.ApiPathProvider;

public abstract class FeedRepositoryModule {
    public static FeedApi provideFeedApi(FeedService feedService, ApiPathProvider apiPathProvider, CoroutineDispatcher ioDispatcher) {
        return (FeedApi) Preconditions.checkNotNullFromProvides(FeedModule.INSTANCE.provideFeedService(feedService, apiPathProvider, ioDispatcher));
    }
}
