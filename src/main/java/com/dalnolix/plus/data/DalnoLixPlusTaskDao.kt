package com.dalnolix.plus.data

import kotlinx.coroutines.flow.Flow

interface DalnoLixPlusTaskDao {
    fun get(): Flow<List<DalnoLixPlusTask>>

    // Clears the stored tasks before inserting the new ones.
    suspend fun replaceAll(tasks: List<DalnoLixPlusTask>) {
        deleteAll()
        insertAll(tasks)
    }
    suspend fun insertAll(tasks: List<DalnoLixPlusTask>)

    suspend fun deleteAll()
}
