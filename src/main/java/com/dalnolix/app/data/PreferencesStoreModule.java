package com.dalnolix.app.data;

import G.b_2;

public abstract class PreferencesStoreModule implements b_2 {
    /**
     * Builds the store from provideDataStoreAdapter; PreferencesStoreBinding uses the secure
     * adapter instead.
     */
    public static PreferencesStore providePreferencesStore(StoreModule instance, DataStoreWrapper dataStoreWrapper) {
        return (PreferencesStore) G.e_2.f(instance.provideDataStoreAdapter(dataStoreWrapper));
    }
}
