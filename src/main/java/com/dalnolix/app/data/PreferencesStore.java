package com.dalnolix.app.data;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;

import y0.f_2;

/**
 * Methods taking a Continuation and returning Object are Kotlin suspend functions as seen from
 * Java.
 */
public interface PreferencesStore {
    Object clear(Continuation continuation);

    Object remove(Preferences.Key key, Continuation continuation);

    f_2 getStringFlow(Preferences.Key key, String defaultValue);

    f_2 getDataFlow(Preferences.Key key, Object defaultValue);

    Object put(Preferences.Key key, Object value, Continuation continuation);
}
