package com.dalnolix.app.data;

import G.b_2;

import android.content.Context;

public abstract class DataStoreBinding implements b_2 {
    /**
     * Yields the installation wrapper; DataStoreModule provides the app wrapper from the same
     * module.
     */
    public static DataStoreWrapper bindDataStore(StoreModule instance, Context context) {
        return (DataStoreWrapper) G.e_2.f(instance.provideInstallationDataStoreWrapper(context));
    }
}
