/*
 * Links one question uuid to one entity uuid as a row.
 */
package com.dalnolix.entity.data

data class EntityQuestionJoin(val questionUuid: String,
                              val entityUuid: String)
