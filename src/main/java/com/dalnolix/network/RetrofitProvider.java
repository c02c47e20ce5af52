package com.dalnolix.network;

import okhttp3.OkHttpClient;

public abstract class RetrofitProvider implements G.b_2 {
    
    public static K0.x_2 provide(com.dalnolix.network.NetworkProviders module, com.squareup.moshi.r_2 moshi,
            OkHttpClient client, com.dalnolix.network.ApiConfig apiConfig) {
        // Identical inputs to RetrofitProvider2; only the module method called differs.
        return (K0.x_2) G.e_2.f(module.provideRetrofit(moshi, client, apiConfig));
    }
}
