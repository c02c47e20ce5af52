package com.dalnolix.app.data

import android.content.Context

/**
 * Provides the preference stores and the DataStore wrappers behind them
 */
class StoreModule {

    /**
     * DataStoreWrapper is our DataStore wrapper that holds the DataStore<Preferences>
     */
    fun provideAppDataStoreWrapper(context: Context): DataStoreWrapper {
        // The preferencesDataStore delegate gives a single instance per process, so every wrapper
        // built here shares one store.
        return DataStoreWrapper(dataStore = context.appDataStore)
    }

    /**
     * The DataStoreAdapter is an implementation of PreferencesStore and depends solely on the
     * aforementioned DataStoreWrapper
     */
    fun provideDataStoreAdapter(dataStoreWrapper: DataStoreWrapper): PreferencesStore {
        return DataStoreAdapter(wrapper = dataStoreWrapper)
    }

    /**
     * Wraps the installation DataStore
     */
    fun provideInstallationDataStoreWrapper(context: Context): DataStoreWrapper {
        // Backed by the session DataStore, kept apart from the app store.
        return DataStoreWrapper(dataStore = context.sessionDataStore)
    }

    /**
     * The SessionRepositoryImpl is an implementation of PreferencesStore and depends solely on the
     * given DataStoreWrapper
     */
    fun provideSecureDataStoreAdapter(dataStoreWrapper: DataStoreWrapper): PreferencesStore {
        // Returns SessionRepositoryImpl rather than DataStoreAdapter, over whichever wrapper is
        // passed in.
        return SessionRepositoryImpl(wrapper = dataStoreWrapper)
    }

}
