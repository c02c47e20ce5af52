/*
 * Mutable feed position: the item list, the current index and a progress Completable.
 */
package com.dalnolix.feed.presentation.answer

import io.reactivex.Completable

interface FeedStateHolder {
    val progress: Completable

    var currentIndex: Int

    var feedItems: List<FeedItem>
}
