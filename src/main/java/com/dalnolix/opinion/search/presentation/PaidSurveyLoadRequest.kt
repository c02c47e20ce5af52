/*
 * Drives an opinion search screen: a blank query shows recently viewed opinions, and any other
 * query pages results through batchLoader and pushes each resulting list into resultSubject. A
 * query change stops the running search, resets the loader and clears resultList, then waits for
 * the clear-entities call before taking the recently viewed path or searchQuery. The loader
 * fetches pages of hits by page number and maps them through fetchEntitiesByIds, which loads
 * opinions for every id collected so far, so each emission is the full list. resultList is shared,
 * mutable state that every path clears and rebuilds before emitting a snapshot of it.
 */
package com.dalnolix.opinion.search.presentation

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.Flowable
import io.reactivex.Observable
import com.dalnolix.AppStrings
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.PageEndChecker
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchEntitiesProvider
import com.dalnolix.opinion.search.domain.EntitySearchUseCase
import com.dalnolix.opinion.search.domain.FilterOpinionsByUuidsUseCase
import com.dalnolix.opinion.search.domain.OpinionsWithRatesUseCase
import com.dalnolix.search.Placeholder
import com.dalnolix.search.Placeholders
import com.dalnolix.search.SearchResult
import com.dalnolix.search.SearchResultList
import com.dalnolix.search.SearchResultModel
import com.dalnolix.search.SearchViewModel
import com.dalnolix.survey.data.PagedLoader

/**
 * Searches opinions; while the query is blank it shows the recently viewed ones.
 */
class PaidSurveyLoadRequest(
    private val batchLoader: PagedLoader<SearchResult>,
    private val getLastSeenEntitiesUseCase: OpinionsWithRatesUseCase,
    private val resultList: SearchResultList,
    private val loadMoreStrategy: PageEndChecker,
    private val getSortedEntitiesResultsUseCase: FilterOpinionsByUuidsUseCase,
    private val clearEntitiesForQueryUseCase: RatingSearchEntitiesProvider,
    private val searchEntitiesUseCase: EntitySearchUseCase
) : SearchViewModel() {

    companion object {
        /**
         * Used both as the page size of every search request and as the loader's pageSize.
         */
        private const val PAGE_LIMIT = 24
    }

    private val defaultSections: Placeholders by lazy {
        createDefaultSections()
    }
    private val entityType = "opinions"
    /**
     * Keeps the latest model, so a late subscriber to resultsStream gets the current list at once.
     */
    private var resultSubject: BehaviorSubject<SearchResultModel> = BehaviorSubject.create()
    private val searchDisposables: DisposableHolder by lazy {
        createSearchDisposables()
    }
    private val recentlyViewedDisposables: DisposableHolder by lazy {
        createRecentlyViewedDisposables()
    }
    private val queryDisposables: DisposableHolder by lazy {
        createEntityDisposables()
    }
    /**
     * Grows with every page the mapper sees and is emptied only by clearResults, so it holds every
     * id found for the current query.
     */
    private val loadedIds: MutableList<String> = mutableListOf()
    /**
     * Set by onStopped and read once: only the next model seen by resultsStream gets animate
     * false, after which this is reset to false.
     */
    private var firstLoad: Boolean = false

    private val recentlyViewedHeader: SearchResult by lazy { createRecentlyViewedHeader() }

    private val opinionsHeader: SearchResult by lazy { createHeaderOpinions() }

    /**
     * The loader asks searchPage for hits with a page size of 24, and fetchEntitiesByIds turns
     * them into opinions; the recently viewed list is shown until a query is typed.
     */
    init {
        batchLoader.source = { page: Int, query: String ->
            searchPage(page, query)
        }
        batchLoader.setMapper { uuids: List<SearchResult> ->
            fetchEntitiesByIds(uuids)
        }
        batchLoader.pageSize = PAGE_LIMIT
        observeRecentlyViewed()
    }

    override val resultsStream: Observable<SearchResultModel> get() = resultSubject
        .map {
            it.query = query
            // The map runs once per subscriber, so with several subscribers only the first to see
            // a model after onStopped(true) gets animate false.
            it.animate = !firstLoad
            firstLoad = false
            it
        }

    override val placeholders: Placeholders get() = defaultSections

    /**
     * Call when query is changed in the search box.
     */
    override fun onQueryChanged(query: String) {
        // Stopping the old search and resetting the loader first keeps late pages of the previous
        // query out of the cleared list.
        searchDisposables.dispose()
        batchLoader.reset()
        clearResults()
        // The query is handled only after this call succeeds; on failure a model flagged as error
        // is emitted instead.
        clearEntitiesForQueryUseCase.getEntitySearchQuery().subscribe({
            handleQuery(query)
        }, {
            handleError(it)
        }).also {
            queryDisposables.replace(it)
        }
    }

    /**
     * Call when results are scrolled.
     */
    override fun onListScrolled(visibleItemCount: Int, totalItemCount: Int) {
        // A blank query means the recently viewed list is shown, which has no further pages to
        // load.
        if (loadMoreStrategy.shouldLoadMore(visibleItemCount, totalItemCount, batchLoader.isEndReached, false)
            && query.isNotBlank()
        ) {
            loadMoreIfNeeded()
        }
    }

    override fun onStopped(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    override fun onCleared() {
        // Any holder not yet used is created by its lazy delegate just to be disposed here.
        listOf(recentlyViewedDisposables, searchDisposables, queryDisposables)
            .forEach {
                it.dispose()
            }
    }

    private fun loadMoreIfNeeded() {
        // Skipped while a page is in flight, so a burst of scroll events appends a single loader
        // row and sends a single request.
        if (batchLoader.isLoading.not()) {
            resultList.addLoader(query)
            emitIdleState()
            subscribeToSearch(query, false)
        }
    }

    private fun resetSearch() {
        query = ""
        observeRecentlyViewed()
    }

    private fun handleError(e: Throwable) {
        resultList.removeLoaders()
        emitLoadingState()
        Timber.d(e)
    }

    private fun clearResults() {
        resultList.clear()
        loadedIds.clear()
    }

    // A changed query becomes the current one and starts from the first page.
    private fun searchQuery(query: String) {
        val firstPage = query != this.query
        if (firstPage) {
            this.query = query
        }

        subscribeToSearch(query, firstPage)
    }

    private fun handleQuery(query: String) {
        // Example: "  " is blank, so the query becomes an empty string and the recently viewed
        // stream is subscribed again.
        if (query.isBlank()) {
            resetSearch()
        } else {
            searchQuery(query)
        }
    }

    private fun emitLoadingState() {
        // handleError drops loader rows before this, so the model flagged as error carries only
        // the rows already loaded.
        resultSubject.onNext(SearchResultModel(resultList.results, error = true))
    }

    private fun updateResults(opinions: List<SearchResult>) {
        // Each emission already holds every loaded id, so the list is rebuilt rather than appended
        // to; an empty result leaves it without a header.
        resultList.clear()
        if (opinions.isNotEmpty()) {
            resultList.updateResults(opinions, opinionsHeader)
        }
    }

    private fun handleErrorRecentlyViewed(e: Throwable) {
        Timber.d(e)
        resultList.clear()
        emitIdleState()
    }

    private fun showSearchResults(query: String) {
        resultList.clear()
        resultList.addFirst(opinionsHeader)
        resultList.addLoader(query)
        emitIdleState()
    }

    private fun buildRecentlyViewedModel(entities: List<SearchResult>): SearchResultModel {
        resultList.clear()
        if (entities.isNotEmpty()) {
            resultList.updateResults(entities, recentlyViewedHeader)
        }
        return SearchResultModel(resultList.results)
    }

    private fun subscribeToSearch(query: String, firstPage: Boolean) {
        // Stops the recently viewed stream so its updates cannot overwrite search results.
        recentlyViewedDisposables.dispose()
        batchLoader.load(query)
            .doOnSubscribe {
                // Header and loader rows are added only for a new query; later pages rely on the
                // loader row added by loadMoreIfNeeded.
                if (firstPage) {
                    showSearchResults(query)
                }
            }
            .map {
                updateResults(it)
            }
            .subscribe({
                emitIdleState()
            }, {
                handleError(it)
            }).also {
                searchDisposables.replace(it)
            }
    }

    private fun observeRecentlyViewed() {
        // On error the list is cleared and an empty model is emitted, so no stale rows are kept.
        getLastSeenEntitiesUseCase.loadOpinionsWithRates().map { it ->
            buildRecentlyViewedModel(it)
        }.subscribe({
            resultSubject.onNext(it)
        }, { e ->
            handleErrorRecentlyViewed(e)
        }).also {
            recentlyViewedDisposables.replace(it)
        }
    }

    private fun emitIdleState() = resultSubject.onNext(SearchResultModel(resultList.results))

    private fun createRecentlyViewedHeader(): SearchResult {
        return SearchResult(SearchResult.ItemType.HEADER_OPINIONS, stringResId = AppStrings.search_recently_viewed)
    }

    private fun createHeaderOpinions() = SearchResult(
        SearchResult.ItemType.HEADER_OPINIONS, stringResId = AppStrings.search_opinion_results
    )

    private fun createSearchDisposables(): DisposableHolder {
        return DisposableHolder()
    }

    private fun fetchEntitiesByIds(uuids: List<SearchResult>): Flowable<List<SearchResult>> {
        // A hit without a uuid throws here. Example: after two pages of 24 hits, loadedIds holds
        // 48 ids and all 48 are requested again.
        val allUuids = uuids.map { it.uuid!! }
        loadedIds.addAll(allUuids)

        return getSortedEntitiesResultsUseCase.loadOpinionsByUuids(loadedIds)
    }

    private fun searchPage(page: Int, query: String) = searchEntitiesUseCase.searchEntityResponses(page, PAGE_LIMIT, query)

    private fun createEntityDisposables() = DisposableHolder()

    private fun createRecentlyViewedDisposables() = DisposableHolder()

    private fun createDefaultSections(): Placeholders {
        return Placeholders(
            emptyPlaceholder = Placeholder(
                AppStrings.search_for_entity
            ),
            noResultsPlaceholder = Placeholder(
                AppStrings.search_empty_placeholder
            ),
            errorPlaceholder = Placeholder(
                AppStrings.search_error_placeholder
            )
        )
    }
}
