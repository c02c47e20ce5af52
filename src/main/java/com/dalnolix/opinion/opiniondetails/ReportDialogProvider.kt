/*
 * Supplies report dialog models as RxJava Singles subscribed on the injected scheduler. Each model
 * uses the report and cancel strings and a fixed list of five reasons. That list is built once per
 * provider and is shared by every dialog the provider emits.
 */
package com.dalnolix.opinion.opiniondetails

import io.reactivex.Scheduler
import io.reactivex.Single
import com.dalnolix.AppStrings
import com.dalnolix.app.extensions.toDeferred
import javax.inject.Inject

class ReportDialogProvider @Inject constructor(
    private val scheduler: Scheduler
) {
    /**
     * lazy builds the list on first use and then reuses the same instance for every dialog.
     */
    private val reasons by lazy { createReasons() }

    /**
     * A new ReportDialog is created per call, so setting isDismissed on one emitted dialog leaves
     * later dialogs unaffected.
     */
    fun observeReportDialog(): Single<ReportDialog> {
        return Single.just(
            ReportDialog(
                titleResId = AppStrings.report,
                negativeButtonResId = AppStrings.cancel,
                positiveButtonResId = AppStrings.report,
                reasonList = reasons,
                isDismissed = false
            )
        ).toDeferred().subscribeOn(scheduler)
    }

    companion object {
        /**
         * Each id is a string key paired with its display string; list order is the order given
         * here.
         */
        private fun createReasons() = listOf(
            Reason(id = "offensive", nameResId = AppStrings.reasonOffensive),
            Reason(id = "spam", nameResId = AppStrings.reasonSpam),
            Reason(id = "off_topic", nameResId = AppStrings.reasonOffTopic),
            Reason(id = "gobbledegook", nameResId = AppStrings.reasonGobbledegook),
            Reason(id = "other", nameResId = AppStrings.reasonOther)
        )
    }
}
