/*
 * Drives a swipeable survey feed. It subscribes to the surveys for a starting uuid, turns each
 * survey's next unanswered question into a FeedItem in the shared feedItems list, and publishes
 * copies of that list through the navigation BehaviorSubject. Repository results are posted to the
 * main looper. While feedNavigation reports a card in motion, those results are parked in
 * pendingSurveys until goBack or onReset ends the move. surveyIndex and currentSurveyUuid track
 * which survey the current card belongs to. Moving past the end either requests another page or
 * replaces the feed with a FINISH card.
 */
package com.dalnolix.feed.presentation.answer

import timber.log.Timber
import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import com.dalnolix.app.PageEndChecker
import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestions
import javax.inject.Inject
import io.reactivex.subjects.BehaviorSubject

class AnswerFeedViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val ioScheduler: Scheduler,
    private val feedNavigation: SwipeState,
    private val feedLoader: FeedRepository,
    private val thresholdLoadMore: PageEndChecker,
    private val feedItems: FeedItems,
) : ViewModel(), FeedAnswerNavigator {

    private val disposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * BehaviorSubject keeps the last emitted list, so a subscriber that attaches after an emission
     * still receives the current feed.
     */
    private val feedStateSubject = BehaviorSubject.create<FeedItems>()
    /**
     * Passed as the argument to feedLoader.loadPage whenever a further page is requested.
     */
    private val loadMoreThreshold = 5
    /**
     * Passed to feedItems.trimAround together with the index of the card being refreshed.
     */
    private val feedItemOffset = 1
    /**
     * Written only by replaceUuid, where only its null state matters: null means no feed item has
     * been flagged as first yet.
     */
    private var uuid: String? = null
    private var isLoading = false
    private var pendingSurveys: List<SurveyWithQuestions>? = null
    private var surveys: List<SurveyWithQuestions> = emptyList()
    private var currentSurveyUuid: String? = null
    /**
     * -1 means nothing has been applied yet, or currentSurveyUuid was not found in surveys.
     */
    private var surveyIndex = -1

    fun start(uuid: String) {
        // Only the first call acts, so calling start again after the activity is recreated does
        // not reload or add a second loading card.
        if (currentSurveyUuid == null) {
            currentSurveyUuid = uuid
            showInitialLoading()
            loadSurveys(uuid)
        }
    }

    fun stop() {
        feedNavigation.clearMoving()
    }

    private fun showInitialLoading() {
        Timber.d("showInitialLoading()")
        feedItems.add(FeedItem(FeedItem.FeedItemType.LOADING))
        notifyFeedStateChangedIfReady()
    }

    private fun loadSurveys(uuid: String) {
        // Results arrive on an ioScheduler thread and are posted to the main looper, so the feed
        // state below is touched only on the main thread.
        disposables.add(this.surveyRepository.getSurveyQuestion(uuid)
            .subscribeOn(ioScheduler)
            .subscribe(
                { surveys: List<SurveyWithQuestions> -> mainHandler.post { onSurveysLoaded(surveys) } },
                { e: Throwable -> mainHandler.post { handleDbError(e) } }
            ))
    }

    private fun onSurveysLoaded(surveys: List<SurveyWithQuestions>) {
        // Applying a new list mid-swipe would rebuild the items under a moving card, so the list
        // is kept instead, replacing any older pending one.
        if (!feedNavigation.isMoving) {
            applySurveys(surveys)
        } else {
            pendingSurveys = surveys
        }
    }

    private fun applySurveys(surveys: List<SurveyWithQuestions>) {
        this.surveys = surveys
        // Example: currentSurveyUuid "b" in surveys [a, b, c] gives index 1. Because surveys was
        // replaced just above, the load-more check sees the new size of 3.
        val foundIndex =
            indexOfSurvey(surveys, currentSurveyUuid)
        setSurveyIndex(foundIndex)
        if (surveyIndex != -1) {
            handleSurvey(currentSurvey(surveys))
        } else if (surveys.isNotEmpty()) {
            handleFeedCompleted()
        }
    }

    private fun applyPendingSurveys() {
        pendingSurveys?.let {
            applySurveys(it)
            pendingSurveys = null
        }
    }

    private fun handleSurvey(survey: SurveyWithQuestions) {
        Timber.d("handleSurvey: " + survey.surveyEntity!!.nextQuestionUuid)
        // A completed survey produces no card of its own; control moves to the next survey, a
        // loading card or the finish card.
        if (survey.surveyEntity!!.completed) {
            handleCurrentSurveyCompleted()
        } else {
            handleSurveyUpdated(survey)
        }
    }

    private fun handleSurveyUpdated(changedSurvey: SurveyWithQuestions) {
        // Adds the survey's next question only if feedItems still reports it unanswered. It then
        // trims the list around that card and points position at it.
        val changed = putFeedItem(changedSurvey)
        val changedSurveyUuid = changedSurvey.surveyEntity!!.uuid
        val changedAnswerKey = getAnswerKey(changedSurvey)
        updateFeedItemIndex(changedSurveyUuid, changedAnswerKey)
        feedItems.position = feedItems.indexOfQuestion(changedSurveyUuid, changedAnswerKey)
        // Appends at most one follow-up card: the next survey's question when one exists,
        // otherwise LOADING while a page is loading, otherwise FINISH if the current card is the
        // last.
        val nextChanged = when {
            hasNextSurvey -> putFeedItem(
                nextSurvey
            )

            isLoading -> feedItems.addIfNotRepeated(FeedItem.FeedItemType.LOADING)
            feedItems.position == feedItems.lastIndex -> feedItems.addIfNotRepeated(
                FeedItem.FeedItemType.FINISH
            )

            else -> false
        }
        // Emits only when a card was actually added, so an unchanged list is not republished.
        if (changed || nextChanged) {
            Timber.d("handleSurveyUpdated() -> notifyFeedStateChangedIfReady()")
            notifyFeedStateChangedIfReady()
        }
    }

    private fun handleDbError(e: Throwable) {
        Timber.e(e)
        handleFeedCompleted()
    }

    private fun handleFeedCompleted() {
        Timber.d("handleFeedCompleted()")
        // Disposing the composite cancels the survey subscription and any page load, so no later
        // result can rebuild the feed behind the FINISH card.
        disposables.dispose()
        // The lock also makes goBack reset position to 0 instead of calling moveNext.
        feedNavigation.setScrollLocked(true)
        feedItems.clear()
        feedItems.add(FeedItem(FeedItem.FeedItemType.FINISH))
        notifyFeedStateChangedIfReady()
    }

    private fun updateFeedItemIndex(surveyUuid: String, answerKey: String?) {
        val indexOfChangedFeedItem =
            feedItems.indexOfQuestion(surveyUuid, answerKey)
        feedItems.trimAround(feedItemOffset, indexOfChangedFeedItem)
    }

    private fun currentSurvey(surveys: List<SurveyWithQuestions>): SurveyWithQuestions {
        return surveys[surveyIndex]
    }

    private val hasNextSurvey: Boolean
        get() = surveyIndex < surveys.lastIndex

    private val nextSurvey: SurveyWithQuestions
        get() = surveys[surveyIndex + 1]

    /**
     * Attitude questions yield a null key, so their card is matched by survey uuid alone; other
     * questions use the question uuid.
     */
    private fun getAnswerKey(surveyWithQuestions: SurveyWithQuestions): String? {
        val question =
            surveyWithQuestions.findNextQuestion()
        return if ("attitude" == question.type) null else question.uuid
    }

    private fun indexOfSurvey(surveys: List<SurveyWithQuestions>, surveyUuid: String?): Int {
        if (surveyUuid == null) return -1
        for ((i, survey) in surveys.withIndex()) {
            if (survey.surveyEntity!!.uuid == surveyUuid) {
                return i
            }
        }
        return -1
    }

    private fun putFeedItem(surveyWithQuestions: SurveyWithQuestions): Boolean {
        val surveyUuid = surveyWithQuestions.surveyEntity!!.uuid
        val answerKey =
            getAnswerKey(surveyWithQuestions)
        if (!feedItems.isUnanswered(
                surveyUuid,
                answerKey
            )
        ) return false
        val question = surveyWithQuestions.findNextQuestion()
        feedItems.hasError()
        feedItems.hasLoading()
        val feedItem = com.dalnolix.feed.presentation.answer.FeedItem(
            FeedItem.FeedItemType.parse(question.type, question.optionsType, question.presentation),
            surveyUuid,
            answerKey
        )
        // Only the first card put by this ViewModel gets isFirst = true, because replaceUuid
        // reports whether the stored uuid was still null.
        feedItem.isFirst = replaceUuid(feedItem.key)
        feedItems.add(feedItem)
        return true
    }

    private fun replaceUuid(uuid: String): Boolean {
        val isFirstUuid = this.uuid == null
        this.uuid = uuid
        return isFirstUuid
    }

    private fun setSurveyIndex(index: Int) {
        checkLoadMore(index)
        surveyIndex = index
    }

    /**
     * Runs before surveyIndex changes. The checker compares the new index with the current survey
     * count, the repository's end flag and the loading flag.
     */
    private fun checkLoadMore(newSurveyIndex: Int) {
        if (thresholdLoadMore.shouldLoadMore(
                newSurveyIndex,
                surveys.size,
                feedLoader.isEndReached(),
                isLoading
            )
        ) {
            loadNextPage()
        }
    }

    /**
     * The isLoading guard keeps a single page request in flight, and the flag is cleared on
     * success or error. The loaded data itself is not read here.
     */
    private fun loadNextPage() {
        if (!isLoading) {
            isLoading = true
            disposables.add(
                feedLoader.loadPage(loadMoreThreshold)
                    .subscribe({ isLoading = false }) { isLoading = false }
            )
        }
    }

    private fun showLoadingState() {
        feedItems.add(FeedItem(FeedItem.FeedItemType.LOADING))
        notifyFeedStateChangedIfReady()
    }

    override val navigation: BehaviorSubject<FeedItems>
        get() = feedStateSubject


    /**
     * Stops the move first, because notifyFeedStateChangedIfReady checks feedNavigation.isMoving.
     * It then syncs the current survey to the new card and applies surveys that arrived mid-swipe.
     */
    override fun goBack() {
        Timber.d("onCardFinishedMovingForward()")
        feedNavigation.stopMoving()
        if (feedNavigation.isScrollLocked) feedItems.position = 0 else feedItems.moveNext()
        handleSurveysSwitch()
        applyPendingSurveys()
        notifyFeedStateChangedIfReady()
    }

    private fun handleSurveysSwitch() {
        val feedItem = feedItems.current
        Timber.d("handleSurveysSwitch() currentSurveyUuid=$currentSurveyUuid currentFeedItemSurveyUuid=${feedItem.surveyUuid}")
        // Only an interactive card from a different survey switches surveys; the index is
        // recomputed and that survey's card and its follow-up are rebuilt.
        if (feedItem.isInteractive && currentSurveyUuid != feedItem.surveyUuid) {
            currentSurveyUuid = feedItem.surveyUuid
            val foundIndex = indexOfSurvey(surveys, currentSurveyUuid)
            setSurveyIndex(foundIndex)
            handleSurveyUpdated(
                currentSurvey(surveys)
            )
        }
    }

    override fun onFinish() {
        feedNavigation.startMoving()
    }

    override fun onStart() {
        feedNavigation.startMoving()
    }

    override fun goForward() {
        // The hasLoading result decides the emit: the list is published only if a loading item was
        // present before the ERROR item is added.
        val hadError = feedItems.hasLoading()
        feedItems.addIfNotRepeated(FeedItem.FeedItemType.ERROR)
        if (hadError) {
            Timber.d("onAnswerQuestionError() notifyChange")
            notifyFeedStateChangedIfReady()
        }
    }

    override fun onRetry() {
        // Mirror of goForward: publishes only if an error item was present before the LOADING item
        // is added.
        val hadError = feedItems.hasError()
        feedItems.addIfNotRepeated(FeedItem.FeedItemType.LOADING)
        if (hadError) {
            Timber.d("onAnsweringQuestion() notifyChange")
            notifyFeedStateChangedIfReady()
        }
    }

    /**
     * Same sequence as goBack, but steps back with movePrevious and skips the scroll-lock check.
     */
    override fun onReset() {
        Timber.d("onCardFinishedMovingBackward()")
        feedNavigation.resetMoving()
        feedItems.movePrevious()
        handleSurveysSwitch()
        applyPendingSurveys()
        notifyFeedStateChangedIfReady()
    }

    override fun recordAnswer(surveyUuid: String, questionUuid: String?, isAnswered: Boolean) {
        Timber.d("onAnswerStateChanged($surveyUuid, $questionUuid, $isAnswered)")
        val indexOfFeedItem =
            feedItems.indexOfQuestion(surveyUuid, questionUuid)
        // Example: with cards at indices 0..3, answering the card at index 1 calls
        // truncateAfter(1) and publishes. Answering the card at index 3, the last one, takes this
        // branch no further.
        if (isAnswered && indexOfFeedItem < feedItems.lastIndex) {
            feedItems.truncateAfter(indexOfFeedItem)
            Timber.d("onAnswerStateChanged() isAnswered && indexOfFeedItem < feedItems.lastIndex")
            notifyFeedStateChangedIfReady()
        } else if (!isAnswered && hasNextSurvey && putFeedItem(nextSurvey)) {
            Timber.d("onAnswerStateChanged() !isAnswered && hasNextSurvey() && putFeedItem(getNextSurveyWithQuestions()")
            notifyFeedStateChangedIfReady()
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun notifyFeedStateChangedIfReady() {
        // Nothing is emitted while a card moves; goBack and onReset publish once the move ends.
        if (!feedNavigation.isMoving) {
            Timber.d("notifyFeedStateChangedIfReady")
            // Emits feedItems.copy() rather than feedItems itself, which later calls keep
            // mutating.
            navigation.onNext(feedItems.copy())
        }
    }

    /**
     * Recursion through handleSurvey skips runs of completed surveys. With [s0 done, s1 done, s2
     * open] at index 0, it advances twice and builds the card for s2.
     */
    private fun advanceToNextSurvey() {
        setSurveyIndex(surveyIndex + 1)
        val survey = currentSurvey(surveys)
        currentSurveyUuid = survey.surveyEntity!!.uuid
        handleSurvey(survey)
    }

    private fun handleCurrentSurveyCompleted() {
        Timber.d("handleCurrentSurveyCompleted hasNextSurvey=$hasNextSurvey")
        if (hasNextSurvey) {
            advanceToNextSurvey()
        } else if (isLoading) {
            showLoadingState()
        } else {
            handleFeedCompleted()
        }
    }

    companion object
}
