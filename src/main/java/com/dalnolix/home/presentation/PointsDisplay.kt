/*
 * Models displayed points as a zero-point ellipsis placeholder or as formatted points tagged
 * available or redeemable.
 */
package com.dalnolix.home.presentation

sealed class PointsDisplay(private val points: Int, open val formattedPoints: String){

    object Placeholder: PointsDisplay(0,"\u2026")
    data class Available(val points: Int, override val formattedPoints: String): PointsDisplay(points, formattedPoints)
    data class Redeemable(private val points: Int, override val formattedPoints: String): PointsDisplay(points, formattedPoints)

}
