/*
 * Static Dagger factory that returns StoreModule.provideAppDataStoreWrapper(context) and throws
 * NullPointerException rather than ever returning null.
 */
package com.dalnolix.app.data;

import dagger.internal.Preconditions;

import android.content.Context;

public abstract class DataStoreModule {
    public static DataStoreWrapper provideDataStore(StoreModule instance, Context context) {
        return (DataStoreWrapper) Preconditions.checkNotNullFromProvides(instance.provideAppDataStoreWrapper(context));
    }
}
