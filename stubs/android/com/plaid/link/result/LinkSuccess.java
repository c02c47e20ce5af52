// Stand-in for the Plaid Link SDK's LinkSuccess: no registry serves it here.
package com.plaid.link.result;

public final class LinkSuccess extends LinkResult {
    private final String publicToken;
    private final LinkSuccessMetadata metadata;

    public LinkSuccess(String publicToken, LinkSuccessMetadata metadata) {
        this.publicToken = publicToken;
        this.metadata = metadata;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public LinkSuccessMetadata getMetadata() {
        return metadata;
    }
}
