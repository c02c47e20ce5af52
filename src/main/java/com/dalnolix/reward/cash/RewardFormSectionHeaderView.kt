package com.dalnolix.reward.cash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.AnswerHeaderBinding

class RewardFormSectionHeaderView : ConstraintLayout {

    /**
     * Inflated in the initializer with this view as parent, so every constructor gets the same
     * children. It is never reassigned in this class, so the binding getter's !! does not fail.
     */
    private var _binding: AnswerHeaderBinding? = AnswerHeaderBinding.inflate(LayoutInflater.from(context), this)

    val binding: AnswerHeaderBinding
        get() = _binding!!

    /**
     * true hides titleText and shows image and valueText; false shows titleText and hides image
     * and valueText. subtitleText is left unchanged in both cases.
     */
    var showEdit: Boolean = false
        set(value) {
            if (value) {
                showOnly(binding.image, binding.titleText)
                binding.valueText.show()
            } else {
                showOnly(binding.titleText, binding.image)
                binding.valueText.hide()
            }
            field = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Hides the first view and shows the second; each call passes the two views in opposite order
     * to swap them.
     */
    private fun showOnly(viewToShow: View, viewToHide: View) {
        viewToHide.hide()
        viewToShow.show()
    }

    /**
     * number goes to titleText, which is hidden while showEdit is true, and name goes to
     * subtitleText.
     */
    fun setName(number: CharSequence?, name: CharSequence?) {
        binding.titleText.text = number
        binding.subtitleText.text = name
    }
}
