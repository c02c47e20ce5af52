/*
 * Builds the OkHttp Cache from NetworkModule2 out of a directory and NetworkModule configuration,
 * the types CacheDirProvider and CacheConfigProvider return; a null result throws.
 */
package com.dalnolix.network;

import java.io.File;

import okhttp3.Cache;

public abstract class HttpCacheProvider {
    
    public static okhttp3.Cache provide(com.dalnolix.network.NetworkModule2 module, File file,
            com.dalnolix.network.NetworkModule networkModule) {
        return (Cache) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCache(file, networkModule));
    }
}
