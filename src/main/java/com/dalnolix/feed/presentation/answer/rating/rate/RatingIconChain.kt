/*
 * Carries chain's end ids and sides, the per-icon ids and weights, and the style.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

data class RatingIconChain(
    val leftId: Int,
    val leftSide: Int,
    val rightId: Int,
    val rightSide: Int,
    val chainIds: List<Int>,
    val weights: List<Float>,
    val style: Int
)
