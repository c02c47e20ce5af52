package com.dalnolix.network;

import okhttp3.OkHttpClient;

public abstract class RetrofitProvider2 implements G.b_2 {
    
    public static K0.x_2 provide(com.dalnolix.network.NetworkProviders module, com.squareup.moshi.r_2 moshi,
            OkHttpClient client, com.dalnolix.network.ApiConfig apiConfig) {
        // Identical inputs to RetrofitProvider; only the module method called differs.
        return (K0.x_2) G.e_2.f(module.provideSecondRetrofit(moshi, client, apiConfig));
    }
}
