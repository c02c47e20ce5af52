/*
 * Maps each registration scenario step to an integer id from ViewIds. Question steps are resolved
 * further by their input type, and Text and Number share the text question id. Any other input
 * type throws UnsupportedOperationException, so stepLabel fails for such questions instead of
 * returning an id.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.ViewIds
import com.dalnolix.onboarding.data.model.InputType
import com.dalnolix.onboarding.data.model.RegistrationFlow

class StepLabelMapper {
    private fun questionLabel(question: RegistrationFlow.Scenario.Step.Question): Int {
        return when (question.inputType) {
            InputType.BinarySelect -> ViewIds.binarySelectQuestionStep
            InputType.Select -> ViewIds.selectQuestionStep
            InputType.Text, InputType.Number -> ViewIds.textQuestionStep
            else -> throw UnsupportedOperationException("Question with ${question.inputType} type  isn't supported")
        }
    }

    fun stepLabel(step: RegistrationFlow.Scenario.Step): Int {
        return when (step) {
            is RegistrationFlow.Scenario.Step.Email -> ViewIds.emailStep
            is RegistrationFlow.Scenario.Step.Code -> ViewIds.codeStep
            is RegistrationFlow.Scenario.Step.Intro -> ViewIds.introStep
            is RegistrationFlow.Scenario.Step.Outro -> ViewIds.outroStep
            is RegistrationFlow.Scenario.Step.Question -> {
                // This branch delegates to questionLabel, which may throw for question steps with
                // unsupported input types.
                questionLabel(step)
            }
        }
    }
}
