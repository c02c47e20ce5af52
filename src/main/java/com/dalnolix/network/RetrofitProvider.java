package com.dalnolix.network;

import okhttp3.OkHttpClient;

public abstract class RetrofitProvider {
    
    public static retrofit2.Retrofit provide(com.dalnolix.network.NetworkProviders module, com.squareup.moshi.Moshi moshi,
            OkHttpClient client, com.dalnolix.network.ApiConfig apiConfig) {
        // Identical inputs to RetrofitProvider2; only the module method called differs.
        return (retrofit2.Retrofit) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofit(moshi, client, apiConfig));
    }
}
