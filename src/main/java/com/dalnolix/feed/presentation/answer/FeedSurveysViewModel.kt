/*
 * Builds a swipeable card feed from an ordered survey list, keeping a cursor (currentIndex) into
 * that list and mirroring it into feedItems, which are emitted whenever no card movement is in
 * progress. Survey lists arrive from surveyRepository on ioScheduler and are posted to the main
 * looper. If a card is moving, the list is parked in pendingSurveys and applied once
 * onCardFinishedMovingForward or onCardFinishedMovingBackward fires. Each cursor move asks
 * thresholdLoadMore whether to page in more through feedLoader, and isLoadRequested decides
 * whether the tail shows LOADING or FINISH. start must be called first, and handleFeedCompleted
 * disposes subscriptions and leaves only a FINISH card.
 */
package com.dalnolix.feed.presentation.answer

import io.reactivex.rxjava3.core.Scheduler

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ViewModel
import com.dalnolix.app.LoadMoreStrategy
import com.dalnolix.feed.data.FeedLoader
import com.dalnolix.survey.domain.Question
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestions
import timber.log.Timber

class FeedSurveysViewModel(
        private val surveyRepository: SurveyRepository,
        private val ioScheduler: Scheduler,
        private val feedNavigation: FeedNavigation,
        private val feedLoader: FeedLoader,
        private val thresholdLoadMore: LoadMoreStrategy,
        private val feedItems: FeedItems,
) : ViewModel(), FeedSurveysManager {


    companion object

    private val disposables: w0.b = w0.b()
    /**
     * List updates and errors are posted here, so feed state changes on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val feedItemsSubject: s1.a_2<FeedItems> = s1.a_2.w0<FeedItems>()
    /**
     * The survey the cursor points at; each new list is searched by this uuid to re-find
     * currentIndex.
     */
    private var currentSurveyUuid: String? = null

    private val threshold = 5
    private val batchSize = 1
    private var isLoadRequested = false
    /**
     * Only the newest list delivered during card movement is kept.
     */
    private var pendingSurveys: List<SurveyWithQuestions>? = null
    private var surveys: List<SurveyWithQuestions> = emptyList()

    private var feedItemIdentifier: String? = null
    /**
     * A value of -1 means no survey is selected, which is also what indexOfSurvey returns for a
     * missing uuid.
     */
    private var currentIndex = -1

    private fun addLoadingItem() {
        feedItems.add(FeedItem(FeedItem.Type.LOADING))
        notifyFeedStateChangedIfReady()
    }

    /**
     * Requires hasNextSurvey(). The index is set before handling, so the load-more check sees the
     * new position.
     */
    private fun advanceToNextSurvey() {
        setCurrentIndex(currentIndex + 1)

        val surveyWithQuestions = currentSurvey(surveys)
        currentSurveyUuid = surveyWithQuestions.survey!!.uuid

        // A completed survey leads back here through handleSurvey and
        // handleCurrentSurveyCompleted, so a run of completed surveys is skipped in one pass.
        handleSurvey(surveyWithQuestions)
    }

    override fun getFeedItemsStream(): s1.a_2<FeedItems> {
        return feedItemsSubject
    }

    private fun applyPendingSurveys() {
        pendingSurveys?.let {
            handleSurveysUpdate(it)
            pendingSurveys = null
        }
    }

    private fun currentSurvey(surveys: List<SurveyWithQuestions>) = surveys[currentIndex]

    private fun getQuestionUuid(surveyWithQuestions: SurveyWithQuestions): String? {
        // Attitude questions return null, so feedItems lookups for them use the survey uuid alone.
        return if ("attitude" == surveyWithQuestions.question.type) {
            null
        } else {
            surveyWithQuestions.question.uuid
        }
    }

    private fun handleCurrentSurveyCompleted() {
        Timber.log("handleCurrentSurveyCompleted hasNextSurvey=${hasNextSurvey()}")
        // At the list's end, a pending page load shows a LOADING card and waits for data;
        // otherwise the feed finishes.
        if (hasNextSurvey()) {
            advanceToNextSurvey()
        } else {
            if (isLoadRequested) {
                addLoadingItem()
            } else {
                handleFeedCompleted()
            }
        }
    }

    private fun handleDbError(throwable: Throwable) {
        Timber.error(throwable)
        handleFeedCompleted()
    }

    private fun handleFeedCompleted() {
        Timber.log("handleFeedCompleted()")
        // Disposing and clearing handler callbacks keep queued updates from landing after the list
        // is reset to a single FINISH item.
        disposables.dispose()
        mainHandler.removeCallbacksAndMessages(null)
        feedNavigation.setCompleted(true)
        feedItems.clear()
        feedItems.add(FeedItem(FeedItem.Type.FINISH))
        notifyFeedStateChangedIfReady()
    }

    private fun handleSurvey(surveyWithQuestions: SurveyWithQuestions) {
        Timber.log("handleSurvey: ${surveyWithQuestions.survey!!.title}")
        if (surveyWithQuestions.survey!!.isCompleted) {
            handleCurrentSurveyCompleted()
        } else {
            handleSurveyUpdated(surveyWithQuestions)
        }
    }

    private fun handleSurveysSwitch() {
        val currentFeedItem = feedItems.currentItem()
        Timber.log("handleSurveysSwitch() currentSurveyUuid=$currentSurveyUuid currentFeedItemSurveyUuid=${currentFeedItem.surveyUuid}")
        // The cursor follows the user's position only at a card flagged isFirstOfSurvey that names
        // a survey other than currentSurveyUuid.
        if (currentFeedItem.isFirstOfSurvey) {
            if (currentSurveyUuid != currentFeedItem.surveyUuid) {
                currentSurveyUuid = currentFeedItem.surveyUuid
                setCurrentIndex(indexOfSurvey(surveys, currentSurveyUuid))
                handleSurveyUpdated(currentSurvey(surveys))
            }
        }
    }

    private fun handleSurveysUpdate(listUpdate: List<SurveyWithQuestions>) {
        surveys = listUpdate

        // The cursor is re-found by uuid because the new list may order surveys differently; for
        // example, a uuid at position 2 before and 0 now gives currentIndex 0.
        setCurrentIndex(indexOfSurvey(surveys, currentSurveyUuid))

        // A result of -1 with a non-empty list means the current survey is gone, so the feed ends.
        // An empty list changes nothing and leaves the loading card.
        if (currentIndex != -1) {
            handleSurvey(currentSurvey(surveys))
        } else if (surveys.isNotEmpty()) {
            handleFeedCompleted()
        }
    }

    private fun handleSurveyUpdated(surveyWithQuestions: SurveyWithQuestions) {
        // Adds the current survey's card if feedItems accepts it, schedules it and makes it
        // current, then settles what follows it.
        val updatedCurrent = addSurveyFeedItem(surveyWithQuestions)

        val uuid = surveyWithQuestions.survey!!.uuid
        val questionUuid = getQuestionUuid(surveyWithQuestions)
        scheduleFeedItem(uuid, questionUuid)
        feedItems.currentIndex = feedItems.indexOfFeedItem(uuid, questionUuid)

        // Each branch yields whether the list changed: the next survey's card, a LOADING tail
        // while a page is requested, FINISH once the current card is last, or false.
        val updatedLast = if (hasNextSurvey()) {
            addSurveyFeedItem(nextSurvey())
        } else if (isLoadRequested) {
            feedItems.setTailType(FeedItem.Type.LOADING)
        } else {
            // if current index is last item
            if (feedItems.currentIndex == feedItems.lastIndex) {
                feedItems.setTailType(FeedItem.Type.FINISH)
            } else {
                false
            }
        }

        if (updatedCurrent || updatedLast) {
            Timber.log("handleSurveyUpdated() -> notifyFeedStateChangedIfReady()")
            notifyFeedStateChangedIfReady()
        }
    }

    /**
     * With currentIndex -1 and an empty list, -1 < -1 is false.
     */
    private fun hasNextSurvey() = currentIndex < surveys.lastIndex

    private fun indexOfSurvey(uuids: List<SurveyWithQuestions>, uuid: String?): Int {
        var result: Int = -1
        if (uuid != null) {
            result = uuids.indexOfFirst { it.survey!!.uuid == uuid }
        }
        return result
    }

    /**
     * checkLoadMore runs before the assignment, with the new index and the current list size.
     */
    private fun setCurrentIndex(value: Int) {
        checkLoadMore(value)
        currentIndex = value
    }

    /**
     * Returns true only on the first call for the whole ViewModel, because feedItemIdentifier is
     * never reset to null.
     */
    private fun setFirstFeedItemIdentifier(identifier: String): Boolean {
        var result = feedItemIdentifier == null
        feedItemIdentifier = identifier
        return result
    }

    private fun checkLoadMore(newIndex: Int) {
        // The strategy gets the new index, the list size, feedLoader.isLastPage and
        // isLoadRequested; a true result starts a page load.
        val completed: Boolean = thresholdLoadMore.shouldLoadMore(newIndex, surveys.size, feedLoader.isLastPage, isLoadRequested)
        if (completed) {
            subscribeToFeed()
        }
    }

    private fun nextSurvey(): SurveyWithQuestions {
        return surveys[currentIndex + 1]
    }

    private fun addSurveyFeedItem(surveyWithQuestions: SurveyWithQuestions): Boolean {
        var updated = false
        val surveyUuid: String = surveyWithQuestions.survey!!.uuid
        val questionUuid: String? = getQuestionUuid(surveyWithQuestions)
        // Returns false when feedItems refuses this survey/question pair. Otherwise LOADING and
        // ERROR items are removed before the card is appended, so they do not sit in front of it.
        if (feedItems.canAddItem(surveyUuid, questionUuid)) {
            val question: Question = surveyWithQuestions.question
            feedItems.removeLoadingItem()
            feedItems.removeErrorItem()
            // The card type is resolved from the question's type, category and subtype.
            val feedItem: FeedItem = FeedItem(FeedItem.Type.resolve(question.type, question.category, question.subtype), surveyUuid, questionUuid)
            feedItem.isFirstOfSurvey = setFirstFeedItemIdentifier(feedItem.identifier)
            feedItems.add(feedItem)
            updated = true
        }
        return updated
    }

    private fun scheduleFeedItem(surveyUuid: String?, questionUuid: String?) {
        val indexAfterCurrent: Int = feedItems.indexOfFeedItem(surveyUuid, questionUuid)
        feedItems.scheduleAt(batchSize, indexAfterCurrent)
    }

    private fun showInitialLoading() {
        Timber.log("showInitialLoading()")

        val loadingFeedItem = FeedItem(FeedItem.Type.LOADING)
        feedItems.add(loadingFeedItem)
        notifyFeedStateChangedIfReady()
    }

    private fun subscribeToFeed() {
        // Prevents overlapping page loads. Both callbacks reset the flag, so the next cursor move
        // can request again.
        if (!isLoadRequested) {
            isLoadRequested = true
            disposables.b(feedLoader.loadFeed(threshold).w(
                    { isLoadRequested = false },
                    { isLoadRequested = false }
            ))
        }
    }

    override fun onAnswerQuestionError() {
        // The notification depends only on whether an error item was removed; setTailType's result
        // is not consulted here.
        val errorExistedInFeed = feedItems.removeErrorItem()
        feedItems.setTailType(FeedItem.Type.ERROR)

        if (errorExistedInFeed) {
            Timber.log("onAnswerQuestionError() notifyChange")
            notifyFeedStateChangedIfReady()
        }
    }

    override fun onCardFinishedMovingBackward() {
        Timber.log("onCardFinishedMovingBackward()")
        feedNavigation.finishMovingBackward()
        // Later cards are dropped before the cursor is re-synced, then pending data is applied and
        // the list emitted once; that emission still checks isInProgress.
        feedItems.dropItemsAfterCurrent()
        handleSurveysSwitch()
        applyPendingSurveys()
        notifyFeedStateChangedIfReady()
    }

    /**
     * Queued main-thread posts are removed so they do not run after clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun notifyFeedStateChangedIfReady() {
        // Emissions are held back while a card moves; the finish-moving handlers emit afterwards.
        if (!feedNavigation.isInProgress()) {
            Timber.log("notifyFeedStateChangedIfReady")
            getFeedItemsStream().e(feedItems.toList())
        }
    }

    override fun onCardFinishedMovingForward() {
        Timber.log("onCardFinishedMovingForward()")
        feedNavigation.finishMovingForward()
        if (feedNavigation.isAtStart()) {
            // At the start the position resets to 0 instead of dropping earlier items.
            feedItems.currentIndex = 0
        } else {
            feedItems.dropItemsBeforeCurrent()
        }
        handleSurveysSwitch()
        applyPendingSurveys()
        notifyFeedStateChangedIfReady()
    }

    fun start(uuid: String) {
        // Only the first call loads; later calls are ignored while currentSurveyUuid is set.
        if (currentSurveyUuid == null) {
            currentSurveyUuid = uuid
            showInitialLoading()
            loadSurveys(uuid)
        }
    }

    fun stop() {
        feedNavigation.reset()
    }

    private fun loadSurveys(uuid: String) {
        disposables.b(surveyRepository.getSurveysWithQuestions(uuid)
                .b0(ioScheduler)
                .X(
                        { mainHandler.post {
                            when {
                                // Updates that arrive during card movement wait for the
                                // finish-moving handlers, and a newer list overwrites an older
                                // pending one.
                                feedNavigation.isInProgress() -> pendingSurveys = it
                                else -> {
                                    handleSurveysUpdate(it)
                                }
                            }
                        } },
                        { throwable -> mainHandler.post { handleDbError(throwable) } }
                )
        )
    }

    override fun onAnsweringQuestion() {
        // A notification is sent only when a LOADING item was removed before the LOADING tail is
        // set.
        val loadingExistedInFeed = feedItems.removeLoadingItem()
        feedItems.setTailType(FeedItem.Type.LOADING)
        if (loadingExistedInFeed) {
            Timber.log("onAnsweringQuestion() notifyChange")
            notifyFeedStateChangedIfReady()
        }
    }

    override fun onCardSkipped() {
        feedNavigation.advanceCard()
    }

    override fun onCardSwipedBack() {
        feedNavigation.advanceCard()
    }

    override fun onAnswerStateChanged(surveyUuid: String, questionUuid: String?, isAnswered: Boolean) {
        Timber.log("onAnswerStateChanged($surveyUuid, $questionUuid, $isAnswered)")
        val indexOfFeedItem = feedItems.indexOfFeedItem(surveyUuid, questionUuid)
        // An answered card that is not last is removed; for example, answering item 1 of 4 removes
        // it and emits. An unanswered change instead tries to append the next survey's card.
        if (isAnswered && indexOfFeedItem < feedItems.lastIndex) {
            feedItems.removeItemAt(indexOfFeedItem)
            Timber.log("onAnswerStateChanged() isAnswered && indexOfFeedItem < feedItems.lastIndex")
            notifyFeedStateChangedIfReady()
        } else if (isAnswered.not()) {
            if (hasNextSurvey() && addSurveyFeedItem(nextSurvey())) {
                Timber.log("onAnswerStateChanged() !isAnswered && hasNextSurvey() && putFeedItem(getNextSurveyWithQuestions()")
                notifyFeedStateChangedIfReady()
            }
        }
    }
}
