/*
 * A padded checkable row with an icon, a title and an optional subtitle, filled by bindItem. The
 * checked state lives in one field that setChecked, toggle and bindItem all route through. That
 * state sets the icon's selected flag and adds state_checked to this view's drawable state.
 * Enabling or disabling the row also applies to the icon and both texts.
 */
package com.dalnolix.survey.question.select.presentation

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.dalnolix.R
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.TitleSubtitleIconBinding

@StabilityInferred(parameters = 0)
class CheckableView : ConstraintLayout, Checkable {

    private var checked: Boolean = false

    private lateinit var binding: TitleSubtitleIconBinding

    private var type: String? = null

    /**
     * All three constructors repeat the same inflate and padding steps, so a change to one must be
     * made in each.
     */
    constructor(context: Context) : super(context) {
        binding = TitleSubtitleIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = TitleSubtitleIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = TitleSubtitleIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)

    }

    /**
     * A null textStyle keeps the current appearance, and a false flag leaves any movement method
     * from an earlier bind in place. A true flag makes links in the text respond to taps and to
     * accessibility actions.
     */
    private fun setPrimaryText(text: CharSequence?, textStyle: Int?, containsClickableSpan: Boolean) {
        binding.titleText.text = text
        textStyle?.let { TextViewCompat.setTextAppearance(binding.titleText, it) }
        if (containsClickableSpan) {
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            ViewCompat.enableAccessibleClickableSpanSupport(binding.titleText)
        }
    }

    /**
     * A null text clears and hides the view.
     */
    private fun setSecondaryText(text: CharSequence?) {
        if (text != null) {
            binding.secondaryText.text = text
            binding.secondaryText.show()
        } else {
            binding.secondaryText.text = null
            binding.secondaryText.visibility = View.GONE
        }
    }

    /**
     * "single-select" and any unrecognised type show the single-select icon; only "multi-select"
     * shows the multi-select one.
     */
    private fun setDrawable(type: String) {

        if (type == "single-select")
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_single_select
                )
            )
        else if (type == "multi-select") binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_multi_select
            )
        )
        else binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_single_select
            )
        )
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * The defaults give a title with its style unchanged and no link handling.
     */
    fun bindItem(
        type: String,
        primaryText: CharSequence,
        checked: Boolean,
        secondaryText: CharSequence?,
        primaryTextStyle: Int? = null,
        primaryTextContainsClickableSpan: Boolean = false
    ) {
        this.type = type
        setDrawable(type)
        setPrimaryText(primaryText, primaryTextStyle, primaryTextContainsClickableSpan)
        // Goes through setChecked so the icon's selected flag follows the bound value.
        setChecked(checked)

        setSecondaryText(secondaryText)
    }

    /**
     * Asks the superclass for one extra slot and fills it with state_checked only when checked, so
     * a selector background on this row follows the checked value.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.iconImage.isSelected = checked
        // Rebuilds the drawable state so that onCreateDrawableState sees the new value.
        refreshDrawableState()
    }

    /**
     * Children keep their own enabled flag, so it is pushed to each of the three explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        listOf(binding.iconImage, binding.titleText, binding.secondaryText).forEach {
            it.isEnabled = enabled
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
