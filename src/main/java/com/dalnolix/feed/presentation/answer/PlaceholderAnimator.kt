/*
 * Plays the placeholder's entry animation: the header fades in with a translation, then the
 * subheader and footer fade in together, all under one decelerate interpolator. resetForAnimation
 * sets the start state, with every view transparent and the header and subheader 16dp above their
 * laid-out positions. Views are looked up once, at construction.
 */
package com.dalnolix.feed.presentation.answer

import android.animation.AnimatorSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.PlaceholderView
import com.dalnolix.app.extensions.DensityUtils.dpToPx
import com.dalnolix.app.extensions.fadeIn
import com.dalnolix.app.extensions.fadeInWithTranslation

internal class PlaceholderAnimator(container: View) {
  private val placeholder: PlaceholderView = container.findViewById(ViewIds.placeholder)
  private val header: TextView = placeholder.binding.header
  private val subheader: TextView = placeholder.binding.subheader
  private val footerView: View = container.findViewById(ViewIds.footer)

  fun animateIn() {
    val headerAnimation = header.fadeInWithTranslation()
    val bodyAnimator =
        AnimatorSet()
            .apply { playTogether(subheader.fadeInWithTranslation(), footerView.fadeIn()) }

    AnimatorSet()
        .apply {
          // The body set starts only after the header animation ends.
          playSequentially(headerAnimation, bodyAnimator)
          interpolator = DecelerateInterpolator()
        }
        .start()
  }

  fun resetForAnimation() {
    arrayOf(header, subheader).forEach {
      it.alpha = 0f
      it.translationY = dpToPx(-16f)
    }
    footerView.alpha = 0f
  }
}
