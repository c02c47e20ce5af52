/*
 * Loads a list in successive batches from a caller-supplied source function, counting the items
 * received so each call asks for the next offset. load wraps source in a Flowable, and when a
 * batch arrives it adds the batch size to the count and sets the end flag. It optionally flat-maps
 * each batch through a mapper and clears isLoading on completion, while an error also sets the end
 * flag. source and the page size must be set before load, and reset rewinds the offset to zero.
 */
package com.dalnolix.survey.data

import io.reactivex.Flowable
import io.reactivex.Single
import org.reactivestreams.Publisher
import com.dalnolix.feed.presentation.answer.rating.search.IntComparator

class PagedLoader<T : Any>(
    private val lastBatchDetector: IntComparator
) {
    /**
     * Offset passed to source on the next load; it grows by each batch's size, so after two
     * batches of 20 the next request starts at 40.
     */
    private var loadedCount: Int = 0
    var pageSize: Int? = null
    var isLoading: Boolean = false
        private set
    var isEndReached: Boolean = false
        private set
    private var query: String? = null
    
    /**
     * Must be assigned before load, because reading an unset lateinit property throws.
     */
    lateinit var source: (offset: Int, query: String) -> Single<List<T>>

    private var mapper: ((List<T>) -> Publisher<List<T>>)? = null

    private fun buildLoad(query: String): Single<List<T>> {
        return source(loadedCount, query)
                .doOnSubscribe { isLoading = true }
                .doOnSuccess {
                    loadedCount += it.size
                    // pageSize must be non-null when a batch arrives or the !! throws, so call
                    // setPageSizeValue first.
                    isEndReached = lastBatchDetector.isLessThan(it.size, pageSize!!)
                }
    }

    // Passes each loaded batch through the mapper when one is set, otherwise leaves the stream as it is.
    private fun applyMapper(upstream: Flowable<List<T>>): Publisher<List<T>> {
        var result: Publisher<List<T>> = upstream
        mapper?.let {
            result = upstream.flatMap { mapPage(it) }
        }
        return result
    }

    private fun mapPage(it: List<T>): Publisher<List<T>> {
        return mapper!!.invoke(it)
    }

    fun getIsLoading(): Boolean {
        return isLoading
    }

    fun getIsEndReached(): Boolean {
        return isEndReached
    }

    fun getPageSizeValue(): Int? {
        return pageSize
    }

    fun setPageSizeValue(value: Int?) {
        this.pageSize = value
    }

    fun setMapper(mapper: ((List<T>) -> Publisher<List<T>>)?) {
        this.mapper = mapper
    }

    /**
     * Leaves pageSize and the stored query unchanged.
     */
    fun reset() {
        loadedCount = 0
        clearEndReached()
    }

    fun clearEndReached() {
        isEndReached = false
    }


    fun load(query: String = ""): Flowable<List<T>> {
        this.query = query
        return buildLoad(query)
                .doOnSubscribe { isLoading = true }
                .toFlowable()
                .compose { applyMapper(it) }
                .doOnComplete { isLoading = false }
                .doOnError {
                    isLoading = false
                    isEndReached = true
                }
    }
}
