/*
 * Shows a "current/max" counter in a text view and colors the current number when it goes past
 * max. Setting either property rebuilds the whole text through refreshText, so the shown text
 * always matches the latest pair. Until one of them is set, the view's text is left untouched.
 */
package com.dalnolix.opinion.details.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalnolix.ColorResources

class CounterView: AppCompatTextView {

    var current = 0
        set (value) {
            field = value
            refreshText()
        }

    var max = 0
        set (value) {
            field = value
            refreshText()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private fun colorCurrentText(spannable: SpannableString) {
        // The span covers only the digits of current, which start the text. Its end is the length
        // of current's decimal form, including a minus sign if current is negative.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.color15)),
            0,
            current.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun refreshText() {
        val spannable = SpannableString(getCounterText())
        // Only a strictly greater value is colored. With max 100, current 100 stays plain, while
        // 101 gives "101/100" with its first three characters colored.
        if (current > max) colorCurrentText(spannable)
        text = spannable
    }

    private fun getCounterText() = "$current/$max"

}
