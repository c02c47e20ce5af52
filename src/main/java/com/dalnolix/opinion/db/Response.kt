/*
 * Pairs one stored response with the user who wrote it.
 */
package com.dalnolix.opinion.db

data class Response(
        val response: ResponseEntity,
        val user: User
)
