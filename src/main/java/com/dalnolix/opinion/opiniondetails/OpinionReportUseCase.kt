/*
 * Sends a report on an opinion, or on one user within it, with the reason id taken from the report
 * dialog's list.
 */
package com.dalnolix.opinion.opiniondetails

import com.dalnolix.opinion.OpinionApi2

/**
 * Use case for reporting an opinion to OpinionsService
 *
 */
class OpinionReportUseCase(
    private val opinionsService: OpinionApi2,
    private val reportReasonsUseCase: ReportDialogProvider
) {

    fun reportOpinion(opinionUuid: String, position: Int) = reportReasonsUseCase.observeReportDialog().flatMapCompletable {
        // position must be a valid index into reasonList, and the service call runs for each
        // dialog emission.
        opinionsService.observeOpinionReplies(opinionUuid, it.reasonList[position].id)
    }

    fun reportOpinionForUser(opinionUuid: String, userUuid: String, position: Int) =
        reportReasonsUseCase.observeReportDialog().flatMapCompletable {
            opinionsService.observeOpinionsFiltered(opinionUuid, userUuid, it.reasonList[position].id)
        }
}
