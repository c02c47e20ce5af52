/*
 * Keeps an ordered, mutable list of result rows in which loader rows act as temporary
 * placeholders. Callers read it through a copy.
 */
package com.dalnolix.search

class SearchResultList {

    private val items = mutableListOf<SearchResult>()

    /**
     * With items [A, LOADER], calling updateResults([B], H) removes the loader to leave [A], puts
     * H in front to give [H, A], and then appends B to give [H, A, B].
     */
    fun updateResults(list: List<SearchResult>, result: SearchResult? = null) {
        items.removeAll(::isLoaderItem)
        result?.let { addFirst(it) }
        items.addAll(list)
    }

    private fun isLoaderItem(it: SearchResult): Boolean =
        it.itemType == SearchResult.ItemType.LOADER

    private fun isLoaderEntry(it: SearchResult): Boolean =
        it.itemType == SearchResult.ItemType.LOADER

    fun addFirst(result: SearchResult) {
        items.add(0, result)
    }

    fun clear() {
        items.clear()
    }

    /**
     * Returns a new copy on each read, so later changes to the list don't alter a list the caller
     * already holds.
     */
    val results: List<SearchResult> get() = items.toList()

    fun removeLoaders() { items.removeAll(::isLoaderEntry) }

    /**
     * Appends to the end, after any existing rows.
     */
    fun addLoader(message: String) {
        items.add(
            SearchResult(
                SearchResult.ItemType.LOADER,
                text = message
            )
        )
    }
}
