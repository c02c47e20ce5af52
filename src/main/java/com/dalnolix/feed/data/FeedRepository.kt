/*
 * Pages through the feed as an Rx Single and keeps the paging cursor between calls. loadPage first
 * sets the offset back to 0 once its validity time has passed, and a first page deletes stored
 * entities before fetching. Each response is checked for unsupported content, filtered and has its
 * surveys stored, and only then are offset, lastSeen, lastUpdated and exhausted moved forward.
 * Overlapping calls would read and overwrite the same cursor fields.
 */
package com.dalnolix.feed.data

import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Scheduler
import io.reactivex.Single
import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.survey.data.SurveyResponse
import com.dalnolix.survey.domain.SurveyRepository
import kotlinx.coroutines.CoroutineDispatcher

class FeedRepository(
    private val feedFilter: FeedResponseMapper,
    private val feedService: FeedApi,
    private val offsetGenerator: OffsetGenerator,
    private val lastSeenGenerator: LastSeenGenerator,
    private val surveyRepository: SurveyRepository,
    private val entityRepository: EntityLocalRepository,
    private val feedScout: FeedScout,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private var lastSeen: Map<String, String> = mapOf()
    private var offset = 0
    /**
     * Time in milliseconds until the offset is valid; 0 always counts as expired, so a new or
     * reset repository starts at page one.
     */
    private var lastUpdated = 0L
    private var exhausted = false
    private val pageSize = 5

    fun reset() {
        lastSeen = mapOf()
        offset = 0
        lastUpdated = 0
        exhausted = false
    }

    fun loadPage(page: Int = pageSize): Single<FeedResponse> {
        offset = offsetGenerator.resolveOffset(offset = offset, lastUpdated = lastUpdated)
        // Offset 0 means a first page, whether from a reset, expiry or the end of the feed.
        return if (offset == 0) {
            entityRepository.deleteEntities()
                .andThen(fetchPage(page = page, replace = true))
        } else {
            fetchPage(page = page, replace = false)
        }
    }

    fun isEndReached(): Boolean {
        return exhausted
    }

    private fun fetchPage(page: Int, replace: Boolean): Single<FeedResponse> {
        return rxSingle(ioDispatcher) {
            feedService.fetchFeed(offset, page, lastSeen)
        }
            .observeOn(computationScheduler)
            .doOnSuccess { feedScout.scout(it) }
            .map { feedFilter.filter(it) }
            .observeOn(ioScheduler)
            .doOnSuccess { response ->
                collectSurveys(response, replace)
                lastSeen = lastSeenGenerator.nextLastSeen(response.lastSeen, response.nextOffset)
                offset = response.nextOffset
                lastUpdated = response.nextOffsetValidUntil
                // The server marks the end with nextOffset 0, so the next loadPage starts again
                // from the top.
                exhausted = offset == 0
            }
    }

    private fun collectSurveys(response: FeedResponse, replace: Boolean) {
        saveSurveys(
            surveies = response.widgets.mapNotNull { it.effectiveSurvey },
            replace = replace
        )
    }

    private fun saveSurveys(surveies: List<SurveyResponse>, replace: Boolean) {
        if (replace) {
            surveyRepository.clearAnswers(surveies)
        } else {
            surveyRepository.cacheQuestions(surveies)
        }
    }
}
