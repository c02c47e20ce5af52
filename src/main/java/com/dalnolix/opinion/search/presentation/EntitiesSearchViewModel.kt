/*
 * Drives an entity search screen: at startup it lists recently viewed entities, and a non-blank
 * query replaces them with paged search results. Each search cancels pending page loads, resets
 * the batch loader and clears the list and collected ids. It then runs the clear-entities use
 * case, and only after that succeeds does it handle the query. Pages come from loadPage, and every
 * page's ids pile up in entityIds so sortEntities can re-sort the whole set. Each model passes
 * through setFields, which adds the current query text and the history flag.
 */
package com.dalnolix.opinion.search.presentation

import timber.log.Timber

import com.dalnolix.app.DisposableBag
import com.dalnolix.app.LoadMoreStrategy
import com.dalnolix.feed.presentation.answer.rating.search.ClearEntitiesForQueryUseCase
import com.dalnolix.mobile.online.R
import com.dalnolix.opinion.search.domain.GetLastSeenEntitiesUseCase
import com.dalnolix.opinion.search.domain.GetSortedEntitiesResultsUseCase
import com.dalnolix.opinion.search.domain.SearchEntitiesUseCase
import com.dalnolix.search.BaseSearchViewModel
import com.dalnolix.search.SearchItemModel
import com.dalnolix.search.SearchResultList
import com.dalnolix.search.SearchResultModel
import com.dalnolix.search.SearchStateMessage
import com.dalnolix.search.SearchStateMessages
import com.dalnolix.survey.data.BatchLoader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EntitiesSearchViewModel(
    private val batchLoader: BatchLoader<SearchItemModel>,
    private val getLastSeenEntitiesUseCase: GetLastSeenEntitiesUseCase,
    private val resultList: SearchResultList,
    private val loadMoreStrategy: LoadMoreStrategy,
    private val getSortedEntitiesResultsUseCase: GetSortedEntitiesResultsUseCase,
    private val clearEntitiesForQueryUseCase: ClearEntitiesForQueryUseCase,
    private val searchEntitiesUseCase: SearchEntitiesUseCase
) : BaseSearchViewModel() {

    /**
     * Read and reset by setFields, so only the first model after a configuration change gets
     * hasHistory = false.
     */
    private var changingConfiguration = false

    override val searchStrings: SearchStateMessages by lazy {
        SearchStateMessages(
            SearchStateMessage(R.string.search_for_entity),
            SearchStateMessage(R.string.no_results_found),
            SearchStateMessage(R.string.unable_to_load)
        )
    }

    private val category = "opinions"

    private var searchResultModel: s1.a_2<SearchResultModel> = s1.a_2.w0()

    private val searchDisposables by lazy { DisposableBag() }

    private val viewModelDisposables by lazy { DisposableBag() }

    private val recentDisposables by lazy { DisposableBag() }

    /**
     * Holds the ids of every page loaded for the current query, in load order. clearResults
     * empties it on each new search, so sorting never mixes in ids from an earlier query.
     */
    private val entityIds = mutableListOf<String>()

    private val resultsHeader by lazy {
        SearchItemModel(
            itemType = SearchItemModel.ItemType.HEADER_OPINIONS,
            headerId = R.string.results
        )
    }

    private val recentlyViewedHeader by lazy {
        SearchItemModel(
            itemType = SearchItemModel.ItemType.HEADER_OPINIONS,
            headerId = R.string.recently_viewed
        )
    }

    /**
     * The page loader, transformer and page size are set before any load can start. Recently
     * viewed entities then load at once, so the screen has content before a query is typed.
     */
    init {
        batchLoader.setPageLoader { offset, query -> loadPage(offset, query) }
        batchLoader.setResultsTransformer { elements -> sortEntities(elements) }
        batchLoader.setPageSize(PAGE_SIZE)
        loadRecentlyViewed()
    }

    override fun getResults(): Observable<SearchResultModel> {
        return searchResultModel.R { setFields(it) }
    }

    override fun search(query: String) {
        searchDisposables.dispose()
        batchLoader.reset()
        clearResults()
        // The clear use case's subscription is kept in recentDisposables, which only onCleared
        // disposes, so a new search does not cancel it. On failure the query is never handled and
        // handleError shows the error row instead.
        recentDisposables.add(
            clearEntitiesForQueryUseCase
                .execute()
                .u(
                    { handleQuery(query) },
                    { throwable -> handleError(throwable) }
                )
        )
    }

    private fun clearResults() {
        resultList.clear()
        entityIds.clear()
    }

    override fun onScrolled(lastVisibleItemPosition: Int, itemCount: Int) {
        // Paging needs loadMoreStrategy to agree given the scroll position, item count and loader
        // state. It also needs a non-blank query, so scrolling recently viewed items never fetches
        // pages.
        if (loadMoreStrategy.shouldLoadMore(lastVisibleItemPosition, itemCount, batchLoader.isLoading())) {

            if (!getSearchQuery().isBlank()) {
                loadNextPage()
            }
        }
    }

    override fun onCleared() {
        viewModelDisposables.dispose()
        searchDisposables.dispose()
        recentDisposables.dispose()
    }

    private fun emitLoadingState() {
        searchResultModel.e(SearchResultModel(resultList.items, isLoading = true))
    }

    private fun emitResults() {
        searchResultModel.e(SearchResultModel(resultList.items))
    }

    /**
     * When the recently viewed list is empty, the result list stays empty with no header. On
     * error, handleErrorRecentlyViewed clears the list and publishes it.
     */
    private fun loadRecentlyViewed() {
        viewModelDisposables.add(
            getLastSeenEntitiesUseCase
                .execute()
                .J { entities ->
                    resultList.clear()
                    if (entities.isNotEmpty()) {
                        resultList.addItems(entities, recentlyViewedHeader)
                    }
                    SearchResultModel(resultList.items)
                }
                .X(
                    { searchResultModel.e(it) },
                    { handleErrorRecentlyViewed(it) }
                )
        )
    }

    // Remembers the ids of every loaded page so the whole result set is re-sorted together
    private fun sortEntities(results: List<SearchItemModel>): Flowable<List<SearchItemModel>> {
        // Every loaded item must have a non-null id, or this throws. For example, two pages of 24
        // give 48 ids, all passed for sorting together.
        entityIds.addAll(results.map { it.id!! })
        return getSortedEntitiesResultsUseCase.execute(entityIds)
    }

    private fun loadPage(offset: Int, query: String): Single<List<SearchItemModel>> {
        // Uses the same PAGE_SIZE that init gives batchLoader, so both agree on page length.
        return searchEntitiesUseCase.execute(offset, PAGE_SIZE, query)
    }

    private fun resetSearch() {
        setSearchQuery("")
        loadRecentlyViewed()
    }

    private fun handleError(throwable: Throwable) {
        resultList.showError()
        emitResults()
        Timber.d(throwable)
    }

    private fun handleErrorRecentlyViewed(throwable: Throwable) {
        Timber.d(throwable)
        resultList.clear()
        emitResults()
    }

    private fun onQueryChanged(query: String) {
        // Typing "cat" after "ca" gives true. Submitting "cat" again gives false, which skips the
        // header-and-loading placeholder in loadQueryResults.
        val queryChanged = query != getSearchQuery()
        if (queryChanged) {
            setSearchQuery(query)
        }
        loadQueryResults(query, queryChanged)
    }

    private fun handleQuery(query: String) {
        if (query.isBlank()) {
            resetSearch()
        } else {
            onQueryChanged(query)
        }
    }

    private fun loadQueryResults(query: String, queryChanged: Boolean) {
        // Disposing this cancels a pending recently viewed load, so it cannot overwrite the query
        // results.
        viewModelDisposables.dispose()
        searchDisposables.add(
            batchLoader
                .load(query)
                .t {
                    if (queryChanged) restoreQuery(query)
                }
                .J { results ->
                    resultList.clear()
                    if (results.isNotEmpty()) {
                        resultList.addItems(results, resultsHeader)
                    }
                }
                .X(
                    { emitResults() },
                    { handleError(it) }
                )
        )
    }

    private fun loadNextPage() {
        // Once the loader is fully loaded this does nothing. Otherwise a loading row is published
        // first. The reload passes queryChanged = false, so the current rows are not swapped for
        // the placeholder.
        if (!batchLoader.isFullyLoaded()) {
            resultList.showLoading(getSearchQuery())
            emitResults()
            loadQueryResults(getSearchQuery(), false)
        }
    }

    /**
     * Changes the model in place. After setChangingConfiguration(true), the next model has
     * hasHistory = false and later ones have true.
     */
    private fun setFields(searchResultModel: SearchResultModel): SearchResultModel = searchResultModel.apply {
        queryText = getSearchQuery()
        hasHistory = !changingConfiguration
        changingConfiguration = false
    }

    private fun restoreQuery(query: String) {
        resultList.clear()
        resultList.addHeader(resultsHeader)
        resultList.showLoading(query)
        emitResults()
    }

    override fun setChangingConfiguration(changingConfiguration: Boolean) {
        this.changingConfiguration = changingConfiguration
    }

    companion object {
        private const val PAGE_SIZE = 24
    }

}
