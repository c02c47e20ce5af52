/*
 * Returns appModule.provideCookieManager() unchanged, except that a null result throws instead of
 * being returned.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import android.webkit.CookieManager;

public abstract class CookieManagerModule {
    public static CookieManager provideCookieManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCookieManager());
    }
}
