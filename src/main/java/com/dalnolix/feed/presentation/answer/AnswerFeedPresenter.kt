/*
 * Drives a feed of survey items shown in three slots (previous, active, next) on a FeedAnswerView,
 * keeping one FeedQuestion per interactive item, keyed by item key. Assigning feedItems prunes and
 * creates views, then binds the slots for currentIndex; if a move is under way, binding waits
 * until setMoving(false). Navigation and scroll streams from the view are observed on
 * observerScheduler and turned into FeedAnswerNavigator calls. The interaction and answer-state
 * streams of the bound question are handed to holders through replace, and after every bind the
 * move constraints are recomputed from the index and answer validity.
 */
package com.dalnolix.feed.presentation.answer

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.Scheduler

import com.dalnolix.app.AssetReader
import com.dalnolix.app.DisposableHolder
import com.dalnolix.survey.question.SurveyQuestionEvent
import com.dalnolix.survey.question.SurveyQuestionStatus
import android.content.Intent
import com.squareup.moshi.Moshi

/**
 * observerScheduler defaults to the Android main thread. style, textFileReader and moshi are used
 * only once, in init, to style the view.
 */
class AnswerFeedPresenter(
        private val feedView: FeedAnswerView,
        private val feedViewModel: FeedAnswerNavigator,
        private val questionFactory: QuestionViewFactory,
        private val observerScheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val eventsTracker: AnswerEventLogger,
        style: FeedMode,
        textFileReader: AssetReader,
        moshi: Moshi

) : FeedStateHolder {

    /**
     * Returns the value read from feedView.finished when the presenter was built, not a fresh read
     * of the view.
     */
    override val progress
        get() = finishedState

    /**
     * Nothing in this class assigns the index, so callers must set it to a valid position before
     * assigning a non-empty list, or bindCurrent throws on items[currentIndex].
     */
    override var currentIndex: Int = -1

    override var feedItems: List<FeedItem> = mutableListOf()
        set(items) {
            Timber.d("feedItems = $items (cci: $currentIndex m: $moving)")
            // Stale views are removed before new ones are registered, so an item present in both
            // the old and new lists keeps its existing view and subscriptions.
            removeStaleViews(items)
            registerNewViews(items)
            // The field is stored before binding because the bind helpers read feedItems, not the
            // items argument.
            field = items

            if (!moving)
                bindCurrent(items)
            else {
                // setMoving(false) later binds whatever feedItems holds at that point, so only the
                // latest list assigned during a move gets bound.
                pendingViewUpdate = true
            }
        }

    /**
     * bindIfNew compares against this key so that rebinding the same question does not resubscribe
     * its streams.
     */
    private var boundQuestionId: String? = null

    private data class ReenterEvent(val resultCode: Int, val data: Intent?)

    /**
     * Only one result is held; a newer one overwrites an older one that was never replayed.
     */
    private var pendingReenter: ReenterEvent? = null
    private var pendingViewUpdate = false
    /**
     * True from a STARTED_* navigation event until the matching FINISHED_* event.
     */
    private var moving = false

    private val disposables = CompositeDisposable()
    /**
     * Separate holders let each new bind pass its interaction and answer-state subscriptions to
     * replace independently.
     */
    private val viewDisposables by lazy { DisposableHolder() }
    private val answerDisposables by lazy { DisposableHolder() }
    private val viewsByQuestionId = mutableMapOf<String, FeedQuestion>()
    private val unsetIndex = -1

    private val finishedState = feedView.finished

    /**
     * Resolves through viewFor, so it throws when the index is out of range or the item has no map
     * entry; isCurrentItemLoaded is the guard checked before most uses.
     */
    private val currentView: FeedQuestion
        get() = viewFor(feedItems[currentIndex])

    /**
     * The style and default constraints are applied before any stream is subscribed, and
     * finishAnswer runs last.
     */
    init {
        feedView.setStyle(style, textFileReader, moshi)
        feedView.setConstraints(FeedConstraints())
        subscribeNavigation()
        subscribeScrollProgress()
        subscribeScrollReset()

        feedView.finishAnswer()
    }

    /**
     * While no question is current (no valid index yet, or a loading or error item), the result is
     * kept and replayed on the next interactive bind. Only the latest result is kept.
     */
    fun onReenterResult(resultCode: Int, intent: Intent?) {
        if (isCurrentItemLoaded) {
            currentView.questionView.onActivityResult(resultCode, intent)
        } else {
            pendingReenter = ReenterEvent(resultCode, intent)
        }
    }

    private fun subscribeNavigation() {
        // Errors on the navigation stream are only logged.
        disposables.add(feedView
                .navigation
                .observeOn(observerScheduler)
                .subscribe({
                    when (it) {
                        FeedMoveState.STARTED_MOVING_TO_PREVIOUS -> handleStartedMovingBackward()
                        FeedMoveState.STARTED_MOVING_TO_NEXT -> handleStartedMovingForward()
                        FeedMoveState.STARTED_MOVING_TO_NEXT_BY_SCROLL -> handleStartedMovingForwardByScroll()
                        FeedMoveState.FINISHED_MOVING_TO_PREVIOUS -> handleFinishedMovingBackward2()
                        FeedMoveState.FINISHED_MOVING_TO_NEXT -> handleFinishedMovingForward2()
                        FeedMoveState.TRY_AGAIN -> resetActiveView()
                    }.let { Unit }
                }, {
                    Timber.e(it)
                }))
    }

    private fun subscribeScrollProgress() {
        disposables.add(feedView
                .scrollProgress
                .observeOn(observerScheduler)
                .subscribe({
                    handleScroll(it)
                }, {
                    Timber.e(it)
                }))
    }

    private fun subscribeScrollReset() {
        disposables.add(feedView
                .scrollReset
                .observeOn(observerScheduler)
                .subscribe({
                    handleScrollReset()
                }, {
                    Timber.e(it)
                }))
    }

    private fun handleScroll(scrollProgress: Float) {
        // Scroll progress is ignored during a move. For example, on the last item with an invalid
        // answer, canScrollForward is false and nothing is forwarded.
        if (!moving && canScrollForward) {
            currentView.questionView.setScrollProgress(scrollProgress)
        }
    }

    private fun handleScrollReset() {
        if (isCurrentItemLoaded) {
            currentView.questionView.onSelectionChanged()
        }
    }

    private fun handleStartedMovingBackward() {
        // moving is set first, so a feedItems assignment made by the navigator callbacks is
        // deferred rather than bound mid-move.
        setMoving(true)
        resetPreviousView()
        feedViewModel.onFinish()
    }

    private fun handleStartedMovingForward() {
        setMoving(true)
        Timber.d("handleStartedMovingForward")
        feedViewModel.onStart()
    }

    private fun handleStartedMovingForwardByScroll() {
        setMoving(true)

        // The scroll-driven move only sends the answer when the current question reports it valid;
        // otherwise it just marks the feed as moving.
        if (currentView.questionView.isAnswerValid()) {
            eventsTracker.logSubmitScroll()
            Timber.d("handleStartedMovingForwardByScroll " + feedItems[currentIndex].surveyUuid + " sendAnswer()")
            currentView.questionView.onBackPressed()
        }
    }

    private fun handleFinishedMovingBackward2() {
        Timber.d("handleFinishedMovingBackward()")
        // The navigator is called before moving is cleared, so a list it assigns in response is
        // bound once, by setMoving.
        feedViewModel.onReset()
        setMoving(false)
    }

    private fun handleFinishedMovingForward2() {
        Timber.d("handleFinishedMovingForward()")
        feedViewModel.goBack()
        setMoving(false)
    }

    private fun setMoving(isMoving: Boolean) {
        Timber.d("isMoving = $isMoving (isPendingViewUpdate: $pendingViewUpdate)")
        moving = isMoving
        // For example, if feedItems is assigned while moving, pendingViewUpdate becomes true, and
        // the FINISHED event's setMoving(false) runs bindCurrent(feedItems).
        if (!isMoving && pendingViewUpdate) {
            bindCurrent(feedItems)
        }
    }

    private fun bindCurrent(items: List<FeedItem>) {
        // The flag is cleared first, so a bind started here is never repeated by a later
        // setMoving(false).
        pendingViewUpdate = false

        if (items.isEmpty()) {
            clearViews()
        } else {
            val currentItem = items[currentIndex]
            val itemType = currentItem.type
            Timber.d("bindView $itemType currentIndex: $currentIndex")

            when {
                currentItem.isInteractive -> {
                    bindQuestionView2()

                    // The saved result is replayed only once the interactive view is bound, and
                    // then dropped.
                    pendingReenter?.let {
                        currentView.questionView.onActivityResult(it.resultCode, it.data)
                        pendingReenter = null
                    }
                }
                currentItem.type == FeedItem.FeedItemType.LOADING -> bindLoadingView2()
                currentItem.type == FeedItem.FeedItemType.ERROR -> bindErrorView2()
                currentItem.type == FeedItem.FeedItemType.FINISH -> {
                    // Reaching a FINISH item disposes the navigation and scroll subscriptions made
                    // in init.
                    disposables.dispose()
                    feedView.startScroll()
                }
                else -> {
                }
            }
        }
        // This also runs for an empty list. With lastIndex -1 and an invalid index, the result is
        // canScroll false, allowTemporaryBackwards false, blockForward true and blockBackwards
        // true.
        updateConstraints()
    }

    private fun clearViews() {
        feedView.setPreviousView(null)
        feedView.setActiveView(null)
        feedView.setNextView(null)
    }

    private fun bindErrorView2() {
        // An error item at index 0 has no item before it, so the previous slot is cleared.
        val previousItem = feedItems.getOrNull(currentIndex - 1)
        Timber.d("bindErrorView() feedView.previousView from item $previousItem")

        val previousView = previousItem?.let { viewIfLoaded(it) }
        // The view is reset before the previous slot is filled. A non-interactive previous item
        // yields null and leaves the slot empty.
        feedView.resetView()
        feedView.setPreviousView(previousView?.view)
        if (previousView != null && previousItem != null) bindIfNew(previousView, previousItem)
    }

    private fun bindLoadingView2() {
        Timber.d("bindLoadingView() feedView.activeView = null")
        feedView.setActiveView(null)
        // The active slot is emptied and the view moved back before the previous slot is refilled.
        feedView.previous()

        // Unlike the error case, a loading item at index 0 leaves the previous slot as it was.
        if (currentIndex > 0) {
            val previousItem = feedItems[currentIndex - 1]
            val previousView = viewIfLoaded(previousItem)
            Timber.d("bindLoadingView() feedView.previousView from item $previousItem")

            feedView.setPreviousView(previousView?.view)
            previousView?.let { bindIfNew(it, previousItem) }
        }
    }

    private fun viewIfLoaded(item: FeedItem) =
            if (item.isInteractive) {
                Timber.d("Views map: ${viewsByQuestionId.keys}")
                viewFor(item).apply { questionView.onSelectionChanged() }
            } else null

    private fun bindQuestionView2() {
        val item = feedItems[currentIndex]
        val view = viewFor(item)
        Timber.d("bindQuestionView() feedView.activeView from item: $item")
        feedView.setActiveView(view.view)
        // Records the current answer validity before the view's streams are subscribed, so the
        // navigator holds a value even if no selection event follows.
        submitAnswer()
        // Only the current question is subscribed here. Neighbouring views are placed in their
        // slots without binding their streams.
        bindIfNew(view, item)
        if (hasPreviousItem()) {
            val previousItem = feedItems[currentIndex - 1]
            Timber.d("bindQuestionView() feedView.previousView from item: $previousItem")
            val previousView = viewIfLoaded(previousItem)
            feedView.setPreviousView(previousView?.view)
        } else {
            Timber.d("bindQuestionView() feedView.previousView = null")
            feedView.setPreviousView(null)
        }

        if (hasNextItem()) {
            val nextItem = feedItems[currentIndex + 1]
            Timber.d("bindQuestionView() feedView.nextView from item: $nextItem")

            val nextView = viewIfLoaded(nextItem)
            feedView.setNextView(nextView?.view)
        } else {
            Timber.d("bindQuestionView() feedView.nextView = null")
            feedView.setNextView(null)
        }
    }

    private val isCurrentItemLoaded: Boolean
        get() = isValidIndex && feedItems[currentIndex].isInteractive

    private val canScrollForward: Boolean
        get() = isCurrentItemLoaded && (currentView.questionView.isAnswerValid() || hasNextItem())

    private val isFinishItem: Boolean
        get() = feedItems[currentIndex].type == FeedItem.FeedItemType.FINISH

    private val isMiddleItem: Boolean
        get() = currentIndex in 1..feedItems.lastIndex && !isFinishItem

    private val isCurrentItemError: Boolean
        get() = isValidIndex && feedItems[currentIndex].type == FeedItem.FeedItemType.ERROR

    private val isValidIndex: Boolean
        get() = currentIndex >= 0 && currentIndex <feedItems.size

    private fun isCurrentQuestion(feedItem: FeedItem) = feedItem.key == boundQuestionId

    /**
     * The not-null assertion throws for any key without a registered view, which is the case for
     * every non-interactive item.
     */
    private fun viewFor(feedItem: FeedItem) = viewsByQuestionId[feedItem.key]!!

    private fun registerNewViews(items: List<FeedItem>) {
        // Only interactive items get views, and only once per key. Each one needs a non-null
        // surveyUuid.
        items
                .filter { it.isInteractive && !viewsByQuestionId.containsKey(it.key) }
                .forEach {
                    viewsByQuestionId[it.key] = questionFactory.createView(it.type, it.surveyUuid!!, it.questionUuid)
                }
    }

    private fun removeStaleViews(items: List<FeedItem>) {
        if (items.isNotEmpty()) {
            // filterKeys builds a separate map, so removing entries does not change the map being
            // iterated.
            viewsByQuestionId
                    .filterKeys { key -> !items.any { it.key == key } }
                    .keys
                    .forEach {
                        viewsByQuestionId.remove(it)
                        Timber.d("questionsMap.remove($it)")
                    }

        } else {
            viewsByQuestionId.clear()
        }
    }

    private val previousView: FeedQuestion
        get() = viewAt(currentIndex - 1)

    private fun viewAt(index: Int): FeedQuestion {
        val feedItem = feedItems[index]
        return viewFor(feedItem)
    }

    private fun advanceToNext() {
        eventsTracker.logSubmitCtaTap()
        feedView.next()
    }

    private fun bindIfNew(view: FeedQuestion, feedItem: FeedItem) {
        // Rebinding the item already in boundQuestionId is a no-op. Any other item gets fresh
        // subscriptions and becomes the bound question.
        if (!isCurrentQuestion(feedItem)) {
            subscribeAnswerState(view)
            subscribeInteraction(view)
            boundQuestionId = feedItem.key
        }
    }

    private fun subscribeInteraction(view: FeedQuestion) {
        viewDisposables.replace(view.questionView
                .interaction
                .observeOn(observerScheduler)
                .subscribe({
                    when (it) {
                        SurveyQuestionEvent.SUBMIT_CLICKED -> advanceToNext()
                        // Constraints are refreshed before the answer is recorded, so the feed's
                        // allowed moves reflect the new validity first.
                        SurveyQuestionEvent.SELECTION_CHANGED -> {
                            updateConstraints()
                            submitAnswer()
                        }
                    }.let { Unit }
                }, {
                    Timber.e(it)
                }))
    }

    private fun resetActiveView() {
        // TRY_AGAIN empties the active slot and, if there is an earlier item, calls onBackPressed
        // on its view.
        feedView.setActiveView(null)
        feedView.finishAnswer()
        showPreviousIfAny()
    }

    private fun showPreviousIfAny() {
        if (hasPreviousItem()) {
            previousView.questionView.onBackPressed()
        }
    }

    private fun hasNextItem() = currentIndex + 1 < feedItems.size

    private fun hasPreviousItem() = currentIndex - 1 >= 0


    private fun updateConstraints() {
        // blockForward is false only for a middle item or an error item. At index 0 with a
        // question item, forward moves are blocked.
        val allowTemporaryBackwards = isMiddleItem
        val canScroll = canScrollForward
        val blockForward = !allowTemporaryBackwards && !isCurrentItemError
        val blockBackwards = !canScroll
        feedView.setConstraints(FeedConstraints(canScroll, allowTemporaryBackwards, blockForward, blockBackwards))
    }

    private fun submitAnswer() {
        // Reads the item at currentIndex, so it must only run with a valid index and a non-null
        // surveyUuid.
        val currentItem = feedItems[currentIndex]
        feedViewModel.recordAnswer(currentItem.surveyUuid!!, currentItem.questionUuid, viewFor(currentItem).questionView.isAnswerValid())
    }

    private fun subscribeAnswerState(view: FeedQuestion) {
        answerDisposables.replace(
                view.questionView
                        .answerState
                        .observeOn(observerScheduler)
                        .subscribe({
                            // Only ANSWERING and ERROR reach the navigator; every other status is
                            // ignored.
                            when (it) {
                                SurveyQuestionStatus.ANSWERING -> feedViewModel.onRetry()
                                SurveyQuestionStatus.ERROR -> feedViewModel.goForward()
                                else -> Unit
                            }.let { Unit }
                        }, {
                            Timber.e(it)
                        }))
    }

    fun dispose() {
        // The per-question subscriptions are released before the presenter-wide ones.
        viewDisposables.dispose()
        answerDisposables.dispose()
        disposables.dispose()
    }

    private fun resetPreviousView() {
        // Goes through viewAt(currentIndex - 1), so it needs an earlier item that is interactive.
        previousView.questionView.onSubmitClicked()
    }
}
