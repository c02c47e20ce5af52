/*
 * Sends a dismiss or rate action to the service, then refetches the whole task list, maps it and
 * replaces the stored tasks; every sync runs inside synchronizedRefresher.withRefreshLock.
 */
package com.dalnolix.plus.data

import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

class DalnoLixPlusRepository2(
    private val synchronizedRefresher: SynchronizedRefresher,
    private val dalnoLixPlusService: DalnoLixPlusRepository,
    private val dalnoLixPlusTaskDao: DalnoLixPlusTaskDao,
    private val dalnoLixPlusTaskResponseMapper: DalnoLixPlusTaskResponseMapper,
) {
    val tasks: Flow<List<DalnoLixPlusTask>> get() = dalnoLixPlusTaskDao.get()

    /**
     * Read-only view of the refresher's running state for observers.
     */
    val syncState = synchronizedRefresher.runningState.asStateFlow()

    suspend fun syncTasks(memberId: String, taskId: String) {
        synchronizedRefresher.withRefreshLock {
            // The action goes first so the reloaded list reflects it; if it throws, the fetch and
            // replace are skipped.
            dalnoLixPlusService.dismissTask(memberId
            ,taskId)
            dalnoLixPlusService.getTasks().let { tasks ->
                dalnoLixPlusTaskDao.replaceAll(dalnoLixPlusTaskResponseMapper.toTasks(tasks))
            }
        }
    }


    suspend fun syncTasksWithCount(memberId: String,rating: Int ,taskId: String) {
        synchronizedRefresher.withRefreshLock {
            // Same order as syncTasks, sending the rating instead of a dismissal.
            dalnoLixPlusService.rateTask(memberId,rating,taskId)
            dalnoLixPlusService.getTasks().let { tasks ->
                dalnoLixPlusTaskDao.replaceAll(dalnoLixPlusTaskResponseMapper.toTasks(tasks))
            }
        }
    }
    /**
     * Refetches and replaces only, with no action sent first.
     */
    suspend fun syncAllTasks() {
        synchronizedRefresher.withRefreshLock {
            dalnoLixPlusService.getTasks().let { tasks ->
                dalnoLixPlusTaskDao.replaceAll(dalnoLixPlusTaskResponseMapper.toTasks(tasks))
            }
        }
    }

}
