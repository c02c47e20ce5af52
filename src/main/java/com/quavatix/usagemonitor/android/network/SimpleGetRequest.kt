package com.quavatix.usagemonitor.android.network

/**
 * A very simple get request, that doesn't do any special response processing
 */
internal class SimpleGetRequest(
    url: String,
    parameterMap: Map<String, String>? = null
) : NetworkRequest(url, parameterMap) {
    /**
     * Returns the response unchanged, so callers get exactly what the base request produced.
     */
    override fun processResponse(genericResponse: GenericNetworkResponse): GenericNetworkResponse {
        return genericResponse
    }
}
