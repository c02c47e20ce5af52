/*
 * Suspending notification operations; only clearAll returns a value, a String-to-Boolean map.
 */
package com.dalnolix.notifications

interface NotificationRepository {
    suspend fun updateSetting(key: String, enabled: Boolean)

    suspend fun clearAll(): Map<String, Boolean>

    suspend fun findById(id: String)

    suspend fun loadAll()
}
