/*
 * Forces one Typeface onto spanned text for both measuring and drawing, and fakes bold or italic
 * when that typeface lacks a style the text already had.
 */
package com.dalnolix.app.presentation

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Styles the previous typeface had but the new one lacks are emulated
        val fakeStyle = oldStyle and tf.style.inv()
        // For example, a BOLD_ITALIC (3) paint given a BOLD (1) typeface yields 3 and not 1 = 2,
        // so only the italic skew is faked.
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
