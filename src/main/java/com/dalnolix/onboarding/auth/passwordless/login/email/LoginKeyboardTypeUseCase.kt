/*
 * Finds the keyboard type for one login step by chaining two custom Flow wrappers. StepSourceFlow
 * turns each LoginFlow from the provider into the chosen step's input type, KeyboardTypeFlow
 * passes that through the mapper, and collectKeyboardType keeps just the first result. Nothing is
 * collected until first() runs, and first() stops upstream collection after one value.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import androidx.compose.ui.text.input.KeyboardType
import com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper
import com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider
import com.dalnolix.onboarding.data.model.InputType
import com.dalnolix.onboarding.data.model.LoginFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LoginKeyboardTypeUseCase(
    private val getLoginFlowUseCase: CurrentFlowProvider,
    private val mapper: KeyboardTypeMapper
) {
    /**
     * Suspends until the provider emits. If its flow completes without a value, first() throws
     * NoSuchElementException.
     */
    suspend fun collectKeyboardType(step: String) =
        KeyboardTypeFlow(StepSourceFlow(getLoginFlowUseCase.getFlow(), step), mapper)
            .first()

    class KeyboardTypeFlow(private val flow: Flow<InputType>, private val mapper: KeyboardTypeMapper) :
        Flow<KeyboardType> {
        override suspend fun collect(collector: FlowCollector<KeyboardType>) {
            flow.collect(KeyboardTypeCollector(collector, mapper))
        }

        class KeyboardTypeCollector(
            private val collector: FlowCollector<KeyboardType>, private val mapper: KeyboardTypeMapper
        ) : FlowCollector<InputType> {
            override suspend fun emit(value: InputType) {
                collector.emit(mapper.toKeyboardType(value))
            }
        }
    }

    // Maps each login flow to the input type of the requested step
    class StepSourceFlow(private val flow: Flow<LoginFlow>, private val step: String) : Flow<InputType> {
        override suspend fun collect(collector: FlowCollector<InputType>) {
            flow.collect(StepSelector(collector, step))
        }

        class StepSelector(
            private val collector: FlowCollector<InputType>, private val step: String
        ) : FlowCollector<LoginFlow> {
            override suspend fun emit(value: LoginFlow) {
                // Only "email" and "code" are accepted. The step is checked on each emission, so a
                // step such as "phone" builds without error but throws on the first LoginFlow
                // received.
                val res = when (step) {
                    "email" -> value.email.inputType
                    "code" -> value.code.inputType
                    else -> throw IllegalArgumentException("Not supported step type $step")
                }

                collector.emit(res)
            }
        }
    }
}
