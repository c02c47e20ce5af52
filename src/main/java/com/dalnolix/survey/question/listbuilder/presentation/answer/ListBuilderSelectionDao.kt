/*
 * Stores list-builder selections by question uuid; insert and delete suspend, and get streams the
 * current list.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import kotlinx.coroutines.flow.Flow

interface ListBuilderSelectionDao {
    suspend fun insert(answer: ListBuilderSelection)

    suspend fun delete(questionUuid: String)

    fun get(questionUuid: String): Flow<List<ListBuilderSelection>>
}
