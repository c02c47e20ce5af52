package com.dalnolix.app.logout

interface LogoutService {
    suspend fun logout()
}
