/*
 * Logs out by asking the personal details repository to refresh.
 */
package com.dalnolix.user.domain

import com.dalnolix.user.data.PersonalDetailsRepository

class LogoutUseCase(private val repository: PersonalDetailsRepository) {
    suspend fun logout() {
        repository.refresh()
    }
}
