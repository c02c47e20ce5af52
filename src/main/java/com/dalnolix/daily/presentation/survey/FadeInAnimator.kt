/*
 * Fades the question navigation group in from fully transparent to opaque over 350 ms and passes
 * every animator callback on to the caller's listener. When the fade starts, it also caps the
 * skeleton Lottie view's max progress at 0.55 and calls its u method, so that work is tied to the
 * fade actually starting rather than to startAnimation being called.
 */
package com.dalnolix.daily.presentation.survey

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.show
import com.dalnolix.feed.presentation.answer.ViewAnimationStarter

class FadeInAnimator: ViewAnimationStarter {

    private val duration = 350L

    override fun startAnimation(view: View, listener: Animator.AnimatorListener) {
        val questionNavigation = view.findViewById<ViewGroup>(ViewIds.questionNavigation)
        val skeleton = view.findViewById<LottieAnimationView>(ViewIds.skeletonAnimation)

        // Alpha is set to 0 before the group is shown so it does not appear at full opacity before
        // the fade begins.
        questionNavigation.alpha = 0f
        questionNavigation.show()
        questionNavigation
            .animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    listener.onAnimationStart(animation)
                    skeleton.setMaxProgress(0.55f)
                    skeleton.u()
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener.onAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    listener.onAnimationCancel(animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    listener.onAnimationRepeat(animation)
                }

            })
    }
}
