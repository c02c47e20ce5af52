/*
 * Holds the region list: saveItems suspends to store it, and observeItems streams it.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow

interface ItemsRepository {
    fun observeItems(): Flow<List<Region>>

    suspend fun saveItems(items: List<Region>)
}
