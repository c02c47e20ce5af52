package com.dalnolix.opinion.opiniondetails

import com.dalnolix.opinion.OpinionApi2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class OpinionRefresher(
	private val opinionsService: OpinionApi2,
	private val refreshOpinionUseCase: OpinionSyncer,
) {
	// Fetches the answers and syncs the opinion in parallel, returning once both are done
	suspend fun refreshOpinions(opinionId: String, projectId: Int) {
		// coroutineScope returns only after both children finish. If either one throws, the other
		// is cancelled and the exception reaches the caller.
		coroutineScope {
			val job1 = launch {
				opinionsService.fetchOpinionAnswers(opinionId, projectId)
			}
			val job2 = launch {
				refreshOpinionUseCase.syncOpinion(opinionId, projectId)
			}
			joinAll(job1, job2)
		}
	}
}
