/*
 * Streams the current selection as strings and selection errors as regions, and changes the
 * selection by item id.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow

interface SelectionRepository {
    fun observeSelection(): Flow<String>

    fun observeSelectionErrors(): Flow<Region>

    suspend fun selectItem(itemId: String)
}
