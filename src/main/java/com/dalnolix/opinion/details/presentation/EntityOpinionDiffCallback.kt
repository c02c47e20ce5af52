/*
 * Tells DiffUtil how rows of two SectionProvider lists correspond. Rows match only when their
 * section types match; opinion and entity rows also need equal uuids. Header and no-opinions rows
 * match any row of their own type, and placeholder rows never match.
 */
package com.dalnolix.opinion.details.presentation

import androidx.recyclerview.widget.DiffUtil
import com.dalnolix.feed.presentation.answer.rating.EntityToRate

class EntityOpinionDiffCallback(
  private val oldItemList: List<SectionProvider>,
  private val newItemList: List<SectionProvider>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldItemList.size

  override fun getNewListSize(): Int = newItemList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItemList[oldItemPosition]
    val newItem = newItemList[newItemPosition]

    // For example, old [HEADER, PLACEHOLDER] against new [HEADER, OPINION a] keeps the header and
    // turns the placeholder into a removal plus an insertion.
    return newItem.sectionType == oldItem.sectionType &&
        when (newItem.sectionType) {
          SectionType.OPINION -> (oldItem as OpinionPreviewModel).uuid == (newItem as OpinionPreviewModel).uuid
          SectionType.ENTITY -> (oldItem as EntityToRate).uuid == (newItem as EntityToRate).uuid
          SectionType.HEADER, SectionType.NO_OPINIONS_PLACEHOLDER -> true
          else -> false
        }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItemList[oldItemPosition]
    val newItem = newItemList[newItemPosition]

    // Reached only for pairs that passed areItemsTheSame, so both items share the type checked
    // here.
    return when (newItem.sectionType) {
      SectionType.ENTITY, SectionType.OPINION -> newItem == oldItem
      SectionType.HEADER, SectionType.NO_OPINIONS_PLACEHOLDER -> true
      else -> false
    }
  }
}
