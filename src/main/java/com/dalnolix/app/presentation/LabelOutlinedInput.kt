/*
 * Builds a labelled text field: the label, error and hint texts come from an inflated three-text
 * layout, and an OutlinedTextInputLayout child supplies the input. Once that child is added, the
 * constraints place the label on top, the input 12dp below it, and the error and hint 8dp under
 * the input in the same spot. Whichever of these is the lowest visible element is pinned 24dp
 * above the parent's bottom. Setting the error or hint updates the texts, their visibility and
 * that bottom anchor, and a non-null error hides the hint. Anything that touches the lateinit
 * outlinedTextInputLayout needs that child added first.
 */
package com.dalnolix.app.presentation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.hide
import androidx.core.view.isVisible
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.ThreeTextBinding

class LabelOutlinedInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var outlinedTextInputLayout: OutlinedTextInputLayout

    private var errorText: ErrorText = ErrorText(null)

    /**
     * The error constraints run before updateHintForError so that, when the error is cleared, the
     * hint's constraints take over the bottom anchor last. A null error is not announced, so
     * clearing it is silent.
     */
    var error: ErrorText
        get() = errorText
        set(value) {
            errorText = value
            showError(errorText.value)
            updateErrorConstraints(errorText.value)
            announceError(errorText.value)
            updateHintForError(errorText.value)
        }

    private var hintText: HintText = HintText(null)

    /**
     * When an error exists, the hint just shown is hidden again and the error is re-pinned to the
     * bottom, which undoes the anchor showHint set for the hint.
     */
    var hint: HintText
        get() = hintText
        set(value) {
            hintText = value
            updateHintVisibility(hintText.value)
            showHint(hintText.value)
            if (errorText.value != null) {
                updateHintForError(errorText.value)
                updateErrorConstraints(errorText.value)
            }
        }
    private var labelText: LabelText = LabelText(null)

    var label: LabelText
        get() = labelText
        set(value) {
            labelText = value
            binding.thirdText.text = value.value
        }

    private lateinit var binding: ThreeTextBinding
    // The layout's first two texts are the error and the hint shown under the input.
    private val ThreeTextBinding.errorMessage get() = firstText
    private val ThreeTextBinding.hintMessage get() = secondText
    private val Int.dpToPxInt get() = DensityUtils.dpToPxInt(this)

    init {
        binding = ThreeTextBinding.inflate(LayoutInflater.from(context), this)
    }


    private fun applyBaseConstraints(set: ConstraintSet) {
        val labelId = binding.thirdText.id
        val inputLayoutId = outlinedTextInputLayout.id
        val errorTextId = binding.errorMessage.id
        val hintTextId = binding.hintMessage.id

        // Constraints for third text
        with(set) {
            connect(labelId, START, PARENT_ID, START)
            connect(labelId, TOP, PARENT_ID, TOP)

            // Constraints for outlined input layout
            connect(inputLayoutId, START, PARENT_ID, START)
            connect(inputLayoutId, END, PARENT_ID, END)
            connect(inputLayoutId, TOP, labelId, BOTTOM, 12.dpToPxInt)

            // Constraints for error message
            connect(errorTextId, START, PARENT_ID, START)
            connect(errorTextId, TOP, inputLayoutId, BOTTOM, 8.dpToPxInt)

            // Constraints for hint message
            connect(hintTextId, START, PARENT_ID, START)
            connect(hintTextId, TOP, inputLayoutId, BOTTOM, 8.dpToPxInt)
        }
    }

    private fun announceError(error: CharSequence?) {
        error?.let(::announceForAccessibility)
    }

    /**
     * Picks the bottom anchor from current visibility: the input when both texts are gone,
     * otherwise the error if it is visible, otherwise the hint. Clearing the input's bottom lets
     * the anchored text set the height. The hint is not consulted while the error is visible.
     */
    private fun applyErrorAndHintConstraints(set: ConstraintSet) {
        val dynamicTextId = binding.errorMessage.id
        val inputLayoutId = outlinedTextInputLayout.id

        when {
            binding.errorMessage.visibility == GONE && binding.hintMessage.visibility == GONE -> {
                set.connect(inputLayoutId, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
            }

            binding.errorMessage.isVisible -> {
                set.connect(dynamicTextId, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
                set.clear(inputLayoutId, BOTTOM)
            }

            binding.hintMessage.isVisible -> {
                set.connect(binding.hintMessage.id, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
                set.clear(inputLayoutId, BOTTOM)
            }
        }
    }

    /**
     * Cloning first keeps constraints set elsewhere, and the base and bottom-anchor rules are laid
     * over them before applying.
     */
    private fun updateConstraints() {
        ConstraintSet().also { set ->
            set.clone(this)
            applyBaseConstraints(set)
            applyErrorAndHintConstraints(set)
            set.applyTo(this)
        }
    }

    /**
     * A null error pins the input to the bottom; any other value pins the error message instead.
     */
    private fun updateErrorConstraints(error: CharSequence?) {
        val set = ConstraintSet()
        set.clone(this)
        if (error == null) {
            set.connect(outlinedTextInputLayout.id, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
        } else {
            set.connect(binding.errorMessage.id, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
            set.clear(outlinedTextInputLayout.id, BOTTOM)
        }
        set.applyTo(this)
    }

    /**
     * A null hint changes nothing and leaves the last applied bottom anchor in place.
     */
    private fun updateHintConstraints(hint: CharSequence?) {
        hint?.let {
            val set = ConstraintSet()
            set.clone(this)
            set.connect(binding.hintMessage.id, BOTTOM, PARENT_ID, BOTTOM, 24.dpToPxInt)
            set.clear(outlinedTextInputLayout.id, BOTTOM)
            set.applyTo(this)
        }
    }

    private fun setAccessibilityDelegate(editText: EditText) {
        ViewCompat.setAccessibilityDelegate(
            editText,
            OutlinedInputAccessibilityDelegate(this)
        )
    }

    /**
     * The input's error state follows null-ness only, while the text's visibility treats an empty
     * string as absent too.
     */
    private fun showError(errorText: CharSequence?) {
        outlinedTextInputLayout.errorState = if (errorText == null) {
            OutlinedTextInputLayout.ErrorState.NoError
        } else {
            OutlinedTextInputLayout.ErrorState.ErrorPresent
        }
        with(binding.errorMessage) {
            text = errorText
            visibility = if (errorText.isNullOrEmpty()) GONE else VISIBLE
        }.also {
            updateErrorConstraints(errorText)
        }
    }

    /**
     * A null hint leaves the old text in the view; updateHintVisibility is what hides it.
     */
    private fun showHint(hint: CharSequence?) {
        hint?.also {
            binding.hintMessage.apply {
                text = hint
            }
        }
        updateHintConstraints(hint)
    }

    private fun updateHintVisibility(hint: CharSequence?) {
        if (hint == null) {
            binding.hintMessage.hide()
        } else {
            binding.hintMessage.show()
        }
    }

    /**
     * Clearing the error restores visibility and anchor from the stored hintText rather than from
     * a parameter.
     */
    private fun updateHintForError(error: CharSequence?) {
        if (error == null) {
            updateHintVisibility(hintText.value)
            updateHintConstraints(hintText.value)
        } else {
            binding.hintMessage.hide()
        }
    }

    /**
     * Each OutlinedTextInputLayout added replaces the stored one and triggers a full constraint
     * pass and its edit text's accessibility delegate; other children get no extra work.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        if (child is OutlinedTextInputLayout) {
            outlinedTextInputLayout = child
            updateConstraints()
            setAccessibilityDelegate(outlinedTextInputLayout.editText)
        }
    }

    /**
     * A focus request on the container lands on the edit text.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        outlinedTextInputLayout.editText.requestFocus(direction, previouslyFocusedRect)

    /**
     * Separate wrapper types keep error, hint and label values from reaching the wrong setter; a
     * null value means the text is absent.
     */
    @JvmInline
    value class ErrorText(val value: CharSequence?)

    @JvmInline
    value class HintText(val value: CharSequence?)

    @JvmInline
    value class LabelText(val value: CharSequence?)
}
