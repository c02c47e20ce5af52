package com.dalnolix.app;

import android.webkit.CookieManager;

public abstract class CookieManagerModule implements G.b_2 {
    /**
     * Static and stateless; each call asks appModule for the CookieManager again.
     */
    public static CookieManager provideCookieManager(AppModule appModule) {
        return G.e_2.f(appModule.provideCookieManager());
    }
}
