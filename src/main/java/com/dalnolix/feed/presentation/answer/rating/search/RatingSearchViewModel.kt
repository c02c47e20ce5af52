/*
 * Drives a paged entity search for a rating question and pushes each list state to observers
 * through a BehaviorSubject. start must run first: it gives the paged loader its page size, page
 * source and mapper, then loads the suggested entities under a suggestions header. Each query
 * change cancels the current load, resets the loader and lists, and once stored entities are
 * cleared either reloads suggestions for a blank query or loads search pages under a
 * search-results header. Every page adds its uuids to a running list that is sorted again as a
 * whole, and errors from these loads empty the lists and emit an error state.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import timber.log.Timber

import kotlinx.coroutines.CoroutineDispatcher

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.rxSingle

import com.dalnolix.AppStrings
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.PageEndChecker
import com.dalnolix.opinion.search.domain.SearchEntitiesUseCase
import com.dalnolix.search.Placeholder
import com.dalnolix.search.Placeholders
import com.dalnolix.search.SearchResult
import com.dalnolix.search.SearchResultList
import com.dalnolix.search.SearchResultModel
import com.dalnolix.search.SearchViewModel
import com.dalnolix.survey.data.PagedLoader

class RatingSearchViewModel(
    private val batchLoader: PagedLoader<SearchResult>,
    private val searchResultList: SearchResultList,
    private val loadMoreStrategy: PageEndChecker,
    private val getSortedSearchResultsUseCase: RatedItemsUseCase,
    private val getSuggestionsSearchResultUseCase: SortedRatedItemsUseCase,
    private val clearEntitiesForQueryUseCase: RatingSearchEntitiesProvider,
    private val searchEntitiesForRatingQuestionUseCase: SearchEntitiesUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : SearchViewModel() {

    /**
     * Both stay null until start runs; hasSurveyAndQuestion checks them so start configures the
     * loader only once.
     */
    private var surveyUuid: String? = null
    private var questionUuid: String? = null
    private lateinit var suggestedResultsUuids: List<String>
    /**
     * Set by onStopped, then read and reset by setFields, so only the next emitted model is
     * unanimated.
     */
    private var clearPending = false

    private val source = "feed"
    /**
     * Hands the latest model to each new subscriber, so a re-attached view gets the current list
     * at once.
     */
    private val queryRelay = BehaviorSubject.create<SearchResultModel>()
    /**
     * Uuids of every page loaded for the current query; cleared on a query change and on error.
     */
    private val collectedUuids: MutableList<String> = mutableListOf()

    private val pageSize = 24

    private val searchConfig by lazy { createSearchConfig() }
    private val searchDisposables by lazy { DisposableHolder() }
    private val suggestionDisposables by lazy { DisposableHolder() }
    private val queryDisposables by lazy { DisposableHolder() }

    private val ratingHeaderSection by lazy { buildRatingHeaderSection() }
    private val searchHeaderSection by lazy { buildSearchHeaderSection() }

    override val placeholders get() = searchConfig
    override val resultsStream: Observable<SearchResultModel> get() = queryRelay.map { setFields(it) }

    fun start(
        surveyUuid: String,
        questionUuid: String,
        suggestedUuids: ArrayList<String>
    ) {
        // A second call, such as from a re-created view, leaves the loader and suggestions as they
        // are.
        if (hasSurveyAndQuestion()) return
        this.questionUuid = questionUuid
        this.surveyUuid = surveyUuid

        // searchEntitiesPage passes the loader's pageSize with !!, so it has to be set
        // before the loader's source can run.
        batchLoader.pageSize = pageSize
        batchLoader.source = { page, query ->
            searchEntitiesPage(surveyUuid, questionUuid, batchLoader, page, query)
        }
        batchLoader.setMapper { result -> buildRatingResults(result) }
        this.suggestedResultsUuids = suggestedUuids

        loadSuggestions(suggestedUuids, ratingHeaderSection)
    }

    override fun onListScrolled(lastVisibleItem: Int, totalItemCount: Int) {
        if (loadMoreStrategy.shouldLoadMore(lastVisibleItem, totalItemCount, batchLoader.isEndReached, false)) {
            // Suggestions, shown for a blank query, are not paged.
            if (query.isNotBlank()) loadMoreIfNeeded()
        }
    }

    override fun onStopped(stopped: Boolean) {
        clearPending = stopped
    }

    override fun onQueryChanged(query: String) {
        // The running page load is dropped first so a late page cannot refill the lists cleared
        // below; the search itself runs only after the stored entities are cleared.
        queryDisposables.dispose()
        batchLoader.reset()
        clearResults()
        searchDisposables.replace(
            clearEntitiesForQueryUseCase.getEntitySearchQuery().subscribe(
                { runDeferredSearch(query) },
                { handleError(it) }
            )
        )
    }

    override fun onCleared() {
        listOf(queryDisposables, suggestionDisposables, searchDisposables)
            .forEach { it.dispose() }
    }

    private fun hasSurveyAndQuestion() = questionUuid != null && surveyUuid != null

    /**
     * Page source for the loader: rxSingle runs the use case on ioDispatcher and emits its result
     * as the page's Single.
     */
    private fun searchEntitiesPage(
        surveyUuid: String,
        questionUuid: String,
        loader: PagedLoader<SearchResult>,
        page: Int,
        query: String
    ) = rxSingle(ioDispatcher) {
        searchEntitiesForRatingQuestionUseCase.searchEntities(
            page,
            query,
            surveyUuid,
            questionUuid,
            loader.pageSize!!
        )
    }

    private fun createSearchConfig() = Placeholders(
        Placeholder(AppStrings.searchStartPlaceholder),
        Placeholder(AppStrings.searchEmptyPlaceholder),
        Placeholder(AppStrings.searchErrorPlaceholder)
    )

    // Runs once the entities stored for the previous query have been cleared
    private fun runDeferredSearch(query: String) {
        if (query.isBlank()) {
            searchWithSuggestions(query)
        } else {
            searchByQuery(query)
        }
    }

    private fun clearResults() {
        searchResultList.clear()
        collectedUuids.clear()
    }

    private fun searchByQuery(query: String) {
        // Cancels a pending suggestions load so it cannot overwrite the search results.
        suggestionDisposables.dispose()

        // E.g. stored "ab" and new "abc" gives reset true, so subscribing shows the header and a
        // loader row at once; repeating "ab" skips that and the list stays empty until the page
        // arrives.
        val reset = (query != this.query)
        if (reset) {
            this.query = query
        }

        runSearch(query, reset)
    }

    private fun searchWithSuggestions(query: String) {
        this.query = query
        loadSuggestions(suggestedResultsUuids, ratingHeaderSection)
    }

    private fun runSearch(searchText: String, newSearch: Boolean) {
        // Each emission clears the list and refills it under the search header; an empty emission
        // leaves the list empty, header included.
        queryDisposables.replace(
            batchLoader
                .load(searchText)
                .doOnSubscribe { if (newSearch) startNewSearch(searchText) }
                .map { newEntityUuids ->
                    searchResultList.clear()
                    if (newEntityUuids.isNotEmpty()) {
                        searchResultList.updateResults(newEntityUuids, searchHeaderSection)
                    }
                }
                .subscribe(
                    { emitState() },
                    { handleError(it) }
                )
        )
    }

    private fun loadSuggestions(suggestions: List<String>, headerResult: SearchResult) {
        // questionUuid!! needs start to have run; start calls this only after setting it.
        suggestionDisposables.replace(
            getSuggestionsSearchResultUseCase.loadSortedRatedItems(suggestions, questionUuid!!, "ratings").subscribe(
                { searchResultsList -> showSearchResults(searchResultsList, headerResult) },
                { handleError(it) }
            )
        )
    }

    private fun showSearchResults(searchResultsList: List<SearchResult>, headerResult: SearchResult) {
        updateResults(searchResultsList, headerResult)
        emitState()
    }

    // Accumulates the uuids of every loaded page and sorts them all together
    private fun buildRatingResults(searchResultsList: List<SearchResult>) = run {
        collectSearchResultUuids(searchResultsList)
        getSortedSearchResultsUseCase.loadRatedItems(collectedUuids, "ratings")
    }

    private fun collectSearchResultUuids(searchResultList: List<SearchResult>) {
        // Each result must carry a uuid; a null one throws here.
        val resultsUuid = searchResultList.map { it.uuid!! }
        collectedUuids.addAll(resultsUuid)
    }

    private fun updateResults(
        results: List<SearchResult>,
        questionHeaderSearchResult: SearchResult
    ) {
        // Clearing first makes the new rows replace rather than join the old ones; an empty list
        // shows no header.
        searchResultList.clear()
        if (results.isNotEmpty()) {
            searchResultList.updateResults(results, questionHeaderSearchResult)
        }
    }

    /**
     * Empties both lists and drops loader rows, emits the empty list flagged as an error, then
     * logs the error at debug level.
     */
    private fun handleError(error: Throwable) {
        searchResultList.clear()
        collectedUuids.clear()
        searchResultList.removeLoaders()
        emitLoadingState()

        Timber.d(error)
    }

    private fun emitState() {
        queryRelay.onNext(SearchResultModel(searchResultList.results))
    }

    private fun emitLoadingState() {
        queryRelay.onNext(
            SearchResultModel(
                results = searchResultList.results,
                error = true
            )
        )
    }

    private fun startNewSearch(query: String) {
        // Runs on subscription of a new search, so the header and a loader row for the query show
        // before the first page arrives.
        searchResultList.clear()
        searchResultList.addFirst(searchHeaderSection)
        searchResultList.addLoader(query)
        emitState()
    }

    private fun loadMoreIfNeeded() {
        // The isLoading check keeps scrolling from starting a second load while one is in flight;
        // newSearch false keeps the header from being rebuilt.
        if (!batchLoader.isLoading) {
            searchResultList.addLoader(query)
            emitState()
            runSearch(query, newSearch = false)
        }
    }

    // Animates the emitted results unless a stop was reported since the last emission
    private fun setFields(model: SearchResultModel): SearchResultModel {
        model.query = query
        model.animate = !clearPending
        // E.g. onStopped(true) followed by two emissions: the first has animate false, the second
        // true.
        clearPending = false
        return model
    }

    /**
     * Both headers share the HEADER_FEED type and differ only in their string; each is built once
     * through its lazy field.
     */
    private fun buildRatingHeaderSection() = SearchResult(
        itemType = SearchResult.ItemType.HEADER_FEED,
        stringResId = AppStrings.suggestionsHeader
    )

    private fun buildSearchHeaderSection() = SearchResult(
        itemType = SearchResult.ItemType.HEADER_FEED,
        stringResId = AppStrings.searchResultsHeader
    )

}
