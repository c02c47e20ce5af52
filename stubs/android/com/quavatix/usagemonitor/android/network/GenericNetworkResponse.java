// Stand-in for the usage-monitor SDK's GenericNetworkResponse (its HTTP layer): no registry serves it
// here. Status code and body text of one response.
package com.quavatix.usagemonitor.android.network;

public class GenericNetworkResponse {
    private final int statusCode;
    private final String body;

    public GenericNetworkResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
