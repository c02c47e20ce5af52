package com.dalnolix.app.logout

interface LogoutService {
    /**
     * Suspend function: callers wait until the logout has finished.
     */
    suspend fun logout()
}
