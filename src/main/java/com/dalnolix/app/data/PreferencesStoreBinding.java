/*
 * Static Dagger factory that wraps the given DataStoreWrapper through
 * StoreModule.provideSecureDataStoreAdapter and throws NullPointerException when the module
 * returns null.
 */
package com.dalnolix.app.data;

import dagger.internal.Preconditions;

public abstract class PreferencesStoreBinding {
    public static PreferencesStore bindPreferencesStore(StoreModule instance, DataStoreWrapper dataStoreWrapper) {
        return (PreferencesStore) Preconditions.checkNotNullFromProvides(instance.provideSecureDataStoreAdapter(dataStoreWrapper));
    }
}
