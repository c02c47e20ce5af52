package com.dalnolix.feed.presentation.answer

/**
 * What the feed view lets a drag do, as AnswerFeedPresenter works it out for the current item:
 * blockBackwards stops the move to the next card (nothing answered and nothing after it),
 * blockForward the move back to the previous one. The default blocks both.
 */
data class FeedConstraints(
    val canScroll: Boolean = false,
    val allowTemporaryBackwards: Boolean = false,
    val blockForward: Boolean = true,
    val blockBackwards: Boolean = true,
)
