// Stand-in for the Plaid Link SDK's LinkError: no registry serves it here.
package com.plaid.link.result;

public final class LinkError {
    private final String errorCode;
    private final String errorMessage;

    public LinkError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
