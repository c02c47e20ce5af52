package com.dalnolix.account.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi

/**
 * Which account items each feature brings, in which group and order: the remote-config value
 * "account_items", a JSON object from feature key to its items ({"id", "group", "order"}).
 */
class AccountItemsConfigurationRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    private val moshi: Moshi,
) {

    @Suppress("UNCHECKED_CAST")
    val configurations: Map<String, List<AccountItemConfiguration>>
        get() {
            val json = remoteConfig.getString(KEY)
            if (json.isBlank()) return emptyMap()
            val features = moshi.adapter(Any::class.java).fromJson(json) as Map<String, List<Map<String, Any>>>
            return features.mapValues { (_, items) ->
                items.map { AccountItemConfiguration(it["id"] as String, (it["group"] as Number).toInt(), (it["order"] as Number).toInt()) }
            }
        }

    data class AccountItemConfiguration(val id: String, val group: Int, val order: Int)

    private companion object {
        const val KEY = "account_items"
    }
}
