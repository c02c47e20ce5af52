/*
 * Custom ConstraintLayout that inflates the image card layout into itself and switches between two
 * of its children. One method shows footer and hides container, and the other does the reverse.
 * Callers pick the state, and the view keeps no flag of its own.
 */
package com.dalnolix.opinion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.ImageCardBinding

class RatingIconsView : ConstraintLayout {

    /**
     * This initializer runs after whichever superclass constructor was chosen, so context is
     * already available. It is filled once here and never reassigned.
     */
    private var _binding: ImageCardBinding? = ImageCardBinding.inflate(LayoutInflater.from(context), this)

    private val binding: ImageCardBinding
        get() = _binding!!

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showRatings() {
        binding.container.hide()
        binding.footer.show()
    }

    fun showNoRatings() {
        binding.container.show()
        binding.footer.hide()
    }
}
