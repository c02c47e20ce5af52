package com.dalnolix.auth.data

import com.dalnolix.auth.data.model.TokenResponse

interface AuthService {
    /**
     * Exchanges the stored refresh token for a new session token and refresh token.
     */
    suspend fun authenticate(param: String): TokenResponse
}
