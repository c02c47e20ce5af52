/*
 * Custom frame layout that wraps an inflated binding holding a text field, an add button and a
 * counter. Going out, it turns focus and text events into InputInteraction values. Coming in,
 * setState applies a whole InputState in a fixed order: clear text, then enablement, visibility,
 * counter, button mode, control visibility and, last, an optional focus request. Hint and button
 * text come only from XML attributes, so only the constructors that receive an AttributeSet set
 * them.
 */
package com.dalnolix.opinion.details.presentation.add

import io.reactivex.Observable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnolix.R
import com.dalnolix.app.extensions.disable
import com.dalnolix.app.extensions.enable
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.SubmitInputBinding

class InputView : FrameLayout {

    /**
     * Inflated and attached in the property initializer, which runs before any constructor body,
     * so binding is usable inside the constructors.
     */
    private var _binding: SubmitInputBinding? = SubmitInputBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var hint: String
    private lateinit var buttonText: String

    /**
     * Non-null accessor for _binding; the !! throws if _binding is ever null.
     */
    val binding: SubmitInputBinding get() = _binding!!

    /**
     * Without attributes, hint and buttonText stay uninitialized and bindTexts is not called.
     */
    constructor(context: Context) : super(context) {
        binding.input.maxLines = 3
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.input.maxLines = 3
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.input.maxLines = 3
        applyAttributes(attrs)
    }

    fun isInputFocused(): Boolean = binding.input.isFocused

    // The text change event only triggers an emission; the text itself is read from the field.
    // Disabling the field clears its focus; that loss is not the user's and is not reported.
    fun getInputInteraction(): Observable<InputInteraction> = with(binding.input) {
        // combineLatest waits until both sources have emitted once; RxBinding's focusChanges and
        // textChanges emit their current value on subscription, so an interaction can arrive
        // immediately and then on each focus or text change while enabled.
        Observable.combineLatest(
            focusChanges().filter { isEnabled },
            textChanges()
        ) { hasFocus, _ -> mapToInteraction(hasFocus) }
    }

    private fun mapToInteraction(hasFocus: Boolean): InputInteraction {
        return InputInteraction(
            hasFocus = hasFocus,
            text = binding.input.text.toString()
        )
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // Reads from the InputView styleable with no default style attribute or resource; a
        // missing string becomes empty.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InputView, 0, 0)
        try {
            hint = typedArray.getString(R.styleable.InputView_hint) ?: ""
            buttonText = typedArray.getString(R.styleable.InputView_buttonText) ?: ""
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            typedArray.recycle()
        }

        bindTexts()
    }

    fun setOnSaveListener(listener: View.OnClickListener) {
        binding.add.setOnClickListener(listener)
    }

    fun setState(state: InputState) {
        // Clearing runs first; setText fires the field's text change stream, so subscribers of
        // getInputInteraction receive an empty text.
        if (state.clearInput)
            clearInput()

        // Both the frame and the field are toggled, because disabling a parent view does not
        // disable its child.
        isEnabled = state.enabled
        binding.input.isEnabled = state.enabled
        setVisibility(state.visible)
        updateCounter(current = state.currentCount, max = state.maxCount)
        setButtonState(state.buttonState)
        setControlsVisibility(state)
        // Focus is one-shot per object: the flag is reset on this state so applying the same
        // instance again does not refocus.
        if (state.requestFocus) {
            binding.input.requestFocus()
            state.requestFocus = false
        }
    }

    private fun clearInput() {
        binding.input.setText("")
    }

    private fun setVisibility(visible: Boolean) = with(this) {
        if (visible) show() else hide()
    }

    private fun updateCounter(current: Int, max: Int) {
        binding.counter.run {
            this.current = current
            this.max = max
        }
    }

    private fun bindTexts() {
        binding.apply {
            input.hint = hint
            add.setText(buttonText)
        }
    }

    private fun setButtonState(buttonState: InputState.ButtonState) {
        // IN_PROGRESS only starts progress and calls neither enable nor disable, so the button
        // keeps its previous enablement.
        when (buttonState) {
            InputState.ButtonState.ENABLED -> {
                binding.add.resetToIdle()
                binding.add.enable()
            }

            InputState.ButtonState.DISABLED -> {
                binding.add.resetToIdle()
                binding.add.disable()
            }

            InputState.ButtonState.IN_PROGRESS -> {
                binding.add.startProgress()
            }
        }
    }

    private fun setControlsVisibility(state: InputState) {
        // The add button and counter are always shown or hidden together.
        if (state.areControlsVisible) {
            binding.add.show()
            binding.counter.show()
        } else {
            binding.add.hide()
            binding.counter.hide()
        }
    }

    companion object
}
