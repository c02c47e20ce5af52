/*
 * A selectable option on a rating screen that exposes its private id, label and name through
 * RatingItem. isSelected and transformedUrl can change after creation.
 */
package com.dalnolix.feed.presentation.answer.rating

data class EntityToSelect(private val uuid: String,
                      private val label: String?,
                      private val name: String,
                      var isSelected: Boolean = false,
                      val typeName: String,
                      val isImageMasked: Boolean,
                      var transformedUrl: String? = null)
  : RatingItem {
  override fun getUuid() = uuid

  override fun getLabel() = label

  override fun getName() = name

  /**
   * The subtitle stays null until transformedUrl is set.
   */
  override fun getSubtitle() = transformedUrl

  override fun toString(): String =
    "EntityToSelect(uuid=$uuid, label=$label, name=$name, isSelected=$isSelected, typeName=$typeName, isImageMasked=$isImageMasked, transformedUrl=$transformedUrl)"
}
