/*
 * Tells RecyclerView's DiffUtil how two snapshots of GridItem rows relate. Two rows match by
 * entity uuid only when both are list-builder rows or both are rating rows. For matched rows only
 * a few payload fields are compared to decide whether the row must be rebound.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import androidx.recyclerview.widget.DiffUtil
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect

class ListItemDiffCallback(
    private val oldList: List<GridItem>,
    private val newList: List<GridItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Placeholder rows never match anything, and neither do rows of differing types, so
        // DiffUtil treats such a pair as a removal plus an insertion.
        return when {
            oldItem.type == GridItem.ListItemType.ENTITY_LIST_BUILDER
                    && newItem.type == GridItem.ListItemType.ENTITY_LIST_BUILDER ->
                oldItem.entity!!.uuid == newItem.entity!!.uuid

            oldItem.type == GridItem.ListItemType.ENTITY_RATING
                    && newItem.type == GridItem.ListItemType.ENTITY_RATING ->
                oldItem.entity!!.uuid == newItem.entity!!.uuid

            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so both rows share a
        // type and switching on the old row's type is enough.
        return when (oldItem.type) {
            GridItem.ListItemType.PLACEHOLDER -> true
            GridItem.ListItemType.ENTITY_LIST_BUILDER -> {
                val old = oldItem.entity as EntityToSelect
                val new = newItem.entity as EntityToSelect
                // typeName and isImageMasked are not compared, so a change to only those fields
                // keeps the old binding.
                old.isSelected == new.isSelected
                        && old.name == new.name
                        && old.label == new.label
            }

            GridItem.ListItemType.ENTITY_RATING -> {
                (oldItem.entity!!.name == newItem.entity!!.name)
                        && (oldItem.entity?.label == newItem.entity?.label)
                        && ((oldItem.entity as EntityToRate).user == (newItem.entity as EntityToRate).user)
            }
        }
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size
}
