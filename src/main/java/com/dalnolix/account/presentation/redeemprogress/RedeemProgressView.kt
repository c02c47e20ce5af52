/*
 * Wraps the slider view with an icon and a title and reads the pair out to accessibility services
 * as one node. setValues fills the icon and title, forwards the same values to the slider, and
 * keeps the balance. The accessibility delegate combines that balance with the title text.
 */
package com.dalnolix.account.presentation.redeemprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dalnolix.databinding.RedeemProgressViewBinding
import java.math.BigDecimal

class RedeemProgressView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // All property initializers, including binding and accessibilityDelegate, run before each
        // constructor body, so the delegate is already built when it is registered here.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate)
        this.clipChildren = false
        this.clipToPadding = false
    }

    /**
     * Stays at zero until setValues runs, so the spoken text ends in "0" before then.
     */
    private var balance: Number = BigDecimal.ZERO
    private val binding = RedeemProgressViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate)
        this.clipChildren = false
        this.clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate)
        this.clipChildren = false
        this.clipToPadding = false
    }

    fun setValues(values: RedeemProgressValues) {
        binding.icon.setImageResource(values.iconResId)
        binding.titleText.setText(values.titleResId)
        binding.progressSlider.setValues(values)
        // Read by the delegate the next time node info is built, not pushed to it.
        this.balance = values.balance
    }

    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The balance is inserted with toString, so it is spoken unformatted (a BigDecimal
            // 12.50 reads "12.50"), unlike the slider's NumberFormat text.
            info.text = "${binding.titleText.text} $balance"
        }
    }
}
