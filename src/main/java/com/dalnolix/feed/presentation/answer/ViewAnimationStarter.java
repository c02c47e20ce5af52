/*
 * Contract for starting an animation on a target view, with an AnimatorListener passed to receive
 * its events.
 */
package com.dalnolix.feed.presentation.answer;

public interface ViewAnimationStarter {
    void startAnimation(android.view.View targetView, android.animation.Animator.AnimatorListener onStartCallback);
}
