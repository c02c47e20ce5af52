/*
 * Maps a question type to a result item type: "ratings" gives RATING rows, any other value
 * IMAGE_LIST_BUILDER rows.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import com.dalnolix.search.SearchResult

class SearchTypeMapper {

    fun mapToSearchType(questionType: String): SearchResult.ItemType {
        return if (questionType == "ratings") {
            SearchResult.ItemType.RATING
        } else {
            SearchResult.ItemType.IMAGE_LIST_BUILDER
        }
    }
}
