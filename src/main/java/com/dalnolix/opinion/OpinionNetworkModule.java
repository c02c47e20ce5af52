/*
 * Builds OpinionApi2 by forwarding all four arguments to
 * OpinionModule.INSTANCE.provideOpinionRemoteSource. checkNotNullFromProvides fails on a null
 * result, and the cast then narrows it.
 */
package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

public abstract class OpinionNetworkModule {
    public static OpinionApi2 provideOpinionApi(OpinionApi opinionApi, ApiConfig apiConfig, RegionCodeFlow regionCodeFlow, ApiPathProvider apiPathProvider) {
        return (OpinionApi2) Preconditions.checkNotNullFromProvides(OpinionModule.INSTANCE.provideOpinionRemoteSource(opinionApi, apiConfig, regionCodeFlow, apiPathProvider));
    }
}
