/*
 * Resumes a suspended coroutine on the first layout change of a view.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OneShotLayoutListener(
    private val view: View,
    private val continuation: CancellableContinuation<Unit>,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first keeps later layout passes from resuming the continuation a second
        // time, which would throw.
        view.removeOnLayoutChangeListener(this)
        continuation.resume(Unit)
    }
}
