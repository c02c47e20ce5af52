package com.dalnolix.app

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Texts by key, as the maker steps of the passive tracking wizard read them: each key is the name
 * of a string resource; a key with no string is left out.
 */
class AbResources(private val context: Context) {
    fun getResources(keys: Set<String>): Flow<Map<String, String>> = flow {
        emit(
            keys.mapNotNull { key ->
                val id = context.resources.getIdentifier(key, "string", context.packageName)
                if (id == 0) null else key to context.getString(id)
            }.toMap()
        )
    }
}
