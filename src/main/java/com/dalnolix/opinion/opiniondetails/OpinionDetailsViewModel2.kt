package com.dalnolix.opinion.opiniondetails

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.opiniondetails.mappers.OpinionDetailsMapper
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take

class OpinionDetailsViewModel2(
    private val opinionsRepository: OpinionDao,
    private val refreshOpinionUseCase: OpinionDetailsFetcher,
    private val opinionDetailsMapper: OpinionDetailsMapper,
    private val currentUserRepository: CurrentUserRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val opinionSubject: BehaviorSubject<OpinionDetailsState> = BehaviorSubject.x0()

    private fun observeOpinion(opinionUuid: String) =
        opinionsRepository.observeOpinionById(opinionUuid)

    // Only the currently stored opinion, so the completion handlers below run right after it
    private fun observeSingleOpinion(opinionUuid: String) =
        observeOpinion(opinionUuid).take(1)

    suspend fun loadOpinion(opinionUuid: String): BehaviorSubject<OpinionDetailsState> {
        // take(1) ends collection after one item, so this call returns only once the refresh in
        // onCompletion has also run.
        observeSingleOpinion(opinionUuid)
            .onCompletion { refreshOpinionUseCase(opinionUuid) }
            .onCompletion { observeOpinion(opinionUuid) }
            .map {
                // Fetched again for each emitted opinion, and runs on ioDispatcher because flowOn
                // applies to the steps above it.
                val user = currentUserRepository.getCurrentUser()
                opinionDetailsMapper.toOpinionDetails(it, opinionUuid, user.uuid)
            }
            .flowOn(ioDispatcher)
            .catch { Timber.e(it, "Failed to get opinion") }
            .collect { opinionResult ->
                opinionSubject.e(opinionResult)
            }
        return opinionSubject
    }

    fun refresh(isDeleteInProgress: Boolean) {
        // The !! throws NullPointerException if this returns null.
        val state = opinionSubject.z0()!!
        opinionSubject.e(refreshState(state, isDeleteInProgress))
    }

    private fun refreshState(state: OpinionDetailsState, isDeleteInProgress: Boolean): OpinionDetailsState {
        return OpinionDetailsState(
            state.opinion,
            state.userAgreeLevel,
            state.responseList.map {
                // Only the current user's own responses get the new delete flag.
                if (it.isMyResponse) copyItem(it, isDeleteInProgress) else it
            },
            state.agreeLevelProgress,
            state.currentUserEntityRating
        )
    }

    private fun copyItem(
        item: ResponseOnList,
        deleteInProgress: Boolean
    ): ResponseOnList = ResponseOnList(
        item.opinionUuid,
        item.userId,
        item.response,
        item.name,
        item.time,
        item.isMyResponse,
        item.agreeLevel,
        item.avatarUrl,
        deleteInProgress
    )
}
