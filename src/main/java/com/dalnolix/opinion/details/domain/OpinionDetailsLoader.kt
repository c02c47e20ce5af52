/*
 * Loads an entity's opinions page by page and saves each page to the local opinion store. The
 * first loadOpinions call also fetches the user's own opinion and puts it on top of the first
 * page, and later calls filter it out of each page. The cursor and the loading and end flags are
 * shared state updated from the page callbacks.
 */
package com.dalnolix.opinion.details.domain

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Single
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.opinion.OpinionResponse
import com.dalnolix.user.domain.CurrentUserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Class encapsulates loading, pagination logic for opinions list
 */
class OpinionDetailsLoader(
    private val opinionsService: OpinionApi2,
    private val userRepository: CurrentUserRepository,
    private val opinionsRepository: OpinionDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    var isLoading: Boolean = false
        private set
    private var isFirstLoad: Boolean = true
    /**
     * Cursor sent with each page request. It is null for the first page, then holds the uuid of
     * the last item of the last mapped page.
     */
    private var lastOpinionId: String? = null
    var isEndReached: Boolean = false
        private set
    private var userOpinionId: String? = null

    /**
     * Loads the next page of opinions. On the first call the user's own opinion is fetched as well
     * and placed on top of the first page
     */
    fun loadOpinions(entityUuid: String): Completable {
        return if (isFirstLoad) {
            // Flipped when the Completable is built, not on subscribe, so only the first call
            // takes this branch even if its result is never subscribed.
            isFirstLoad = false
            rxSingle(ioDispatcher) {
                val user = userRepository.getCurrentUser()
                fetchUserOpinion(entityUuid, user.uuid)
            }
                .flatMap { userOpinions -> fetchOpinionsWithUserOpinion(entityUuid, userOpinions) }
                .flatMapCompletable(::saveOpinionsInRepository)
                .doOnSubscribe { isLoading = true }
        } else {
            fetchOpinionsPage(entityUuid) { opinions -> opinions.filterOutUserOpinion() }
                .toObservable()
                .flatMapCompletable(::saveOpinionsInRepository)
                .doOnSubscribe { isLoading = true }
        }
    }

    private suspend fun fetchUserOpinion(entityUuid: String, userUuid: String): List<OpinionResponse> {
        return try {
            val opinion = opinionsService.postOpinion(entityUuid, userUuid)
            userOpinionId = opinion.uuid
            listOf(opinion)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to get opinion")
            emptyList()
        }
    }

    private fun fetchOpinionsWithUserOpinion(
        entityUuid: String,
        userOpinions: List<OpinionResponse>
    ) = fetchOpinionsPage(entityUuid) { opinions -> opinions.mergeWithUserOpinions(userOpinions) }

    private fun fetchOpinionsPage(
        entityUuid: String,
        mapper: (List<OpinionResponse>) -> List<OpinionResponse>
    ): Single<List<OpinionResponse>> {
        return opinionsService
            .fetchOpinionSummary(entityUuid, lastOpinionId)
            .map(mapper::invoke)
            .doOnSuccess(::onPageLoaded)
            .doOnError(::onFetchError)
    }

    private fun onFetchError(e: Throwable) {
        // Any fetch error stops further paging.
        isEndReached = true
        isLoading = false
    }

    private fun onPageLoaded(opinions: List<OpinionResponse>) {
        // On later pages the filter runs first, so a page holding only the user's opinion also
        // ends the list.
        if (opinions.isEmpty()) {
            isEndReached = true
        } else {
            lastOpinionId = opinions.last().uuid
        }
        isLoading = false
    }

    private fun List<OpinionResponse>.filterOutUserOpinion() = this.filter { it.uuid != userOpinionId }

    private fun List<OpinionResponse>.mergeWithUserOpinions(userOpinion: List<OpinionResponse>): List<OpinionResponse> {
        return userOpinion.firstOrNull()?.let { listOf(it).plus(this).toList() } // add user opinion to top of the list
            ?: this
    }

    private fun saveOpinionsInRepository(opinions: List<OpinionResponse>): Completable =
        rxCompletable(ioDispatcher) {
            opinionsRepository.insertAnswer(toRequest(opinions))
        }

    private fun toRequest(it: List<OpinionResponse>) =
        OpinionListState.Builder().setOpinions(it).build()
}
