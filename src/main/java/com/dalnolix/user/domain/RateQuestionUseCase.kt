/*
 * Records a question rating both in the local opinion store and on the server, running the two
 * writes concurrently inside one coroutine scope. Any failure is caught and logged here rather
 * than passed to the caller.
 */
package com.dalnolix.user.domain

import timber.log.Timber
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityRemoteSource
import com.dalnolix.entity.data.EntityRateByIdRequest
import com.dalnolix.opinion.db.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.survey.question.RatingSelected
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RateQuestionUseCase(
    private val opinionsRepository: OpinionDao,
    private val entityService: EntityRemoteSource,
    private val userRepository: CurrentUserRepository,
) {
    // Stores the rating locally and sends it to the server at the same time.
    suspend fun rateQuestion(q: RatingSelected) {
        runCatching {
                // coroutineScope ties both async writes to this call, so if one throws, the other
                // is cancelled and the exception surfaces at this point.
                coroutineScope {
                    awaitAll(
                        async {
                            // The local row is marked as the current user's own opinion, keyed by
                            // the question uuid and the current user's uuid.
                            opinionsRepository.upsertOpinion(
                                OpinionEntity(
                                    entityUuid = q.uuid,
                                    userUuid = userRepository.getCurrentUser().uuid,
                                    isMyOpinion = true,
                                    userRating = Entity.UserRating(id = q.rate.id),
                                ),
                            )
                        },
                        async {
                            // The server receives only the rate id, sent under the same uuid.
                            entityService.rateEntity(
                                entityId = q.uuid,
                                rateRequest = EntityRateByIdRequest(
                                    id = q.rate.id,
                                ),
                            )
                        },
                    )
                }
            }
            .onFailure {
                Timber.e(it, "On rating failed")
            }
    }
}
