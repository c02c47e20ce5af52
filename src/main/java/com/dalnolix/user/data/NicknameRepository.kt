/*
 * Keeps the nickname in local preferences, filled from the remote profile or set directly, and
 * exposes it as a flow that reflects every stored change.
 */
package com.dalnolix.user.data

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow

class NicknameRepository(
    private val userService: UserService,
    private val dataStoreManager: PreferencesStore
) {

    /**
     * Emits an empty string while no nickname has been stored.
     */
    fun observeNickname(): Flow<String> =
        dataStoreManager.getFlow(PreferenceKeys.nickname, "")

    suspend fun fetchAndStoreNickname() {
        val user = userService.getProfile()
        val nickname = user["nickname"]
        // A profile without a nickname entry leaves any stored value unchanged.
        if (nickname != null) {
            dataStoreManager.put(PreferenceKeys.nickname, nickname)
        }
    }

    suspend fun saveNickname(nickname: String) {
        dataStoreManager.put(PreferenceKeys.nickname, nickname)
    }

    companion object {}
}
