/*
 * Builds PagedLoader instances; both methods return an identical new loader, leaving source, page
 * size and mapper for the caller to set.
 */
package com.dalnolix.survey.data

import com.dalnolix.feed.presentation.answer.rating.search.IntComparator

object PagedLoaderFactory {
    fun <T : Any> createLoader(lastBatchDetector: IntComparator): PagedLoader<T> {
        return PagedLoader(lastBatchDetector)
    }

    fun <T : Any> createDefaultLoader(lastBatchDetector: IntComparator): PagedLoader<T> {
        return PagedLoader(lastBatchDetector)
    }
}
