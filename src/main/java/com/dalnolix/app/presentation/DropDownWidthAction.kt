/*
 * Function object that makes an AutoCompleteTextView's dropdown as wide as the given view's
 * measured width.
 */
package com.dalnolix.app.presentation

import android.view.View
import android.widget.AutoCompleteTextView

internal class DropDownWidthAction(private val view: View) : (AutoCompleteTextView) -> Unit {
    private fun setWidth(autoComplete: AutoCompleteTextView) = autoComplete.run {
        // The measured width is zero until the view has been measured, so invoke this only after
        // layout.
        view.measuredWidth.also { width ->
            dropDownWidth = width
        }
    }

    override fun invoke(autoComplete: AutoCompleteTextView) {
        setWidth(autoComplete)
    }
}
