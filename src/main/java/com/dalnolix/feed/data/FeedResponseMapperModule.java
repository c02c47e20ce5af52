package com.dalnolix.feed.data;

import Providers.ModuleMarker;
import Providers.Preconditions;

public abstract class FeedResponseMapperModule implements ModuleMarker {
    /**
     * The mapper comes from FeedModule.provideFeedFilter and needs no inputs.
     */
    public static FeedResponseMapper provideResponseMapper() {
        return (FeedResponseMapper) Preconditions.checkProvided(FeedModule.INSTANCE.provideFeedFilter());
    }
}
