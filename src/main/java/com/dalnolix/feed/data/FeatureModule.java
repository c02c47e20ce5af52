/*
 * Builds the FeedService from a Retrofit instance through FeedServiceFactory.INSTANCE.create and
 * rejects a null result.
 */
package com.dalnolix.feed.data;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class FeatureModule {
    public static FeedService provideFeedService(Retrofit serviceFactory) {
        return (FeedService) Preconditions.checkNotNullFromProvides(FeedServiceFactory.INSTANCE.create(serviceFactory));
    }
}
