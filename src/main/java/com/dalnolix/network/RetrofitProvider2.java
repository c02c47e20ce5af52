/*
 * Takes the same inputs as RetrofitProvider but calls provideRegistrationRetrofit for a separate
 * Retrofit instance; a null result throws.
 */
package com.dalnolix.network;

import okhttp3.OkHttpClient;

public abstract class RetrofitProvider2 {
    
    public static retrofit2.Retrofit provide(com.dalnolix.network.NetworkModule2 module, com.squareup.moshi.Moshi moshi,
            OkHttpClient client, com.dalnolix.network.ApiConfig apiConfig) {
        return (retrofit2.Retrofit) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRegistrationRetrofit(moshi, client, apiConfig));
    }
}
