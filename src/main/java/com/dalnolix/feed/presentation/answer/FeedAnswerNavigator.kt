/*
 * Feed navigation: an Observable of FeedItems, plus calls that move through the feed and record
 * answers.
 */
package com.dalnolix.feed.presentation.answer

import io.reactivex.Observable

interface FeedAnswerNavigator {
    val navigation: Observable<FeedItems>

    fun goBack()

    fun goForward()

    fun onFinish()

    fun onReset()

    fun onRetry()

    fun onStart()

    fun recordAnswer(feedItemId: String, answer: String?, isEndOfFeed: Boolean)
}
