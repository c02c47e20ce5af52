/*
 * Asks NetworkModule2 for the cache directory for the given Context; a null File from the module
 * throws.
 */
package com.dalnolix.network;

import android.content.Context;

import java.io.File;

public abstract class CacheDirProvider {
    
    public static java.io.File provide(com.dalnolix.network.NetworkModule2 module, Context context) {
        return (File) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCacheDirectory(context));
    }
}
