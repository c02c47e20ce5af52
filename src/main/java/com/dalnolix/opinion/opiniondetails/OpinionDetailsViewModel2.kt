/*
 * Keeps one subject of opinion details up to date for a single opinion. Loading pushes the stored
 * opinion, then writes a network refresh back to the DAO, then follows every later stored change,
 * mapping each with the current user's uuid. refresh rewrites the latest value so that only the
 * current user's responses carry the given delete flag. Both paths write to the same subject, so
 * refresh needs loadOpinion to have emitted first.
 */
package com.dalnolix.opinion.opiniondetails

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.opiniondetails.mappers.OpinionDetailsMapper
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take

internal class OpinionDetailsViewModel2(
    private val opinionsRepository: OpinionDao,
    private val refreshOpinionUseCase: OpinionDetailsFetcher,
    private val opinionDetailsMapper: OpinionDetailsMapper,
    private val currentUserRepository: CurrentUserRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Replays the latest details to new subscribers. It stays empty until the first mapped opinion
     * arrives.
     */
    private val opinionSubject: BehaviorSubject<OpinionDetails> = BehaviorSubject.create()

    private fun observeOpinion(opinionUuid: String) =
        opinionsRepository.observeOpinionById(opinionUuid)

    // Only the currently stored opinion, so the completion handlers below run right after it
    private fun observeSingleOpinion(opinionUuid: String) =
        observeOpinion(opinionUuid).take(1)

    suspend fun loadOpinion(opinionUuid: String): BehaviorSubject<OpinionDetails> {
        // The stored opinion first, then the refreshed one and every later change; collected in
        // the caller's scope, so the subject is returned at once.
        CoroutineScope(currentCoroutineContext()).launch {
        // The refresh and the mapping sit above flowOn, so they run on ioDispatcher; onNext runs
        // in the caller's context. catch logs an error and ends the stream, so no later changes
        // are pushed.
        observeSingleOpinion(opinionUuid)
            .onCompletion {
                // A failed refresh is only logged, so the live observation below still starts.
                // Cancellation is rethrown so the job stops with the caller's scope.
                try {
                    opinionsRepository.insertAnswer(refreshOpinionUseCase.loadOpinionDetails(opinionUuid))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Failed to refresh opinion")
                }
            }
            .onCompletion { emitAll(observeOpinion(opinionUuid)) }
            .map {
                // The user is read for each emission, so each value is mapped with the user who is
                // current at that moment.
                val user = currentUserRepository.getCurrentUser()
                opinionDetailsMapper.toOpinionDetails(it, opinionUuid, user.uuid)
            }
            .flowOn(ioDispatcher)
            .catch { Timber.e(it, "Failed to get opinion") }
            .collect { opinionResult ->
                opinionSubject.onNext(opinionResult)
            }
        }
        return opinionSubject
    }

    fun refresh(isDeleteInProgress: Boolean) {
        // Throws if no details have been emitted yet.
        val state = opinionSubject.value!!
        opinionSubject.onNext(refreshState(state, isDeleteInProgress))
    }

    private fun refreshState(state: OpinionDetails, isDeleteInProgress: Boolean): OpinionDetails {
        return OpinionDetails(
            state.opinion,
            state.userAgreeLevel,
            state.responseList.map {
                // With two responses where one is mine and true is passed, only mine gets the flag
                // set to true; the others stay the same objects.
                if (it.isMyResponse) copyItem(it, isDeleteInProgress) else it
            },
            state.agreeLevelProgress,
            state.currentUserEntityRating
        )
    }

    /**
     * Every field is copied unchanged except the last one, the delete flag.
     */
    private fun copyItem(
        item: ResponseOnList,
        deleteInProgress: Boolean
    ): ResponseOnList = ResponseOnList(
        item.opinionUuid,
        item.userUuid,
        item.text,
        item.member,
        item.time,
        item.isMyResponse,
        item.agreeLevel,
        item.avatarUrl,
        deleteInProgress
    )
}
