/*
 * Builds one page of search results as an Rx chain whose coroutine steps all run on ioDispatcher.
 * It queries a page of entities remotely, sends their uuids to saveAll and gets back rating
 * records, and copies any matching rating onto each entity. It then passes the entities to the
 * opinion loader and maps them to search items. Each step starts only after the previous one
 * emits, so an error at any step ends the Single with that error.
 */
package com.dalnolix.opinion.search.domain

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import com.dalnolix.entity.data.EntityRemoteSource
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.feed.presentation.answer.rating.search.EntityOpinionLoader
import com.dalnolix.search.EntityItemMapper
import com.dalnolix.search.SearchResult
import kotlinx.coroutines.CoroutineDispatcher

class EntitySearchUseCase(
    private val entityService: EntityRemoteSource,
    private val putEntitiesForQueryUseCase: EntityOpinionLoader,
    private val mapper: EntityItemMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Loads a page of entities for [query], attaches the user's known ratings to them,
     * passes them to [putEntitiesForQueryUseCase] and maps them to search items.
     */
    fun searchEntityResponses(page: Int, pageSize: Int, query: String): Single<List<SearchResult>> =
        rxSingle(ioDispatcher) { entityService.queryPage(page, pageSize, query) }
            .flatMap { entities ->
                rxSingle(ioDispatcher) { entityService.saveAll(entities.map { it.uuid }) }
                    // attach user rating to entity if it is known, otherwise not
                    .map { userRatings ->
                        entities.map {
                            it.apply {
                                // Mutates each response in place through apply. The first rating
                                // whose entityUuid equals the entity's uuid wins. An entity with
                                // no match gets userRating set to null, which replaces any value
                                // it held before.
                                userRating = userRatings.firstOrNull { userRating -> userRating.entityUuid == it.uuid }
                                    ?.let { survivingUserRating ->
                                        EntityResponse.UserRatingResponse(
                                            id = survivingUserRating.id,
                                            ratingTimestamp = survivingUserRating.timestamp,
                                            value = survivingUserRating.value,
                                        )
                                    }
                            }
                        }
                    }
            }
            .flatMap { entities ->
                rxCompletable(ioDispatcher) {
                    // Single.just evaluates mapper.toSearchItems eagerly, when this lambda runs,
                    // which is before fetchEntityOpinions executes. The mapped list is emitted
                    // only after that call completes; if the call fails, its error is emitted
                    // instead.
                    putEntitiesForQueryUseCase.fetchEntityOpinions(entities)
                }.andThen(Single.just(mapper.toSearchItems(entities)))
            }
}
