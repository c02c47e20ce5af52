/*
 * Builds a form of input rows from a list of InputField definitions and reports edits back as
 * FieldChange events. setFields must run first: it clears the layout, inflates one row per
 * supported field and records each field with its editable view in fieldBindings, keyed by field
 * id. valueChanges and setValidationResult both read that map, so an observable taken before a
 * later setFields keeps watching the old views. Each text edit becomes an outgoing value, is
 * written back into the map as the field's new value, and is emitted; validation results appear as
 * error text on the enclosing labeled input.
 */
package com.dalnolix.reward.presentation

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnolix.ColorResources
import com.dalnolix.IdResources
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.CustomTypefaceSpan
import com.dalnolix.app.presentation.LabelOutlinedInput
import com.dalnolix.app.presentation.OutlinedTextInputLayout
import com.dalnolix.databinding.OutlinedInputBinding
import com.dalnolix.databinding.OutlinedInputBinding2
import com.dalnolix.databinding.SelectInputBinding
import com.dalnolix.onboarding.data.model.InputType
import com.dalnolix.reward.InputField
import com.dalnolix.reward.validation.ValidationState
import io.reactivex.Observable

class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One edit event: value is what the form passes on (the option value for selects, prefix plus
     * digits for prefixed fields, raw text otherwise), alongside the field's validation type and
     * prefix.
     */
    data class FieldChange(val fieldId: String, val value: String, val validationType: String, val prefix: String?)

    /**
     * Maps field id to definition and watched view; a later field with the same id replaces the
     * earlier entry, leaving that earlier row on screen but no longer watched or validated.
     */
    private val fieldBindings = HashMap<String, Field>()

    /**
     * Pairs a field definition with the TextView whose text is observed and whose grandparent
     * displays validation errors.
     */
    private data class Field(val inputField: InputField, val view: TextView)

    fun setFields(fieldList: List<InputField>) {
        /**
         * Views and map are cleared together so no stale row stays registered.
         */
        removeAllViews()
        fieldBindings.clear()

        for (field in fieldList) {
            // Branch order matters: a free-text field with a prefix must be caught before the
            // general free-text case; types that are neither free text nor Select get no row at
            // all.
            when {
                field.inputType.freeText && field.prefix != null -> addPlainField(field)
                field.inputType.freeText -> addLabeledField(field)
                field.inputType == InputType.Select -> addSelectField(field)
            }
        }
    }

    /**
     * Emits a [FieldChange] whenever the text of any of the current fields changes.
     */
    val valueChanges: Observable<FieldChange>
        get() = Observable.merge(
            fieldBindings.map { (fieldId, binding) ->
                binding.view.textChanges()
                    .map { s ->
                        val mapped = when (binding.inputField.inputType) {
                            is InputType.Select -> {
                                // Select text is the displayed option key; it is mapped back to
                                // its option value, and text matching no key yields an empty
                                // value.
                                val option = binding.inputField.options[s.toString()] ?: ""
                                binding.inputField.copy(value = option) to option
                            }

                            else -> {
                                if (binding.inputField.prefix != null) {
                                    // Only digits are sent, but the stored value keeps the raw
                                    // text; e.g. prefix "+1" with text "555-12 34" sends
                                    // "+15551234".
                                    val digits = s.filter { c -> c.isDigit() }
                                    binding.inputField.copy(value = s.toString()) to (binding.inputField.prefix + digits)
                                } else {
                                    binding.inputField.copy(value = s.toString()) to s.toString()
                                }
                            }
                        }
                        val (updated, outgoingValue) = mapped
                        // Keep the stored field in sync with what was entered.
                        if (binding.inputField.value != updated.value) {
                            // Writes the new value back so the map reflects the entry; binding
                            // here is the entry captured when valueChanges was read, so the
                            // comparison is against that snapshot.
                            fieldBindings[fieldId] = binding.copy(inputField = updated)
                        }
                        // Validation type and prefix come from the captured definition, which
                        // edits never change.
                        FieldChange(fieldId, outgoingValue, binding.inputField.validationType, binding.inputField.prefix)
                    }
            }
        )

    private fun addLabeledField(field: InputField) {
        val binding = OutlinedInputBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
        // Here the hint goes on the outer root and the label on the inner input, unlike the other
        // two row types, which put the label on the root.
        binding.root.hint = LabelOutlinedInput.HintText(field.hint)
        binding.layout.applyTheme(field.isEnabled)

        binding.input.label = LabelOutlinedInput.LabelText(field.label)
        binding.text.bindInput(field)
        fieldBindings[field.id] = Field(field, binding.text)
    }

    private fun addPlainField(field: InputField) {
        val binding = OutlinedInputBinding2.inflate(LayoutInflater.from(context))

        addView(binding.root)

        binding.root.label = LabelOutlinedInput.LabelText(field.label)
        binding.root.outlinedTextInputLayout.applyTheme(field.isEnabled)

        binding.input.bindInput(field)
        // The prefix is shown as a separate label, so the user types only the remainder.
        binding.labelText.text = field.prefix
        fieldBindings[field.id] = Field(field, binding.input)
    }

    private fun addSelectField(field: InputField) {
        val binding = SelectInputBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
        binding.root.label = LabelOutlinedInput.LabelText(field.label)
        binding.root.outlinedTextInputLayout.applyTheme(field.isEnabled)
        binding.select.run {
            dropDownVerticalOffset = 0
            setSingleLine()
            field.placeholder?.let {
                applyPlaceholder(it)
            }
            // Shows the key whose option value equals the current value; with no match the text is
            // set to null, leaving the field empty.
            setText(field.options.entries.find { it.value == field.value }?.key)
            isEnabled = field.isEnabled
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (field.isEnabled) ColorResources.text else ColorResources.helper
                )
            )

            // The dropdown lists option keys, which valueChanges maps back to option values.
            setAdapter(
                ArrayAdapter(
                    context,
                    LayoutIds.dropdownItem,
                    ViewIds.dropdownItemText,
                    field.options.keys.toList()
                )
            )
        }
        fieldBindings[field.id] = Field(field, binding.select)
    }

    /**
     * Styles the whole hint with the hint font; a null font from getFont makes the !! throw.
     */
    private fun EditText.applyPlaceholder(text: String) {
        val tf = ResourcesCompat.getFont(context, IdResources.hintFont)

        hint = SpannableString(text).apply {
            setSpan(CustomTypefaceSpan(tf!!), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun EditText.bindInput(field: InputField) {
        field.placeholder?.let {
            applyPlaceholder(it)
        }
        // A null androidInputType throws here, so every free-text field needs one.
        inputType = field.androidInputType!!
        setText(field.value)
        // Disabled fields use the helper color, enabled ones the normal text color.
        isEnabled = field.isEnabled

        setTextColor(
            ContextCompat.getColor(
                context,
                if (field.isEnabled) ColorResources.text else ColorResources.helper
            )
        )
    }

    /**
     * Enabled rows get the fill background, disabled rows the divider color.
     */
    private fun OutlinedTextInputLayout.applyTheme(isEnabled: Boolean) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) ColorResources.fill else ColorResources.divider
            )
        )
    }

    /**
     * Results are applied in order, so a later result for the same field id overrides an earlier
     * one.
     */
    fun setValidationResults(results: Collection<ValidationState>) {
        for (result in results) {
            setValidationResult(result)
        }
    }

    private fun setValidationResult(result: ValidationState) {
        // Unknown field ids, or a view whose grandparent is not a LabelOutlinedInput, are silently
        // ignored.
        val binding = fieldBindings[result.fieldId]

        (binding?.view?.parent?.parent as? LabelOutlinedInput)?.run {
            // Only Invalid carries a message; Valid and InProgress clear any shown error.
            val error = when (result) {
                is ValidationState.Invalid -> result.errorMessage
                is ValidationState.Valid -> null
                is ValidationState.InProgress -> null
            }
            // Assigns only when the message differs, skipping a redundant update.
            if (this.error.value != error) {
                this.error = LabelOutlinedInput.ErrorText(error)
            }
        }
    }
}
