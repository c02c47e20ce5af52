/*
 * A rating is either a concrete choice carrying an id, a drawable and hint text, or the single
 * NotRated value.
 */
package com.dalnolix.user.presentation

sealed class RateType {
    data class Rated(
        val id: Int,
        val drawableResId: Int,
        val hintText: String,
    ) : RateType()

    object NotRated : RateType()
}
