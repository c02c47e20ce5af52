package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

public abstract class OpinionNetworkModule {
    /**
     * Returns an OpinionRemoteSource that OpinionModule builds from the API plus three network
     * dependencies.
     */
    public static OpinionRemoteSource provideOpinionApi(OpinionApi opinionApi, ApiConfig apiConfig, RegionCodeFlow regionCodeFlow, ApiPathProvider apiPathProvider) {
        return (OpinionRemoteSource) Preconditions.checkNotNullFromProvides(OpinionModule.INSTANCE.provideOpinionRemoteSource(opinionApi, apiConfig, regionCodeFlow, apiPathProvider));
    }
}
