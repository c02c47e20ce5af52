/*
 * Builds a RatingAnimator by applying the block to a fresh builder.
 */
package com.dalnolix.feed.presentation.answer.rating.search

fun ratingAnimator(block: RatingAnimator.RatingAnimatorBuilder.() -> Unit): RatingAnimator = RatingAnimator.RatingAnimatorBuilder().apply(block).build()
