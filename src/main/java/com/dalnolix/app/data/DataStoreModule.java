package com.dalnolix.app.data;

import G.b_2;

import android.content.Context;

public abstract class DataStoreModule implements b_2 {
    /**
     * Same StoreModule as DataStoreBinding, but asks for the app wrapper, not the installation
     * one.
     */
    public static DataStoreWrapper provideDataStore(StoreModule instance, Context context) {
        return (DataStoreWrapper) G.e_2.f(instance.provideAppDataStoreWrapper(context));
    }
}
