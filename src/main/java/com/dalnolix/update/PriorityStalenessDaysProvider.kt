/*
 * Reads a JSON object from Firebase Remote Config that maps priority keys to staleness-day
 * thresholds, and parses it with a Moshi map adapter. If the parse fails, the error is logged and
 * an empty map is returned.
 */
package com.dalnolix.update

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber

class PriorityStalenessDaysProvider(private val remoteConfig: FirebaseRemoteConfig, moshi: Moshi) {

    private val mapAdapter: JsonAdapter<Map<String, Int>> by lazy {
        // The boxed Integer type is used because map values must be objects. The adapter is built
        // once, on first use.
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType))
    }
    fun getStalenessDaysByPriority(): Map<String, Int> {
        val priorityMapRemote: String = remoteConfig.getString(KEY_PRIORITY_MAP)

        return runCatching {
            // `!!` turns a JSON null into an exception, so that case also falls back to the empty
            // map.
            mapAdapter.fromJson(priorityMapRemote)!!
        }.getOrElse {
            Timber.e(it, "Can't parse priority map: $priorityMapRemote")
            emptyMap()
        }
    }

    private companion object PriorityProviderCompanion {
        const val KEY_PRIORITY_MAP = "force_update_max_staleness_days"
    }


}
