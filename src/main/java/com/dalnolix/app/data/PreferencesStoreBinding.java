package com.dalnolix.app.data;

import G.b_2;

public abstract class PreferencesStoreBinding implements b_2 {
    /**
     * Shares its return type with PreferencesStoreModule, so callers must pick the provider they
     * mean.
     */
    public static PreferencesStore bindPreferencesStore(StoreModule instance, DataStoreWrapper dataStoreWrapper) {
        return (PreferencesStore) G.e_2.f(instance.provideSecureDataStoreAdapter(dataStoreWrapper));
    }
}
