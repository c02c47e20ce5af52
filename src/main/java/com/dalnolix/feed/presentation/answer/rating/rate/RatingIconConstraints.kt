/*
 * Holds the four links that place one rating icon; each ItemConstraint joins a side of startID to
 * a side of endID, with margin defaulting to 0.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

data class RatingIconConstraints(
    val start: ItemConstraint,
    val end: ItemConstraint,
    val top: ItemConstraint,
    val bottom: ItemConstraint
) {
    data class ItemConstraint(
        val startID: Int,
        val startSide: Int,
        val endID: Int,
        val endSide: Int,
        val margin: Int = 0
    )
}
