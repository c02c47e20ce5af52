package com.dalnolix.safe.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.connections.banking.data.provider.plaid.BankingConnectionSessionResponse
import com.dalnolix.connections.banking.data.provider.plaid.BankingConnectionSessionTokenRequestBody
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.safe.data.ErrorResponse
import com.dalnolix.safe.data.SafeSessionApi
import com.dalnolix.safe.data.SafeSessionUpdate
import com.dalnolix.safe.model.SafeSession
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Runs one safe session: asks the backend for a Plaid link token for the session's banking action,
 * lets the screen open Plaid with it, reports Plaid's outcome back (the public token, or an abort)
 * and finishes with the result the screen returns.
 */
class SafeSessionViewModel internal constructor(
    private val api: SafeSessionApi,
    private val apiPathProvider: ApiPathProvider,
    private val moshi: Moshi,
) : ViewModel() {
    private val mutableState = MutableStateFlow<SafeSessionState>(SafeSessionState.Idle)
    val state: StateFlow<SafeSessionState> = mutableState
    private var session: SafeSession? = null
    private var linkSession: BankingConnectionSessionResponse? = null

    /** Runs once per view model: a recreated screen keeps the session it has. */
    fun start(session: SafeSession) {
        if (mutableState.value != SafeSessionState.Idle) return
        this.session = session
        mutableState.value = SafeSessionState.Launch(session, null)
        launchSafely {
            val path = apiPathProvider.getApiPath()
            val response = api.createSession(path.version, path.region, BankingConnectionSessionTokenRequestBody(session.reference))
            linkSession = response
            mutableState.value = SafeSessionState.Launch(session, LinkTokenConfiguration.Builder().token(response.token).build())
        }
    }

    fun onSuccess(result: LinkSuccess) = launchSafely {
        val metadata = result.metadata.metadataJson?.let {
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)).fromJson(it)
        }
        update(result.publicToken, metadata.orEmpty(), aborted = false)
        finish(SafeSessionResult.Success)
    }

    /** Closing Plaid cancels the session; Plaid's error fails it. Either way the backend learns of the abort. */
    fun onExit(result: LinkExit) = launchSafely {
        val error = result.error
        update("", error?.let { mapOf("error_code" to it.errorCode, "error_message" to it.errorMessage) }.orEmpty(), aborted = true)
        finish(if (error == null) SafeSessionResult.Cancelled else SafeSessionResult.Failure)
    }

    fun back() = finish(SafeSessionResult.Cancelled)

    fun fail() = finish(SafeSessionResult.Failure)

    private fun finish(result: SafeSessionResult) {
        mutableState.value = SafeSessionState.Finished(result)
    }

    private suspend fun update(publicToken: String, metadata: Map<String, Any?>, aborted: Boolean) {
        val link = checkNotNull(linkSession) { "Plaid answered before the session had a link token" }
        val path = apiPathProvider.getApiPath()
        api.updateSession(path.version, path.region, SafeSessionUpdate(publicToken, link.metadata.connectionId,
            link.metadata.financeUserId, session!!.bankId, link.actionId, metadata, aborted))
    }

    /** A failed call fails the session; a refused one logs the backend's error. */
    private fun launchSafely(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val refusal = (e as? HttpException)?.response()?.errorBody()?.string()
                    ?.let { runCatching { moshi.adapter(ErrorResponse::class.java).fromJson(it)?.error }.getOrNull() }
                Timber.e(e, "Safe session failed: ${refusal ?: e.message}")
                fail()
            }
        }
    }
}
