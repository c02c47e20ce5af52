/*
 * Defines what the search screen needs from a view model: it takes query, scroll, selection and
 * stop events and supplies a results stream and placeholder texts; scrollPosition is plain state
 * the fragment saves and resets.
 */
package com.dalnolix.search

import io.reactivex.Observable
import androidx.lifecycle.ViewModel

abstract class SearchViewModel : ViewModel() {

    var query = ""

    var scrollPosition = 0

    abstract val resultsStream: Observable<SearchResultModel>

    abstract val placeholders: Placeholders

    abstract fun onListScrolled(visibleItemCount: Int, itemCount: Int)

    abstract fun onQueryChanged(newQuery: String)

    open fun onItemSelected(uuid: String) {
        // no-op
    }

    abstract fun onStopped(isChangingConfiguration: Boolean)
}
