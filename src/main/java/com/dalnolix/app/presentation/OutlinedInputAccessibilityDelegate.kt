/*
 * Accessibility delegate for a LabelOutlinedInput. The node text is the typed text, or the label
 * when nothing is typed. The label is also given as the hint, and an error marks the content
 * invalid.
 */
package com.dalnolix.app.presentation

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class OutlinedInputAccessibilityDelegate(private val labelOutlinedInput: LabelOutlinedInput) :
    AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        val text = labelOutlinedInput.outlinedTextInputLayout.editText.text
        val label = labelOutlinedInput.label.value
        val error = labelOutlinedInput.error.value

        // Null and empty values both count as absent.
        val isTextAvailable = text != null && text.isNotEmpty()
        val isLabelAvailable = label != null && label.isNotEmpty()
        val isErrorAvailable = error != null && error.isNotEmpty()
        val showHint = !isTextAvailable

        if (isTextAvailable) {
            info.text = text
        } else if (isLabelAvailable) {
            info.text = label
        }

        // The label is reported as a showing hint only while the field is empty.
        if (isLabelAvailable) {
            info.hintText = label
            info.isShowingHintText = showHint
        }

        if (isErrorAvailable) {
            info.error = error
            info.isContentInvalid = true
        }
    }
}
