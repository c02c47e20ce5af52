/*
 * Static Dagger factory that gets a DataStoreWrapper from
 * StoreModule.provideInstallationDataStoreWrapper and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.dalnolix.app.data;

import dagger.internal.Preconditions;

import android.content.Context;

public abstract class DataStoreBinding {
    public static DataStoreWrapper bindDataStore(StoreModule instance, Context context) {
        return (DataStoreWrapper) Preconditions.checkNotNullFromProvides(instance.provideInstallationDataStoreWrapper(context));
    }
}
