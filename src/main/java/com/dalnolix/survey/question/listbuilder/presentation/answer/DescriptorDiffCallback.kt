/*
 * Tells DiffUtil how to match old and new item lists: rows hold the same item when their uuids
 * match, and are unchanged when name, image url and mask flag also match, so an edited item is
 * redrawn in place.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import androidx.recyclerview.widget.DiffUtil

internal class DescriptorDiffCallback(private val oldList: List<SelectedItem>,
                                      private val newList: List<SelectedItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].uuid == newList[newItemPosition].uuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList.get(newItemPosition)
        return oldItem.name == newItem.name &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.imageMasked == newItem.imageMasked
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
