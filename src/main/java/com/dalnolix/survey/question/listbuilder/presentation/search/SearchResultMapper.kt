/*
 * Turns survey descriptor and entity responses into SearchResult rows, keeping the input order and
 * count, so an empty list gives an empty list. Each row is marked selected when its uuid equals
 * the uuid of any SelectedItem.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search

import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.search.SearchResult
import com.dalnolix.search.SearchResult.ItemType
import com.dalnolix.survey.data.DescriptorResponse
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem

class SearchResultMapper {

    /**
     * This is a linear scan per result, so n results against m selections cost up to n×m
     * comparisons. A null uuid matches only a selected item whose uuid is also null.
     */
    private fun isSelected(uuid: String?, selectedItems: List<SelectedItem>): Boolean {
        return selectedItems.any { it.uuid == uuid }
    }

    /**
     * Descriptors always become text rows with the label as the text.
     */
    fun mapDescriptorResponses(
        descriptorResponseList: List<DescriptorResponse>,
        selectedItems: List<SelectedItem>
    ): List<SearchResult> {
        return descriptorResponseList.map {
            SearchResult(
                itemType = ItemType.TEXT_LIST_BUILDER,
                uuid = it.uuid,
                text = it.label,
                isSelected = isSelected(it.uuid, selectedItems)
            )
        }
    }


    fun mapEntityResponses(
        entityResponseList: List<EntityResponse>,
        selectedItems: List<SelectedItem>,
        listType: String?
    ): List<SearchResult> {
        return entityResponseList.map {
            // Null when the entity has no image, leaving the row without one.
            val image = it.image?.url

            // Only the exact value "entities_grid" gives image rows; null or any other string
            // gives text rows.
            val type = when (listType) {
                "entities_grid" -> ItemType.IMAGE_LIST_BUILDER
                else -> ItemType.TEXT_LIST_BUILDER
            }

            SearchResult(
                itemType = type,
                uuid = it.uuid,
                image = image,
                text = it.name,
                isSelected = isSelected(it.uuid, selectedItems)
            )
        }

    }
}
