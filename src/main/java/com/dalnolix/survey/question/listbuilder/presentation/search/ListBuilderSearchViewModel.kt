/*
 * Runs a paged item search for one survey question and keeps the shown results marked against the
 * question's saved selection. initialize must run first: it points batchLoader at createSearchPage
 * and, for the grid type, seeds the list with suggestions. Query changes start a search whose
 * pages reach listSubject. listSubject is combined with the observed selection by resultsCombiner,
 * and the merged list lands in searchResultList. Each change is published through
 * searchResultSubject, and resultsStream stamps the current query and animation flag on every
 * model.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search

import timber.log.Timber

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.PageEndChecker
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.feed.presentation.answer.rating.search.SortedRatedItemsUseCase
import com.dalnolix.search.Placeholder
import com.dalnolix.search.Placeholders
import com.dalnolix.search.SearchResult
import com.dalnolix.search.SearchResultList
import com.dalnolix.search.SearchResultModel
import com.dalnolix.search.SearchViewModel
import com.dalnolix.survey.data.PagedLoader
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.LoadSearchResultsUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.ObserveSelectionUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.SearchSuggestionsUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.UpdateSelectionUseCase
import io.reactivex.subjects.BehaviorSubject

class ListBuilderSearchViewModel(private val batchLoader: PagedLoader<SearchResult>, private val searchResultList: SearchResultList, private val getSuggestionsSearchResultUseCase: SortedRatedItemsUseCase, private val loadMoreStrategy: PageEndChecker, private val getEntitiesForListBuilderUseCase: LoadSearchResultsUseCase, private val getDescriptorsSuggestionsForListBuilderUseCase: SearchSuggestionsUseCase, private val getSelectedItemsUseCase: ObserveSelectionUseCase, private val addSelectionUseCase: UpdateSelectionUseCase, private val removeSelectionUseCase: RemoveSelectionUseCase) : SearchViewModel() {

	private lateinit var questionType: String
	/**
	 * Holds the latest selection seen by resultsCombiner, which is the only place it is assigned.
	 * It is passed to both search use cases with every page request.
	 */
	private lateinit var selectedItems: List<SelectedItem>
	private lateinit var surveyUuid: String

	private var itemsType: String? = null

	private lateinit var questionUuid: String
	/**
	 * Set by onStopped and cleared by setFields after one model, so only the next published model
	 * is affected.
	 */
	private var refreshPending: Boolean = false;
	/**
	 * Given to batchLoader and also passed to both search use cases, so a page request asks for 24
	 * items.
	 */
	private val pageSize = 24
	/**
	 * Holds the running search subscription through replace in performSearch; disposed on every
	 * query change and in onCleared.
	 */
	private val searchDisposables by lazy { createDisposables() }
	private val resultsCombiner: BiFunction<List<SearchResult>, List<SelectedItem>, List<SearchResult>> = createResultsCombiner()

	private var compositeDisposable = CompositeDisposable()

	// source for displayed items within a search session
	private var listSubject: BehaviorSubject<List<SearchResult>> = BehaviorSubject.create()

	/**
	 * A BehaviorSubject, so a new subscriber to resultsStream receives the latest model at once.
	 */
	private val searchResultSubject = BehaviorSubject.create<SearchResultModel>()

	private val suggestionsHeader: SearchResult by lazy { createSuggestionsHeader() }

	private val listHeader by lazy {
		createListHeader()
	}

	/**
	 * The grid type's suggestion list, with its header when non-empty; it is shown again whenever
	 * the query becomes blank.
	 */
	private var displayedItems: MutableList<SearchResult> = mutableListOf()

	/**
	 * Only the first call takes effect, because isInitialized checks surveyUuid and questionUuid.
	 * An unsupported itemsType throws only after the fields and the loader source have been set.
	 */
	fun initialize(surveyUuid: String, questionUuid: String, questionType: String, itemsType: String, entityUuids: List<String>?) {
		if (!isInitialized()) {
			this.surveyUuid = surveyUuid
			this.questionUuid = questionUuid
			this.questionType = questionType
			this.itemsType = itemsType
			batchLoader.source = { page, query -> createSearchPage(itemsType, page, query) }
			batchLoader.pageSize = pageSize
			when (itemsType) {
				"entities_text" -> {
					observeSelectedItems()
					// needs to be empty at the start
					listSubject.onNext(emptyList())
				}
				"entities_grid" -> {
					// entityUuids must be non-null here. listSubject has no value until the
					// suggestions arrive, and combineLatest emits nothing until both of its
					// sources have emitted.
					searchSuggestions(entityUuids!!)
					observeSelectedItems()
				}
				"descriptors" -> {
					observeSelectedItems()
					// needs to be empty at the start
					listSubject.onNext(emptyList())
				}
				else -> throw IllegalArgumentException("Unsupported type $itemsType")
			}
		}
	}

	/**
	 * Looks the uuid up in the current searchResultList and toggles it: a selected item is removed
	 * and any other item is added. An unknown uuid does nothing. The item's isSelected flag
	 * refreshes only when the observed selection stream emits again and resultsCombiner reruns.
	 */
	override fun onItemSelected(uuid: String) {
		viewModelScope.launch {
			val selectedItem = searchResultList.results.find { it.uuid == uuid }

			if (selectedItem != null) {
				if (selectedItem.isSelected!!) {
					removeSelection(questionUuid, selectedItem.uuid!!, selectedItem.text!!, selectedItem.image, selectedItem.imageMasked)
				} else {
					addSelection(questionUuid, isListBuilderQuestion(), selectedItem.uuid!!,
							selectedItem.text!!, selectedItem.image, selectedItem.imageMasked)
				}
			}
		}
	}

	override fun onQueryChanged(query: String) {
		// A different query resets the loader, and any running search is stopped, before anything
		// else. This keeps the old query's paging state out of the new search.
		if (query != this.query) {
			batchLoader.reset()
		}
		// Disposed even when the query is unchanged, so resubmitting the same text cancels the
		// running page load before a new one starts.
		searchDisposables.dispose()
		if (query.isBlank()) {
			onEmptyQuery(query)
		} else {
			onNonBlankQuery(query)
		}
	}

	override val placeholders by lazy { createSearchModel() }

	/**
	 * setFields mutates each model in place rather than copying it.
	 */
	override val resultsStream: Observable<SearchResultModel> get() = searchResultSubject.map { setFields(it) }

	override fun onCleared() {
		compositeDisposable.dispose()
		searchDisposables.dispose()
	}

	override fun onListScrolled(firstVisible: Int, lastVisible: Int) {
		// The false argument is passed to the checker as is. A blank query never loads more.
		if (loadMoreStrategy.shouldLoadMore(firstVisible, lastVisible, batchLoader.isEndReached, false) && !query.isBlank()) {
			refreshWhenOffline()
		}
	}

	override fun onStopped(refreshing: Boolean) {
		refreshPending = refreshing
	}

	/**
	 * Entity types wrap the suspending use case with rxSingle, while descriptors returns a Single
	 * directly. For example, page 2 of "tea" for descriptors calls search(surveyUuid,
	 * questionUuid, 2, 24, "tea", selectedItems).
	 */
	private fun createSearchPage(itemsType: String, page: Int, query: String): Single<List<SearchResult>> {
		return when (itemsType) {
			"entities_grid", "entities_text" -> {
				rxSingle { getEntitiesForListBuilderUseCase.loadResults(surveyUuid, questionUuid, page, pageSize, query, selectedItems, itemsType) }
			}
			"descriptors" -> getDescriptorsSuggestionsForListBuilderUseCase.search(surveyUuid, questionUuid, page, pageSize, query, selectedItems)
			else -> throw UnsupportedOperationException("Unsupported types $itemsType")
		}
	}

	private fun createDisposables(): DisposableHolder {
		return DisposableHolder()
	}

	private fun observeSelectedItems() {
		val selectedObservable = getSelectedItemsUseCase.observeSelection(questionUuid).asObservable()
		// The combiner reruns whenever either source emits, and every merged list replaces
		// searchResultList in handleSuccessAction.
		val d = Observable.combineLatest(listSubject,
				selectedObservable,
				resultsCombiner).subscribe({
			handleSuccessAction(it)
		}, { handleError(it) })

		compositeDisposable.add(d)
	}

	private fun searchSuggestions(feed: List<String>) {
		// The suggestion list is built once: the live query fires again whenever a search stores opinions.
		val d = getSuggestionsSearchResultUseCase.loadSortedRatedItems(feed, questionUuid, questionType).take(1)
				.subscribe({
					emitSuggestedSearchResults(it)
				},
						{
							handleError(it)
						})

		compositeDisposable.add(d)
	}

	private fun emitSuggestedSearchResults(items: List<SearchResult>) {
		// Appends to the existing list, so this relies on take(1) for a single call. The header
		// goes to index 0 only when there are suggestions.
		displayedItems.addAll(items)
		if (items.isNotEmpty()) {
			displayedItems.add(0, listHeader)
		}
		listSubject.onNext(displayedItems)
	}

	private fun performSearch(query: String, isFiltered: Boolean) {
		// doOnSubscribe clears the list and shows the header plus a loader row before the first
		// page is requested, but only for a new query.
		val d = batchLoader.load(query).doOnSubscribe {
				if (isFiltered) {
					resetSearch(query)
				}
			}.subscribe(
					{
						showResults(it, isFiltered)
					},
					{
						handleError(it)
					})

		searchDisposables.replace(d)
	}

	private fun createSearchModel(): Placeholders {
		return when (itemsType) {
			"entities_grid" -> Placeholders(
					Placeholder(title = AppStrings.gridPlaceholderTitle),
					Placeholder(AppStrings.secondPlaceholderTitle),
					Placeholder(AppStrings.thirdPlaceholderTitle)
			)
			"entities_text", "descriptors" -> Placeholders(
					Placeholder(title = AppStrings.textPlaceholderTitle, subtitle = AppStrings.textPlaceholderSubtitle),
					Placeholder(AppStrings.secondPlaceholderTitle),
					Placeholder(AppStrings.thirdPlaceholderTitle)
			)
			else -> throw IllegalArgumentException("Not supported type $itemsType")
		}
	}

	private fun createResultsCombiner(): BiFunction<List<SearchResult>, List<SelectedItem>, List<SearchResult>> {
		return BiFunction { searchResults, savedItems ->
			selectedItems = savedItems
			val result = mutableListOf<SearchResult>()
			for (item in searchResults) {
				// Only list-builder items are rebuilt with a fresh isSelected flag; headers and
				// other rows pass through unchanged. Example: results [header, A, B] with saved
				// [B] give header, A unselected, B selected.
				if (item.itemType == SearchResult.ItemType.TEXT_LIST_BUILDER || item.itemType == SearchResult.ItemType.IMAGE_LIST_BUILDER) {
					val isSelected = savedItems.any { item.uuid == it.uuid }
					result.add(SearchResult(itemType = item.itemType, uuid = item.uuid,
							image = item.image, imageTransformed = item.imageTransformed,
							text = item.text, isSelected = isSelected, imageMasked = item.imageMasked))
				} else {
					result.add(item)
				}
			}
			result
		}
	}

	private fun handleSuccessAction(it: List<SearchResult>) {
		searchResultList.clear()
		searchResultList.updateResults(it)
		emitResultsUpdate()
	}

	private fun showResults(results: List<SearchResult>, isFiltered: Boolean) {
		// A new query's first page replaces the list and sits under suggestionsHeader. Later pages
		// pass a null header.
		if (isFiltered) {
			clearSearchResults()
		}

		if (results.isNotEmpty()) {
			val header = if (isFiltered) suggestionsHeader else null
			showItemsWithHeader(results, header)
		} else {
			// An empty page ends loading: the loader rows are removed and the model is emitted
			// directly, without going through listSubject.
			searchResultList.removeLoaders()
			emitResultsUpdate()
		}
	}

	private fun clearSearchResults() {
		searchResultList.clear()
	}

	private fun resetSearch(query: String) {
		clearSearchResults()
		searchResultList.addFirst(suggestionsHeader)
		searchResultList.addLoader(query)
		emitResultsUpdate()
	}

	private fun onEmptyQuery(query: String) {
		this.query = query

		// The text types clear the list, while the grid type shows its stored suggestions again.
		when (itemsType) {
			"entities_text", "descriptors" -> listSubject.onNext(emptyList())
			"entities_grid" -> listSubject.onNext(displayedItems)
		}
	}

	private fun onNonBlankQuery(query: String) {
		// True only when the text differs from the stored query. For example, "te" then "tea" is
		// filtered, but a second "tea" is not, so its page load skips resetSearch and its results
		// are shown without a header.
		val isFiltered = query != this.query

		if (isFiltered) {
			this.query = query
		}

		performSearch(query, isFiltered);
	}

	private fun handleError(throwable: Throwable) {
		// Loader rows are removed and the model is flagged error = true; the throwable is only
		// logged at debug level.
		searchResultList.removeLoaders()
		emitLoading()
		Timber.d(throwable)
	}

	private fun showItemsWithHeader(items: List<SearchResult>, header: SearchResult?) {
		searchResultList.updateResults(items, header)
		// Goes through listSubject so that resultsCombiner marks the selection before anything is
		// shown.
		listSubject.onNext(searchResultList.results)
	}

	private fun emitLoading() {
		searchResultSubject.onNext(SearchResultModel(searchResultList.results, error = true))
	}

	private fun emitResultsUpdate() {
		searchResultSubject.onNext(SearchResultModel(searchResultList.results))
	}

	private fun isListBuilderQuestion() = questionType == "list-builder"

	private fun isInitialized() = ::surveyUuid.isInitialized && ::questionUuid.isInitialized

	private suspend fun removeSelection(surveyUuid: String, uuid: String, text: String, image: String?, imageMasked: Boolean) {
		try {
			val item = SelectedItem(uuid, text, image, imageMasked)
			removeSelectionUseCase.removeSelection(surveyUuid, item)
		} catch (ex: Exception) {
			// Coroutine cancellation still propagates. Any other failure is only logged, and the
			// list is left as it was.
			ex.rethrowIfCancellation()
			Timber.e(ex, "Failed to remove selection")
		}
	}

	private suspend fun addSelection(surveyUuid: String, isListBuilder: Boolean, uuid: String, text: String, image: String?, isImageMasked: Boolean) {
		try {
			val item = SelectedItem(uuid, text, image, isImageMasked)
			addSelectionUseCase.updateSelection(surveyUuid, isListBuilder, item)
		} catch (ex: Exception) {
			ex.rethrowIfCancellation()
			Timber.e(ex, "Failed to add selection")
		}
	}

	private fun refreshWhenOffline() {
		// Skipped while a page is loading, so scrolling cannot start overlapping loads. The next
		// page continues the same query without resetting the list.
		if (!batchLoader.isLoading) {
			searchResultList.addLoader(query)
			emitResultsUpdate()
			performSearch(query, false)
		}
	}


	private fun setFields(searchResultModel: SearchResultModel): SearchResultModel {
		searchResultModel.query = query
		// Example: after onStopped(true), the next model has animate false and later models have
		// animate true.
		searchResultModel.animate = !refreshPending
		refreshPending = false
		return searchResultModel
	}

	private fun createSuggestionsHeader(): SearchResult {
		// Both headers use the HEADER_FEED type and differ only in their string resource. Being
		// lazy, each is a single instance reused across searches.
		return SearchResult(itemType = SearchResult.ItemType.HEADER_FEED,
				stringResId = AppStrings.suggestionsHeaderTitle)
	}

	private fun createListHeader(): SearchResult {
		return SearchResult(itemType = SearchResult.ItemType.HEADER_FEED,
				stringResId = AppStrings.listHeaderTitle)
	}
}
