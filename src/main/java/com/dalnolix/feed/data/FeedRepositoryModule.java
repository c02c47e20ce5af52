package com.dalnolix.feed.data;

import Providers.ModuleMarker;
import Providers.Preconditions;

import coroutines.IoDispatcher;
import com.dalnolix.network.ApiPathProvider;

public abstract class FeedRepositoryModule implements ModuleMarker {
    /**
     * FeedApi is built from the service, the API path source and the IO dispatcher, so all three
     * must be provided first.
     */
    public static FeedApi provideFeedApi(FeedService feedService, ApiPathProvider apiPathProvider, IoDispatcher ioDispatcher) {
        return (FeedApi) Preconditions.checkProvided(FeedModule.INSTANCE.provideFeedService(feedService, apiPathProvider, ioDispatcher));
    }
}
