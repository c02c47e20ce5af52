/*
 * Static Dagger factory that turns a DataStoreWrapper into a PreferencesStore through
 * provideDataStoreAdapter and throws NullPointerException on a null result.
 */
package com.dalnolix.app.data;

import dagger.internal.Preconditions;

public abstract class PreferencesStoreModule {
    public static PreferencesStore providePreferencesStore(StoreModule instance, DataStoreWrapper dataStoreWrapper) {
        return (PreferencesStore) Preconditions.checkNotNullFromProvides(instance.provideDataStoreAdapter(dataStoreWrapper));
    }
}
