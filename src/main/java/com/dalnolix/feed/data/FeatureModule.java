package com.dalnolix.feed.data;

import Providers.ModuleMarker;

import Providers.Preconditions;

import http.ServiceFactory;

public abstract class FeatureModule implements ModuleMarker {
    /**
     * Builds FeedService through FeedNetworkModule from the given factory; the result passes
     * checkProvided before the cast.
     */
    public static FeedService provideFeedService(ServiceFactory serviceFactory) {
        return (FeedService) Preconditions.checkProvided(FeedNetworkModule.INSTANCE.createFeedService(serviceFactory));
    }
}
