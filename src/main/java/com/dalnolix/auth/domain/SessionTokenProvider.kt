/*
 * Suspending call that returns UserSession's stored session token, unchanged.
 */
package com.dalnolix.auth.domain

class SessionTokenProvider(
    private val userSession: UserSession
) {
    suspend fun fetchSessionToken() = userSession.getSessionToken()
}
