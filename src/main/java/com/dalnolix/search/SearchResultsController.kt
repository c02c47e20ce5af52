/*
 * Maps a search result model onto view-flipper children: 0 for results, 1 for a blank query, 2 for
 * no matches, and 3 when an error leaves only section headers. The three placeholder states also
 * pass the model's animate flag to placeholderAnimator.
 */
package com.dalnolix.search

import com.dalnolix.app.presentation.FlipperController
import com.dalnolix.feed.presentation.answer.rating.search.RatingAnimator
import com.dalnolix.search.SearchResult.ItemType.HEADER_FEED
import com.dalnolix.search.SearchResult.ItemType.HEADER_OPINIONS

class SearchResultsController(
    private val viewFlipperAdapter: FlipperController,
    private val showSnackBarError: () -> Unit
) {

    /**
     * Must be assigned before any placeholder state is shown, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeholderAnimator: RatingAnimator

    fun showSearchResults(resultModel: SearchResultModel) {
        if (resultModel.error) {
            // For example, an error whose results are only [HEADER_FEED, HEADER_OPINIONS] filters
            // to empty, so child 3 shows and the method returns early.
            val filtered = resultModel.results.filter {
                it.itemType != HEADER_FEED && it.itemType != HEADER_OPINIONS
            }
            if (filtered.isEmpty()) {
                showHeaderOnlyState(resultModel.animate)
                return
            }
        }

        // An animated error only raises the snackbar and leaves the flipper unchanged. An
        // unanimated error with real items falls through to child 0.
        if (resultModel.error && resultModel.animate) {
            showSnackBarError.invoke()
        } else if (resultModel.results.isEmpty() && resultModel.query.isBlank()) {
            showEmptyQueryState(resultModel.animate)
        } else if (resultModel.results.isEmpty() && !resultModel.query.isBlank()) {
            showNoResultsState(resultModel.animate)
        } else {
            showResultsState()
        }
    }

    private fun showResultsState() {
        viewFlipperAdapter.showChild(0)
    }

    private fun showEmptyQueryState(animate: Boolean) {
        placeholderAnimator.setFirstViewVisible(animate)
        viewFlipperAdapter.showChild(1)
    }

    private fun showNoResultsState(animate: Boolean) {
        placeholderAnimator.setSecondViewVisible(animate)
        viewFlipperAdapter.showChild(2)
    }

    private fun showHeaderOnlyState(animate: Boolean) {
        placeholderAnimator.setThirdViewVisible(animate)
        viewFlipperAdapter.showChild(3)
    }

    companion object
}
