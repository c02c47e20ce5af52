/*
 * Text view whose text follows an integer score; for example, assigning currentPoints = 42 shows
 * "42".
 */
package com.dalnolix.onboarding.auth.passwordless.register

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PointsView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The initializer bypasses the setter, so the text is not set to "0" at construction.
     */
    var currentPoints: Int = 0
        set(value) {
            setText(value.toString())
            field = value
        }
}
