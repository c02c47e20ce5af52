/*
 * A card stack that the presenter fills with previous, active and next views and constrains; it
 * streams moves, drag progress, spring-backs and the finish.
 */
package com.dalnolix.feed.presentation.answer

import android.view.View
import com.dalnolix.app.AssetReader
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable

interface FeedAnswerView {
    val finished: Completable

    val navigation: Observable<FeedMoveState>

    /**
     * Upward drag distance over a quarter of the height, capped at 1: a 100px drag on an 800px
     * view gives 0.5.
     */
    val scrollProgress: Observable<Float>

    val scrollReset: Observable<Unit>

    fun finishAnswer()

    fun next()

    fun previous()

    fun resetView()

    fun setActiveView(newView: View?)

    fun setConstraints(constraints: FeedConstraints)

    fun setNextView(newView: View?)

    fun setPreviousView(newView: View?)

    fun setStyle(mode: FeedMode, textFileReader: AssetReader, moshi: Moshi)

    fun startScroll()
}
