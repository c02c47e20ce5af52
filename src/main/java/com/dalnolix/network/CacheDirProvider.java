package com.dalnolix.network;

import android.content.Context;

import java.io.File;

public abstract class CacheDirProvider implements G.b_2 {
    
    public static java.io.File provide(com.dalnolix.network.NetworkProviders module, Context context) {
        // The cast throws ClassCastException if the module returns another type.
        return (File) G.e_2.f(module.provideCacheDir(context));
    }
}
