/*
 * Loads the four texts for the email-entry screen from the current login flow. The provider's
 * stream of LoginFlow is mapped to each element's email part, and only the first element is taken.
 * That element's texts are stored in the label provider, then four keys are read back. setLabels
 * must run before the getLabel calls, because those calls read the map it stores.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

import com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider
import com.dalnolix.onboarding.data.model.LoginFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class EnterEmailValuesUseCase(
    private val getLoginFlowUseCase: CurrentFlowProvider,
    private val labels: LabelProvider
) {
    class EmailFlow(
        private val flow: Flow<LoginFlow>
    ) : Flow<LoginFlow.Email> {
        override suspend fun collect(collector: FlowCollector<LoginFlow.Email>) {
            flow.collect(
                EmailCollector(collector)
            )
        }

        class EmailCollector(
            private val collector: FlowCollector<LoginFlow.Email>
        ) : FlowCollector<LoginFlow> {
            /**
             * Each upstream LoginFlow is forwarded as its email property, with no filtering.
             */
            override suspend fun emit(value: LoginFlow) {
                collector.emit(value.email)
            }
        }
    }

    suspend fun loadValues(): EnterEmailValues {
        val emailFlow = EmailFlow(
            getLoginFlowUseCase.getFlow()
        )
        // first() suspends until one value arrives and then stops collecting. It throws if the
        // flow completes without emitting anything.
        val email = emailFlow.first()
        labels.setLabels(email.texts)
        return EnterEmailValues(
            actionButton = labels.getLabel("action_button"),
            title = labels.getLabel("title"),
            placeholder = labels.getLabel("placeholder"),
            description = labels.getLabel("description"),
        )
    }

    data class EnterEmailValues(
        val actionButton: String,
        val title: String,
        val placeholder: String,
        val description: String,
    )
}
