package com.dalnolix.feed.presentation.answer.rating

/**
 * isSelected and transformedUrl are vars but still count in equals and hashCode, so changing them
 * changes equality.
 */
data class RatingItem2(override val uuid: String,
                      val imageUrl: String?,
                      override val name: String,
                      var isSelected: Boolean = false,
                      val typeName: String,
                      val imageMasked: Boolean,
                      var transformedUrl: String? = null)
  : RatingItem {
  override val label: String?
    get() = imageUrl
  override val subtitle: String?
    get() = transformedUrl

  override fun toString(): String =
    "EntityToSelect(uuid=$uuid, imageUrl=$imageUrl, name=$name, isSelected=$isSelected, typeName=$typeName, imageMasked=$imageMasked, transformedUrl=$transformedUrl)"
}
