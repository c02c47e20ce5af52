package com.dalnolix.network

import okhttp3.Response

class ResponseCounter {

    // Counts the given response together with every response that preceded it.
    fun countPriorResponses(response: Response): Int {
        // Starts at 1 for the given response, so one earlier redirect or retry gives 2.
        var count = 1
        var priorResponse = response.priorResponse

        while (priorResponse != null) {
            count++
            priorResponse = (priorResponse).priorResponse
        }

        return count
    }
}
