/*
 * Keeps a set of selected items for each question through the DAO. Each change reads the current
 * value from the first emission of dao.get and writes the whole selection back. saveSelection
 * creates a selection or adds to or replaces its set, and unselectItem removes an item and deletes
 * the selection once it is empty. observeAnswers turns the DAO's stream of selections into the
 * items of the first selection.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AnswerStore(
        private val dao: ListBuilderSelectionDao,
        private val computationSheduler: Scheduler,
        private val ioScheduler: Scheduler
) {

    suspend fun saveSelection(questionUuid: String,
                              replace: Boolean,
                              descriptor: SelectedItem) {

        // first() suspends until the DAO flow emits once and then stops collecting, so this is a
        // snapshot and not a live view.
        val existingSelection = dao.get(questionUuid).first()

        when {
            // When nothing is stored, replace has no effect and a new selection holding only this
            // item is inserted.
            existingSelection.isEmpty() -> dao.insert(ListBuilderSelection(questionUuid, mutableSetOf(descriptor)))
            else -> addSelectedItem(replace, existingSelection.first(), descriptor)
        }
    }

    fun observeAnswers(questionUuid: String): Flow<List<SelectedItem>> {
        return SelectedItemsFlow(dao.get(questionUuid))
    }

    suspend fun unselectItem(questionUuid: String, descriptor: SelectedItem) {
        val existingSelection = dao.get(questionUuid).first()
        when {
            // Unselecting on a question with nothing stored writes nothing.
            existingSelection.isEmpty() -> return
            else -> removeSelectedItem( existingSelection.first(), descriptor)
        }
    }

    // With replace set, the new item takes the place of any earlier selection
    private suspend fun addSelectedItem(replace: Boolean, selection: ListBuilderSelection, item: SelectedItem) {
        // For example, with {A, B} stored and C new, replace gives {C} and otherwise {A, B, C}.
        // Adding A again leaves {A, B}, because a set holds no duplicates.
        val items = if (replace) setOf(item) else selection.selectedItemSet + item
        // The stored set is read-only, so the selection is written back as a copy with the new set.
        dao.insert(selection.copy(selectedItemSet = items))
    }

    // The stored selection is deleted once its last item is removed
    private suspend fun removeSelectedItem(selection: ListBuilderSelection, item: SelectedItem) {
        val items = selection.selectedItemSet - item
        when {
            items.isEmpty() -> dao.delete(selection.questionUuid)
            else -> dao.insert(selection.copy(selectedItemSet = items))
        }
    }


    /**
     * Each collect of this flow collects the DAO flow anew and maps every emission as it arrives.
     */
    private class SelectedItemsFlow(private val flow: Flow<List<ListBuilderSelection>>) : Flow<List<SelectedItem>> {

        override suspend fun collect(collector: FlowCollector<List<SelectedItem>>) {
            flow.collect(SelectedItemsCollector(collector))
        }

        private class SelectedItemsCollector(private val collector: FlowCollector<List<SelectedItem>>) : FlowCollector<List<ListBuilderSelection>> {
            override suspend fun emit(value: List<ListBuilderSelection>) {
                val items = when {
                    // Only the first selection of an emission is used, and an emission with no
                    // selection becomes an empty list.
                    value.isEmpty() -> emptyList()
                    else -> value.first().selectedItemSet.toList()
                }
                collector.emit(items)
            }
        }
    }

}
