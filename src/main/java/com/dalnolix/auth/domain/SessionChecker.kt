/*
 * Reports whether a user session exists by checking that the stored session token is not blank.
 */
package com.dalnolix.auth.domain

class SessionChecker(private val userSession: UserSession) {
    suspend fun hasUserSession(): Boolean {
        return userSession.getSessionToken().isNotBlank()
    }
}
