/*
 * Returns the uuid of the option at the given index as that option's answer text.
 */
package com.dalnolix.survey.question.attitude.presentation

import com.dalnolix.survey.domain.QuestionWithOptions

fun QuestionWithOptions.optionText(index: Int) = optionEntities[index].uuid
