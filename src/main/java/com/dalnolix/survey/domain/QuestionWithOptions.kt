/*
 * Pairs one question with its list of option records.
 */
package com.dalnolix.survey.domain

data class QuestionWithOptions(
    val questionEntity: QuestionEntity,
    val optionEntities: List<OptionEntity>
)
