/*
 * Submits the user's opinion for an entity to the server and then writes a local copy for the
 * opinion list. The API call comes first, and the DAO is touched only if it returns. The opinion
 * status is then updated, an OpinionResponse is built from the entity, the current user and the
 * clock, and the result is stored together with the user's rating as an OpinionListState. An
 * exception from the API, the DAO or a missing rating ends the chain before insertAnswer runs.
 */
package com.dalnolix.opinion.details.presentation

import com.dalnolix.app.Clock
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.opinion.EntityRatingResponse
import com.dalnolix.opinion.OpinionApi2
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.OpinionListState
import com.dalnolix.opinion.OpinionResponse
import com.dalnolix.user.domain.CurrentUserRepository

class OpinionSyncUseCase(
    private val opinionsService: OpinionApi2,
    private val opinionsRepository: OpinionDao,
    private val timeProvider: Clock,
    private val currentUserRepository: CurrentUserRepository
) {
    /**
     * Must be called from a coroutine. opinionUuid becomes the response's second field, while the
     * server's uuid becomes its first.
     */
    suspend fun fetchAndSaveOpinion(opinionUuid: String, entityUuid: String) {
        val sent = opinionsService.submitOpinionAnswer(opinionUuid, entityUuid)
        saveOpinion(opinionUuid, entityUuid, currentUserRepository.getCurrentUser().uuid, sent.uuid)
    }

    private suspend fun saveOpinion(
        opinionUuid: String,
        entityUuid: String,
        currentUser: String,
        sentUuid: String
    ) {
        // The returned opinion supplies both the entity and the rating that are copied into the
        // update.
        val opinion = opinionsRepository.updateOpinionStatus(currentUser, entityUuid)
        // The uuid is the one the backend gave the sent opinion (a first opinion has none stored).
        // The stored opinion must have a userRating. Otherwise the !! call throws before anything
        // is inserted.
        val opinionId = sentUuid
        val entity = opinion.entity
        val opinionResponse = buildOpinionResponse(opinionId, opinionUuid, entity)
        val ratingId = opinion.opinion.userRating!!.id
        val entityRating = EntityRatingResponse(ratingId, entity.uuid, opinion.opinion.userRating.value)
        opinionsRepository.insertAnswer(buildOpinionUpdate(opinionResponse, entityRating))
    }

    private suspend fun buildOpinionResponse(opinionId: String, opinionUuid: String, entity: Entity): OpinionResponse {
        // The current user is read again here, separately from the read in fetchAndSaveOpinion.
        val loggedUser = currentUserRepository.getCurrentUser()
        val userResponseMapped = UserResponse(
            loggedUser.uuid,
            loggedUser.avatar,
            timeProvider.currentTimeMillis(),
            loggedUser.memberId,
            loggedUser.panelistId,
            loggedUser.personId
        )
        return OpinionResponse(
            opinionId,
            opinionUuid,
            timeProvider.currentTimeMillis(),
            toEntityResponse(entity),
            OpinionResponse.Statistics(
                responses = OpinionResponse.Statistics.Responses(0, emptyMap())
            ),
            userResponseMapped
        )
    }

    private fun toEntityResponse(entity: Entity) = EntityResponse(
        uuid = entity.uuid,
        name = entity.name,
        image = entity.image?.let { EntityResponse.ImageResponse(it.url, it.masked) },
        type = EntityResponse.TypeResponse(entity.type.typeName),
        ratingType = entity.ratingType,
        userRating = null
    )

    private fun buildOpinionUpdate(opinionResponse: OpinionResponse, entityRating: EntityRatingResponse) =
        OpinionListState.Builder()
            .setVisible(false)
            .setSubmitting(true)
            .setLoading(true)
            .setOpinion(opinionResponse)
            .setRatings(listOf(entityRating))
            .build()

}
