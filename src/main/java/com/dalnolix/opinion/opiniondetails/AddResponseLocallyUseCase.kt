/*
 * Writes the current user's response to an opinion into the local store with an upsert. The entity
 * is built from the new text plus fields of the user's earlier stored response, if there is one.
 */
package com.dalnolix.opinion.opiniondetails

import com.dalnolix.app.Clock
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.ResponseEntity
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.flow.first

/**
 *  Use case to store latest own response locally.
 */
class AddResponseLocallyUseCase(
    private val opinionsRepository: OpinionDao,
    private val timeProvider: Clock,
    private val currentUserRepository: CurrentUserRepository) {


    suspend fun addResponseLocally(text: String, opinionUuid: String) {

        val currentUser = currentUserRepository.getCurrentUser()

        // Takes only the first emission of the observed list, so the call reads one snapshot
        // instead of collecting.
        val myResponses =  opinionsRepository.observeUserOpinion(opinionUuid, currentUser.uuid).first()

        // An empty list gives null, so buildResponse uses the clock's time and a null agree level.
        val myFirstResponse = myResponses.firstOrNull()


        val response = buildResponse(opinionUuid, text, myFirstResponse)


        opinionsRepository.upsertOpinionDetail(response)
    }


    // An existing own response keeps its timestamp and agree level.
    private suspend fun buildResponse(opinionUuid: String, text: String, myFirstResponse: ResponseEntity?): ResponseEntity {

        val currentUser = currentUserRepository.getCurrentUser()
        return ResponseEntity(
            opinionUuid = opinionUuid,
            responseUserUuid = currentUser.uuid,
            text = text,
            isMyResponse = true,
            timestamp = myFirstResponse?.timestamp ?: timeProvider.currentTimeMillis(),
            agreeLevel = myFirstResponse?.agreeLevel
        )
    }
}
