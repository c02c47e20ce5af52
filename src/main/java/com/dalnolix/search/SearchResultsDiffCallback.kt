/*
 * Tells DiffUtil how two search result lists differ. Rows match on itemType plus uuid, and their
 * contents are compared on a set of fields chosen by the item type.
 */
package com.dalnolix.search

import androidx.recyclerview.widget.DiffUtil
import com.dalnolix.search.SearchResult.ItemType.ENTITY_OPINIONS
import com.dalnolix.search.SearchResult.ItemType.HEADER_FEED
import com.dalnolix.search.SearchResult.ItemType.HEADER_OPINIONS
import com.dalnolix.search.SearchResult.ItemType.IMAGE_LIST_BUILDER
import com.dalnolix.search.SearchResult.ItemType.LOADER
import com.dalnolix.search.SearchResult.ItemType.RATING
import com.dalnolix.search.SearchResult.ItemType.TEXT_LIST_BUILDER

class SearchResultsDiffCallback(
    private val oldList: List<SearchResult>,
    private val newList: List<SearchResult>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A row with the same uuid but a different itemType counts as a different row, so it is
        // removed and inserted rather than rebound.
        return oldItem.itemType == newItem.itemType && oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // DiffUtil calls this only after areItemsTheSame holds, so the new item's type equals the
        // old one's. Any type not listed here falls to false and is rebound on every diff.
        return when {
            newItem.itemType == HEADER_FEED
                    || newItem.itemType == HEADER_OPINIONS
                    || newItem.itemType == LOADER -> {
                // Header and loader rows compare only text and stringResId.
                oldItem.text == newItem.text && oldItem.stringResId == newItem.stringResId
            }
            newItem.itemType == TEXT_LIST_BUILDER -> {
                // Text list builders compare imageTransformed instead of image, and ignore rate
                // and type.
                oldItem.isSelected == newItem.isSelected
                        && oldItem.text == newItem.text
                        && oldItem.imageTransformed == newItem.imageTransformed
            }
            newItem.itemType == RATING
                    || newItem.itemType == IMAGE_LIST_BUILDER
                    || newItem.itemType == ENTITY_OPINIONS -> {
                // For example, a RATING row whose rate changes keeps its position and is rebound
                // in place.
                oldItem.isSelected == newItem.isSelected
                        && oldItem.text == newItem.text
                        && oldItem.image == newItem.image
                        && oldItem.rate == newItem.rate
                        && oldItem.type == newItem.type
            }
            else -> false
        }
    }
}
