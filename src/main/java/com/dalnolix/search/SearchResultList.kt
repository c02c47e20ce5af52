package com.dalnolix.search

class SearchResultList {

    private val results = mutableListOf<SearchResult>()

    /**
     * Drops every loader row, puts the optional result first, then appends the list. For example,
     * [A, LOADER] with list [B] and result H gives [H, A, B].
     */
    fun updateResults(list: List<SearchResult>, result: SearchResult? = null) {
        results.removeAll(::isLoaderItem)
        result?.let { addFirst(it) }
        results.addAll(list)
    }

    private fun isLoaderItem(it: SearchResult): Boolean =
        it.itemType == SearchResult.ItemType.LOADER

    private fun isLoaderEntry(it: SearchResult): Boolean =
        it.itemType == SearchResult.ItemType.LOADER

    fun addFirst(result: SearchResult) {
        results.add(0, result)
    }

    fun clear() {
        results.clear()
    }

    /**
     * Returns a copy, so later changes here never show in a list already handed out.
     */
    fun getResults(): List<SearchResult> = results.toList()

    fun removeLoaders() { results.removeAll(::isLoaderEntry) }

    fun addLoader(message: String) {
        results.add(
            SearchResult(
                SearchResult.ItemType.LOADER,
                text = message
            )
        )
    }
}
