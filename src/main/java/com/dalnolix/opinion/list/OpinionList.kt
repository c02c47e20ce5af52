package com.dalnolix.opinion.list

import androidx.lifecycle.viewModelScope
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.user.domain.CurrentUserRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A tab of the opinions hub over the user's stored opinions on the entities they viewed last,
 * newest first, paged by count: type 0 lists the opinions they wrote, type 1 the entities still
 * waiting for one. A refresh reads the user's opinion on each of the page's entities from the backend.
 */
class OpinionList(
    private val opinionsRepository: OpinionDao,
    private val opinionsService: OpinionApi2,
    private val userRepository: CurrentUserRepository,
) : OpinionListViewModel() {
    private val opinionsSubject = BehaviorSubject.create<List<Opinion?>>()
    private val refreshingSubject = BehaviorSubject.createDefault(false)
    private var type = 0
    private var limit = 0
    private var listed = emptyList<String>()
    private var observing: Job? = null

    override fun getOpinions(): Observable<List<Opinion?>> = opinionsSubject

    override fun getRefreshing(): Observable<Boolean> = refreshingSubject

    override fun load(type: Int) {
        if (limit > 0) return
        this.type = type
        // Placeholder cards while the first page loads.
        opinionsSubject.onNext(List(PLACEHOLDERS) { null })
        loadPage()
        refresh()
    }

    override fun loadMore(lastVisibleItemPosition: Int) {
        if (lastVisibleItemPosition >= (opinionsSubject.value?.size ?: 0) - 1 && listed.size == limit) loadPage()
    }

    override fun refresh() {
        refreshingSubject.onNext(true)
        viewModelScope.launch {
            runCatching {
                val user = userRepository.getCurrentUser()
                val mine = listed.mapNotNull { entity ->
                    runCatching { opinionsService.postOpinion(entity, user.uuid) }.getOrNull()
                }
                opinionsRepository.insertAnswer(OpinionListState.Builder().setOpinions(mine).build())
            }.onFailure { Timber.e(it, "Failed to refresh opinions") }
            refreshingSubject.onNext(false)
        }
    }

    private fun loadPage() {
        limit += PAGE_SIZE
        observing?.cancel()
        observing = viewModelScope.launch {
            opinionsRepository.observeOpinionsPage(limit).collectLatest { stored ->
                listed = stored.map { it.entity.uuid }
                opinionsSubject.onNext(stored.filter { (it.opinion.text != null) == (type == 0) }
                    .map { Opinion(it.opinion.uuid, it.entity) })
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val PLACEHOLDERS = 3
    }
}
