/*
 * Wraps the local entity repository's clearing as a Completable, which the rating search awaits
 * before running each query.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import io.reactivex.Completable

import com.dalnolix.entity.data.EntityLocalRepository

class RatingSearchEntitiesProvider(private val entityRepository: EntityLocalRepository) {

    fun getEntitySearchQuery(): Completable {
        return entityRepository.clearEntities()
    }
}
