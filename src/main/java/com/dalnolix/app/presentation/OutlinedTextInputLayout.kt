package com.dalnolix.app.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.dalnolix.DrawableResources
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.DensityUtils.dpToPxInt
import com.dalnolix.app.extensions.makeInvisible
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.ImageOnlyBinding

/**
 * OutlinedTextInputLayout is a custom view that hosts an EditText (with an optional prefix
 * and dropdown icon) and draws an outlined background for the current error state.
 */
class OutlinedTextInputLayout @JvmOverloads
/**
 * JvmOverloads generates the constructors that XML inflation calls.
 */
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The EditText component of the layout. */
    internal lateinit var editText: EditText

    /** The resource id of the dropdown arrow icon drawable (if present). */
    private var iconResId: Int? = null

    /** The drawable used for normal and focused background. */
    private val drawableNormal by lazy { loadBackground(context) }

    /** The drawable used when an error is present. */
    private val drawableError by lazy { loadErrorBackground(context) }

    /** Tracks the error state of the EditText. */
    var errorState: ErrorState = ErrorState.NoError
        set(value) {
            field = value
            // Triggers onDraw, which picks the drawable for the new state.
            invalidate() // Re-draw the background when the error state changes
        }

    sealed interface ErrorState {
        data object NoError : ErrorState
        data object ErrorPresent : ErrorState
    }

    /** ViewBinding for the ImageOnly layout. */
    private var _binding: ImageOnlyBinding? = null

    init {
        // Inflate the ImageOnly layout into this view
        _binding = ImageOnlyBinding.inflate(LayoutInflater.from(context), this)
        // ViewGroups skip onDraw by default, so without this the outlined background would never
        // be drawn.
        setWillNotDraw(false)
        // Lets drawableState include the children's states, so the background follows the
        // EditText's focus even though the EditText, not this layout, holds focus.
        setAddStatesFromChildren(true)
    }

    /**
     * Loads the background drawable for error state.
     */
    private fun loadErrorBackground(context: Context): Drawable =
        checkNotNull(AppCompatResources.getDrawable(context, DrawableResources.outlinedBackgroundError))

    /**
     * Loads the background drawable for normal state.
     */
    private fun loadBackground(context: Context): Drawable =
        checkNotNull(AppCompatResources.getDrawable(context, DrawableResources.outlinedBackground))

    /**
     * Returns the background drawable for the current error state.
     */
    private val backgroundForState: Drawable
        get() = when (errorState) {
            ErrorState.NoError -> backgroundDrawable
            ErrorState.ErrorPresent -> backgroundDrawableError
        }
            .also {
                // Update the drawable state to match the view's state (focused, enabled, etc.)
                it.state = drawableState
            }

    /**
     * Gets the drawable for the normal or focused state.
     */
    private val backgroundDrawable: Drawable
        get() = drawableNormal

    /**
     * Gets the drawable for the error state.
     */
    private val backgroundDrawableError: Drawable
        get() = drawableError

    /**
     * Accesses the binding for the ImageOnly layout.
     */
    private val binding: ImageOnlyBinding
        get() = checkNotNull(_binding)

    /**
     * Returns the prefix TextView if present.
     */
    private val prefix: TextView?
        get() = findViewById(ViewIds.prefix)

    /**
     * Sets the resource ID for the spinner drawable (dropdown arrow).
     */
    private fun setSpinnerIconResId(value: Int?) {
        value?.let { binding.icon.setImageResource(it) }
        with(binding.icon) {
            if (value != null) show() else makeInvisible()
        }
        // Recorded last; applyConstraints uses this value, not the icon's visibility.
        iconResId = value
    }

    /**
     * Sets up the interactions for the EditText, specifically for dropdowns.
     */
    private fun setupInteractions(editText: EditText) {
        withAutoComplete(editText) { setupDropDown(it) }
        editText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(editText, view, hasFocus)
        }
    }

    /**
     * Sets up the dropdown behavior for dropdown menu (AutoCompleteTextView).
     */
    private fun setupDropDown(autoComplete: AutoCompleteTextView) = autoComplete.run {
        // The focus listener fires only when focus changes, so a click while already focused still
        // reopens the dropdown.
        setOnClickListener {
            rotateIconAndShow()
        }
        setOnDismissListener {
            resetIconRotation()
        }
    }

    /**
     * Handles focus changes for the EditText and adjusts the layout accordingly.
     */
    private fun onFocusChanged(listenToInteractions: EditText, view: View, hasFocus: Boolean) {
        // Focus changes that arrive while the EditText is not attached are ignored, so no dropdown
        // is shown and no constraints are applied then.
        if (listenToInteractions.isAttachedToWindow) {
            withAutoComplete(listenToInteractions) {
                toggleDropDown(hasFocus, it)
            }
            // Re-applied on every focus change; the prefix is looked up again each time.
            applyConstraints()
        }
    }

    /**
     * Toggles the dropdown display and rotates the icon based on focus state.
     */
    private fun toggleDropDown(hasFocus: Boolean, autoComplete: AutoCompleteTextView) {
        // Losing focus only resets the arrow; the dismiss listener also resets it when the popup
        // closes.
        if (hasFocus) autoComplete.rotateIconAndShow() else autoComplete.resetIconRotation()
    }

    /** Rotates the dropdown icon and shows the dropdown. */
    private fun AutoCompleteTextView.rotateIconAndShow() {
        binding.icon.rotation = 180f
        showDropDown()
    }

    /** Resets the rotation of the dropdown icon. */
    private fun AutoCompleteTextView.resetIconRotation() {
        binding.icon.rotation = 0f
    }

    /** Sets up the touch delegate for the EditText to ensure proper touch behavior. */
    private fun setupTouchDelegate(text: EditText) {
        // Set up a custom touch delegate for the entire layout
        addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call, so the touch delegate and dropdown width are set
                    // once from the first layout and are not updated on later size changes.
                    view.removeOnLayoutChangeListener(this)
                    val bounds = Rect(
                        0,
                        0,
                        view.measuredWidth,
                        view.measuredHeight
                    )
                    // Touches anywhere inside this layout, including the padding and icon, are
                    // forwarded to the EditText.
                    touchDelegate = TouchDelegate(bounds, text)
                    // Also set the dropdown width based on the layout
                    withAutoComplete(text, DropDownWidthAction(view))
                }
            }
        )
    }

    /**
     * Applies constraints to position the EditText, prefix, and icon within the layout.
     */
    private fun applyConstraints() {
        val baseConstraintSet = ConstraintSet()
        // Cloning keeps every existing constraint, so only the connections set below are replaced.
        baseConstraintSet.clone(this) // Copy current constraints

        with(baseConstraintSet) {
            // Constrain the prefix TextView (if present)
            val editTextId = editText.id
            prefix?.let {
                val prefixId = it.id
                connect(prefixId, START, PARENT_ID, START, dpToPxInt(16))
                connect(prefixId, TOP, PARENT_ID, TOP)
                connect(prefixId, BOTTOM, PARENT_ID, BOTTOM)
                connect(editTextId, START, prefixId, END, dpToPxInt(8))
            } ?: run {
                // If no prefix, constrain the editText from the start
                connect(editTextId, START, PARENT_ID, START, dpToPxInt(16))
            }

            // Constrain the EditText to the top and bottom
            connect(editTextId, TOP, PARENT_ID, TOP)
            connect(editTextId, BOTTOM, PARENT_ID, BOTTOM)

            // If there is an icon, constrain the EditText to the icon
            if (iconResId != null) {
                with(binding.icon) {
                    val iconId = this.id
                    // Ends the text before the icon so the input never runs underneath it.
                    connect(editTextId, END, iconId, START, dpToPxInt(14))
                    connect(iconId, END, PARENT_ID, END, dpToPxInt(16))
                    connect(iconId, TOP, PARENT_ID, TOP)
                    connect(iconId, BOTTOM, PARENT_ID, BOTTOM)
                }
            } else {
                // If no icon, constrain the EditText from the end of the layout
                connect(editTextId, END, PARENT_ID, END, dpToPxInt(16))
            }

            // Apply the constraints
            applyTo(this@OutlinedTextInputLayout)
        }
    }

    /**
     * Runs [then] on the EditText if it is an AutoCompleteTextView and returns its result, else null.
     */
    private fun <T> withAutoComplete(
        editText: EditText,
        then: (AutoCompleteTextView) -> T
    ) = (editText as? AutoCompleteTextView)?.run(then)

    /**
     * Adds a child view; an EditText (or its subclass) also becomes the layout's input field.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        (child as? EditText)?.run {
            // Added first so the EditText is a child when the constraints are cloned and applied.
            super.addView(this, params)
            editText = this
            // Must run before applyConstraints, which reads iconResId to choose the EditText's end
            // constraint. Only an AutoCompleteTextView gets the spinner icon.
            withAutoComplete(this) { setSpinnerIconResId(DrawableResources.spinnerIcon) }
            applyConstraints()
            setupInteractions(this)
            setupTouchDelegate(this)
        } ?: super.addView(child, params)
    }

    /**
     * Draws the background for the current error state.
     */
    override fun onDraw(canvas: Canvas) {
        backgroundForState
            .apply {
                // The background height comes from the EditText plus 16dp above and below, not
                // from this view's height. For example, if 16dp is 32px, a 48px EditText gives a
                // 112px outline.
                setBounds(0, 0, width, editText.height + dpToPxInt(16) * 2)
            }.draw(canvas)
    }

    /**
     * Requests focus for the EditText within the layout.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        editText.requestFocus(direction, previouslyFocusedRect)
}
