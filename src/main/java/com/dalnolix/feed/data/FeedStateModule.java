package com.dalnolix.feed.data;

import Providers.ModuleMarker;
import Providers.Preconditions;

public abstract class FeedStateModule implements ModuleMarker {
    /**
     * Exposes FeedModule's FeedScout under the FeedScout type; no inputs are needed.
     */
    public static FeedScout provideFeedState() {
        return (FeedScout) Preconditions.checkProvided(FeedModule.INSTANCE.provideFeedScout());
    }
}
