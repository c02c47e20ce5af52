/*
 * Describes one row of search output, whose item type says which kind of row it is, with optional
 * content fields filled in by kind. Equality, hashing and printing are written out by hand over
 * all ten properties, so two instances with the same values compare equal.
 */
package com.dalnolix.search

import com.dalnolix.user.presentation.RateType

/**
 * imageTransformed is the only var, and it takes part in equals and hashCode, so assigning it
 * changes both results.
 */
class SearchResult(
    val itemType: ItemType,
    val uuid: String? = null,
    val image: String? = null,
    var imageTransformed: String? = null,
    val text: String? = null,
    val type: String? = null,
    val isSelected: Boolean? = null,
    val stringResId: Int? = null,
    val rate: RateType? = null,
    val imageMasked: Boolean = false
) {
    /**
     * LOADER rows are the ones SearchResultList adds and removes as placeholders.
     */
    enum class ItemType {
        TEXT_LIST_BUILDER,
        RATING,
        IMAGE_LIST_BUILDER,
        ENTITY_OPINIONS,
        LOADER,
        HEADER_FEED,
        HEADER_OPINIONS
    }

    /**
     * Compares the properties one by one and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (itemType != other.itemType) return false
        if (uuid != other.uuid) return false
        if (image != other.image) return false
        if (imageTransformed != other.imageTransformed) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        if (stringResId != other.stringResId) return false
        if (rate != other.rate) return false
        return imageMasked == other.imageMasked
    }

    /**
     * Folds each property in with a factor of 31, and a null property counts as 0.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageTransformed?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        result = 31 * result + (stringResId?.hashCode() ?: 0)
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + imageMasked.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String =
        "SearchResult(itemType=$itemType, uuid=$uuid, image=$image, imageTransformed=$imageTransformed, " +
            "text=$text, type=$type, isSelected=$isSelected, stringResId=$stringResId, rate=$rate, " +
            "imageMasked=$imageMasked)"
}
