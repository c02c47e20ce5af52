/*
 * Runs the repository's task sync for a user and region, publishing a loading flag that is true
 * only while the sync runs.
 */
package com.dalnolix.plus.domain

import com.dalnolix.plus.data.DalnoLixPlusRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskRefresher(private val dalnoLixPlusTaskRepository: DalnoLixPlusRepository2) {

    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    suspend fun refresh(userId: String, userRegion: String) {
        if (loadingState.value) return

        try {
            loading.emit(true)
            dalnoLixPlusTaskRepository.syncTasks(userId, userRegion)
            loading.emit(false)
        } catch (ex: Exception) {
            // Resetting the flag before rethrowing keeps a failed sync from leaving it true, which
            // would make every later refresh return early.
            loading.emit(false)
            throw ex
        }
    }
}
