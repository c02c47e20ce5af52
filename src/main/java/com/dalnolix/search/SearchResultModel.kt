/*
 * Holds the result rows together with their query, an animation flag and an error flag.
 */
package com.dalnolix.search

data class SearchResultModel(
    val results: List<SearchResult>,
    var query: String = "",
    var animate: Boolean = false,
    val error: Boolean = false
)
