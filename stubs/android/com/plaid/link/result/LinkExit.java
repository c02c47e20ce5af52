// Stand-in for the Plaid Link SDK's LinkExit (the user left Link, with or without an error): no
// registry serves it here.
package com.plaid.link.result;

public final class LinkExit extends LinkResult {
    private final LinkError error;

    public LinkExit(LinkError error) {
        this.error = error;
    }

    /** Null when the user closed Link without an error. */
    public LinkError getError() {
        return error;
    }
}
