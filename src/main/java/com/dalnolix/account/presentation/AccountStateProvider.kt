/*
 * Turns the domain's stream of account item maps into screen states: Loading first, then one
 * Success per map carrying the app version, or Error when the item flow fails. The nested classes
 * implement the function types and the Flow interface that accountState chains together.
 */
package com.dalnolix.account.presentation

import timber.log.Timber

import com.dalnolix.account.domain.AccountItemsProvider
import com.dalnolix.app.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class AccountStateProvider(
    private val getAccountItemsUseCase: AccountItemsProvider,
    private val buildConfigProvider: AppConfig
) {

    /**
     * Logs the failure and emits Error, after which the flow completes; catch only sees upstream
     * exceptions, not ones thrown by the downstream collector.
     */
    private class AccountStateErrorHandler : suspend (FlowCollector<AccountState>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<AccountState>, throwable: Throwable) {
            Timber.e(throwable, "Failed to get account ui state")
            collector.emit(AccountState.Error)
        }
    }

    private class AccountStateLoader : suspend (FlowCollector<AccountState>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<AccountState>) {
            collector.emit(AccountState.Loading)
        }
    }

    // Maps each emitted item map to a Success state carrying the app version
    private class AccountStateFlow(
        private val flow: Flow<Map<*, *>>,
        private val provider: AccountStateProvider
    ) : Flow<AccountState> {

        override suspend fun collect(collector: FlowCollector<AccountState>) {
            flow.collect(AccountStateCollector(collector, provider))
        }

        private class AccountStateCollector(
            private val collector: FlowCollector<AccountState>,
            private val provider: AccountStateProvider
        ) : FlowCollector<Map<*, *>> {

            /**
             * appVersion is read on each emission.
             */
            override suspend fun emit(value: Map<*, *>) {
                collector.emit(
                    AccountState.Success(
                        items = value,
                        version = provider.buildConfigProvider.appVersion
                    )
                )
            }
        }
    }

    /**
     * catch comes before onStart, so Loading is emitted before the item flow is collected and lies
     * outside the handler; a failing load yields Loading, then Error.
     */
    fun accountState(): Flow<AccountState> =
        AccountStateFlow(getAccountItemsUseCase.getAccountItems(), this)
            .catch(AccountStateErrorHandler())
            .onStart(AccountStateLoader())
}
