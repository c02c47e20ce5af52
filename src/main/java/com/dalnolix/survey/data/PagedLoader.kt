package com.dalnolix.survey.data

import J0.a_2
import Q.h_2
import Q.y_2
import com.dalnolix.feed.presentation.answer.rating.search.IntComparator

class PagedLoader<T : Any>(
    private val lastBatchDetector: IntComparator
) {
    private var loadedCount: Int = 0
    private var totalCount: Int? = null
    private var isLoading: Boolean = false
    private var isEndReached: Boolean = false
    private var query: String? = null
    
    /**
     * Must be assigned before load is called, since reading an unset lateinit throws. It receives
     * loadedCount as the offset.
     */
    lateinit var source: (offset: Int, query: String?) -> y_2<List<T>>

    private var mapper: ((List<T>) -> a_2<List<T>>)? = null

    private fun buildLoad(query: String?): y_2<List<T>> {
        return source(loadedCount, query)
                .k { isLoading = true }
                .i {
                    // Advancing by the batch size moves the next offset forward, e.g. 0, then 20,
                    // then 40 with batches of 20.
                    loadedCount += it.size
                    // totalCount must be non-null when a batch arrives or the !! throws, so call
                    // setTotalCountValue first.
                    isEndReached = lastBatchDetector.isLessThan(it.size, totalCount!!)
                }
    }

    // Passes each loaded batch through the mapper when one is set, otherwise leaves the stream as it is.
    private fun applyMapper(upstream: h_2<List<T>>): a_2<List<T>> {
        var result: a_2<List<T>> = upstream
        mapper?.let {
            result = upstream.y { mapPage(it) }
        }
        return result
    }

    private fun mapPage(it: List<T>): a_2<List<T>> {
        return mapper!!.invoke(it)
    }

    fun getIsLoading(): Boolean {
        return isLoading
    }

    fun getIsEndReached(): Boolean {
        return isEndReached
    }

    fun getTotalCountValue(): Int? {
        return totalCount
    }

    fun setTotalCountValue(value: Int?) {
        this.totalCount = value
    }

    fun setMapper(mapper: ((List<T>) -> a_2<List<T>>)?) {
        this.mapper = mapper
    }

    /**
     * Leaves totalCount and the stored query unchanged.
     */
    fun reset() {
        loadedCount = 0
        clearEndReached()
    }

    fun clearEndReached() {
        isEndReached = false
    }


    fun load(query: String? = null): h_2<List<T>> {
        this.query = query
        return buildLoad(query)
                .k { isLoading = true }
                .z()
                .i { applyMapper(it) }
                .o { isLoading = false }
                .q {
                    isLoading = false
                    isEndReached = true
                }
    }
}
