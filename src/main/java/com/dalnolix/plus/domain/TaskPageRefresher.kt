/*
 * Runs the repository's paged task sync, publishing a read-only loading flag that is true during
 * the sync and false after it succeeds or throws.
 */
package com.dalnolix.plus.domain

import com.dalnolix.plus.data.DalnoLixPlusRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskPageRefresher(private val dalnoLixPlusTaskRepository: DalnoLixPlusRepository2) {

    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    suspend fun refresh(userId: String, itemsPerPage: Int, userRegion: String) {
        // A call made while the flag is true returns at once without syncing.
        if (loadingState.value) return

        try {
            loading.emit(true)
            dalnoLixPlusTaskRepository.syncTasksWithCount(userId, itemsPerPage, userRegion)
            loading.emit(false)
        } catch (ex: Exception) {
            loading.emit(false)
            throw ex
        }
    }
}
