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
     * Built on first use and shared by every dialog this provider emits.
     */
    private val reasons by lazy { createReasons() }

    fun observeReportDialog(): Single<ReportDialog> {
        // Each call emits a new dialog that starts undismissed, deferred and given the injected
        // scheduler.
        return Single.q(
            ReportDialog(
                titleResId = AppStrings.report,
                negativeButtonResId = AppStrings.cancel,
                positiveButtonResId = AppStrings.report,
                reasonList = reasons,
                isDismissed = false
            )
        ).toDeferred().y(scheduler)
    }

    companion object {
        /**
         * The list order sets the order of reasons. The uuid values are literal keys, not
         * generated ids.
         */
        private fun createReasons() = listOf(
            Reason(uuid = "offensive", title = AppStrings.reasonOffensive),
            Reason(uuid = "spam", title = AppStrings.reasonSpam),
            Reason(uuid = "off_topic", title = AppStrings.reasonOffTopic),
            Reason(uuid = "gobbledegook", title = AppStrings.reasonGobbledegook),
            Reason(uuid = "other", title = AppStrings.reasonOther)
        )
    }
}
