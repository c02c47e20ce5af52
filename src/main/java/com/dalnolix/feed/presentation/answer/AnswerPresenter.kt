/*
 * Keeps a FeedStateHolder in step with navigation emissions and closes the hosting activity with
 * RESULT_OK when the holder's progress stream emits. start subscribes to navigation on the given
 * scheduler (main thread by default) and to progress with no scheduler. stop disposes both
 * subscriptions.
 */
package com.dalnolix.feed.presentation.answer

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity

class AnswerPresenter(private val viewModel: FeedAnswerNavigator,
                      private val feedController: FeedStateHolder,
                      private val appCompatActivity: AppCompatActivity,
                      private val observerScheduler: Scheduler = AndroidSchedulers.mainThread()) {
  /**
   * Kept apart from disposables so finishWithResult can stop navigation updates alone.
   */
  private var subscription: Disposable? = null
  private val disposables = CompositeDisposable()

  fun start() {
    subscribe()
  }

  fun stop() {
    subscription?.dispose()
    // RxJava disposes anything added to an already disposed CompositeDisposable at once, so
    // progress is watched only after the first start.
    disposables.dispose()
  }

  private fun subscribe() {
    subscription = viewModel.navigation
        .observeOn(observerScheduler)
        .subscribe { items -> handleFeedStateUpdated(items) }
    val feedAnswerDisposable = feedController.progress
        .hide()
        .subscribe { finishWithResult() }
    disposables.add(feedAnswerDisposable)
  }

  private fun handleFeedStateUpdated(items: FeedItems) {
    Timber.d("Feed state updated $items")
    feedController.currentIndex = items.position
    feedController.feedItems = items
  }

  private fun finishWithResult() {
    // Stops navigation first so no further state writes reach the holder while the activity
    // finishes.
    subscription?.dispose()
    appCompatActivity.setResult(RESULT_OK)
    appCompatActivity.finish()
  }
}
