/*
 * Value holder for a slider's progress, its maximum and a balance, together with a NumberFormat.
 * Equality, hashing and toString are written by hand over all four fields.
 */
package com.dalnolix.app.presentation

import java.text.NumberFormat

class SliderValues(
    val progress: Int,
    val maxProgress: Int,
    private val numberFormat: NumberFormat,
    val balance: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderValues) return false

        if (progress != other.progress) return false
        if (maxProgress != other.maxProgress) return false
        // The private format still takes part in equality, so equal numbers held with unequal
        // formats compare unequal.
        if (numberFormat != other.numberFormat) return false
        if (balance != other.balance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = progress
        result = 31 * result + maxProgress
        result = 31 * result + numberFormat.hashCode()
        result = 31 * result + balance.hashCode()
        return result
    }

    override fun toString(): String {
        return "SliderValues(progress=$progress, maxProgress=$maxProgress, numberFormat=$numberFormat, balance=$balance)"
    }

}
