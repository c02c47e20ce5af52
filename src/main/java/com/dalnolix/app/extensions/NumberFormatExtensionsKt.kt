/*
 * Formats numbers through a caller-supplied NumberFormat, treating percent inputs as whole
 * percents.
 */
package com.dalnolix.app.extensions

import java.text.NumberFormat

fun Number.formatNumber(numberFormat: NumberFormat): String = numberFormat.format(this)

/**
 * Divides by 100 first because percent formats multiply by 100, so 25 formats as 25%.
 */
fun Number.formatPercent(percentFormat: NumberFormat): String = percentFormat.format(this.toFloat() / 100.0f)
