/*
 * Keeps the signed-in user as a Moshi JSON string in preferences and exposes it as a parsed flow.
 * Saving writes that preference and also inserts the user's ids and avatar into the opinion
 * database.
 */
package com.dalnolix.user.domain

import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.opinion.db.OpinionDao
import com.dalnolix.opinion.db.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CurrentUserRepository(
    private val moshi: Moshi,
    private val opinionsDao: OpinionDao,
    private val dataStoreManager: PreferencesStore,
) {
    /**
     * The empty default is filtered out, so collectors wait until a user is saved, and the !!
     * throws if the JSON parses to null.
     */
    val userFlow: Flow<UserResponse> = dataStoreManager.getFlow(key = PreferenceKeys.user, defaultValue = "")
        .filter { it.isNotEmpty() }
        .map { parseUser(it)!! }

    private fun parseUser(user: String) = moshi.adapter(UserResponse::class.java).fromJson(user)

    /**
     * Suspends until a user exists.
     */
    suspend fun getCurrentUser() = userFlow.first()

    suspend fun saveUser(user: UserResponse) {
        dataStoreManager.put(PreferenceKeys.user, moshi.adapter(UserResponse::class.java).toJson(user))
        opinionsDao.insertUsers(users = listOf(User(user.uuid, user.memberId, user.panelistId, user.avatar)))
    }
}
