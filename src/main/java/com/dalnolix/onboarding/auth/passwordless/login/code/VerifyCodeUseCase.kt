package com.dalnolix.onboarding.auth.passwordless.login.code

import com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider
import com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider
import com.dalnolix.onboarding.data.model.LoginFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Builds the verify-code screen's texts from the first login flow value, with the email filled
 * into the description.
 */
class VerifyCodeUseCase(
    private val getLoginFlowUseCase: CurrentFlowProvider,
    private val labels: LabelProvider,
) {

    suspend fun loadVerifyCodeValues(email: String): VerifyCodeValues {
        // first() suspends until one value arrives, stops collecting after it, and throws
        // NoSuchElementException if the flow ends without emitting.
        val code = CodeMappingFlow(getLoginFlowUseCase.getFlow()).first()
        // This must come before the getLabel calls below, since they read from the texts set here.
        labels.setLabels(code.texts)
        return VerifyCodeValues(
            title = labels.getLabel("title"),
            actionButton = labels.getLabel("action_button"),
            description = labels.getLabel("description", mapOf("email" to email)),
            placeholder = labels.getLabel("placeholder"),
            email = email,
            requestCode = labels.getLabel("resend_code"),
            needHelp = labels.getLabel("support"),
            confirmationSnackbarText = labels.getLabel("resend_code_confirmation")
        )
    }

    /**
     * Holds the resolved screen texts; email is the raw argument, not a label.
     */
    data class VerifyCodeValues(
        val title: String,
        val actionButton: String,
        val description: String,
        val placeholder: String,
        val email: String,
        val requestCode: String,
        val needHelp: String,
        val confirmationSnackbarText: String
    )

    /**
     * Wraps the flow so each emitted LoginFlow is passed on as its code value, in order.
     */
    private class CodeMappingFlow(
        private val flow: Flow<LoginFlow>
    ) : Flow<LoginFlow.Code> {
        override suspend fun collect(collector: FlowCollector<LoginFlow.Code>) =
            flow.collect {
                collector.emit(it.code)
            }
    }
}
