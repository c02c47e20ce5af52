/*
 * A padded checkable row with one text and an icon, filled by bindItem. The checked state sets the
 * icon's selected flag, adds state_checked to the drawable state and switches the text between
 * medium and regular fonts. Unlike CheckableView, it has no subtitle, style or link options.
 */
package com.dalnolix.survey.question.select.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalnolix.R
import com.dalnolix.databinding.TextIconBinding

@StabilityInferred(parameters = 0)
class CheckableViewRedesigned : ConstraintLayout, Checkable {

    private var checked: Boolean = false

    private lateinit var binding: TextIconBinding

    private var type: String? = null

    /**
     * Each constructor inflates the text-and-icon layout into this row and applies the same
     * padding on all sides.
     */
    constructor(context: Context) : super(context) {
        binding = TextIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = TextIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = TextIconBinding.inflate(LayoutInflater.from(context), this)
        val p = resources.getDimensionPixelSize(R.dimen.checkable_item_padding)
        setPadding(p, p, p, p)

    }

    private fun setPrimaryText(text: CharSequence?, checked: Boolean) {
        binding.text.text = text
        setTypeface(checked)
    }

    /**
     * Any type other than "multi-select", including unknown ones, gets the single-select icon.
     */
    private fun setDrawable(type: String) {
        if (type == "single-select")
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_single_select
                )
            )
        else if (type == "multi-select") binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_multi_select
            )
        )
        else binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_single_select
            )
        )
    }

    /**
     * Checked text uses roboto_medium and unchecked text uses roboto_regular. For example, binding
     * with checked true and later calling setChecked(false) switches the text back to regular.
     */
    private fun setTypeface(checked: Boolean) {
        val typeface =
            if (checked) ResourcesCompat.getFont(
                context,
                R.font.roboto_medium
            ) else ResourcesCompat.getFont(
                context,
                R.font.roboto_regular
            )
        binding.text.typeface = typeface
    }


    override fun isChecked(): Boolean {
        return checked
    }

    fun bindItem(
        type: String,
        primaryText: CharSequence,
        checked: Boolean
    ) {
        this.type = type
        setDrawable(type)
        // setPrimaryText has already applied the typeface for this checked value, so the lines
        // below set the rest of what setChecked would without loading the font again.
        setPrimaryText(primaryText, checked)
        this.checked = checked
        binding.icon.isSelected = checked
        refreshDrawableState()
    }

    /**
     * One extra slot is requested and filled with state_checked only while checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    /**
     * Used by toggle and by callers after binding. It updates the icon, the font and the drawable
     * state together.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.icon.isSelected = checked
        setTypeface(checked)
        refreshDrawableState()
    }

    /**
     * Pushes the enabled flag to the icon and the text, which do not inherit it from this row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        listOf(binding.icon, binding.text).forEach {
            it.isEnabled = enabled
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
