/*
 * Detaches the one-shot layout listener from its view when invoked, even if no layout change ever
 * arrived.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.view.View
import kotlinx.coroutines.CompletionHandler

internal class LayoutListenerRemover(
    private val view: View,
    private val listener: OneShotLayoutListener,
) : CompletionHandler {
    override fun invoke(e: Throwable?) {
        view.removeOnLayoutChangeListener(listener)
    }
}
