/*
 * Supplies no-op start, end and cancel callbacks, so implementers override only the ones they use.
 */
package com.dalnolix.app.listeners

import androidx.transition.Transition

interface TransitionCallbacks : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit
}
