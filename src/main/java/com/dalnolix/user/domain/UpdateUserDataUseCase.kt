/*
 * Passes a map of details straight to the personal details repository to be saved.
 */
package com.dalnolix.user.domain

import com.dalnolix.user.data.PersonalDetailsRepository

class UpdateUserDataUseCase(private val repository: PersonalDetailsRepository) {
    suspend fun saveDetails(map: Map<String, String>) = repository.saveDetails(map)
}
