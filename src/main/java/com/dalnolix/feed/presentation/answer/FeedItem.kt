/*
 * Describes one feed entry by its type and optional survey and question ids. key joins both ids
 * with a dash, and a null id prints as "null". The nested enum marks LOADING, ERROR and FINISH as
 * non-interactive and maps question type strings to types through parse.
 */
package com.dalnolix.feed.presentation.answer

data class FeedItem(val type: FeedItemType,
                    val surveyUuid: String? = null,
                    val questionUuid: String? = null,
                    var isFirst: Boolean = false) {
  val key = "$surveyUuid-$questionUuid"

  val isInteractive: Boolean get() = type.isInteractive

  enum class FeedItemType(private val interactive: Boolean = true) {
    CHECKABLE_QUESTION,
    RATING,
    TEXT_LIST_BUILDER,
    IMAGE_LIST_BUILDER,
    ATTITUDE_QUESTION,
    LOADING(false),
    ERROR(false),
    FINISH(false);

    val isInteractive get() = interactive

    companion object Factory {
      fun parse(questionType: String,
                optionsType: String? = null,
                listType: String? = null): FeedItemType = when (questionType) {
        "single-select", "multi-select" -> CHECKABLE_QUESTION
        "ratings" -> RATING
        "list-builder", "multi-list-builder" -> when {
          // For list builders optionsType must be non-null or !! throws; e.g. ("list-builder",
          // "descriptors", null) gives TEXT_LIST_BUILDER, and any other pair without listType
          // "text" gives IMAGE_LIST_BUILDER.
          optionsType!! == "descriptors" || listType == "text" -> TEXT_LIST_BUILDER
          else -> IMAGE_LIST_BUILDER
        }
        "attitude" -> ATTITUDE_QUESTION
        else -> throw IllegalArgumentException("$questionType type with options type $optionsType are unsupported")
      }
    }
  }
}
